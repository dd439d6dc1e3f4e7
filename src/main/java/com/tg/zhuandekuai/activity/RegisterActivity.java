package com.tg.zhuandekuai.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fm.openinstall.OpenInstall;
import com.tg.zhuandekuai.Constant;
import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.activity.base.BaseActivity;
import com.tg.zhuandekuai.http.HttpHelper;
import com.tg.zhuandekuai.http.api.Apis;
import com.tg.zhuandekuai.http.core.HttpCallbackListener;
import com.tg.zhuandekuai.http.core.RequestInfo;
import com.tg.zhuandekuai.model.base.BaseResponse;
import com.tg.zhuandekuai.model.bean.User;
import com.tg.zhuandekuai.util.AppSpUtils;
import com.tg.zhuandekuai.util.handler.MessageEvent;
import com.tg.zhuandekuai.util.json.JsonTools;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers a mobile with an SMS code and a password, then logs in with the returned token.
 * Request codes: 4 sends the SMS code, 5 registers.
 */
public class RegisterActivity extends BaseActivity implements HttpCallbackListener {

    private EditText etMobile;
    private EditText etCode;
    private EditText etPassword;
    private CodeCountDown time;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.common_head_title)).setText(R.string.str_register_title);
        findViewById(R.id.common_head_left).setOnClickListener(v -> back());
        etMobile = findViewById(R.id.register_et_mobile);
        etCode = findViewById(R.id.register_et_code);
        etPassword = findViewById(R.id.register_et_password);
        TextView tvCode = findViewById(R.id.register_tv_code);
        time = new CodeCountDown(tvCode);
        tvCode.setOnClickListener(v -> {
            if (verFicationPhone()) {
                HashMap<String, String> params = new HashMap<>();
                params.put("mobile", etMobile.getText().toString());
                HttpHelper.getInstance(ctx).request(TAG, new RequestInfo(4), Apis.LOGIN_GET_CODE, params, this);
            }
        });
        findViewById(R.id.register_submit).setOnClickListener(v -> register());
    }

    private boolean verFicationPhone() {
        if (etMobile.getText().toString().trim().length() != 11) {
            Toast.makeText(ctx, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void register() {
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
        // The same invite code as the login screen: the install's code, else the stored one.
        params.put("inviteCode", Constant.invite_code.equals("") ? AppSpUtils.getStringValue(Constant.INVITED_CODE) : Constant.invite_code);
        HttpHelper.getInstance(ctx).request(TAG, new RequestInfo(5), Apis.REGISTER, params, this);
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object response) {
        BaseResponse res = (BaseResponse) response;
        if (requestInfo.getRequestCode() == 4) {
            time.start();
            Toast.makeText(ctx, res.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            if (res.getData().get("isReg").getAsBoolean()) {
                OpenInstall.reportRegister();
                // The mine tab reads the reward from the stored user; the new user's info is not loaded yet.
                AppSpUtils.saveUser(JsonTools.parseModel(res.getData().toString(), User.class));
                EventBus.getDefault().post(new MessageEvent("TAG_HONGBAO", "reg"));
            }
            AppSpUtils.setValue(Constant.TOKEN, res.getData().get("token").getAsString());
            EventBus.getDefault().post(new MessageEvent("LOGIN_SUCCESS", "phone"));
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
