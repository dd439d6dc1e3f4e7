/*
 * Robolectric tests that drive MainActivity from launch: the tab bar and its fragments, the camera
 * guard, the permission flow, the version check and APK install, install attribution carried into
 * login, customer service, push routing, exit, and the home list. Each test builds MainActivity
 * through start() with an optional launch Intent and then asserts on views, dialogs and started
 * intents. The small helpers read view text, wrap a JSON string as the push extra, pop the next
 * Activity started on the application, and filter shown AlertDialogs by their positive-button
 * label. Shown dialogs, Constant.invite_code and stored preferences persist within a test, so
 * several tests start MainActivity twice and assert across both starts.
 */
package com.tg.zhuandekuai;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.flyco.tablayout.CommonTabLayout;
import com.fm.openinstall.OpenInstall;
import com.qiyukf.unicorn.api.Unicorn;
import com.tg.zhuandekuai.activity.LoginActivity;
import com.tg.zhuandekuai.activity.MainActivity;
import com.tg.zhuandekuai.activity.MyRecordActivity;
import com.tg.zhuandekuai.activity.ReviewActivity;
import com.tg.zhuandekuai.activity.SettingActivity;
import com.tg.zhuandekuai.activity.TaskDetailActivity;
import com.tg.zhuandekuai.activity.TaskListActivity;
import com.tg.zhuandekuai.domain.TYPE;
import com.tg.zhuandekuai.fragment.HomeFragment;
import com.tg.zhuandekuai.http.HttpHelper;
import com.tg.zhuandekuai.http.api.Apis;
import com.tg.zhuandekuai.model.bean.MyTask;
import com.tg.zhuandekuai.util.AppSpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import cn.jpush.android.api.JPushInterface;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppHost {

    /**
     * The result arrays built below carry two entries, one per permission in order, so they only
     * line up with PERMS while it holds two.
     */
    private static final String[] PERMS = Constant.permsPermission;
    /**
     * Pending starts read by started(), and the permission grants the tests set, both go through
     * this application object.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static MainActivity start(Intent intent) {
        // setup() runs create, start, post-create, resume and visible, so every assertion sees a
        // fully shown screen; a null intent passes no extras.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static Intent push(String json) {
        return new Intent().putExtra("cn.jpush.android.EXTRA", json);
    }

    private String started() {
        // getNextStartedActivity removes the intent it returns, so repeated calls yield successive
        // launches in order and null once none is left; pushOpensReview depends on that order.
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static List<AlertDialog> alerts(String button) {
        // Keeps only AlertDialogs whose positive button carries the given label, so the update
        // prompt and the guide can be counted apart from other dialogs; the list covers every
        // dialog shown during the test, not only those still open.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog && button.equals(text(((AlertDialog) d).getButton(BUTTON_POSITIVE))))
                .map(d -> (AlertDialog) d).collect(Collectors.toList());
    }

    /** Start: three tabs, their fragments in ftlt_info, home shown. */
    @Test
    public void start() {
        MainActivity activity = start(null);
        CommonTabLayout tabs = activity.findViewById(R.id.tab_menu);
        assertEquals(3, tabs.getTabCount());
        assertEquals("我的", text(tabs.getTitleView(2)));
        assertEquals(0, tabs.getCurrentTab());
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Only the first fragment is visible at start; the others stay attached but hidden, which
        // is how later tests tell the current tab.
        assertTrue(fragments.get(0) instanceof HomeFragment && !fragments.get(0).isHidden() && fragments.get(1).isHidden());
        assertEquals(R.id.ftlt_info, fragments.get(2).getId());
    }

    /** Start with no camera: the guard toasts and exits; Android then destroys the activity unstarted. */
    @Test
    public void noCamera() {
        // With FEATURE_CAMERA_ANY off the guard fires inside onCreate, so only create() is driven;
        // setup() would go on to start and resume an activity that is already finishing.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        assertEquals("请勿开启模拟器", toast());
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }

    /** Permissions denied: rationale, dialog listing them, type 1 asks again. */
    @Test
    public void permissionsDenied() {
        shadowOf(app).denyPermissions(PERMS);
        // Marking every permission for rationale makes startup show the rationale fragment before
        // any request is made.
        for (String perm : PERMS) shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(perm, true);
        MainActivity activity = start(null);
        DialogFragment rationale = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("RationaleDialogFragmentCompat");
        AlertDialog dialog = (AlertDialog) rationale.getDialog();
        assertEquals(app.getString(R.string.str_permission_tip), text(dialog.findViewById(android.R.id.message)));
        // The positive button issues the real request, which the shadow records without answering
        // it.
        tap(dialog.getButton(BUTTON_POSITIVE));
        assertArrayEquals(PERMS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Robolectric never answers permission requests, so the result is delivered by hand with
        // request code 0.
        activity.onRequestPermissionsResult(0, PERMS, new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
        Dialog permissions = ShadowDialog.getLatestDialog();
        ListView list = permissions.findViewById(R.id.lv_permission);
        // getView builds row 1 directly from the adapter, so the check does not depend on the list
        // having been laid out.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("读取手机状态", text(row.findViewById(R.id.tv_item_permission_title)));
        assertEquals("用于识别设备，保障账号安全", text(row.findViewById(R.id.tv_item_permission_description)));
        TextView button = permissions.findViewById(R.id.tv_permission_btn);
        assertEquals("重新授权", text(button));
        tap(button);
        // A fresh rationale fragment is added under the same tag, so the check is identity against
        // the first one rather than a null check.
        assertNotSame(rationale, activity.getSupportFragmentManager().findFragmentByTag("RationaleDialogFragmentCompat"));
    }

    /** Permissions permanently denied: type 2 opens the app's settings. */
    @Test
    public void permissionsPermanentlyDenied() {
        // No rationale flag is set here, so the denial reads as permanent and the dialog offers
        // the settings route instead.
        shadowOf(app).denyPermissions(PERMS);
        MainActivity activity = start(null);
        activity.onRequestPermissionsResult(0, PERMS, new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
        TextView button = ShadowDialog.getLatestDialog().findViewById(R.id.tv_permission_btn);
        assertEquals("去设置", text(button));
        tap(button);
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:" + app.getPackageName(), settings.intent.getDataString());
        // Request code 2 and the package: URI send the user to this app's details page.
        assertEquals(2, settings.requestCode);
    }

    /** Permissions granted: toast, then the version check. */
    @Test
    public void permissionsGranted() {
        shadowOf(app).denyPermissions(PERMS);
        MainActivity activity = start(null);
        // Granting in the shadow before the result is delivered keeps any later permission check
        // consistent with the result array.
        shadowOf(app).grantPermissions(PERMS);
        activity.onRequestPermissionsResult(0, PERMS, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertEquals("权限申请成功", toast());
        // The version check answers asynchronously, so the test polls until the update alert
        // appears.
        waitFor(() -> !alerts("立即更新").isEmpty());
    }

    /** Update: the dialog downloads the APK and starts its install for result 1. */
    @Test
    public void update() {
        MainActivity activity = start(null);
        waitFor(() -> !alerts("立即更新").isEmpty());
        tap(alerts("立即更新").get(0).getButton(BUTTON_POSITIVE));
        // The download runs off the main thread; peek leaves the intent queued so the next line
        // can still take it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult install = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, install.requestCode);
        assertEquals("application/vnd.android.package-archive", install.intent.getType());
        // A non-empty file shows the APK bytes were written before the install was started.
        assertTrue(new File(install.intent.getData().getPath()).length() > 0);
    }

    /** Version check: an equal version shows nothing. */
    @Test
    public void sameVersion() throws Exception {
        // Setting the installed version to 1.0.1, the same as the offered update in
        // MineTest.settings, makes the check find nothing newer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.1";
        start(null);
        Field field = HttpHelper.class.getDeclaredField("client");
        field.setAccessible(true);
        // The private OkHttp client is read by reflection so the test can wait until no call is
        // running, meaning the version response has arrived.
        Dispatcher calls = ((OkHttpClient) field.get(HttpHelper.getInstance(app))).dispatcher();
        waitFor(() -> calls.runningCallsCount() == 0);
        // Idling the main looper runs the callbacks posted by that response, so the empty result
        // below is an outcome rather than a race.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(alerts("立即更新").isEmpty());
    }

    /** Install attribution: the code is kept, stored, sent at login; none gives "". */
    @Test
    public void installAttribution() {
        OpenInstall.setInstallData("{\"invite_code\":\"ZK0001\"}", "ch1");
        start(null);
        assertEquals("ZK0001", Constant.invite_code);
        assertEquals("ZK0001", AppSpUtils.getStringValue(Constant.INVITED_CODE));
        // Clearing the field means the invite that still reaches login must come from the stored
        // copy.
        Constant.invite_code = "";
        String mobile = "13900090010";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_et_username)).setText(mobile);
        tap(login, R.id.tv_login_time);
        // The SMS code exists only after the request reaches the server, so it is polled for.
        waitFor(() -> server.smsCode(mobile) != null);
        ((EditText) login.findViewById(R.id.login_et_code)).setText(server.smsCode(mobile));
        ((CheckBox) login.findViewById(R.id.login_cb_provily)).setChecked(true);
        tap(login, R.id.login_submit);
        waitFor(login::isFinishing);
        // The user-info response naming the inviter shows the code was sent with the login.
        assertTrue(post(Apis.USER_USERINFO).contains("\"invitePerson\":\"张小花\""));
        OpenInstall.setInstallData("{\"channel\":\"x\"}", "");
        start(null);
        // Install data without invite_code leaves the field as an empty string, not null.
        assertEquals("", Constant.invite_code);
    }

    /** Customer service launch: opened, intent reset. */
    @Test
    public void customerService() {
        // The boolean "data" extra makes startup open customer service directly.
        MainActivity activity = start(new Intent().putExtra("data", true));
        Intent kefu = shadowOf(activity).getNextStartedActivity();
        assertEquals(Unicorn.ACTION_OPEN_SERVICE, kefu.getAction());
        assertEquals("在线客服", kefu.getStringExtra(Unicorn.EXTRA_TITLE));
        // Extras are cleared after use, so the same intent cannot open the service a second time.
        assertNull(activity.getIntent().getExtras());
    }

    /** Push opened: a photo task's detail; an unknown type opens nothing. */
    @Test
    public void pushOpensTask() {
        logIn("13900090011");
        // An "Audio" mission type maps to no screen, so nothing starts.
        start(push("{\"MissionReleaseNotice\":\"7\",\"MissionType\":\"Audio\"}"));
        assertNull(started());
        app.sendBroadcast(push("{\"MissionReleaseNotice\":\"7\",\"MissionType\":\"Image\"}").setAction("cn.jpush.android.intent.NOTIFICATION_OPENED"));
        // Broadcast delivery is posted to the main looper; idling runs the receiver, which starts
        // MainActivity with the push extras, and that intent is then replayed through start().
        shadowOf(Looper.getMainLooper()).idle();
        start(shadowOf(app).getNextStartedActivity());
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7", ((MyTask) detail.getSerializableExtra("data")).getId());
        // The id comes from MissionReleaseNotice and "Image" maps to TYPE.photo.
        assertEquals(TYPE.photo, detail.getSerializableExtra("type"));
    }

    /** Push opened: review and withdrawal screens, or a login prompt. */
    @Test
    public void pushOpensReview() {
        String json = "{\"UserQualify\":\"3\",\"UserWithdraw\":\"1\"}";
        // Only launch-time behaviour matters here, so the activity is built and destroyed in one
        // chain; logged out, it starts nothing and only toasts.
        Robolectric.buildActivity(MainActivity.class, push(json)).setup().destroy();
        assertNull(started());
        assertEquals("需要登录才能查看审核内容", toast());
        logIn("13900090012");
        start(push(json));
        assertEquals(MyRecordActivity.class.getName(), started());
        // Both extras are present, so two screens start, the record screen first and then the
        // review screen.
        assertEquals(ReviewActivity.class.getName(), started());
    }

    /** Push received: the user reloads and is registered with push. */
    @Test
    public void pushReceived() {
        logIn("13900090013");
        start(null);
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED"));
        // The NOTIFICATION_RECEIVED broadcast triggers a user reload; the stored id turning
        // non-empty marks it done.
        waitFor(() -> !AppSpUtils.getUser().getId().isEmpty());
        String id = AppSpUtils.getUser().getId();
        assertEquals(id, JPushInterface.getAlias());
        assertEquals("[普通会员]", JPushInterface.getTags().toString());
        // Clearing the alias and restarting shows that startup alone registers the user id again.
        JPushInterface.setAlias(app, 0, "");
        start(null);
        assertEquals(id, JPushInterface.getAlias());
    }

    /** Exit: back, confirm, every activity finishes. */
    @Test
    public void exit() {
        MainActivity activity = start(null);
        // A second activity is opened so the exit confirmation can be shown to finish more than
        // the one receiving the back key.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定退出应用吗?", text(dialog.findViewById(R.id.tv_dialog_content)));
        // Showing the confirmation alone must not finish anything.
        assertFalse(activity.isFinishing());
        tap(dialog.findViewById(R.id.tv_dialog_sure));
        assertTrue(activity.isFinishing() && setting.isFinishing());
    }

    /** Home tab: four rows opening their task lists; guide once. */
    @Test
    public void homeTab() {
        MainActivity activity = start(null);
        ListView home = activity.findViewById(R.id.lv_home);
        String[] titles = {"帮助中心", "图文推广", "链接推广", "视频推广"};
        for (int i = 0; i < titles.length; i++) {
            // Row i is checked against TYPE.values()[i], so the order of the TYPE constants must
            // match the list order.
            TYPE type = TYPE.values()[i];
            View row = home.getAdapter().getView(i, null, home);
            TextView title = row.findViewById(R.id.tv_item_home_title);
            assertEquals(titles[i], text(title));
            assertEquals(app.getColor(type.getTitleColor()), title.getCurrentTextColor());
            assertEquals(type.getContent(), text(row.findViewById(R.id.tv_item_home_content)));
            assertEquals(type.getIco(), shadowOf(((ImageView) row.findViewById(R.id.iv_item_home_ico)).getDrawable()).getCreatedFromResId());
            // Position i is passed as both position and id; the started TaskListActivity carries
            // that TYPE under "data".
            home.performItemClick(row, i, i);
            Intent list = shadowOf(activity).getNextStartedActivity();
            assertEquals(TaskListActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(type, list.getSerializableExtra("data"));
        }
        assertEquals(1, alerts("我知道了").size());
        start(null);
        // The second start within the same test shows no further guide, so the count stays at one.
        assertEquals(1, alerts("我知道了").size());
    }
}
