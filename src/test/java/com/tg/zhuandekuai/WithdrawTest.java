/*
 * Covers the money and profile screens reached from MainActivity: withdrawing with its Alipay,
 * phone and real-name prerequisites, the withdrawal rank, a user's page, and the membership review
 * upload. Tests set up server state by logging in or posting straight to Apis. They open each
 * screen from the intent the previous one started, through next, and poll with waitFor for
 * asynchronous results. The amount grid and the rank list are measured and laid out by hand, so
 * that their children or fresh adapter views can be read.
 */
package com.tg.zhuandekuai;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tg.zhuandekuai.activity.BindAlipayActivity;
import com.tg.zhuandekuai.activity.BindPhoneActivity;
import com.tg.zhuandekuai.activity.MainActivity;
import com.tg.zhuandekuai.activity.ReviewActivity;
import com.tg.zhuandekuai.activity.UserInfoActivity;
import com.tg.zhuandekuai.activity.WithdrawActivity;
import com.tg.zhuandekuai.customview.dialog.RealNameView;
import com.tg.zhuandekuai.http.api.Apis;
import com.tg.zhuandekuai.util.AppSpUtils;
import com.tg.zhuandekuai.util.oss.OSSAlibaba;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WithdrawTest extends AppHost {

    /** Withdraw: a fresh user binds Alipay from 提现's dialog, passes each check and the real-name step, and sees the server's refusal. */
    @Test
    public void withdraw() {
        logIn("13913000001");
        MainActivity m = mineTab();
        tap(m, R.id.tv_mine_withdraw);
        // Only created, not resumed, so the balance has not loaded and commit is refused with
        // 不可提现.
        ActivityController<WithdrawActivity> c = next(m, WithdrawActivity.class).create();
        tap(c.get(), R.id.tv_withdraw_commit);
        assertEquals("不可提现", toast());
        // Resuming loads the balance and the amount rows; a non-null amount 2 means at least three
        // choices are laid out.
        WithdrawActivity w = c.start().resume().visible().get();
        waitFor(() -> balance(w).equals("可提现余额：5.0元") && amount(w, 2) != null);
        tap(w, R.id.tv_withdraw_commit);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("提现之前需绑定支付宝，是否去绑定支付宝？", text(d.findViewById(R.id.tv_dialog_content)));
        // Confirming opens BindAlipayActivity.
        tap(d.findViewById(R.id.tv_dialog_sure));
        BindAlipayActivity b = next(w, BindAlipayActivity.class).setup().get();
        type(b.findViewById(R.id.bindalipay_et_account), "a13@example.com");
        type(b.findViewById(R.id.bindalipay_et_realname), "测试员");
        tap(b, R.id.bindalipay_submit);
        // Binding finishes the page and updates the stored user.
        waitFor(() -> b.isFinishing() && AppSpUtils.getUser().isBindAliPayAccount());
        w.finish();
        tap(m, R.id.tv_mine_withdraw);
        WithdrawActivity w2 = next(m, WithdrawActivity.class).setup().get();
        // The fresh screen now shows a balance of 10.0, where the first showed 5.0.
        waitFor(() -> balance(w2).equals("可提现余额：10.0元") && amount(w2, 2) != null);
        assertEquals("50元", text(amount(w2, 1)));
        // The 50元 choice exceeds the 10.0 balance and is refused.
        tap(amount(w2, 1));
        assertEquals("余额不足！", toast());
        tap(amount(w2, 0));
        // A second tap on the same amount deselects it, leaving commit without an amount.
        tap(amount(w2, 0));
        assertFalse(amount(w2, 0).isSelected());
        tap(w2, R.id.tv_withdraw_commit);
        assertEquals("请选择提现金额", toast());
        tap(amount(w2, 0));
        assertTrue(amount(w2, 0).isSelected());
        tap(w2, R.id.tv_withdraw_commit);
        // Without real-name verification, commit shows RealNameView. Confirming it verifies the
        // user, then submits the withdrawal, bringing the balance to 0.
        Dialog r = ShadowDialog.getLatestDialog();
        assertTrue(r instanceof RealNameView);
        type(r.findViewById(R.id.et_realname_name), "测试员");
        type(r.findViewById(R.id.et_realname_idcard), "11010119900101123X");
        tap(r.findViewById(R.id.tv_realname_sure));
        waitFor(() -> balance(w2).equals("可提现余额：0.0元") && AppSpUtils.getUser().getCashAmount() == 0);
        assertTrue(ShadowToast.showedToast("实名认证成功") && ShadowToast.showedToast("提现申请已提交，请等待到账"));
        // A second withdrawal from a balance of 0 is refused by the server with 余额不足.
        tap(w2, R.id.tv_withdraw_commit);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_realname_sure));
        waitForToast("余额不足");
    }

    /** Bind phone: a user without a mobile goes from 提现's dialog to BindPhoneActivity and binds one with its SMS code. */
    @Test
    public void bindPhone() {
        // Logs in by WeChat code, so the user has no mobile. The token is pulled out of the JSON
        // reply with a regex and stored as the session.
        String body = post(Apis.LOGIN_WECHAT, "wxCode", "w13");
        AppSpUtils.setValue(Constant.TOKEN, body.replaceAll(".*\"token\":\"([^\"]+)\".*", "$1"));
        // Binding Alipay first leaves the phone check as the one that stops the withdrawal.
        post(Apis.USER_BIND_ALIPAY, "alipayAccount", "p13@example.com", "realName", "测试员");
        MainActivity m = mineTab();
        tap(m, R.id.tv_mine_withdraw);
        WithdrawActivity w = next(m, WithdrawActivity.class).setup().get();
        waitFor(() -> !balance(w).isEmpty());
        tap(w, R.id.tv_withdraw_commit);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("提现之前需绑定手机号码，是否去绑定手机号码？", text(d.findViewById(R.id.tv_dialog_content)));
        tap(d.findViewById(R.id.tv_dialog_sure));
        BindPhoneActivity p = next(w, BindPhoneActivity.class).setup().get();
        type(p.findViewById(R.id.bindphone_et_mobile), "13913000002");
        tap(p, R.id.bindphone_tv_code);
        waitForToast("验证码已发送");
        // The SMS code is read from the server for this number.
        type(p.findViewById(R.id.bindphone_et_code), server.smsCode("13913000002"));
        tap(p, R.id.bindphone_submit);
        waitFor(() -> p.isFinishing() && AppSpUtils.getUser().getMobile().equals("13913000002"));
    }

    /** Rank tab: ten rows a page with badges for the first three; a row opens UserInfoActivity with the header and the user's withdrawals. */
    @Test
    public void rank() {
        // Eight users each withdraw 10, adding entries to the rank.
        for (int i = 0; i < 8; i++) {
            logIn("1391300010" + i);
            post(Apis.USER_BIND_ALIPAY, "alipayAccount", "r" + i, "realName", "测试员");
            post(Apis.USER_REALNAME, "realName", "测试员", "idCard", "11010119900101123X");
            post(Apis.USER_WITHDRAW, "amount", "10");
        }
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(tab(m, 1));
        ListView lv = m.findViewById(R.id.withdrawrank_listview);
        // The first page holds 10 rows; only the first rows show the number and crown, and the
        // fourth row hides both.
        waitFor(() -> lv.getCount() == 10);
        View first = lv.getAdapter().getView(0, null, lv), fourth = lv.getAdapter().getView(3, null, lv);
        assertEquals("张小花", text(first.findViewById(R.id.tv_item_withdrawrank_name)));
        assertEquals("1", text(first.findViewById(R.id.tv_rank_num)));
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_rank_crown).getVisibility());
        assertEquals(View.GONE, fourth.findViewById(R.id.tv_rank_num).getVisibility());
        assertEquals(View.GONE, fourth.findViewById(R.id.iv_rank_crown).getVisibility());
        // Selecting the last row and forcing measure and layout puts the list at its end, so the
        // pull-up loads the next page.
        lv.setSelection(9);
        lv.measure(View.MeasureSpec.makeMeasureSpec(lv.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(lv.getHeight(), View.MeasureSpec.EXACTLY));
        lv.layout(lv.getLeft(), lv.getTop(), lv.getRight(), lv.getBottom());
        pull((View) lv.getParent(), -300);
        // The expected count after loading is the server's total capped at 20 for two pages; for
        // example, a total of 14 gives 14 rows.
        int total = JsonParser.parseString(post(Apis.RANK_WITHDRAWLIST)).getAsJsonObject().getAsJsonObject("page").get("total").getAsInt();
        waitFor(() -> lv.getCount() == Math.min(total, 20));
        assertEquals("李大壮", text(lv.getAdapter().getView(1, null, lv).findViewById(R.id.tv_item_withdrawrank_name)));
        // Row 10 starts the second page, so it must not repeat the first row.
        assertFalse("张小花".equals(text(lv.getAdapter().getView(10, null, lv).findViewById(R.id.tv_item_withdrawrank_name))));
        // Clicking position 1 opens UserInfoActivity for that user.
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        UserInfoActivity u = next(m, UserInfoActivity.class).setup().get();
        RecyclerView rv = u.findViewById(R.id.rank_user_rv);
        waitFor(() -> text(u.findViewById(R.id.rank_user_tv_name)).equals("李大壮"));
        // The expected header counts and row count come from the server's own reply for user_id 2.
        JsonObject res = JsonParser.parseString(post(Apis.QUERYWITHDRAW_BY_USER, "user_id", "2")).getAsJsonObject();
        JsonObject head = res.getAsJsonObject("userWithdrawaLog");
        assertEquals("一级好友：" + head.get("buddyCount_1").getAsInt() + " 人", text(u.findViewById(R.id.rank_user_tv_yj)));
        assertEquals("二级好友：" + head.get("buddyCount_2").getAsInt() + " 人", text(u.findViewById(R.id.rank_user_tv_ej)));
        int rows = res.getAsJsonObject("data").getAsJsonArray("withdrawList").size();
        assertEquals(rows, rv.getAdapter().getItemCount());
        // Clearing the name and then pulling down to refresh shows that the header is loaded
        // again.
        type(u.findViewById(R.id.rank_user_tv_name), "");
        pull(u.findViewById(R.id.smartRefresh), 300);
        waitFor(() -> text(u.findViewById(R.id.rank_user_tv_name)).equals("李大壮"));
        assertEquals(rows, rv.getAdapter().getItemCount());
    }

    /** UserInfoActivity's error page (refused user) reloads the user on a tap; a refused load-more asks for the same page again. */
    @Test
    public void userInfoErrorReloads() throws Exception {
        logIn("13913000003");
        String id = JsonParser.parseString(post(Apis.USER_USERINFO)).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("user").get("id").getAsString();
        // The id after this user's is unused until the next logIn creates that user. So the first
        // load fails, and the reload after logIn succeeds.
        Intent intent = new Intent().putExtra("userId", String.valueOf(Integer.parseInt(id) + 1));
        UserInfoActivity u = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        waitForToast("用户不存在");
        View root = u.findViewById(R.id.rootView);
        assertEquals(View.INVISIBLE, root.getVisibility());
        logIn("13913000004");
        // The error view is the second child of rootView's parent; tapping it reloads the user.
        tap(((ViewGroup) root.getParent()).getChildAt(1));
        waitFor(() -> root.getVisibility() == View.VISIBLE);
        assertEquals("用户0004", text(u.findViewById(R.id.rank_user_tv_name)));
        UserInfoActivity paged = Robolectric.buildActivity(UserInfoActivity.class, new Intent().putExtra("userId", "1")).setup().get();
        RecyclerView rv = paged.findViewById(R.id.rank_user_rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        // userId is switched by reflection so that only the load-more request is refused.
        // ShadowToast.reset lets waitForToast see the new toast.
        Field user = UserInfoActivity.class.getDeclaredField("userId");
        user.setAccessible(true);
        user.set(paged, "0");
        ShadowToast.reset();
        rv.scrollBy(0, 100000);
        pull(paged.findViewById(R.id.smartRefresh), -300);
        waitForToast("用户不存在");
        // Restoring the id and pulling again asks for the same page, which now succeeds and takes
        // 10 rows to 12.
        user.set(paged, "1");
        pull(paged.findViewById(R.id.smartRefresh), -300);
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
    }

    /** Membership review: refused without an image; an upload shows with its delete mark and survives a volume key, and OSS gives it back; a committed one closes the screen and previews from the past reviews. */
    @Test
    public void review() throws Exception {
        logIn("13913000005");
        MainActivity m = mineTab();
        tap(m, R.id.mine_iv_more);
        ReviewActivity a = next(m, ReviewActivity.class).setup().get();
        ListView groups = a.findViewById(R.id.lv_review_group);
        // Five membership groups; the view of the last one, head, holds the upload and commit
        // controls.
        waitFor(() -> groups.getCount() == 5);
        assertEquals("普通会员", text(groups.getAdapter().getView(0, null, groups).findViewById(R.id.tv_item_group_name)));
        View head = groups.getAdapter().getView(4, null, groups);
        tap(head.findViewById(R.id.tv_review_commit));
        assertEquals("请上传审核图片！", toast());
        tap(head.findViewById(R.id.tv_review_updateimage));
        waitForToast("初始化成功");
        String url = upload(a, head);
        assertEquals(200, status(url));
        // A volume key must not clear the upload; drainTasks runs any queued work before the
        // recheck.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        drainTasks();
        assertEquals(200, status(url));
        File saved = new File(a.getCacheDir(), "oss");
        // The object key is everything after the host; starting the search at index 8 skips the
        // slashes of an https scheme.
        String key = url.substring(url.indexOf('/', 8) + 1);
        // Downloading through OSSAlibaba into a directory stores the object under its last path
        // segment, whose bytes must match those served at the URL.
        assertTrue(OSSAlibaba.downloadFileForOSS(OSSAlibaba.bucketName, key, saved.getPath()));
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(new File(saved, key.substring(key.lastIndexOf('/') + 1)).toPath()));
        }
        // Deleting resets the sample image, shows the upload button again and removes the object,
        // which then answers 404.
        tap(head.findViewById(R.id.iv_review_delete));
        ImageView img = head.findViewById(R.id.review_iv_img);
        assertEquals(R.mipmap.ic_userreview_samplegraph, shadowOf(img.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, head.findViewById(R.id.tv_review_updateimage).getVisibility());
        assertEquals(404, status(url));
        upload(a, head);
        tap(head.findViewById(R.id.tv_review_commit));
        waitForToast("提交成功，请等待审核");
        // The success dialog's positive button closes the screen.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(a.isFinishing());
        ReviewActivity again = Robolectric.buildActivity(ReviewActivity.class).setup().get();
        ListView past = again.findViewById(R.id.lv_review);
        waitFor(() -> past.getCount() == 1);
        // Past reviews preview in the image viewer; back closes only the viewer, not the screen.
        past.performItemClick(past.getAdapter().getView(0, null, past), 0, 0);
        assertEquals(View.VISIBLE, again.findViewById(R.id.imagePreivew).getVisibility());
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, again.findViewById(R.id.imagePreivew).getVisibility());
        assertFalse(again.isFinishing());
        ListView groups2 = again.findViewById(R.id.lv_review_group);
        waitFor(() -> groups2.getCount() == 5);
        View head2 = groups2.getAdapter().getView(4, null, groups2);
        tap(head2.findViewById(R.id.tv_review_updateimage));
        waitForToast("初始化成功");
        String left = upload(again, head2);
        // Leaving with an uncommitted upload deletes its object in the background.
        tap(again, R.id.common_head_left);
        assertTrue(again.isFinishing());
        waitFor(() -> status(left) == 404);
    }

    /** Picks an image through the picker stand-in and waits for its upload; returns the object's address. */
    private static String upload(Activity a, View head) throws Exception {
        tap(head.findViewById(R.id.tv_review_updateimage));
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        File file = new File(a.getCacheDir(), "shot.png");
        // Uses the server's avatar.png as the picked image; REPLACE_EXISTING allows repeated
        // calls.
        Files.copy(Paths.get("stubs/stubserver/files/avatar.png"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The log count taken before the pick locates the new OSS_ALIBABA entry. The returned
        // address is that entry's message with the success text removed.
        int logs = ShadowLog.getLogsForTag("OSS_ALIBABA").size();
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitFor(() -> head.findViewById(R.id.iv_review_delete).getVisibility() == View.VISIBLE);
        assertEquals("上传图片成功！", toast());
        assertEquals(100, ((ProgressBar) head.findViewById(R.id.probar_review_updateimage)).getProgress());
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("OSS_ALIBABA");
        assertTrue(items.size() > logs);
        return items.get(items.size() - 1).msg.replace("上传图片阿里云oss成功", "");
    }

    /**
     * Returns the raw status, such as 200 or 404, and fails the test on any exception.
     */
    private static int status(String url) {
        try {
            return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Opens the mine tab and waits until the user is stored, so later checks can read
     * AppSpUtils.getUser().
     */
    private static MainActivity mineTab() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(tab(m, 2));
        waitFor(() -> !AppSpUtils.getUser().getId().isEmpty());
        return m;
    }

    /**
     * Tab views are children of tab_menu's first child; these tests use index 1 for the rank and 2
     * for mine.
     */
    private static View tab(MainActivity m, int i) {
        return ((ViewGroup) ((ViewGroup) m.findViewById(R.id.tab_menu)).getChildAt(0)).getChildAt(i);
    }

    /**
     * Asserts the started activity's class and returns an unstarted controller, so the caller
     * chooses how far to run its lifecycle.
     */
    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent);
    }

    private static String balance(WithdrawActivity w) {
        return text(w.findViewById(R.id.tv_withdraw_balance));
    }

    /**
     * Lays the list out 480 wide and at most 800 tall so its rows exist as children; returns null
     * while row i is not yet present.
     */
    private static TextView amount(WithdrawActivity w, int i) {
        RecyclerView rv = w.findViewById(R.id.txian_recyclerView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 480, rv.getMeasuredHeight());
        View row = rv.getChildAt(i);
        return row == null ? null : row.findViewById(R.id.tv_amount);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Sets the text directly, without key events.
     */
    private static void type(View view, String text) {
        ((TextView) view).setText(text);
    }

    /**
     * Sends a down and an up dy pixels apart with current timestamps; a negative dy drags upward.
     */
    private static void pull(View layout, int dy) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 400 + dy, 0));
    }
}
