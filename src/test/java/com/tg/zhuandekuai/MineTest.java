/*
 * Robolectric tests for the third tab of MainActivity and the screens reached from it: profile
 * loading, events, WeChat and Alipay binding, invitation codes, name editing, records, shares,
 * team paging, help, settings, customer service and the rank tab. open() optionally logs in,
 * builds MainActivity into the shared field main, switches to tab 2 and waits for the profile
 * name; next() taps a row on main, checks which Activity was started and builds that screen from
 * the same intent so later assertions run on it. invite() prepares accounts through direct API
 * posts, and dialogs() gathers the texts of dialogs still showing on a given activity. Some tests
 * reach private state by reflection: the fragment's timer and badge, and the server's seed data.
 */
package com.tg.zhuandekuai;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SegmentTabLayout;
import com.qiyukf.unicorn.api.Unicorn;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tg.zhuandekuai.activity.BindAlipayActivity;
import com.tg.zhuandekuai.activity.HelperActivity;
import com.tg.zhuandekuai.activity.InvitaitonCodeActivity;
import com.tg.zhuandekuai.activity.LoginActivity;
import com.tg.zhuandekuai.activity.MainActivity;
import com.tg.zhuandekuai.activity.MyRecordActivity;
import com.tg.zhuandekuai.activity.MyShareActivity;
import com.tg.zhuandekuai.activity.MyTeamActivity;
import com.tg.zhuandekuai.activity.RecruitActivity;
import com.tg.zhuandekuai.activity.SettingActivity;
import com.tg.zhuandekuai.activity.TaskDetailActivity;
import com.tg.zhuandekuai.activity.UserUpdateActivity;
import com.tg.zhuandekuai.activity.WebViewActivity;
import com.tg.zhuandekuai.domain.TYPE;
import com.tg.zhuandekuai.http.api.Apis;
import com.tg.zhuandekuai.util.AppSpUtils;
import com.tg.zhuandekuai.util.handler.MessageEvent;
import com.tg.zhuandekuai.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import q.rorbin.badgeview.QBadgeView;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppHost {
    /**
     * Set by open(); next(), dialogs(main, …) and fragment(main, …) all read it, so open() must
     * run first in every test.
     */
    private MainActivity main;

    private void open(String mobile) {
        if (mobile != null) logIn(mobile);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(tab(main.findViewById(R.id.tab_menu), 2));
        // Waiting for the default display name means the user load has finished before any
        // assertion runs.
        if (mobile != null) waitFor(() -> text(main, R.id.tv_mine_name).equals(name(mobile)));
    }

    private static String name(String mobile) {
        // Takes "用户" plus everything after the first seven digits: 15973120007 gives "用户0007".
        return "用户" + mobile.substring(7);
    }

    private static View tab(View layout, int i) {
        // The layout's first child holds the tab views in order, so child i is tab i; this works
        // for both the main CommonTabLayout and the records SegmentTabLayout.
        return ((ViewGroup) ((ViewGroup) layout).getChildAt(0)).getChildAt(i);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> dialogs(Activity owner, int id) {
        List<String> texts = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c != owner && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
            // Only dialogs that are still showing, belong to owner and hold a TextView with the id
            // are kept, in the order they were shown.
            if (c == owner && d.isShowing() && d.findViewById(id) instanceof TextView) texts.add(((TextView) d.findViewById(id)).getText().toString());
        }
        return texts;
    }

    private <T extends Activity> T next(Class<T> type, int row) {
        tap(main, row);
        // The started intent is consumed here, so a later getNextStartedActivity on main sees only
        // newer launches.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static int count(Activity a, int list) {
        // Counts adapter items rather than visible children, so rows scrolled off screen are
        // included.
        return ((ListView) a.findViewById(list)).getAdapter().getCount();
    }

    private static void pull(View layout, float dy) {
        // A down at y=400 and an up at 400+dy, with no time between: dy 300 ends at 700 and pulls
        // down to refresh, dy -300 ends at 100 and pulls up to load more.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 400 + dy, 0));
    }

    private static void scroll(ListView list, int position) {
        list.setSelection(position);
        // Advancing the main clock one second lets the selection and its layout settle before the
        // next pull.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String invite(String inviter, String... invitees) {
        logIn(inviter);
        // replaceAll keeps only the captured inviteCode value from the user-info JSON.
        String code = post(Apis.USER_USERINFO).replaceAll(".*\"inviteCode\":\"([^\"]*)\".*", "$1");
        for (String m : invitees) {
            post(Apis.LOGIN_GET_CODE, "mobile", m);
            // Each invitee asks for an SMS code first, so one exists to register with, then
            // registers with the inviter's code and an empty channel.
            post(Apis.LOGIN_REGISTER, "mobile", m, "verificationCode", server.smsCode(m), "inviteCode", code, "channel", "");
        }
        // The inviter stays logged in; tests call open() afterwards, which logs in the account
        // under test.
        return code;
    }

    private static Fragment fragment(MainActivity a, int i) {
        // Index 1 is the rank tab's fragment and index 2 the one under test, as withdrawRank
        // shows.
        return a.getSupportFragmentManager().getFragments().get(i);
    }

    /** Job 1: logged out, the profile is empty, the red envelope shows and avatar, 登录 and review lead to login. */
    @Test
    public void loggedOut() {
        open(null);
        // The banner fills even when logged out; waiting for it keeps its load from racing the
        // asserts below.
        waitFor(() -> text(main, R.id.tv_autotext).startsWith("用户"));
        assertEquals("", text(main, R.id.tv_mine_name));
        assertEquals(VISIBLE, main.findViewById(R.id.mine_iv_hb).getVisibility());
        for (int id : new int[]{R.id.iv_mine_ico, R.id.mine_iv_hb, R.id.mine_iv_more}) {
            tap(main, id);
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Logged out, the record row starts no screen at all.
        tap(main, R.id.llyt_mine_myjilu);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Job 2: logged in, the pull-down fills the profile, income, QQ and the Alipay and WeChat rows; the banner rolls until the screen goes. */
    @Test
    public void loggedIn() throws Exception {
        open("15973120002");
        // Today's income reaching "5" marks the load as finished, so the remaining fields are read
        // without waiting.
        waitFor(() -> text(main, R.id.tv_mine_income_today).equals("5"));
        assertEquals("邀请人:", text(main, R.id.tv_mine_inviteperson));
        assertEquals("5.00", text(main, R.id.tv_mine_amount));
        assertEquals("5.00", text(main, R.id.tv_mine_income_total));
        assertEquals("0", text(main, R.id.mine_frag_tv_wdtd));
        // Index 2 of the compound drawables is the end-side icon, checked by the resource it was
        // created from.
        assertEquals(R.mipmap.ic_me_rerified_gray, shadowOf(((TextView) main.findViewById(R.id.tv_mine_name)).getCompoundDrawables()[2]).getCreatedFromResId());
        assertEquals("5", text(main, R.id.tv_mine_bindalipay));
        assertEquals("2", text(main, R.id.tv_mine_bindwechat));
        assertEquals(VISIBLE, main.findViewById(R.id.mine_ll_hongbao_wx).getVisibility());
        // The service QQ number is stored in preferences under "QQ".
        waitFor(() -> AppSpUtils.getStringValue("QQ").equals("800012345"));
        waitFor(() -> text(main, R.id.tv_autotext).startsWith("用户"));
        String first = text(main, R.id.tv_autotext);
        waitFor(() -> {
            // Each poll advances the main clock 600 ms so the banner's scheduled change can run;
            // polling stops once the text differs from the first.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            return !text(main, R.id.tv_autotext).equals(first);
        });
        Field f = fragment(main, 2).getClass().getDeclaredField("tmr");
        f.setAccessible(true);
        Timer banner = (Timer) f.get(fragment(main, 2));
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        // Timer.schedule throws IllegalStateException only once the timer is cancelled, so this
        // shows destroying the activity stops the banner timer.
        assertThrows(IllegalStateException.class, () -> banner.schedule(new TimerTask() {
            public void run() {
            }
        }, 0));
    }

    /** Job 2: shown again after 30 s the tab reloads the user; the events act as the handler says. */
    @Test
    @Config(instrumentedPackages = "com.tg.zhuandekuai.fragment")
    public void reloadAndEvents() {
        String mobile = "15973120004";
        open(mobile);
        // The name changes only on the server, so the tab can show it only after a reload.
        post(Apis.USER_UPDATE, "userName", "小周");
        tap(tab(main.findViewById(R.id.tab_menu), 0));
        // 31 seconds passes the 30-second mark while the tab is away; showing it again then
        // triggers the reload.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(31));
        tap(tab(main.findViewById(R.id.tab_menu), 2));
        waitFor(() -> text(main, R.id.tv_mine_name).equals("小周"));
        EventBus.getDefault().post(new MessageEvent("UPDATE_ALIPAY", "8"));
        // Asserted without waiting, so the event handler updates the view during post.
        assertEquals("8", text(main, R.id.tv_mine_bindalipay));
        EventBus.getDefault().post(new MessageEvent("TAG_HONGBAO"));
        assertTrue(dialogs(main, android.R.id.message).contains("恭喜获得红包 5 元"));
        // The token is cleared before USER_EXIT so the tab finds a logged-out state when it
        // redraws.
        AppSpUtils.setValue(Constant.TOKEN, "");
        EventBus.getDefault().post(new MessageEvent("USER_EXIT"));
        assertEquals(VISIBLE, main.findViewById(R.id.mine_iv_hb).getVisibility());
        assertEquals("", text(main, R.id.tv_mine_name));
        logIn(mobile);
        EventBus.getDefault().post(new MessageEvent("LOGIN_SUCCESS"));
        waitFor(() -> text(main, R.id.tv_mine_name).equals("小周"));
        // Once logged in again, the red-envelope image is hidden.
        assertEquals(GONE, main.findViewById(R.id.mine_iv_hb).getVisibility());
    }

    /** Job 3: the WeChat row logs in to WeChat, binds it and shows the reward. */
    @Test
    public void bindWechat() {
        open("15973120005");
        tap(main, R.id.llyt_mine_bindwechat);
        assertEquals("您还未安装微信", toast());
        // Installing a package under WeChat's name with one signature makes the installed-app
        // check pass on the second tap.
        shadowOf(main.getPackageManager()).installPackage(new PackageInfo() {{
            packageName = "com.tencent.mm";
            signatures = new Signature[]{new Signature("00")};
        }});
        tap(main, R.id.llyt_mine_bindwechat);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "mine-15973120005";
        // The activity is built without setup and the auth response is handed straight to onResp,
        // skipping the WeChat round trip.
        Robolectric.buildActivity(WXEntryActivity.class).get().onResp(resp);
        waitFor(() -> text(main, R.id.tv_mine_status_wx).equals("已绑定"));
        assertTrue(dialogs(main, android.R.id.message).contains("恭喜获得红包 2 元"));
    }

    /** Job 4: a short code is refused, a good one binds the inviter and the tab reloads; bound, the row refuses. */
    @Test
    public void invitationCode() {
        // With no invitees, invite() only returns the inviter's code.
        String code = invite("15973120016");
        open("15973120006");
        InvitaitonCodeActivity screen = next(InvitaitonCodeActivity.class, R.id.llyt_mine_bindcode);
        EditText input = screen.findViewById(R.id.et_invitationcode_input);
        input.setText("ZK1");
        tap(screen, R.id.tv_feedback_commit);
        assertEquals(main.getString(R.string.str_invitationcode_codelength), toast());
        input.setText(code);
        tap(screen, R.id.tv_feedback_commit);
        // 15973120016 gives "用户0016"; its appearance on the main tab shows the tab reloaded after
        // binding.
        waitFor(() -> text(main, R.id.tv_mine_inviteperson).equals("邀请人:用户0016"));
        assertTrue(screen.isFinishing());
        tap(main, R.id.llyt_mine_bindcode);
        // Once bound, the row only toasts and starts nothing.
        assertEquals("您已经绑定过邀请码了", toast());
    }

    /** Job 5: the profile shows, 编辑 opens the editor, an empty name is refused, a new one is saved. */
    @Test
    public void editUserName() {
        String mobile = "15973120007";
        open(mobile);
        UserUpdateActivity screen = next(UserUpdateActivity.class, R.id.mine_ll_user);
        // The screen loads the user asynchronously, so its fields are polled before being checked.
        waitFor(() -> text(screen, R.id.tv_userupdate_username).equals(name(mobile)));
        assertEquals(mobile, text(screen, R.id.tv_userupdate_phone));
        assertTrue(text(screen, R.id.tv_userupdate_code).startsWith("ZK"));
        // The commit tap only reveals the name editor; the save happens on the header's right
        // button.
        tap(screen, R.id.tv_userupdate_commit);
        assertEquals(VISIBLE, screen.findViewById(R.id.et_userupdate_username).getVisibility());
        tap(screen, R.id.common_head_right_tv);
        assertEquals(main.getString(R.string.str_userupdate_nonename), toast());
        ((EditText) screen.findViewById(R.id.et_userupdate_username)).setText("新名字");
        tap(screen, R.id.common_head_right_tv);
        waitFor(() -> text(main, R.id.tv_mine_name).equals("新名字"));
        assertEquals("新名字", text(screen, R.id.tv_userupdate_username));
        // The new name reaches the main tab, the editor screen and the stored user.
        assertEquals("新名字", AppSpUtils.getUser().getUser_name());
    }

    /** Job 6: the record tabs follow the pager, both lists load and refresh, back closes. */
    @Test
    public void records() {
        logIn("15973120008");
        // Real-name data and an Alipay binding are posted first so the withdrawal of 10 is
        // accepted and yields one outlay record.
        post(Apis.USER_REALNAME, "realName", "周八", "idCard", "110101199001010018");
        post(Apis.USER_BIND_ALIPAY, "alipayAccount", "zhou8@example.com", "realName", "周八");
        post(Apis.USER_WITHDRAW, "amount", "10");
        open("15973120008");
        MyRecordActivity screen = next(MyRecordActivity.class, R.id.llyt_mine_myjilu);
        waitFor(() -> count(screen, R.id.lv_recordoutlay) == 1);
        assertEquals("审核中", text(screen, R.id.tv_item_outlay_state));
        ViewPager pager = screen.findViewById(R.id.vp_record);
        tap(tab(screen.findViewById(R.id.tab_menu_record), 1));
        // Tab to pager is checked here; pager to tab at the next setCurrentItem.
        assertEquals(1, pager.getCurrentItem());
        waitFor(() -> count(screen, R.id.lv_recordincome) == 2);
        // Binding WeChat on the server adds a third income record, which only a refresh can show.
        post(Apis.Bind_WECHAT, "wxCode", "mine-15973120008");
        // The list's parent is pulled down 300 so the refresh layout reloads the income list.
        pull((View) screen.findViewById(R.id.lv_recordincome).getParent(), 300);
        waitFor(() -> count(screen, R.id.lv_recordincome) == 3);
        pager.setCurrentItem(0);
        assertEquals(0, ((SegmentTabLayout) screen.findViewById(R.id.tab_menu_record)).getCurrentTab());
        tap(screen, R.id.common_head_back);
        assertTrue(screen.isFinishing());
    }

    /** Job 7: my shares lists the claimed task under its type and status and opens it. */
    @Test
    public void myShares() {
        logIn("15973120009");
        // The task is claimed before the screen opens, so the first load returns it.
        post(Apis.TASK_GET, "id", "2");
        open("15973120009");
        MyShareActivity screen = next(MyShareActivity.class, R.id.llyt_mint_myshare);
        // The list is not in the hierarchy right after launch, so null is polled out before
        // counting.
        waitFor(() -> screen.findViewById(R.id.lv_share_status) != null && count(screen, R.id.lv_share_status) == 1);
        ListView list = screen.findViewById(R.id.lv_share_status);
        // getChildAt(0) needs the row laid out, which the wait above ensures.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(TYPE.photo, intent.getSerializableExtra("type"));
    }

    /** Job 8: my team lists the invited member. */
    @Test
    public void myTeam() {
        invite("15973120010", "15973120110");
        open("15973120010");
        MyTeamActivity screen = next(MyTeamActivity.class, R.id.llyt_mint_myteam);
        waitFor(() -> count(screen, R.id.lv_myteam) == 1);
        assertEquals("用户0110", text(screen, R.id.tv_item_team_name));
        // A directly invited account counts as a first-level member.
        assertEquals("1级成员", text(screen, R.id.tv_item_team_level));
    }

    /** Job 9: the help center lists the server's entries, each opening its content and page. */
    @Test
    public void helpCenter() {
        open(null);
        HelperActivity screen = next(HelperActivity.class, R.id.llyt_mine_howmakemoney);
        ExpandableListView list = screen.findViewById(R.id.exlv_helper);
        // The adapter is set only after the server's entries arrive.
        waitFor(() -> list.getExpandableListAdapter() != null);
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        list.expandGroup(0);
        // Flat position 0 is the expanded group's header, so position 1 is its first child.
        list.performItemClick(null, 1, 0);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("data").endsWith("files/help1.html"));
    }

    /** Job 10: recruit shows the referral rule. */
    @Test
    public void recruit() {
        open(null);
        RecruitActivity screen = next(RecruitActivity.class, R.id.llyt_mine_recruit);
        assertTrue(text(screen, R.id.tv_recruit_rule).contains("=9000元"));
    }

    /** Job 11: settings shows the version, checks for updates and logs out, which zeroes today's income. */
    @Test
    public void settings() {
        open("15973120011");
        // Waiting for today's income first means the "0" asserted after logout shows it was reset.
        waitFor(() -> text(main, R.id.tv_mine_income_today).equals("5"));
        SettingActivity screen = next(SettingActivity.class, R.id.llyt_mine_setting);
        assertEquals("当前版本：1.0.0", text(screen, R.id.tv_setting_version));
        tap(screen, R.id.tv_setting_update);
        // The update dialog belongs to the settings screen, so dialogs() is scoped to it and
        // matched on its title view.
        waitFor(() -> dialogs(screen, R.id.alertTitle).contains("发现新版本 1.0.1"));
        tap(screen, R.id.tv_setting_logout);
        assertTrue(screen.isFinishing());
        assertEquals("", AppSpUtils.getStringValue(Constant.TOKEN));
        assertEquals("", AppSpUtils.getUser().getId());
        waitFor(() -> text(main, R.id.tv_mine_name).isEmpty());
        assertEquals(VISIBLE, main.findViewById(R.id.mine_iv_hb).getVisibility());
        assertEquals("0", text(main, R.id.tv_mine_income_today));
    }

    /** Job 12: the wallet binds Alipay; the tab shows the reward dialog and the account. */
    @Test
    public void bindAlipay() {
        open("15973120012");
        BindAlipayActivity screen = next(BindAlipayActivity.class, R.id.llyt_mine_wallet);
        tap(screen, R.id.bindalipay_submit);
        assertEquals("请输入支付宝账号", toast());
        ((EditText) screen.findViewById(R.id.bindalipay_et_account)).setText("zhou12@example.com");
        ((EditText) screen.findViewById(R.id.bindalipay_et_realname)).setText("周十二");
        tap(screen, R.id.bindalipay_submit);
        waitFor(screen::isFinishing);
        assertTrue(dialogs(main, android.R.id.message).contains("恭喜获得红包 5 元"));
        waitFor(() -> text(main, R.id.tv_mine_status_zfb).equals("zhou12@example.com"));
        assertEquals(GONE, main.findViewById(R.id.mine_ll_hongbao_zfb).getVisibility());
    }

    /** Job 13: 客服 opens the service and its unread count badges; QQ shows the stored number, none when the server has none. */
    @Test
    public void customerServiceAndQQ() throws Exception {
        open(null);
        tap(main, R.id.llyt_mine_kefu);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Unicorn.ACTION_OPEN_SERVICE, intent.getAction());
        assertEquals("在线客服", intent.getStringExtra(Unicorn.EXTRA_TITLE));
        Field f = fragment(main, 2).getClass().getDeclaredField("qBadgeView");
        f.setAccessible(true);
        QBadgeView badge = (QBadgeView) f.get(fragment(main, 2));
        Unicorn.setUnreadCount(3);
        // Setting the unread count updates the badge without any wait.
        assertEquals(3, badge.getBadgeNumber());
        assertEquals(VISIBLE, badge.getVisibility());
        Unicorn.setUnreadCount(0);
        assertEquals(GONE, badge.getVisibility());
        waitFor(() -> !AppSpUtils.getStringValue("QQ").isEmpty());
        tap(main, R.id.llyt_mine_QQ);
        // Exactly one dialog carries the QQ view, and it shows the stored number.
        assertEquals(Collections.singletonList("800012345"), dialogs(main, R.id.tv_kefu_qq));
        Field seed = server.getClass().getDeclaredField("seed");
        seed.setAccessible(true);
        Field qq = seed.getType().getDeclaredField("serviceQQ");
        qq.setAccessible(true);
        // The server's seeded QQ number is cleared by reflection so a refresh returns none.
        qq.set(seed.get(server), null);
        try {
            pull(fragment(main, 2).getView().findViewById(R.id.refreshLayout), 300);
            // After the pull-down refresh, the stored value becomes empty when the server sends no
            // number.
            waitFor(() -> AppSpUtils.getStringValue("QQ").isEmpty());
        } finally {
            // Restored in finally because the server object outlives this test.
            qq.set(seed.get(server), "800012345");
        }
    }

    /** Job 14: 查看 switches to the rank tab. */
    @Test
    public void withdrawRank() {
        open(null);
        tap(main, R.id.llyt_mine_chakan);
        assertEquals(1, ((CommonTabLayout) main.findViewById(R.id.tab_menu)).getCurrentTab());
        // The switch shows the rank fragment and hides this one.
        assertFalse(fragment(main, 1).isHidden());
        assertTrue(fragment(main, 2).isHidden());
    }

    /** My team pages ten members a pull: pull-up appends the eleventh, a short page stops further loads. */
    @Test
    public void teamPaging() {
        String[] members = new String[11];
        // Builds eleven numbers, 15973120210 to 15973120220, one more than a page.
        for (int i = 0; i < 11; i++) members[i] = "159731202" + (10 + i);
        invite("15973120013", members);
        open("15973120013");
        MyTeamActivity screen = next(MyTeamActivity.class, R.id.llyt_mint_myteam);
        // The first load returns a page of ten.
        waitFor(() -> count(screen, R.id.lv_myteam) == 10);
        ListView list = screen.findViewById(R.id.lv_myteam);
        View layout = (View) list.getParent();
        // The list must rest on its last row before a pull-up asks for the next page.
        scroll(list, 9);
        pull(layout, -300);
        // The pull-up appends only the eleventh member.
        waitFor(() -> count(screen, R.id.lv_myteam) == 11);
        scroll(list, 0);
        pull(layout, 300);
        // Pulling down from the top reloads from the first page, so the count drops back to ten.
        waitFor(() -> count(screen, R.id.lv_myteam) == 10);
    }
}
