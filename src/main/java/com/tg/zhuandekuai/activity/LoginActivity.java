/*
 * Login screen that takes a phone number and an SMS code, with WeChat sign-in as an alternative.
 * Tapping the send-code text checks the number and sends request 4; once that succeeds, the
 * countdown locks the text. Submit checks the number, the code and the privacy box, then sends
 * request 5. A WeChat auth code is sent as request 6. onSuccess branches on the request code,
 * stores the token, posts LOGIN_SUCCESS, sets the result and finishes. Every failure callback
 * toasts, dismisses the loader and reloads the verification page.
 */
package com.tg.zhuandekuai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.fm.openinstall.OpenInstall;
import com.tg.zhuandekuai.Constant;
import com.tg.zhuandekuai.MyApplication;
import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.activity.base.BaseActivity;
import com.tg.zhuandekuai.customview.dialog.LoadView;
import com.tg.zhuandekuai.customview.dialog.LoginView;
import com.tg.zhuandekuai.http.HttpHelper;
import com.tg.zhuandekuai.http.api.Apis;
import com.tg.zhuandekuai.http.core.HttpCallbackListener;
import com.tg.zhuandekuai.http.core.RequestInfo;
import com.tg.zhuandekuai.interfaces.AuthListener;
import com.tg.zhuandekuai.interfaces.WxLoginStatus;
import com.tg.zhuandekuai.model.base.BaseResponse;
import com.tg.zhuandekuai.model.bean.User;
import com.tg.zhuandekuai.util.AppSpUtils;
import com.tg.zhuandekuai.util.CommonUtil;
import com.tg.zhuandekuai.util.ToastUtils;
import com.tg.zhuandekuai.util.handler.MessageEvent;
import com.tg.zhuandekuai.util.json.JsonTools;
import com.tg.zhuandekuai.wxapi.WXEntryActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements HttpCallbackListener, TextWatcher, AuthListener, WxLoginStatus {

    @BindView(R.id.common_head_title)
    TextView tv_title;
    @BindView(R.id.common_head_left)
    RelativeLayout rlytBack;
    @BindView(R.id.login_submit)
    TextView tvLogin;
    @BindView(R.id.login_et_username)
    EditText etUser;
    @BindView(R.id.login_clear_username)
    ImageView tv_clearUser;
    @BindView(R.id.login_register_textview)
    TextView tvRegister;
    @BindView(R.id.tv_register_forget)
    TextView tvForget;
    @BindView(R.id.webview_login_yanzheng)
    WebView webView;

    @BindView(R.id.login_et_code)
    EditText etCode;
    @BindView(R.id.tv_login_time)
    TextView tv_login_time;
    @BindView(R.id.login_clear_code)
    ImageView tv_clearcode;
    @BindView(R.id.login_et_password)
    EditText etPassword;
    @BindView(R.id.login_clear_password)
    ImageView tv_clearPassword;

    @BindView(R.id.login_cb_provily)
    CheckBox loginCbProvily;
    @BindView(R.id.login_tv_provily)
    TextView loginTvProvily;
    private Context mContext;
    private LoginView loginView;
    private LoadView loadView;

    /**
     * Countdown for the send-code text. It is created in initView and started only from onSuccess
     * for request 4.
     */
    private TimeCount time;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        initView();
        initWebView();
    }

    private void initWebView() {
        // Wide viewport together with overview mode scales the verification page to the WebView's
        // width. The cache mode set below makes each load fetch the page from the network.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        //设置webview是否使用缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url); //使用当前webview处理跳转
                return true; //true表示此事件在此处被处理，不需要再广播
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        // Script on the loaded page can call getSlideData through the object named testInterface;
        // that method only prints what it receives.
        webView.addJavascriptInterface(new testJsInterface(), "testInterface");
        // Every failure callback reloads this same page, so the check on it starts over after a
        // failed request.
        webView.loadUrl(Constant.H5_VERIFICATION);
    }

    @Override
    public void wxLoginSuccess(String code) {
        // Receives the WeChat code, shows the loader and exchanges the code for a token through
        // request 6.
        loadView.show();
        getDataForWxCode(code);
    }

    @Override
    public void send() {
        this.finish();
    }

    public class testJsInterface {
        @JavascriptInterface
        public void getSlideData(final String data) {
            System.out.println(data);
        }
    }


    @OnClick({R.id.login_tv_provily})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_tv_provily:
                startActivity(new Intent(mContext,PrivacyAgreeActivity.class));
                break;
        }
    }

    public void getDataForWxCode(String wxCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("wxCode", wxCode);
        HttpHelper.getInstance(mContext).request(TAG, new RequestInfo(6), Apis.LOGIN_WECHAT, params, this);
    }

    private void initView() {
        if (loginView == null) {
            loginView = new LoginView();
        }
        loadView = new LoadView(mContext);
        // Adding one watcher to all three fields means afterTextChanged runs after an edit to any
        // of them.
        etUser.addTextChangedListener(this);
        etPassword.addTextChangedListener(this);
        etCode.addTextChangedListener(this);
        // Called once at start so the icons match the fields' initial contents, since the watcher
        // reacts only to later edits.
        hidePassClear();
        hideUserClear();
        hideCode();
        // 60-second countdown that ticks once a second. It locks the send-code button after a code
        // is sent, and onDestroy cancels it.
        time = new TimeCount(60000, 1000);
    }

    @OnClick(R.id.login_submit)
    public void login() {
        if (verFicationPhone()) {
            // The checks run in order: phone length first (verFicationPhone shows its own toast),
            // then a non-blank code, then the privacy checkbox. The first check that fails stops
            // the login with its own message.
            if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                ToastUtils.showToast("请输入验证码");
                return;
            }
            if (!loginCbProvily.isChecked()) {
                ToastUtils.showToast("请勾选隐私政策");
                return;
            }

            loadView.show();
            getDataForLogin();
        }
    }

    public boolean verFicationPhone() {
        // The only rule is exactly 11 characters after trimming. A 10-digit number such as
        // "1380013800" is rejected, while any 11 characters pass, digits or not.
        if (etUser.getText().toString().trim().length() != 11) {
            Toast.makeText(mContext, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    @OnClick(R.id.common_head_left)
    public void back() {
        finish();
    }

    /**
     * 手机号
     */
    @OnClick(R.id.login_clear_username)
    public void clearuser() {
        etUser.setText("");
    }

    /**
     * 密码
     */
    @OnClick(R.id.login_clear_password)
    public void clearpass() {
        etPassword.setText("");
    }

    /**
     * 验证码
     */
    @OnClick(R.id.login_clear_code)
    public void clearcode() {
        etCode.setText("");
    }

    /**
     * 忘记密码
     */
    @OnClick(R.id.tv_register_forget)
    public void forget() {
        startActivity(new Intent(mContext, ForgetActivity.class));
    }

    @OnClick(R.id.login_wechat)
    public void wechatLogin() {
        // Registers this activity with WXEntryActivity before starting the WeChat flow. If WeChat
        // is not installed, only a toast is shown.
        if (CommonUtil.isWeChatAppInstalled(mContext)) {
            WXEntryActivity.setAuthListener(this);
            MyApplication.wxLogin();
        } else {
            Toast.makeText(mContext, "您还未安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.tv_login_time)
    public void getCode() {
        if (verFicationPhone()) {
            // The loader is shown before the request so that onSuccess or any failure callback can
            // dismiss it.
            loadView.show();
            getDataForCode();
        }
    }

    public void getDataForCode() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", etUser.getText().toString());
        HttpHelper.getInstance(mContext).request(TAG, new RequestInfo(4), Apis.LOGIN_GET_CODE, params, this);
    }

    @OnClick(R.id.login_register_textview)
    public void register() {
        startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
    }

    public void getDataForLogin() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", etUser.getText().toString());
        params.put("verificationCode", etCode.getText().toString());
        // Uses Constant.invite_code when it is non-empty; otherwise it falls back to the value
        // saved in preferences under INVITED_CODE.
        params.put("inviteCode", Constant.invite_code.equals("") ? AppSpUtils.getStringValue(Constant.INVITED_CODE) : Constant.invite_code);
        params.put("channel", Constant.channel);
        // Request code 5 marks this as the phone login for onSuccess, in the same way that 4 marks
        // the code request and 6 the WeChat login.
        HttpHelper.getInstance(mContext).request(TAG, new RequestInfo(5), Apis.LOGIN_REGISTER, params, this);
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object response) {
        loadView.dismiss();
        BaseResponse res = (BaseResponse) response;
        // The countdown starts only after the server accepts the code request, so a failed send
        // leaves the text tappable.
        if (requestInfo.getRequestCode() == 4) {
            time.start();
            Toast.makeText(mContext, res.getMessage(), Toast.LENGTH_SHORT).show();
        }
        if (requestInfo.getRequestCode() == 5) {
            // isReg marks a first-time registration. In that case the install is reported to
            // OpenInstall and a TAG_HONGBAO event carrying "reg" is posted before the token is
            // handled.
            boolean isReg = res.getData().get("isReg").getAsBoolean();
            if (isReg) {
                OpenInstall.reportRegister();
                // The mine tab reads the reward from the stored user; the new user's info is not loaded yet.
                AppSpUtils.saveUser(JsonTools.parseModel(res.getData().toString(), User.class));
                EventBus.getDefault().post(new MessageEvent("TAG_HONGBAO","reg"));
            }
            // If the data has no token, the screen stays open; the loader was already dismissed at
            // the top of this method.
            if (res.getData().has("token")) {
                AppSpUtils.setValue(Constant.TOKEN, res.getData().get("token").getAsString());
                EventBus.getDefault().post(new MessageEvent("LOGIN_SUCCESS","phone"));
                // The result code is set before finish() so that it is delivered to the screen
                // that started this one.
                setResult(Constant.FROMLOGIN_RESULT);
                finish();
            }
        }
        if (requestInfo.getRequestCode() == 6) {
            if (res.getData().has("token")) {
                AppSpUtils.setValue(Constant.TOKEN, res.getData().get("token").getAsString());
                EventBus.getDefault().post(new MessageEvent("LOGIN_SUCCESS","weixin"));
                setResult(Constant.FROMLOGIN_RESULT);
                finish();
            }
        }
    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object response) {
        // The response is cast to BaseResponse here as well, and its message is toasted for
        // whichever request failed.
        BaseResponse res = (BaseResponse) response;
        Toast.makeText(mContext, res.getMessage(), Toast.LENGTH_SHORT).show();
        loadView.dismiss();
        webView.loadUrl(Constant.H5_VERIFICATION);
    }


    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String errorMessage) {
        webView.loadUrl(Constant.H5_VERIFICATION);
        Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
        loadView.dismiss();
    }

    @Override
    public void onError(RequestInfo requestInfo, String errorMessage) {
        webView.loadUrl(Constant.H5_VERIFICATION);
        Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
        loadView.dismiss();
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String errorMessage) {
        Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
        loadView.dismiss();
        webView.loadUrl(Constant.H5_VERIFICATION);
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // One watcher serves all three fields, so every icon is recomputed rather than working out
        // which field changed.
        hideUserClear();
        hidePassClear();
        hideCode();
    }

    public void hideCode() {
        // The icon is visible while the field holds at least one character and GONE, taking no
        // space, when it is empty. The two helpers below apply the same rule to their own fields.
        if (etCode.getText().length() > 0) {
            tv_clearcode.setVisibility(View.VISIBLE);
        } else {
            tv_clearcode.setVisibility(View.GONE);
        }
    }

    public void hideUserClear() {
        if (etUser.getText().length() > 0) {
            tv_clearUser.setVisibility(View.VISIBLE);
        } else {
            tv_clearUser.setVisibility(View.GONE);
        }
    }

    public void hidePassClear() {
        if (etPassword.getText().length() > 0) {
            tv_clearPassword.setVisibility(View.VISIBLE);
        } else {
            tv_clearPassword.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled on destroy so that no pending tick or finish tries to update tv_login_time
        // after the screen is gone.
        time.cancel();
    }

    /**
     * Counts down from the total it is given, rewriting tv_login_time on each interval and
     * unlocking it at the end.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick greys the text and disables clicks. For example, with 45300 ms left,
            // integer division makes the label show 45.
            tv_login_time.setTextColor(getResources().getColor(R.color.color_text_gray_qian));
            tv_login_time.setClickable(false);
            tv_login_time.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
        }

        @Override
        public void onFinish() {
            // When the count reaches zero, the text becomes clickable again in the darker colour
            // so that a new code can be requested.
            tv_login_time.setText("重新获取验证码");
            tv_login_time.setClickable(true);
            tv_login_time.setTextColor(getResources().getColor(R.color.color_text_gray_shen));
        }
    }
}
