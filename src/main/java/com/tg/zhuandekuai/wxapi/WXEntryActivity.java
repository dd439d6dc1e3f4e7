/*
 * Receives WeChat's replies: onCreate hands its intent to the app's WeChat API, which calls
 * onResp, and the page then closes at once. A successful login reply passes its code to the static
 * AuthListener.
 */
package com.tg.zhuandekuai.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tg.zhuandekuai.MyApplication;
import com.tg.zhuandekuai.interfaces.AuthListener;

/**
 * 微信回调页：授权成功时把code交给AuthListener，然后关闭
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Static, so it must be set before WeChat replies; it stays set until replaced, and while it
     * is null, replies go nowhere.
     */
    private static AuthListener authListener;

    public static void setAuthListener(AuthListener listener) {
        authListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent calls onResp before it returns, so the page can close right after.
        MyApplication.getWxApi().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Cancelled or denied auth, other response types and an empty code are all dropped with no
        // callback.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK
                && !TextUtils.isEmpty(((SendAuth.Resp) resp).code) && authListener != null) {
            authListener.wxLoginSuccess(((SendAuth.Resp) resp).code);
        }
    }
}
