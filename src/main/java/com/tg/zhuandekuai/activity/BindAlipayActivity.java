/*
 * Checks two text fields, posts them to the bind endpoint, and on success sends three EventBus
 * events before closing. Every other outcome only shows a toast and leaves the form open for
 * another try. The activity is its own HttpCallbackListener, so the request made in bind reports
 * back to the five callbacks below.
 */
package com.tg.zhuandekuai.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.activity.base.BaseActivity;
import com.tg.zhuandekuai.http.HttpHelper;
import com.tg.zhuandekuai.http.api.Apis;
import com.tg.zhuandekuai.http.core.HttpCallbackListener;
import com.tg.zhuandekuai.http.core.RequestInfo;
import com.tg.zhuandekuai.model.base.BaseResponse;
import com.tg.zhuandekuai.util.handler.MessageEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds an Alipay account and its real name to the logged-in user, then tells the mine tab so it
 * shows the Alipay reward and reloads the user.
 */
public class BindAlipayActivity extends BaseActivity implements HttpCallbackListener {

    private EditText etAccount;
    private EditText etRealName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bindalipay;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.common_head_title)).setText(R.string.str_bindalipay_title);
        findViewById(R.id.common_head_left).setOnClickListener(v -> back());
        etAccount = findViewById(R.id.bindalipay_et_account);
        etRealName = findViewById(R.id.bindalipay_et_realname);
        findViewById(R.id.bindalipay_submit).setOnClickListener(v -> bind());
    }

    /**
     * The account is checked before the name, so with both empty only the account prompt shows.
     * Whitespace-only input counts as empty because of trim.
     */
    private void bind() {
        if (TextUtils.isEmpty(etAccount.getText().toString().trim())) {
            Toast.makeText(ctx, "请输入支付宝账号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(etRealName.getText().toString().trim())) {
            Toast.makeText(ctx, "请输入真实姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        // The values sent are the trimmed texts, read again from the fields rather than kept from
        // the checks above.
        HashMap<String, String> params = new HashMap<>();
        params.put("alipayAccount", etAccount.getText().toString().trim());
        params.put("realName", etRealName.getText().toString().trim());
        HttpHelper.getInstance(ctx).request(TAG, new RequestInfo(0), Apis.USER_BIND_ALIPAY, params, this);
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object response) {
        // Assumes the data object has a reward member; its string form is what the UPDATE_ALIPAY
        // event carries.
        BaseResponse res = (BaseResponse) response;
        Toast.makeText(ctx, res.getMessage(), Toast.LENGTH_SHORT).show();
        // The mine tab shows the reward in its Alipay row.
        EventBus.getDefault().post(new MessageEvent("UPDATE_ALIPAY", res.getData().get("reward").getAsString()));
        // No object: the mine tab shows the Alipay reward dialog.
        EventBus.getDefault().post(new MessageEvent("TAG_HONGBAO"));
        // Posted after the two reward events; finish then closes the form, so a successful bind
        // always leaves this screen.
        EventBus.getDefault().post(new MessageEvent("UPDATE_USER_INFO"));
        finish();
    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object response) {
        // On a server-side refusal the fields keep their text, so the user can correct them and
        // submit again.
        Toast.makeText(ctx, ((BaseResponse) response).getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String errorMessage) {
        Toast.makeText(ctx, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(RequestInfo requestInfo, String errorMessage) {
        Toast.makeText(ctx, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String errorMessage) {
        Toast.makeText(ctx, errorMessage, Toast.LENGTH_SHORT).show();
    }
}
