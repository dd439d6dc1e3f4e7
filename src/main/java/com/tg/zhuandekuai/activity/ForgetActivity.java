/*
 * Fills in SmsCodeActivity's hooks with the reset layout's ids, including a password field, and
 * posts the collected form to the forget-password endpoint.
 */
package com.tg.zhuandekuai.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.http.HttpHelper;
import com.tg.zhuandekuai.http.api.Apis;
import com.tg.zhuandekuai.http.core.RequestInfo;
import com.tg.zhuandekuai.model.base.BaseResponse;

import java.util.HashMap;

/**
 * Sets a new password for a mobile proven with an SMS code.
 */
public class ForgetActivity extends SmsCodeActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initForm(R.string.str_forget_title, R.id.forget_et_mobile, R.id.forget_et_code, R.id.forget_tv_code,
                R.id.forget_et_password, R.id.forget_submit);
    }

    @Override
    protected void submit(HashMap<String, String> form) {
        // Uses the same RequestInfo(5) as BindPhoneActivity; the form map comes from the base
        // class.
        HttpHelper.getInstance(ctx).request(TAG, new RequestInfo(5), Apis.FORGET_PASSWORD, form, this);
    }

    @Override
    protected void onSubmitted(BaseResponse res) {
        // Only the server message is shown. Unlike BindPhoneActivity, no user info reload is
        // posted before closing.
        Toast.makeText(ctx, res.getMessage(), Toast.LENGTH_SHORT).show();
        finish();
    }
}
