/*
 * Connects LoginActivity's fields to views found in the given source and routes their clicks to
 * the activity's methods; unbind later undoes both, so the views and the activity can be released.
 * Construction must happen on the UI thread after the layout is inflated, and unbind may run only
 * once. Each clickable view is also kept here, because unbind needs it to remove the listener even
 * where the activity holds no field for it.
 */
package com.tg.zhuandekuai.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tg.zhuandekuai.R;

/**
 * Binds LoginActivity's views and click handlers. The WeChat button, login_wechat, has no field,
 * only the method.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Nulled in unbind and used as the marker that unbinding has already happened.
     */
    private LoginActivity target;

    /**
     * One per click binding, held only so unbind can clear its listener.
     */
    private View commonHeadLeftView;
    private View loginSubmitView;
    private View loginClearUsernameView;
    private View loginRegisterTextviewView;
    private View tvRegisterForgetView;
    private View tvLoginTimeView;
    private View loginClearCodeView;
    private View loginClearPasswordView;
    private View loginTvProvilyView;
    private View loginWechatView;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // Reused for each view that has both a field and a click handler: the view is found once,
        // cast into the field, then given its listener.
        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view is not a
        // TextView; the quoted text names the field in that error.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tv_title'", TextView.class);
        // The description names both the field and the method, so a missing view's error says what
        // depended on it.
        view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlytBack' and method 'back'");
        target.rlytBack = Utils.castView(view, R.id.common_head_left, "field 'rlytBack'", RelativeLayout.class);
        commonHeadLeftView = view;
        // DebouncingOnClickListener shares one enabled flag across all its instances. After any
        // bound click, further clicks on any of these views are dropped until the main thread runs
        // the posted re-enable.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // The login button's handler is login; like the others, it is skipped while the shared
        // debounce flag is off.
        view = Utils.findRequiredView(source, R.id.login_submit, "field 'tvLogin' and method 'login'");
        target.tvLogin = Utils.castView(view, R.id.login_submit, "field 'tvLogin'", TextView.class);
        loginSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
            }
        });
        target.etUser = Utils.findRequiredViewAsType(source, R.id.login_et_username, "field 'etUser'", EditText.class);
        view = Utils.findRequiredView(source, R.id.login_clear_username, "field 'tv_clearUser' and method 'clearuser'");
        target.tv_clearUser = Utils.castView(view, R.id.login_clear_username, "field 'tv_clearUser'", ImageView.class);
        loginClearUsernameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearuser();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_register_textview, "field 'tvRegister' and method 'register'");
        target.tvRegister = Utils.castView(view, R.id.login_register_textview, "field 'tvRegister'", TextView.class);
        loginRegisterTextviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.register();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register_forget, "field 'tvForget' and method 'forget'");
        target.tvForget = Utils.castView(view, R.id.tv_register_forget, "field 'tvForget'", TextView.class);
        tvRegisterForgetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.forget();
            }
        });
        // The verification WebView, code field, password field and agreement checkbox have no
        // click binding, so unbind only nulls them.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview_login_yanzheng, "field 'webView'", WebView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.login_et_code, "field 'etCode'", EditText.class);
        // tv_login_time is both a field and the get-code button, and it is bound to getCode.
        view = Utils.findRequiredView(source, R.id.tv_login_time, "field 'tv_login_time' and method 'getCode'");
        target.tv_login_time = Utils.castView(view, R.id.tv_login_time, "field 'tv_login_time'", TextView.class);
        tvLoginTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_clear_code, "field 'tv_clearcode' and method 'clearcode'");
        target.tv_clearcode = Utils.castView(view, R.id.login_clear_code, "field 'tv_clearcode'", ImageView.class);
        loginClearCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearcode();
            }
        });
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.login_et_password, "field 'etPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.login_clear_password, "field 'tv_clearPassword' and method 'clearpass'");
        target.tv_clearPassword = Utils.castView(view, R.id.login_clear_password, "field 'tv_clearPassword'", ImageView.class);
        loginClearPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearpass();
            }
        });
        target.loginCbProvily = Utils.findRequiredViewAsType(source, R.id.login_cb_provily, "field 'loginCbProvily'", CheckBox.class);
        // Only this handler receives the clicked view, which onViewClicked takes as its argument.
        view = Utils.findRequiredView(source, R.id.login_tv_provily, "field 'loginTvProvily' and method 'onViewClicked'");
        target.loginTvProvily = Utils.castView(view, R.id.login_tv_provily, "field 'loginTvProvily'", TextView.class);
        loginTvProvilyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The description names no field, so if this view is missing the error reports only the
        // method that needed it.
        view = Utils.findRequiredView(source, R.id.login_wechat, "method 'wechatLogin'");
        loginWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.wechatLogin();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second call finds target null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any field is touched, so any later call fails at the check above.
        this.target = null;

        // After this the activity's view fields are null, so its code must not touch them once
        // unbound.
        target.tv_title = null;
        target.rlytBack = null;
        target.tvLogin = null;
        target.etUser = null;
        target.tv_clearUser = null;
        target.tvRegister = null;
        target.tvForget = null;
        target.webView = null;
        target.etCode = null;
        target.tv_login_time = null;
        target.tv_clearcode = null;
        target.etPassword = null;
        target.tv_clearPassword = null;
        target.loginCbProvily = null;
        target.loginTvProvily = null;

        // Removing each listener drops the anonymous listener's captured reference to the
        // activity, and the view reference is then released.
        commonHeadLeftView.setOnClickListener(null);
        commonHeadLeftView = null;
        loginSubmitView.setOnClickListener(null);
        loginSubmitView = null;
        loginClearUsernameView.setOnClickListener(null);
        loginClearUsernameView = null;
        loginRegisterTextviewView.setOnClickListener(null);
        loginRegisterTextviewView = null;
        tvRegisterForgetView.setOnClickListener(null);
        tvRegisterForgetView = null;
        tvLoginTimeView.setOnClickListener(null);
        tvLoginTimeView = null;
        loginClearCodeView.setOnClickListener(null);
        loginClearCodeView = null;
        loginClearPasswordView.setOnClickListener(null);
        loginClearPasswordView = null;
        loginTvProvilyView.setOnClickListener(null);
        loginTvProvilyView = null;
        // The WeChat view's listener is cleared here even though there was no field to null for it
        // above.
        loginWechatView.setOnClickListener(null);
        loginWechatView = null;
    }
}
