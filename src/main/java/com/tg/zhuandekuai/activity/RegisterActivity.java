/*
 * Supplies the register half of the SMS-code form in SmsCodeActivity: the layout and field ids for
 * initForm, the invite code added to the checked form, and the handling of the server's reply.
 * SmsCodeActivity validates the fields and calls submit, then routes the answer to request 5 back
 * to onSubmitted. That method stores the token, announces the login over EventBus and closes the
 * screen.
 */
package com.tg.zhuandekuai.activity;

import android.os.Bundle;

import com.fm.openinstall.OpenInstall;
import com.tg.zhuandekuai.Constant;
import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.http.HttpHelper;
import com.tg.zhuandekuai.http.api.Apis;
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
 */
public class RegisterActivity extends SmsCodeActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A non-zero password id makes the base form require a password and put it in the form.
        initForm(R.string.str_register_title, R.id.register_et_mobile, R.id.register_et_code, R.id.register_tv_code,
                R.id.register_et_password, R.id.register_submit);
    }

    @Override
    protected void submit(HashMap<String, String> form) {
        // The same invite code as the login screen: the install's code, else the stored one.
        form.put("inviteCode", Constant.invite_code.equals("") ? AppSpUtils.getStringValue(Constant.INVITED_CODE) : Constant.invite_code);
        // Request code 5 is the one SmsCodeActivity.onSuccess passes to onSubmitted, and this
        // activity is the callback for the reply.
        HttpHelper.getInstance(ctx).request(TAG, new RequestInfo(5), Apis.REGISTER, form, this);
    }

    @Override
    protected void onSubmitted(BaseResponse res) {
        // Only when isReg is true does it report the registration, store the returned user and
        // post TAG_HONGBAO with "reg"; otherwise only the token step below runs.
        if (res.getData().get("isReg").getAsBoolean()) {
            OpenInstall.reportRegister();
            // The mine tab reads the reward from the stored user; the new user's info is not loaded yet.
            AppSpUtils.saveUser(JsonTools.parseModel(res.getData().toString(), User.class));
            // Posted after saveUser, so a subscriber that reads the stored user finds the new one.
            EventBus.getDefault().post(new MessageEvent("TAG_HONGBAO", "reg"));
        }
        // Runs whatever isReg says; the token is stored before LOGIN_SUCCESS is posted, so its
        // subscribers already find it.
        AppSpUtils.setValue(Constant.TOKEN, res.getData().get("token").getAsString());
        EventBus.getDefault().post(new MessageEvent("LOGIN_SUCCESS", "phone"));
        finish();
    }
}
