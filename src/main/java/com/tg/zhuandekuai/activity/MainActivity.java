/*
 * Hosts the app's three-tab main screen and the start-up work tied to it. init registers with
 * EventBus, builds the tabs, exits on devices without a camera, checks permissions, reads
 * OpenInstall data and may open customer service or replay a push notification. Once permissions
 * are granted, getData asks the server for version info, and onSuccess shows the update dialog.
 * Push extras reach dumpActivity through this activity's own EventBus handler, which starts task,
 * review or record screens. The back key opens an exit dialog whose confirm button (sureClick)
 * exits the app.
 */
package com.tg.zhuandekuai.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qiyukf.unicorn.api.Unicorn;
import com.tg.zhuandekuai.Constant;
import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.activity.base.BaseActivity;
import com.tg.zhuandekuai.customview.dialog.ExitView;
import com.tg.zhuandekuai.domain.TYPE;
import com.tg.zhuandekuai.fragment.HomeFragment;
import com.tg.zhuandekuai.fragment.MineFragment;
import com.tg.zhuandekuai.fragment.RankFragment;
import com.tg.zhuandekuai.http.HttpHelper;
import com.tg.zhuandekuai.http.api.Apis;
import com.tg.zhuandekuai.http.core.HttpCallbackListener;
import com.tg.zhuandekuai.http.core.RequestInfo;
import com.tg.zhuandekuai.interfaces.DialogSureClick;
import com.tg.zhuandekuai.model.base.BaseResponse;
import com.tg.zhuandekuai.model.bean.MainMenu;
import com.tg.zhuandekuai.model.bean.MyTask;
import com.tg.zhuandekuai.model.bean.PermissionModel;
import com.tg.zhuandekuai.model.bean.Version;
import com.tg.zhuandekuai.util.ActivityManagerUtils;
import com.tg.zhuandekuai.util.AppSpUtils;
import com.tg.zhuandekuai.util.CameraUtils;
import com.tg.zhuandekuai.util.CommonUtil;
import com.tg.zhuandekuai.util.LogUtils;
import com.tg.zhuandekuai.util.ToastUtils;
import com.tg.zhuandekuai.util.UpdateManager;
import com.tg.zhuandekuai.util.fastclick.NoDoubleClickUtils;
import com.tg.zhuandekuai.util.handler.MessageEvent;
import com.tg.zhuandekuai.util.jpush.JpushUtils;
import com.tg.zhuandekuai.util.json.JsonTools;
import com.tg.zhuandekuai.util.taskqueue.TaskQueueThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity implements HttpCallbackListener, EasyPermissions.PermissionCallbacks, DialogSureClick {

    /**
     * Set to this in init and used for toasts, resources, intents and the HTTP helper.
     */
    Context mContext;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ExitView exitView;
    @BindView(R.id.tab_menu)
    CommonTabLayout tab_menu;

    /**
     * Parallel arrays: index i gives tab i its title, unselected icon and selected icon, in the
     * same order as the fragments added in initview (Home, Rank, Mine).
     */
    private int[] menuTile = {R.string.text_menu_task, R.string.text_menu_rank, R.string.text_menu_mine};
    private int[] menuNormal = {R.mipmap.ic_me_task_unselected, R.mipmap.ic_me_ranking_unselected, R.mipmap.ic_me_my_unselected};
    private int[] menuPress = {R.mipmap.ic_me_task_selected, R.mipmap.ic_me_ranking_selected, R.mipmap.ic_me_my_selected};


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        mContext = this;
        // Registration must come before initPushMsg, which posts an event that only this activity
        // handles; otherwise the notification event would have no subscriber.
        EventBus.getDefault().register(this);
        initview();
        initMoniter();
        checkPermiss();
        getInstallData();
        // Runs before initPushMsg, and when it opens customer service it replaces the intent with
        // an empty one, so getExtras then returns null and no notification event is posted.
        initKefu();
        initPushMsg();
        initCheckPush();
        // Paired with TaskQueueThread.stop() in onDestroy.
        TaskQueueThread.getInstance();
    }

    private void initMoniter() {
        // A device with no camera is treated as an emulator: a toast is shown and the app exits.
        if (!CameraUtils.hasCamera()) {
            Toast.makeText(mContext, "请勿开启模拟器", Toast.LENGTH_SHORT).show();
            ActivityManagerUtils.getInstance().exitApp();
        }
    }

    private void initCheckPush() {
        // Push registration is checked only for a logged-in user.
        if (AppSpUtils.isLogin(null, getSupportFragmentManager(), TAG)) {
            JpushUtils.checkJpush();
        }
    }

    private void initPushMsg() {
        //获取传递的数据
        Bundle data = getIntent().getExtras();

        // Any extras at all trigger the event; it carries no object, so the handler reads
        // getIntent().getExtras() again.
        if (data != null) {
            EventBus.getDefault().post(new MessageEvent("JPUSH_NOTIFICATION_OPEN"));
        } else {
            Log.d("MianActivity bunddle", "data=空");
        }
    }

    //启动客服，参数为：上下文，标题，自定义信息参数（非必填）；启动后重置intent
    private void initKefu() {
        // The boolean extra "data" asks for customer service; afterwards the intent is swapped for
        // an empty one, so later getIntent calls see no extras.
        boolean isOpenKefu = getIntent().getBooleanExtra("data", false);
        if (isOpenKefu) {
            Unicorn.openServiceActivity(this, mContext.getResources().getString(R.string.str_mine_kefu_title), null);
            setIntent(new Intent());
        }
    }

    private void initview() {

        // Built once; its confirm button calls sureClick on this activity.
        if (exitView == null) {
            exitView = new ExitView(mContext);
            exitView.setDialogSureClick(this);
        }

        for (int i = 0; i < menuTile.length; i++) {
            mTabEntities.add(new MainMenu(mContext.getString(menuTile[i]), menuPress[i], menuNormal[i]));
        }
        mFragments.add(new HomeFragment());
        mFragments.add(new RankFragment());
        mFragments.add(new MineFragment());

        // Tab i shows mFragments.get(i) inside the container ftlt_info; tab 0 (Home) opens first.
        tab_menu.setTabData(mTabEntities, this, R.id.ftlt_info, mFragments);
        tab_menu.setCurrentTab(0);
    }

    private void checkPermiss() {
        // If permissions are missing they are requested with code 0, and getData runs later from
        // the granted callback or onActivityResult; otherwise getData runs now.
        if (!EasyPermissions.hasPermissions(mContext, Constant.permsPermission)) {
            //一次请求多个权限
            requestPermission(this, getResources().getString(R.string.str_permission_tip), 0, Constant.permsPermission);
        } else {
            getData();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MessageEvent event) {
        String str = event.getMessgae();
        Object data = event.getObject();
        switch (str) {
            case "INSTALL_APK":
                // An Intent sent with "INSTALL_APK" is started for result code 1, so its return
                // passes through onActivityResult and its permission re-check.
                startActivityForResult((Intent) data, 1);
                break;
            case "JPUSH_NOTIFICATION_OPEN":
                try {
                    // An event Bundle takes priority; initPushMsg posts none, so the activity's
                    // own extras are used.
                    if (data != null) {
                        dumpActivity((Bundle) data);
                    } else {
                        dumpActivity(getIntent().getExtras());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void getData() {
        HashMap<String, String> params = new HashMap<>();

        params.put("version", CommonUtil.getVersion(mContext));

        // Request code 9 is the one onSuccess matches to show the update dialog.
        HttpHelper.getInstance(mContext).request(TAG, new RequestInfo(9), Apis.VERSION_UPDATE, params, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TaskQueueThread.stop();
        // After unregistering, later posts no longer reach this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 此方法用来过滤按键动作
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never leaves the screen directly; it only shows the exit dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//按下返回键
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 此方法用于显示退出对话框
     */
    private void showExitDialog() {
        exitView.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result except a return from login with FROMLOGIN_RESULT re-checks permissions. For
        // example, coming back from the app settings page (code 2) or the installer (code 1)
        // dismisses the dialog and either requests again or calls getData.
        if (!(requestCode == Constant.TOLOGIN_REQUEST && resultCode == Constant.FROMLOGIN_RESULT)) {
            permissionView.dismiss();
            if (!EasyPermissions.hasPermissions(mContext, Constant.permsPermission)) {
                //一次请求多个权限
                requestPermission(this, "", 0, Constant.permsPermission);
            } else {
                getData();
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        if (requestCode == 0) {
            // Acts only when all of Constant.permsPermission arrive in this callback. For example,
            // with two permissions and one granted, the list size is 1, not 2, so nothing happens
            // here and the denied callback shows the dialog.
            if (list.size() == Constant.permsPermission.length) {
                permissionView.dismiss();
                ToastUtils.showToast(R.string.str_permission_success);
                getData();
                LogUtils.d(getString(R.string.str_permission_success));
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        // One model per denied permission; only the first two entries of permsPermission get a
        // title and description, and any other permission adds a model with no fields set.
        List<PermissionModel> permissionModels = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            PermissionModel permissionModel = new PermissionModel();
            if (list.get(i).equals(Constant.permsPermission[0])) {
                permissionModel.setPermission(Constant.permsPermission[0]);
                permissionModel.setTitle(getString(R.string.str_permission_write_title));
                permissionModel.setDescription(getString(R.string.str_permission_write_content));
            }
            if (list.get(i).equals(Constant.permsPermission[1])) {
                permissionModel.setPermission(Constant.permsPermission[1]);
                permissionModel.setTitle(getString(R.string.str_permission_readphone_title));
                permissionModel.setDescription(getString(R.string.str_permission_readphone_content));
            }
            permissionModels.add(permissionModel);
        }
        // Permanently denied ("don't ask again") means requesting again cannot help, so the dialog
        // instead sends the user to settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            //这句话用来判断是权限被拒绝:勾选了不再提示
            for (int i = 0; i < Constant.permsPermission.length; i++) {
                // The first permission without a rationale shows the dialog in button mode 2,
                // whose click opens the app details page for result code 2. The return stops the
                // loop so the dialog is set up once.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Constant.permsPermission[i])) {
                    permissionView.mAdapter.setItems(permissionModels);
                    permissionView.setBtbText(2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //防止重复点击
                            if (NoDoubleClickUtils.isDoubleClick()) {
                                return;
                            }
                            //打开应用详情设置页
                            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivityForResult(intent, 2);
                        }
                    });
                    permissionView.show();
                    return;
                }
            }
        } else {
            // On an ordinary denial, button mode 1 requests the missing permissions again with
            // code 0.
            if (!EasyPermissions.hasPermissions(this, Constant.permsPermission)) {
                permissionView.mAdapter.setItems(permissionModels);
                permissionView.setBtbText(1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //防止重复点击
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        if (!EasyPermissions.hasPermissions(mContext, Constant.permsPermission)) {
                            //一次请求多个权限
                            requestPermission(MainActivity.this, getResources().getString(R.string.str_permission_tip), 0, Constant.permsPermission);
                        }
                    }
                });
                permissionView.show();
            }
        }
    }

    public void getInstallData() {
        // The callback fills the global Constant.channel and Constant.invite_code, which other
        // code reads.
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                //获取渠道数据
                // Channel and raw data go to global fields. invite_code is then narrowed to the
                // field named by R.string.openinstall_code. For example, a payload whose field
                // holds "A1B2" gives "A1B2".
                Constant.channel = appData.getChannel();
                Constant.invite_code = appData.getData();
                // Gson returns null for null or empty data, which leads to the else branch and an
                // empty invite code.
                JsonObject jsonObject = new Gson().fromJson(Constant.invite_code, JsonObject.class);
                if (jsonObject != null) {
                    try {
                        // A missing field makes get return null and getAsString throw, which is
                        // caught and leaves "" without saving. An empty value gives "", and that
                        // "" is saved.
                        Constant.invite_code = jsonObject.get(getString(R.string.openinstall_code)).getAsString().length() > 0 ? jsonObject.get(getString(R.string.openinstall_code)).getAsString() : "";
                        AppSpUtils.setValue(Constant.INVITED_CODE, Constant.invite_code);
                    } catch (Exception e) {
                        Constant.invite_code = "";
                    }
                } else {
                    Constant.invite_code = "";
                }
            }
        });
    }

    private void dumpActivity(Bundle extras) throws JSONException {
        // Only the JPush extra string is used; without it the method does nothing.
        String extra = extras.getString("cn.jpush.android.EXTRA");
        if (null == extra) {
            return;
        }

        JSONObject notificationObj = new JSONObject(extra);

        //判断接收通知的类型
        if (notificationObj.has("MissionReleaseNotice") && notificationObj.has("MissionType")) {
            TYPE type = TYPE.photo;
            if (notificationObj.get("MissionType").equals(TYPE.link.getType()) ||
                    notificationObj.get("MissionType").equals(TYPE.photo.getType()) ||
                    notificationObj.get("MissionType").equals(TYPE.video.getType())) {
                for (int i = 0; i < TYPE.values().length; i++) {
                    if (notificationObj.get("MissionType").equals(TYPE.values()[i].getType())) {
                        type = TYPE.values()[i];
                    }
                }
                MyTask item = new MyTask();
                item.setId(notificationObj.get("MissionReleaseNotice").toString());
                Intent intent = new Intent(mContext, TaskDetailActivity.class);
                intent.putExtra("data", item);
                intent.putExtra("type", type);
                startActivity(intent);
            } else {
                Log.e("接收通知跳转activity错误", "未定义的类型:" + notificationObj.get("MissionType"));
                return;
            }
        }
        // Handled the same way with the MissionReview id; a payload with both keys starts
        // TaskDetailActivity twice.
        if (notificationObj.has("MissionReview") && notificationObj.has("MissionType")) {
            TYPE type = TYPE.photo;
            if (notificationObj.get("MissionType").equals(TYPE.link.getType()) ||
                    notificationObj.get("MissionType").equals(TYPE.photo.getType()) ||
                    notificationObj.get("MissionType").equals(TYPE.video.getType())) {
                for (int i = 0; i < TYPE.values().length; i++) {
                    if (notificationObj.get("MissionType").equals(TYPE.values()[i].getType())) {
                        type = TYPE.values()[i];
                    }
                }
                MyTask item = new MyTask();
                item.setId(notificationObj.get("MissionReview").toString());
                Intent intent = new Intent(mContext, TaskDetailActivity.class);
                intent.putExtra("data", item);
                intent.putExtra("type", type);
                startActivity(intent);
            } else {
                Log.e("接收通知跳转activity错误", "未定义的类型:" + notificationObj.get("MissionType"));
                return;
            }
        }

        if (notificationObj.has("UserQualify")) {
            // The UserQualify value goes to ReviewActivity as the string extra "data"; without
            // login only a toast is shown.
            if (AppSpUtils.isLogin(null, getSupportFragmentManager(), TAG)) {
                Intent intent = new Intent(mContext, ReviewActivity.class);
                intent.putExtra("data", notificationObj.get("UserQualify").toString());
                startActivity(intent);
            } else {
                Toast.makeText(mContext, "需要登录才能查看审核内容", Toast.LENGTH_SHORT).show();
            }
        }
        if (notificationObj.has("UserWithdraw")) {
            // Opens MyRecordActivity; the UserWithdraw value itself is not passed on.
            if (AppSpUtils.isLogin(null, getSupportFragmentManager(), TAG)) {
                startActivity(new Intent(mContext, MyRecordActivity.class));
            } else {
                Toast.makeText(mContext, "需要登录才能查看审核内容", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object o) {
        BaseResponse baseResponse = (BaseResponse) o;
        switch (requestInfo.getRequestCode()) {
            case 9:
                // Reads "updateAndroidInfo" from the response data, parses it into a Version and
                // hands it to the update dialog.
                Version version = JsonTools.parseModel(baseResponse.getData().get("updateAndroidInfo").toString(), Version.class);
                UpdateManager.getInstatce(mContext).showUpdateDialog(version);
                break;
        }
    }

    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String o) {
    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object o) {
    }

    @Override
    public void onError(RequestInfo requestInfo, String o) {
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String o) {
    }

    @Override
    public void sureClick() {
        // Confirming the exit dialog exits the whole app, not just this activity.
        ActivityManagerUtils.getInstance().exitApp();
    }
}
