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
 * Binds a mobile, proven with an SMS code, to the logged-in user. Request codes: 4 sends the SMS
 * code, 5 binds.
 */
public class BindPhoneActivity extends BaseActivity implements HttpCallbackListener {

    private EditText etMobile;
    private EditText etCode;
    private CodeCountDown time;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bindphone;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.common_head_title)).setText(R.string.str_bindphone_title);
        findViewById(R.id.common_head_left).setOnClickListener(v -> back());
        etMobile = findViewById(R.id.bindphone_et_mobile);
        etCode = findViewById(R.id.bindphone_et_code);
        TextView tvCode = findViewById(R.id.bindphone_tv_code);
        time = new CodeCountDown(tvCode);
        tvCode.setOnClickListener(v -> {
            if (verFicationPhone()) {
                HashMap<String, String> params = new HashMap<>();
                params.put("mobile", etMobile.getText().toString());
                HttpHelper.getInstance(ctx).request(TAG, new RequestInfo(4), Apis.LOGIN_GET_CODE, params, this);
            }
        });
        findViewById(R.id.bindphone_submit).setOnClickListener(v -> bind());
    }

    private boolean verFicationPhone() {
        if (etMobile.getText().toString().trim().length() != 11) {
            Toast.makeText(ctx, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void bind() {
        if (!verFicationPhone()) {
            return;
        }
        if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
            Toast.makeText(ctx, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", etMobile.getText().toString());
        params.put("verificationCode", etCode.getText().toString());
        HttpHelper.getInstance(ctx).request(TAG, new RequestInfo(5), Apis.USER_BIND_PHONE, params, this);
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object response) {
        BaseResponse res = (BaseResponse) response;
        Toast.makeText(ctx, res.getMessage(), Toast.LENGTH_SHORT).show();
        if (requestInfo.getRequestCode() == 4) {
            time.start();
        } else {
            EventBus.getDefault().post(new MessageEvent("UPDATE_USER_INFO"));
            finish();
        }
    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object response) {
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
