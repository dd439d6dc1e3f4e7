/*
 * Runs the "mine" profile page: avatar, name, certification badge, balances, Alipay and WeChat
 * binding state, today's income, and a rolling line of recent withdrawals. Each request goes
 * through HttpHelper with a RequestInfo code, and onSuccess branches on that code: 3 is user info,
 * 6 is the WeChat bind, 13 is the service QQ, 18 is the withdrawal list and 19 is today's income.
 * Pull-to-refresh, EventBus login, logout and update events, and becoming visible again after 30 s
 * all start these requests. A Timer posts to a main-thread handler that starts the upward text
 * animation, and onAnimationEnd chains the downward one. Most clicks open an activity only after
 * AppSpUtils.isLogin passes.
 */
package com.tg.zhuandekuai.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonElement;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tg.zhuandekuai.Constant;
import com.tg.zhuandekuai.MyApplication;
import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.activity.BindAlipayActivity;
import com.tg.zhuandekuai.activity.HelperActivity;
import com.tg.zhuandekuai.activity.InvitaitonCodeActivity;
import com.tg.zhuandekuai.activity.LoginActivity;
import com.tg.zhuandekuai.activity.MyRecordActivity;
import com.tg.zhuandekuai.activity.MyShareActivity;
import com.tg.zhuandekuai.activity.MyTeamActivity;
import com.tg.zhuandekuai.activity.RecruitActivity;
import com.tg.zhuandekuai.activity.ReviewActivity;
import com.tg.zhuandekuai.activity.SettingActivity;
import com.tg.zhuandekuai.activity.UserUpdateActivity;
import com.tg.zhuandekuai.activity.WithdrawActivity;
import com.tg.zhuandekuai.customview.dialog.KefuView;
import com.tg.zhuandekuai.customview.dialog.LoadView;
import com.tg.zhuandekuai.customview.dialog.LoginView;
import com.tg.zhuandekuai.domain.TASK;
import com.tg.zhuandekuai.fragment.base.BaseFragment;
import com.tg.zhuandekuai.http.HttpHelper;
import com.tg.zhuandekuai.http.api.Apis;
import com.tg.zhuandekuai.http.core.HttpCallbackListener;
import com.tg.zhuandekuai.http.core.RequestInfo;
import com.tg.zhuandekuai.interfaces.AuthListener;
import com.tg.zhuandekuai.interfaces.WxLoginStatus;
import com.tg.zhuandekuai.model.base.BaseResponse;
import com.tg.zhuandekuai.model.bean.User;
import com.tg.zhuandekuai.model.bean.Withdraw;
import com.tg.zhuandekuai.util.AppGuideUtils;
import com.tg.zhuandekuai.util.AppSpUtils;
import com.tg.zhuandekuai.util.CommonUtil;
import com.tg.zhuandekuai.util.DialogUtils;
import com.tg.zhuandekuai.util.DisplayImageUtil;
import com.tg.zhuandekuai.util.handler.MessageEvent;
import com.tg.zhuandekuai.util.jpush.JpushUtils;
import com.tg.zhuandekuai.util.json.JsonTools;
import com.tg.zhuandekuai.wxapi.WXEntryActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * A simple {@link Fragment} subclass.
 */
public class MineFragment extends BaseFragment   implements HttpCallbackListener , Animation.AnimationListener, OnRefreshListener , AuthListener, WxLoginStatus {


    /**
     * Every network callback calls finishRefresh, so the spinner stops as soon as the first of the
     * several parallel requests returns.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_mine_ico)
    ImageView ivPhoto;
    @BindView(R.id.tv_mine_name)
    TextView tvName;
    @BindView(R.id.tv_mine_inviteperson)
    TextView tvInvitePerson;
    @BindView(R.id.tv_mine_amount)
    TextView tvAmount;
    @BindView(R.id.tv_mine_tg_total)
    TextView tvTgTotal;
    @BindView(R.id.tv_mine_income_total)
    TextView tvIncomeTotal;
    @BindView(R.id.tv_mine_bindalipay)
    TextView tvBindAlipay;
    @BindView(R.id.mine_frag_tv_wdtd)
    TextView mineFragTvWdtd;
    @BindView(R.id.tv_mine_status_zfb)
    TextView tv_zfb_status;
    /**
     * Alipay reward banner. showUserInfo makes at most one of this and tv_zfb_status visible, and
     * can hide both.
     */
    @BindView(R.id.mine_ll_hongbao_zfb)
    LinearLayout ll_hongbao_zfb;
    @BindView(R.id.tv_mine_status_wx)
    TextView tv_wx_status;
    /**
     * WeChat reward banner. It pairs with tv_wx_status the same way the Alipay banner pairs with
     * tv_zfb_status.
     */
    @BindView(R.id.mine_ll_hongbao_wx)
    LinearLayout mine_ll_hongbao_wx;
    @BindView(R.id.tv_mine_bindwechat)
    TextView tvBindWx;
    @BindView(R.id.tv_mine_income_today)
    TextView tvIncomeToday;
    @BindView(R.id.tv_mine_tgfreeze)
    TextView tvTgFreeze;
    @BindView(R.id.tv_mine_taskfreeze)
    TextView tvTaskFreeze;
    /**
     * Single line that rolls through the withdrawal list held in data.
     */
    @BindView(R.id.tv_autotext)
    TextView tvAuto;
    @BindView(R.id.llyt_mine_chakan)
    LinearLayout llytChakan;
    @BindView(R.id.tv_mine_message_count)
    TextView tvMsgCount;
    /**
     * Hidden when the user is logged in and shown when logged out, by onRefresh and by the login
     * and exit events.
     */
    @BindView(R.id.mine_iv_hb)
    ImageView mineIvHb;

    private Animation alphaAnimationUp,alphaAnimationDown;//透明动画效果对象
    private Animation transupAnimationUp,  transupAnimationDown;//位移动画效果对象
    /**
     * animationSetUp slides tvAuto up out of place and animationSetDown slides it back in from
     * below. onAnimationEnd tells the two apart by reference.
     */
    private AnimationSet animationSetUp,animationSetDown;//动画集

    private Context mContext;
    private KefuView kefuView;
    private LoadView loadView;
    private LoginView loginView;
    /**
     * Badge attached to tvMsgCount that shows the customer-service unread count pushed through
     * listener.
     */
    QBadgeView qBadgeView;
    /**
     * Replaced as a whole by request 18. The timer thread reads its size, and the animation
     * callbacks index into it with positon.
     */
    private List<Withdraw> data = new ArrayList<>();
    /**
     * Index of the withdrawal entry currently shown. It is reset to 0 when a new non-empty list
     * arrives and advanced with wrap-around in onAnimationEnd.
     */
    private int positon = 0;
    /**
     * Set only by onHiddenChanged. Each timer tick checks it before posting, so no rolling is
     * started while this is false.
     */
    private boolean isShow = false;
    private Handler handler;
    private Timer tmr;
    /**
     * Runs on the main thread via handler. Only the upward half is started here; the rest of the
     * cycle happens in onAnimationEnd.
     */
    private Runnable updateText = new Runnable() {
        public void run() {
            tvAuto.startAnimation(animationSetUp);
        }
    };
    /**
     * A positive count shows the badge with that number, and zero or less hides it. The same
     * instance is passed to Unicorn both to register and to remove it.
     */
    private UnreadCountChangeListener listener = new UnreadCountChangeListener() {

        @Override
        public void onUnreadCountChange(int count) {
            if (count>0){
                qBadgeView.hide(false);
                qBadgeView.setBadgeNumber(count);  //设置角标内容
            }else{
                qBadgeView.hide(true);
            }
        }
    };
    /**
     * Maps message codes 1, 2 and 3 to short toasts and ignores any other code. Returning false
     * lets Handler's own handleMessage run afterwards as well.
     */
    private Handler myHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    Toast.makeText(mContext, "成功", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(mContext, "失败", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    Toast.makeText(mContext, "退出", Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        }
    });

    /**
     * EventBus registration, the unread listener and the banner timer here are undone in
     * onDestroy. Keep both sides paired.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        // mContext must be set before initView, because the dialogs and the badge are built with
        // it.
        mContext = getActivity();
        EventBus.getDefault().register(this);
        initView();
        addUnreadCountChangeListener(true);
    }

    /**
     * initAnimation must run before initRollText, because the timer's first tick fires at delay 0
     * and updateText starts animationSetUp.
     */
    private void initView() {
        loadView = new LoadView(mContext);
        kefuView = new KefuView(mContext);
        loginView = new LoginView();
        qBadgeView = new QBadgeView(mContext);
        qBadgeView.bindTarget(tvMsgCount);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        initAnimation();
        initRollText();
    }

    /**
     * Called on login and on exit. Public data is always fetched. User-specific requests are sent
     * only when logged in; otherwise a blank User is shown, and showUserInfo also saves it, and
     * today's income is set to "0".
     */
    private void initData() {

        getDataQQ();
        getDataForScro();
        if (AppSpUtils.isLogin(null,getFragmentManager(),TAG)) {
            getDataTodayAmout();
            getData(null);
        }else{
            showUserInfo(new User());
            setZero(new TextView[]{tvIncomeToday});
        }
    }

    /**
     * Request code 18; its result fills data and tvAuto in onSuccess.
     */
    private void getDataForScro() {
        HashMap<String, String> params = new HashMap<>();
        HttpHelper.getInstance(mContext).request(TAG, new RequestInfo(18),
                Apis.USER_WITHDRAWSCRO, params, this);
    }


    /**
     * The timer thread cannot touch views, so it only posts updateText to a handler created here
     * on the main thread. It ticks every 5000 ms until onDestroy and skips while hidden or while
     * there is no data.
     */
    private void initRollText() {
        tmr = new Timer();
        handler = new Handler();
        // One full cycle is two 500 ms animations, about 1000 ms, so it ends well before the next
        // 5000 ms tick.
        tmr.schedule(new TimerTask() {
            @Override
            public void run() {
                if (isShow&&data!=null&&data.size()>0){
                    handler.post(updateText);
                }
            }
        }, 0, 5000);
    }

    /**
     * 初始化动画
     */
    private void initAnimation() {
        // The null checks let initAnimation run again without rebuilding sets that are already in
        // use.
        if (animationSetUp==null){
            alphaAnimationUp = new AlphaAnimation(1.0f, 0.3f);//初始化透明动画效果对象
            alphaAnimationUp.setDuration(500);//效果显示的时长
            // getDimension returns pixels, so if the dimension is 48 px the text moves to -58 px.
            // animationSetDown then starts it at +58 px and brings it back to 0.
            transupAnimationUp = new TranslateAnimation(0f, 0f, 0f, -getResources().getDimension(R.dimen.textsize_sixteen)-10);//初始化位移动画效果对象
            transupAnimationUp.setDuration(500);//效果显示的时长
            animationSetUp=new AnimationSet(true);
            animationSetUp.addAnimation(transupAnimationUp);
            // Only the translation is added to each set. AnimationSet(true) makes the set's
            // animations share its interpolator.
            animationSetUp.setAnimationListener(this);
        }

        if (animationSetDown==null){
            alphaAnimationDown = new AlphaAnimation(0.3f, 1.0f);//初始化透明动画效果对象
            alphaAnimationDown.setDuration(500);//效果显示的时长
            transupAnimationDown = new TranslateAnimation(0f, 0f, getResources().getDimension(R.dimen.textsize_sixteen)+10, 0f);//初始化位移动画效果对象
            transupAnimationDown.setDuration(500);//效果显示的时长
            animationSetDown=new AnimationSet(true);
            animationSetDown.addAnimation(transupAnimationDown);
            animationSetDown.setAnimationListener(this);
        }
    }
    /**
     * Time in ms of the last successful user-info response (code 3). Zero means no response has
     * arrived yet.
     */
    long lastPost=0;
    private void showUserInfo(User user) {
        DisplayImageUtil.setImageCircle(ivPhoto, user.getAvatar(), R.mipmap.icon_default_face);
        tvName.setText(user.getUser_name());
        Drawable left;
        // Certification state 3 selects the verified icon, 2 the red icon, and any other value the
        // grey icon.
        if (user.getCertifyState() == 3) {
            left = getResources().getDrawable(R.mipmap.ic_me_rerified_selected);
        } else if (user.getCertifyState() == 2) {
            left = getResources().getDrawable(R.mipmap.ic_me_rerified_red);
        } else {
            left = getResources().getDrawable(R.mipmap.ic_me_rerified_gray);
        }
        tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, left, null);
        tvInvitePerson.setText("邀请人:" + user.getInvitePerson());

        mineFragTvWdtd.setText(user.getSubordCountForStr());
        tvAmount.setText(user.getCashAmountForStr());
        tvIncomeTotal.setText(user.getTotalCommissionForStr());
        tvTgTotal.setText(user.getPromotionCountForStr());
        // A non-empty account is shown in the primary colour. If it is empty and
        // isBindAliPayAccount is true, an error prompt appears in the accent colour. Otherwise the
        // reward banner shows only for a positive reward, and with a zero reward both views are
        // hidden.
        if (user.getAlipay_account().length() > 0) {
            ll_hongbao_zfb.setVisibility(View.GONE);
            tv_zfb_status.setVisibility(View.VISIBLE);
            tv_zfb_status.setText(user.getAlipay_account());
            tv_zfb_status.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }else{
            if (user.isBindAliPayAccount()){//账号异常
                ll_hongbao_zfb.setVisibility(View.GONE);
                tv_zfb_status.setVisibility(View.VISIBLE);
                tv_zfb_status.setText("绑定出错，联系客服");
                tv_zfb_status.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            }else{
                if (user.getBind_alipay_reward()>0){
                    tv_zfb_status.setVisibility(View.GONE);
                    ll_hongbao_zfb.setVisibility(View.VISIBLE);
                    tvBindAlipay.setText(user.getBind_alipay_reward()+"");
                }else{
                    ll_hongbao_zfb.setVisibility(View.GONE);
                    tv_zfb_status.setVisibility(View.GONE);
                }
            }
        }
        // A bound WeChat shows "已绑定", and toBindwechat later compares against that text. An
        // unbound one shows the reward banner only when the reward is positive.
        if (!user.isNeedBindWechat()){
            mine_ll_hongbao_wx.setVisibility(View.GONE);
            tv_wx_status.setVisibility(View.VISIBLE);
            tv_wx_status.setText("已绑定");
            tv_wx_status.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }else{
            if (user.getBind_wechat_reward()>0){
                tv_wx_status.setVisibility(View.GONE);
                mine_ll_hongbao_wx.setVisibility(View.VISIBLE);
                tvBindWx.setText(user.getBind_wechat_reward()+"");
            }else{
                mine_ll_hongbao_wx.setVisibility(View.GONE);
                tv_wx_status.setVisibility(View.GONE);
            }
        }
        // The stored user is read before it is overwritten below. An empty stored id leads to a
        // push binding for the new user. When both group names are non-empty and differ, the push
        // tags are reset to the new, trimmed group name.
        User user1 = AppSpUtils.getUser();
        if (user1.getId().equals("")){
            JpushUtils.bindJpush(user);
        }else if (!user.getGroupName().equals("")&&!user1.getGroupName().equals("")){
            if (!user.getGroupName().equals(user1.getGroupName())){
                Set<String> set = new HashSet<>();
                set.add(user.getGroupName().trim());
                JpushUtils.initTags(MyApplication.getContext(), 23, set);
                user1.setCertifyState(user.getCertifyState());
                user1.setCertifyStateTitle(user.getCertifyStateTitle());
                user1.setGroupName(user.getGroupName());
            }
        }
        // Saved through AppSpUtils. The reward dialogs and bindcode in this class read the user
        // back through AppSpUtils.getUser().
        AppSpUtils.saveUser(user);

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {//隐藏
            isShow = false;
        } else {//显示
            isShow = true;
            long current = System.currentTimeMillis();
            if (current-lastPost>30000L&&lastPost!=0&&AppSpUtils.isLogin(null,null,null)){
                getData(null);
            }
        }
    }

    @Override
    protected void loadData() {
        // autoRefresh ends up in onRefresh, so the first load takes the same path as a manual
        // pull.
        refreshLayout.autoRefresh();
        AppGuideUtils.loadMineGuide(mContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * A non-null refresh value is carried inside RequestInfo and read back in onSuccess as
     * getStatusRefresh. Both branches use code 3 against the same endpoint.
     */
    public void getData(String refresh) {
        HashMap<String, String> params = new HashMap<>();
        if (refresh != null) {
            HttpHelper.getInstance(mContext).request(TAG, new RequestInfo(3, refresh),
                    Apis.USER_USERINFO, params, this);
        } else {
            HttpHelper.getInstance(mContext).request(TAG, new RequestInfo(3),
                    Apis.USER_USERINFO, params, this);
        }

    }

    public void getDataTodayAmout() {
        HashMap<String, String> params = new HashMap<>();
        HttpHelper.getInstance(mContext).request(TAG, new RequestInfo(19),
                Apis.USER_AMOUT_TODAY, params, this);
    }

    public void getDataQQ() {
        HashMap<String, String> params = new HashMap<>();
        HttpHelper.getInstance(mContext).request(TAG, new RequestInfo(13),
                Apis.USER_SERVER_QQ, params, this);
    }

    /**
     * Writes the literal "0" into each given view; an empty array changes nothing.
     */
    private void setZero(TextView[] tvs) {
        for (int i = 0; i < tvs.length; i++) {
            tvs[i].setText("0");
        }
    }

    @Override
    public void onReload(View v) {

    }

    /**
     * One callback serves every request code, so each response dismisses the loader and finishes
     * the refresh before branching on its code.
     */
    @Override
    public void onSuccess(RequestInfo requestInfo, Object result) {
        loadView.dismiss();
        refreshLayout.finishRefresh();
        BaseResponse baseModel = (BaseResponse) result;
        if (requestInfo.getRequestCode() == 3) {
            lastPost = System.currentTimeMillis();
            if (requestInfo.getStatusRefresh().equals("REFRESH")) {

            } else {

            }
            // The User is parsed from the "user" member of the response data.
            User user = JsonTools.parseModel(baseModel.getData().get("user").toString(), User.class);
            showUserInfo(user);
        }
        // After a successful WeChat bind, the reward dialog uses the stored user's reward from
        // before the refetch. getData("REFRESH") then reloads the binding state.
        if (requestInfo.getRequestCode() == 6) {
            if (AppSpUtils.getUser().getBind_wechat_reward()>0){
                DialogUtils.getHongbaoDialog(getActivity(), AppSpUtils.getUser().getBind_wechat_reward()+"", (dialog, which) -> {

                }).show();
            }

            getData("REFRESH");

        }
        if (requestInfo.getRequestCode() == 13) {
            // The number sits in data.serviceQQ.serviceQQ. A null or missing value is stored as an
            // empty string.
            JsonElement serviceQQ = baseModel.getData().get("serviceQQ").getAsJsonObject().get("serviceQQ");
            // The stored value lives under the key "QQ".
            AppSpUtils.setValue("QQ",serviceQQ==null||serviceQQ.isJsonNull()?"":serviceQQ.getAsString());

        }
        if (requestInfo.getRequestCode() == 19) {
            // The pattern "0.##" drops trailing zeros: 12.50 becomes "12.5", 3.0 becomes "3" and
            // 1.234 becomes "1.23".
            DecimalFormat df=new DecimalFormat("0.##");
            String value = df.format(baseModel.getData().get("todayIncome").getAsFloat());
            tvIncomeToday.setText(value);
        }

        if (requestInfo.getRequestCode() == 18) {
            // A new list resets the index, and its first entry is shown at once without animation.
            // An empty list leaves the old text, and the timer skips its ticks.
            data = JsonTools.parseJsonArray(baseModel.getData().get("userWithdrawScrollList").toString(), Withdraw.class);
            if (data.size()>0){
                positon=0;
                // Builds the line as grey "用户" plus the user name plus "提现", the amount in the
                // colour from R.string.html_color, then grey "元".
                Spanned temp = Html.fromHtml("<font color=#333333>用户" + data.get(positon).getUserName() + "提现</font><font color="+getResources().getString(R.string.html_color)+">" + data.get(positon).getAmount()
                        + "</font><font color=#333333>元</font>");
                tvAuto.setText(temp);
            }

        }
    }

    /**
     * The failure, token, error and timeout callbacks all stop the loader and the refresh, then
     * toast the text they receive.
     */
    @Override
    public void onFailure(RequestInfo requestInfo, Object result) {
        loadView.dismiss();
        refreshLayout.finishRefresh();
        BaseResponse baseModel = (BaseResponse) result;
        Toast.makeText(mContext, baseModel.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String token) {
        loadView.dismiss();
        refreshLayout.finishRefresh();
        Toast.makeText(mContext, token, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(RequestInfo requestInfo, String error) {
        loadView.dismiss();
        refreshLayout.finishRefresh();
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String msg) {
        loadView.dismiss();
        refreshLayout.finishRefresh();
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // When the downward slide ends, the current entry's text is set again and the cycle stops
        // until the next timer tick.
        if (animation ==animationSetDown){
            Spanned temp = Html.fromHtml("<font color=#333333>用户" + data.get(positon).getUserName() + "提现</font><font color="+getResources().getString(R.string.html_color)+">" + data.get(positon).getAmount()
                    + "</font><font color=#333333>元</font>");
            tvAuto.setText(temp);
        }else{
            // Advances with wrap-around: with three entries, positon 2 becomes 0. The new text is
            // set while the view is out of place, so it appears as the view slides back down.
            positon = positon + 1 < data.size() ? positon + 1 : 0;
            Spanned temp = Html.fromHtml("<font color=#333333>用户" + data.get(positon).getUserName() + "提现</font><font color="+getResources().getString(R.string.html_color)+">" + data.get(positon).getAmount()
                    + "</font><font color=#333333>元</font>");
            tvAuto.setText(temp);
            tvAuto.startAnimation(animationSetDown);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops future ticks. A tick already posted could still run, so the pending
        // updateText is also removed.
        if (tmr != null) {
            tmr.cancel();
            handler.removeCallbacks(updateText);
        }
        EventBus.getDefault().unregister(this);
        addUnreadCountChangeListener(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusMain(MessageEvent event) {
        String messgae = event.getMessgae();
        Object o = event.getObject();
        switch (messgae) {
            case "JPUSH_NOTIFICATION_RECEIVED":
                getData(null);
                break;
            case "LOGIN_SUCCESS":
                mineIvHb.setVisibility(View.GONE);
                initData();
                break;
            case "USER_EXIT":
                mineIvHb.setVisibility(View.VISIBLE);
                initData();
                break;
            case "UPDATE_USER_INFO":
                getData(null);
                break;
            case "UPDATE_ALIPAY":
                tvBindAlipay.setText(o.toString());
                break;
            // The object "reg" shows the registration reward. A null or empty object shows the
            // Alipay reward. Any other value shows nothing, and a dialog appears only when the
            // reward is positive.
            case "TAG_HONGBAO":
                if (o!=null&&!TextUtils.isEmpty(o.toString())){
                    if (o.toString().equals("reg")){
                        if (AppSpUtils.getUser().getReg_reward()>0){
                            DialogUtils.getHongbaoDialog(getActivity(), AppSpUtils.getUser().getReg_reward()+"", (dialog, which) -> {

                            }).show();
                        }
                    }
                }else{
                    if (AppSpUtils.getUser().getBind_alipay_reward()>0){
                        DialogUtils.getHongbaoDialog(getActivity(), AppSpUtils.getUser().getBind_alipay_reward()+"", (dialog, which) -> {

                        }).show();
                    }
                }

                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getDataForScro();
        getDataQQ();
        if (AppSpUtils.isLogin(null,getFragmentManager(),TAG)) {
            getDataTodayAmout();
            getData("REFRESH");
            mineIvHb.setVisibility(View.GONE);
        }else{
            mineIvHb.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void send() {

    }

    @Override
    public void wxLoginSuccess(String code) {
        loadView.show();
        getDataForWxCode(code);
    }

    public void getDataForWxCode(String code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("wxCode", code);
        HttpHelper.getInstance(mContext).request(TAG, new RequestInfo(6),
                Apis.Bind_WECHAT, map, this);
    }

    @OnClick(R.id.mine_ll_hongbao_zfb)
    public void toReview() {
        if (AppSpUtils.isLogin(null, getFragmentManager(), TAG)){
            startActivity(new Intent(mContext, ReviewActivity.class));
        }else {
            startActivity(new Intent(mContext, LoginActivity.class));

        }
    }
    @OnClick(R.id.mine_ll_hongbao_wx)
    public void toBindwechat() {
        if (!CommonUtil.isWeChatAppInstalled(mContext)) {
            Toast.makeText(mContext, "您还未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        if (AppSpUtils.isLogin(null,getFragmentManager(),TAG)){
            if (!tv_wx_status.getText().equals("已绑定")){
                WXEntryActivity.setAuthListener(this);
                MyApplication.wxLogin();
            }
        }
    }




    @OnClick(R.id.tv_update_version)
    public void toSetting() {
        startActivity(new Intent(mContext, SettingActivity.class));
    }

    @OnClick(R.id.liv_mine_yqhm)
    public void bindcode() {
        if (AppSpUtils.isLogin(null,getFragmentManager(),TAG)) {
            if (AppSpUtils.getUser().getInvitePerson().length()<=0){
                startActivity(new Intent(mContext, InvitaitonCodeActivity.class));
            }else{
                Toast.makeText(mContext, "您已经绑定过邀请码了", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @OnClick({R.id.rlyt_mine_wode, R.id.iv_mine_ico} )
    public void toUserUpdate(View view) {
        if (AppSpUtils.isLogin(null,getFragmentManager(),TAG)){
            startActivity(new Intent(mContext, UserUpdateActivity.class));
        }else{
            startActivity(new Intent(mContext, LoginActivity.class));

        }

    }

    @OnClick(R.id.tv_mine_denglu)
    public void toLogin() {
        if (!AppSpUtils.isLogin(null,getFragmentManager(),TAG)){
            startActivity(new Intent(mContext, LoginActivity.class));
        }

    }
    @OnClick(R.id.tv_mine_tixian)
    public void toWithdraw() {
        if (AppSpUtils.isLogin(null,getFragmentManager(),TAG)) {
            startActivity(new Intent(mContext, WithdrawActivity.class));
        }
    }

    @OnClick(R.id.liv_mine_shouyi)
    public void hommakemoney() {

        startActivity(new Intent(mContext, HelperActivity.class));
    }

    @OnClick(R.id.llyt_mine_chakan)
    public void withdrawRank() {
        // The tabs were given MainActivity's fragments, so setCurrentTab also shows the rank one.
        ((CommonTabLayout) getActivity().findViewById(R.id.tab_menu)).setCurrentTab(1);
    }

    @OnClick({R.id.llyt_mint_myshare, R.id.llyt_mine_myjilu, R.id.llyt_mint_myteam})
    public void onViewClicked(View view) {
        if (AppSpUtils.isLogin(null,getFragmentManager(),TAG)) {
            switch (view.getId()) {
                case R.id.llyt_mint_myshare:
                    Intent intent = new Intent(mContext, MyShareActivity.class);
                    intent.putExtra("data",TASK.share);
                    startActivity(intent);
                    break;
                case R.id.llyt_mine_myjilu:
                    startActivity(new Intent(mContext, MyRecordActivity.class));
                    break;
                case R.id.llyt_mint_myteam:
                    startActivity(new Intent(mContext, MyTeamActivity.class));
                    break;
            }
        }
    }

    @OnClick(R.id.llyt_mine_wdqb)
    public void mywallet() {
        if (AppSpUtils.isLogin(null,getFragmentManager(),TAG)) {
            startActivity(new Intent(mContext, BindAlipayActivity.class));
        }
    }

    @OnClick(R.id.llyt_mine_kfzx)
    public void toKefu() {
        toKefuChat();
    }

    @OnClick(R.id.rlyt_mine_qq)
    public void toQQ() {
        kefuView.show();
    }

    /**
     * The source passes Constant.WEB_URL and a fixed title. When Unicorn reports the service
     * unavailable, the click does nothing.
     */
    private void toKefuChat() {
        //设置咨询的来源信息
        ConsultSource source = new ConsultSource(Constant.WEB_URL, "兼职乐", null);
        //启动客服聊天界面
        if (Unicorn.isServiceAvailable()){
            Unicorn.openServiceActivity(getActivity(), getResources().getString(R.string.str_mine_kefu_title), source);
        }

    }

    /**
     * true registers listener and false removes it; init and onDestroy call it with each value.
     */
    private void addUnreadCountChangeListener(boolean add) {
        Unicorn.addUnreadCountChangeListener(listener, add);

    }

    @OnClick(R.id.liv_mine_recruit)
    public void recruit() {
        startActivity(new Intent(mContext, RecruitActivity.class));
    }

}
