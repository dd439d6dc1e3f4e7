/*
 * Drives the login screens end to end against the test server. It covers phone login with its
 * countdown, WeChat login through WXEntryActivity, the login prompt on a task detail page, the
 * privacy page, and registration with password reset. Screens are built with Robolectric and
 * filled through the sendCode, text and submit helpers. They are checked by toasts, finishing, the
 * stored token and registration counts.
 */
package com.tg.zhuandekuai;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import com.fm.openinstall.OpenInstall;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tg.zhuandekuai.activity.ForgetActivity;
import com.tg.zhuandekuai.activity.LoginActivity;
import com.tg.zhuandekuai.activity.MainActivity;
import com.tg.zhuandekuai.activity.PrivacyAgreeActivity;
import com.tg.zhuandekuai.activity.RegisterActivity;
import com.tg.zhuandekuai.activity.TaskDetailActivity;
import com.tg.zhuandekuai.customview.dialog.LoginView;
import com.tg.zhuandekuai.domain.TYPE;
import com.tg.zhuandekuai.http.HttpHelper;
import com.tg.zhuandekuai.http.api.Apis;
import com.tg.zhuandekuai.model.bean.MyTask;
import com.tg.zhuandekuai.util.AppSpUtils;
import com.tg.zhuandekuai.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Scanner;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppHost {

    /** Phone login: refused inputs, then a new mobile's first login registers and the mine tab shows the reward. */
    @Test
    public void phoneLogin() {
        // MainActivity is built first so its mine tab is alive to show the new user's name once
        // the login lands.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String mobile = "13700001001";
        // Ten digits: refused as a malformed mobile before any request is sent.
        submit(page, "1370000100", "123456", true);
        assertEquals("手机号码格式不正确", toast());
        // A single space is refused just like an empty code.
        submit(page, mobile, " ", true);
        assertEquals("请输入验证码", toast());
        submit(page, mobile, "123456", false);
        assertEquals("请勾选隐私政策", toast());
        // Read before the real login, so the assertion below checks for exactly one new
        // registration.
        int registered = OpenInstall.getRegisterCount();
        submit(page, mobile, sendCode(page, R.id.login_et_username, R.id.tv_login_time, mobile), true);
        waitFor(page::isFinishing);
        assertFalse(AppSpUtils.getStringValue(Constant.TOKEN).isEmpty());
        assertEquals(registered + 1, OpenInstall.getRegisterCount());
        // The new account's first login shows a reward dialog with the amount in its message.
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(reward.isShowing());
        assertEquals("恭喜获得红包 5 元", ((TextView) reward.findViewById(android.R.id.message)).getText().toString());
        waitFor(() -> "用户1001".equals(((TextView) main.findViewById(R.id.tv_mine_name)).getText().toString()));
        // The JPush alias is bound to the new user's id after login.
        assertEquals(AppSpUtils.getUser().getId(), JPushInterface.getAlias());
    }

    /** Phone login: the code button locks for 60 seconds, and stops counting when the screen goes; a wrong code shows the server's message and reloads the verification page. */
    @Test
    public void countdownAndWrongCode() {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity page = screen.get();
        TextView button = page.findViewById(R.id.tv_login_time);
        String code = sendCode(page, R.id.login_et_username, R.id.tv_login_time, "13700001002");
        // The digits of the button text: 59 or 60, depending on whether the first tick has already
        // run.
        int left = Integer.parseInt(button.getText().toString().replaceAll("\\D", ""));
        assertTrue(left == 59 || left == 60);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second of looper time takes exactly one off the count.
        assertEquals("(" + (left - 1) + ") 秒后可重新发送", button.getText().toString());
        assertFalse(button.isClickable());
        // Sixty more seconds run past zero, so the button resets and takes taps again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取验证码", button.getText().toString());
        assertTrue(button.isClickable());
        WebView web = page.findViewById(R.id.webview_login_yanzheng);
        // A known blank URL is loaded first, so the later assertion proves that the wrong code
        // reloaded the verification page.
        web.loadUrl("about:blank");
        // Any code other than the one sent: 000000, unless that was the real code.
        submit(page, "13700001002", code.equals("000000") ? "111111" : "000000", true);
        waitForToast("验证码错误");
        assertEquals(Constant.H5_VERIFICATION, shadowOf(web).getLastLoadedUrl());
        assertFalse(page.isFinishing());
        // No token is stored after a refused code.
        assertEquals("", AppSpUtils.getStringValue(Constant.TOKEN));
        sendCode(page, R.id.login_et_username, R.id.tv_login_time, "13700001002");
        String shown = button.getText().toString();
        // Destroying the screen mid-countdown must stop the timer: two more seconds leave the text
        // as it was.
        screen.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(shown, button.getText().toString());
    }

    /** WeChat login: refused without WeChat; with it the auth request goes to WeChat and its reply logs in. */
    @Test
    public void wechatLogin() throws Exception {
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(page, R.id.login_wechat);
        assertEquals("您还未安装微信", toast());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // ISO-8859-1 maps each byte to one char, so the regex can read the SDK's class file as
        // text and pull out the hex run used as the installed WeChat package's signature.
        String sdk = new Scanner(IWXAPI.class.getResourceAsStream("WXApiImplComm.class"), "ISO-8859-1").useDelimiter("\\A").next();
        wechat.signatures = new Signature[]{new Signature(sdk.replaceAll("(?s).*(308202eb[0-9a-f]+).*", "$1"))};
        shadowOf(page.getPackageManager()).installPackage(wechat);
        tap(page, R.id.login_wechat);
        // The second tap, with WeChat present, launches WeChat with an auth request: command type
        // 1 and the userinfo scope.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        assertEquals(1, request.getIntExtra("_wxapi_command_type", 0));
        assertEquals("snsapi_userinfo", request.getStringExtra("_wxapi_sendauth_req_scope"));
        // errCode keeps its default of 0, which is ERR_OK, and the code is non-empty, so
        // WXEntryActivity passes the code to the listener.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "login-test-code";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp";
        // The response bundle plus message extras that name WeChat's package as the sender.
        Intent reply = new Intent().putExtras(bundle).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 1).putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, "com.tencent.mm"));
        // WXEntryActivity finishes within onCreate, and the code it forwards completes the login
        // on the waiting page.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, reply).setup().get().isFinishing());
        waitFor(page::isFinishing);
        assertFalse(AppSpUtils.getStringValue(Constant.TOKEN).isEmpty());
    }

    /** Login prompt: 领取任务 logged out asks to log in; a phone login through it reloads the detail for that user. */
    @Test
    public void loginPrompt() {
        String mobile = "13700001004";
        // Sets up server state without screens: this user logs in and gets task 11 over HTTP. The
        // token is then cleared so the app starts logged out.
        logIn(mobile);
        post(Apis.TASK_GET, "id", "11");
        AppSpUtils.setValue(Constant.TOKEN, "");
        MyTask task = new MyTask();
        task.setId("11");
        TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class, new Intent().putExtra("type", TYPE.photo).putExtra("data", task)).setup().get();
        TextView commit = detail.findViewById(R.id.tv_taskdetail_commit);
        // While logged out, the commit button offers 领取任务.
        waitFor(() -> "领取任务".equals(commit.getText().toString()));
        tap(commit);
        // The prompt is a LoginView fragment that the detail page adds under the tag
        // TaskDetailActivity.
        LoginView prompt = (LoginView) detail.getSupportFragmentManager().findFragmentByTag("TaskDetailActivity");
        tap(prompt.getView().findViewById(R.id.tv_loginview_phone));
        ShadowActivity.IntentForResult open = shadowOf(detail).getNextStartedActivityForResult();
        // The phone option opens LoginActivity for a result with TOLOGIN_REQUEST.
        assertEquals(Constant.TOLOGIN_REQUEST, open.requestCode);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, open.intent).setup().get();
        submit(login, mobile, sendCode(login, R.id.login_et_username, R.id.tv_login_time, mobile), true);
        waitFor(login::isFinishing);
        // The login page's result is handed back to the detail page by hand, because both
        // activities were built by Robolectric rather than started from each other.
        shadowOf(detail).receiveResult(open.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        // Logged in as the user who already took task 11, the detail page reloads and offers 提交审核,
        // and the prompt is gone.
        waitFor(() -> "提交审核".equals(commit.getText().toString()));
        assertFalse(prompt.isAdded());
    }

    /** Privacy agreement: 隐私政策 shows the server's text; a failed request shows the 404 page. */
    @Test
    public void privacy() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.login_tv_provily);
        Intent open = shadowOf(login).getNextStartedActivity();
        WebView web = Robolectric.buildActivity(PrivacyAgreeActivity.class, open).setup().get().findViewById(R.id.webview_privacyagree);
        // The page loads the server's HTML with loadDataWithBaseURL, so the test waits for that
        // call.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.startsWith("<h3>隐私政策</h3>"));
        // HttpHelper's client field is swapped for one whose interceptor throws on every call,
        // simulating an unreachable server.
        Field client = HttpHelper.class.getDeclaredField("client");
        client.setAccessible(true);
        HttpHelper http = HttpHelper.getInstance(login);
        Object real = client.get(http);
        client.set(http, new OkHttpClient.Builder().addInterceptor(chain -> {
            throw new IOException("down");
        }).build());
        try {
            // A second privacy page, built after the swap, fails its request and falls back to the
            // bundled 404 page.
            WebView failed = Robolectric.buildActivity(PrivacyAgreeActivity.class, open).setup().get().findViewById(R.id.webview_privacyagree);
            waitFor(() -> "file:///android_asset/html/404.html".equals(shadowOf(failed).getLastLoadedUrl()));
        } finally {
            // Restored in finally so the failing client cannot outlive this test, even if the wait
            // times out.
            client.set(http, real);
        }
    }

    /** 注册 and 忘记密码: a short password and an unknown mobile are refused; a new mobile registers, then resets its password. */
    @Test
    public void registerAndForget() {
        String mobile = "13700001005";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.login_register_textview);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        int registered = OpenInstall.getRegisterCount();
        text(register, R.id.register_et_code, sendCode(register, R.id.register_et_mobile, R.id.register_tv_code, mobile));
        text(register, R.id.register_et_password, "123");
        // 123 is under six characters and is refused with a toast.
        tap(register, R.id.register_submit);
        waitForToast("密码至少6位");
        text(register, R.id.register_et_password, "123456");
        tap(register, R.id.register_submit);
        waitFor(register::isFinishing);
        assertFalse(AppSpUtils.getStringValue(Constant.TOKEN).isEmpty());
        assertEquals(registered + 1, OpenInstall.getRegisterCount());
        // Back on the login page, 忘记密码 opens the reset form.
        tap(login, R.id.tv_register_forget);
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // 13700001006 never registered, so the server refuses the reset.
        text(forget, R.id.forget_et_code, sendCode(forget, R.id.forget_et_mobile, R.id.forget_tv_code, "13700001006"));
        text(forget, R.id.forget_et_password, "654321");
        tap(forget, R.id.forget_submit);
        waitForToast("该手机号未注册");
        // A fresh code for the mobile registered above; the password field still holds 654321.
        text(forget, R.id.forget_et_code, sendCode(forget, R.id.forget_et_mobile, R.id.forget_tv_code, mobile));
        tap(forget, R.id.forget_submit);
        waitForToast("密码已重置，请重新登录");
        // A successful reset closes the form.
        assertTrue(forget.isFinishing());
    }

    private static void text(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /** Types the mobile, taps the code button and returns the code the server sent. */
    private static String sendCode(Activity page, int field, int button, String mobile) {
        text(page, field, mobile);
        // Toasts are reset so the wait below cannot match a 验证码已发送 left over from an earlier send.
        ShadowToast.reset();
        tap(page, button);
        waitForToast("验证码已发送");
        // Reads the code the server generated for this mobile, as the user would from the SMS.
        return server.smsCode(mobile);
    }

    /**
     * Fills in the mobile and code, sets the privacy box to agree or not, then taps submit;
     * callers check the toast or whether the page finishes.
     */
    private static void submit(LoginActivity page, String mobile, String code, boolean agree) {
        text(page, R.id.login_et_username, mobile);
        text(page, R.id.login_et_code, code);
        ((CheckBox) page.findViewById(R.id.login_cb_provily)).setChecked(agree);
        tap(page, R.id.login_submit);
    }
}
