/*
 * Builds the settings screen in init and answers its only network call. The update row sends the
 * installed version as request 9; onSuccess parses the server's updateAndroidInfo into a Version
 * and hands it to UpdateManager's dialog, while every failure path only toasts the message it
 * gets. Logging out blanks the stored token and user, posts USER_EXIT and closes the screen.
 */
package com.tg.zhuandekuai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tg.zhuandekuai.Constant;
import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.activity.base.BaseActivity;
import com.tg.zhuandekuai.http.HttpHelper;
import com.tg.zhuandekuai.http.api.Apis;
import com.tg.zhuandekuai.http.core.HttpCallbackListener;
import com.tg.zhuandekuai.http.core.RequestInfo;
import com.tg.zhuandekuai.model.base.BaseResponse;
import com.tg.zhuandekuai.model.bean.User;
import com.tg.zhuandekuai.model.bean.Version;
import com.tg.zhuandekuai.util.AppSpUtils;
import com.tg.zhuandekuai.util.CommonUtil;
import com.tg.zhuandekuai.util.UpdateManager;
import com.tg.zhuandekuai.util.handler.MessageEvent;
import com.tg.zhuandekuai.util.json.JsonTools;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings: the installed version, the update check and, while logged in, logging out.
 */
public class SettingActivity extends BaseActivity implements HttpCallbackListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.common_head_title)).setText(R.string.str_setting_title);
        findViewById(R.id.common_head_left).setOnClickListener(v -> back());
        ((TextView) findViewById(R.id.tv_setting_version)).setText(getString(R.string.str_setting_version, CommonUtil.getVersion(ctx)));
        findViewById(R.id.tv_setting_update).setOnClickListener(v -> {
            HashMap<String, String> params = new HashMap<>();
            params.put("version", CommonUtil.getVersion(ctx));
            // This is the only request sent from here, so onSuccess does not check the request
            // code.
            HttpHelper.getInstance(ctx).request(TAG, new RequestInfo(9), Apis.VERSION_UPDATE, params, this);
        });
        View tvLogout = findViewById(R.id.tv_setting_logout);
        // Login state is read once in init; the row's visibility does not follow a later login or
        // logout while the screen stays open.
        tvLogout.setVisibility(AppSpUtils.isLogin(null, null, null) ? View.VISIBLE : View.GONE);
        tvLogout.setOnClickListener(v -> logout());
    }

    private void logout() {
        // The token and the user are both reset before USER_EXIT is posted, so subscribers already
        // see the logged-out state.
        AppSpUtils.setValue(Constant.TOKEN, "");
        AppSpUtils.saveUser(new User());
        EventBus.getDefault().post(new MessageEvent("USER_EXIT"));
        finish();
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object response) {
        BaseResponse res = (BaseResponse) response;
        // updateAndroidInfo is a JSON object inside data; its text is parsed into a Version for
        // the dialog.
        Version version = JsonTools.parseModel(res.getData().get("updateAndroidInfo").toString(), Version.class);
        UpdateManager.getInstatce(ctx).showUpdateDialog(version);
    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object response) {
        // The server's refusal carries its own message, which is shown as it is.
        Toast.makeText(ctx, ((BaseResponse) response).getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String responseMsg) {
        Toast.makeText(ctx, responseMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(RequestInfo requestInfo, String responseMsg) {
        Toast.makeText(ctx, responseMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String responseMsg) {
        Toast.makeText(ctx, responseMsg, Toast.LENGTH_SHORT).show();
    }
}
