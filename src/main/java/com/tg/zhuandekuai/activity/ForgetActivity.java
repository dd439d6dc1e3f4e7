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

import java.util.HashMap;

/**
 * Sets a new password for a mobile proven with an SMS code. Request codes: 4 sends the SMS code,
 * 5 sets the password.
 */
public class ForgetActivity extends BaseActivity implements HttpCallbackListener {

    private EditText etMobile;
    private EditText etCode;
    private EditText etPassword;
    private CodeCountDown time;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.common_head_title)).setText(R.string.str_forget_title);
        findViewById(R.id.common_head_left).setOnClickListener(v -> back());
        etMobile = findViewById(R.id.forget_et_mobile);
        etCode = findViewById(R.id.forget_et_code);
        etPassword = findViewById(R.id.forget_et_password);
        TextView tvCode = findViewById(R.id.forget_tv_code);
        time = new CodeCountDown(tvCode);
        tvCode.setOnClickListener(v -> {
            if (verFicationPhone()) {
                HashMap<String, String> params = new HashMap<>();
                params.put("mobile", etMobile.getText().toString());
                HttpHelper.getInstance(ctx).request(TAG, new RequestInfo(4), Apis.LOGIN_GET_CODE, params, this);
            }
        });
        findViewById(R.id.forget_submit).setOnClickListener(v -> commit());
    }

    private boolean verFicationPhone() {
        if (etMobile.getText().toString().trim().length() != 11) {
            Toast.makeText(ctx, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void commit() {
        if (!verFicationPhone()) {
            return;
        }
        if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
            Toast.makeText(ctx, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
            Toast.makeText(ctx, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", etMobile.getText().toString());
        params.put("verificationCode", etCode.getText().toString());
        params.put("password", etPassword.getText().toString());
        HttpHelper.getInstance(ctx).request(TAG, new RequestInfo(5), Apis.FORGET_PASSWORD, params, this);
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object response) {
        BaseResponse res = (BaseResponse) response;
        Toast.makeText(ctx, res.getMessage(), Toast.LENGTH_SHORT).show();
        if (requestInfo.getRequestCode() == 4) {
            time.start();
        } else {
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
