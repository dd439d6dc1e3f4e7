/*
 * Runs once per process before any activity. It sets up the load-page callbacks, the WeChat API,
 * customer service, install attribution and push. It also keeps the instance and the WeChat API in
 * statics for the static getters. Those getters and wxLogin rely on onCreate having run first,
 * since that is where both statics are set.
 */
package com.tg.zhuandekuai;

import android.app.Application;
import android.content.Context;

import com.fm.openinstall.OpenInstall;
import com.kingja.loadsir.core.LoadSir;
import com.qiyukf.unicorn.api.Unicorn;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tg.zhuandekuai.util.jpush.JpushUtils;
import com.tg.zhuandekuai.util.loadpage.ErrorCallback;
import com.tg.zhuandekuai.util.loadpage.LoadingCallback;
import com.tg.zhuandekuai.util.loadpage.TimeoutCallback;

public class MyApplication extends Application {
    private static final String WX_APP_ID = "wx0000000000000000";
    private static MyApplication instance;
    private static IWXAPI wxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // LoadingCallback is the default, so a newly registered load service starts on the loading
        // page.
        LoadSir.beginBuilder()
                .addCallback(new ErrorCallback())
                .addCallback(new LoadingCallback())
                .addCallback(new TimeoutCallback())
                .setDefaultCallback(LoadingCallback.class)
                .commit();
        // registerApp must get the same id as createWXAPI; wxLogin later sends through this
        // registered instance.
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        wxApi.registerApp(WX_APP_ID);
        Unicorn.init(this);
        OpenInstall.init(this);
        JpushUtils.init(this);
    }

    public static Context getContext() {
        // Returns the application context, not the instance itself.
        return instance.getApplicationContext();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static IWXAPI getWxApi() {
        return wxApi;
    }

    /**
     * 拉起微信授权登录，结果由WXEntryActivity交给AuthListener
     */
    public static void wxLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "zhuandekuai_wx_login";
        wxApi.sendReq(req);
    }
}
