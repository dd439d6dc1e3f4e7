/*
 * Fills in SmsCodeActivity's hooks: init hands it this layout's view ids, submit posts the
 * collected form to the bind-phone endpoint, and onSubmitted reloads user info and closes.
 */
package com.tg.zhuandekuai.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.http.HttpHelper;
import com.tg.zhuandekuai.http.api.Apis;
import com.tg.zhuandekuai.http.core.RequestInfo;
import com.tg.zhuandekuai.model.base.BaseResponse;
import com.tg.zhuandekuai.util.handler.MessageEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds a mobile, proven with an SMS code, to the logged-in user.
 */
public class BindPhoneActivity extends SmsCodeActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bindphone;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The fifth argument is 0, in the slot where ForgetActivity passes its password field id.
        initForm(R.string.str_bindphone_title, R.id.bindphone_et_mobile, R.id.bindphone_et_code, R.id.bindphone_tv_code,
                0, R.id.bindphone_submit);
    }

    @Override
    protected void submit(HashMap<String, String> form) {
        HttpHelper.getInstance(ctx).request(TAG, new RequestInfo(5), Apis.USER_BIND_PHONE, form, this);
    }

    @Override
    protected void onSubmitted(BaseResponse res) {
        Toast.makeText(ctx, res.getMessage(), Toast.LENGTH_SHORT).show();
        // Unlike ForgetActivity, this posts a user info reload before closing, because the bind
        // changes the user.
        EventBus.getDefault().post(new MessageEvent("UPDATE_USER_INFO"));
        finish();
    }
}
