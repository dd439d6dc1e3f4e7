/*
 * ButterKnife binding for MineFragment's profile page. The constructor looks up each required view
 * by id and stores the ones the fragment declares as fields. It also attaches debounced click
 * listeners that forward taps to the fragment's handler methods. Every view that gets a listener
 * is kept in a private field here, so unbind can detach the listener and drop the reference after
 * clearing the fragment's fields. The constructor runs on the UI thread with the inflated layout
 * as source, and unbind may be called only once per instance.
 */
package com.tg.zhuandekuai.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tg.zhuandekuai.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MineFragment target;

  /**
   * Each clickable view found in the constructor is kept here so unbind can remove its listener.
   * Views that only fill a fragment field need no entry.
   */
  private View ivMineIcoView;
  private View llytMineChakanView;
  private View mineIvHbView;
  private View mineIvMoreView;
  private View llytMineBindwechatView;
  private View llytMineSettingView;
  private View llytMineBindcodeView;
  private View mineLlUserView;
  private View tvMineWithdrawView;
  private View llytMineHowmakemoneyView;
  private View llytMineWalletView;
  private View llytMineKefuView;
  private View llytMineQQView;
  private View llytMineRecruitView;
  private View llytMintMyteamView;
  private View llytMintMyshareView;
  private View llytMineMyjiluView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for every view that has a click handler, with or without a field.
    View view;
    // findRequiredView fails if the id is missing, and the description string names the field and
    // method in that error. castView then checks that the view is an ImageView before assigning
    // it.
    view = Utils.findRequiredView(source, R.id.iv_mine_ico, "field 'ivPhoto' and method 'toUserUpdate'");
    target.ivPhoto = Utils.castView(view, R.id.iv_mine_ico, "field 'ivPhoto'", ImageView.class);
    ivMineIcoView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has re-enabled it after
    // the current one, so a rapid double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on. The same handler is also wired to mine_ll_user below, so
        // toUserUpdate receives whichever of the two views was tapped.
        target.toUserUpdate(p0);
      }
    });
    // Plain field bindings with no click handler. A missing id or a view of another type fails the
    // whole binding.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvName'", TextView.class);
    target.tvInvitePerson = Utils.findRequiredViewAsType(source, R.id.tv_mine_inviteperson, "field 'tvInvitePerson'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_mine_amount, "field 'tvAmount'", TextView.class);
    target.tvTaskFreeze = Utils.findRequiredViewAsType(source, R.id.tv_mine_taskfreeze, "field 'tvTaskFreeze'", TextView.class);
    target.tvTgFreeze = Utils.findRequiredViewAsType(source, R.id.tv_mine_tgfreeze, "field 'tvTgFreeze'", TextView.class);
    target.tvIncomeToday = Utils.findRequiredViewAsType(source, R.id.tv_mine_income_today, "field 'tvIncomeToday'", TextView.class);
    target.tvIncomeTotal = Utils.findRequiredViewAsType(source, R.id.tv_mine_income_total, "field 'tvIncomeTotal'", TextView.class);
    target.tvTgTotal = Utils.findRequiredViewAsType(source, R.id.tv_mine_tg_total, "field 'tvTgTotal'", TextView.class);
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_mine_message_count, "field 'tvMsgCount'", TextView.class);
    target.tvBindAlipay = Utils.findRequiredViewAsType(source, R.id.tv_mine_bindalipay, "field 'tvBindAlipay'", TextView.class);
    target.tvBindWx = Utils.findRequiredViewAsType(source, R.id.tv_mine_bindwechat, "field 'tvBindWx'", TextView.class);
    // llyt_mine_chakan is both stored in llytChakan and wired to withdrawRank.
    view = Utils.findRequiredView(source, R.id.llyt_mine_chakan, "field 'llytChakan' and method 'withdrawRank'");
    target.llytChakan = Utils.castView(view, R.id.llyt_mine_chakan, "field 'llytChakan'", LinearLayout.class);
    llytMineChakanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdrawRank();
      }
    });
    target.tvAuto = Utils.findRequiredViewAsType(source, R.id.tv_autotext, "field 'tvAuto'", TextView.class);
    // The view with this id must be a SmartRefreshLayout or a subclass, or the cast check fails.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mineFragTvWdtd = Utils.findRequiredViewAsType(source, R.id.mine_frag_tv_wdtd, "field 'mineFragTvWdtd'", TextView.class);
    target.ll_hongbao_zfb = Utils.findRequiredViewAsType(source, R.id.mine_ll_hongbao_zfb, "field 'll_hongbao_zfb'", LinearLayout.class);
    target.mine_ll_hongbao_wx = Utils.findRequiredViewAsType(source, R.id.mine_ll_hongbao_wx, "field 'mine_ll_hongbao_wx'", LinearLayout.class);
    target.tv_zfb_status = Utils.findRequiredViewAsType(source, R.id.tv_mine_status_zfb, "field 'tv_zfb_status'", TextView.class);
    target.tv_wx_status = Utils.findRequiredViewAsType(source, R.id.tv_mine_status_wx, "field 'tv_wx_status'", TextView.class);
    // mineIvHb is exposed to the fragment as a field and also calls toLogin on tap.
    view = Utils.findRequiredView(source, R.id.mine_iv_hb, "field 'mineIvHb' and method 'toLogin'");
    target.mineIvHb = Utils.castView(view, R.id.mine_iv_hb, "field 'mineIvHb'", ImageView.class);
    mineIvHbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogin();
      }
    });
    // From here on, views are bound for clicks only. The fragment gets no field for them, and this
    // class keeps the only reference, which unbind uses.
    view = Utils.findRequiredView(source, R.id.mine_iv_more, "method 'toReview'");
    mineIvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toReview();
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_mine_bindwechat, "method 'toBindwechat'");
    llytMineBindwechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBindwechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_mine_setting, "method 'toSetting'");
    llytMineSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_mine_bindcode, "method 'bindcode'");
    llytMineBindcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindcode();
      }
    });
    // Second entry point to toUserUpdate, matching the avatar click above.
    view = Utils.findRequiredView(source, R.id.mine_ll_user, "method 'toUserUpdate'");
    mineLlUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUserUpdate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_withdraw, "method 'toWithdraw'");
    tvMineWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toWithdraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_mine_howmakemoney, "method 'hommakemoney'");
    llytMineHowmakemoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hommakemoney();
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_mine_wallet, "method 'mywallet'");
    llytMineWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mywallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_mine_kefu, "method 'toKefu'");
    llytMineKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toKefu();
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_mine_QQ, "method 'toQQ'");
    llytMineQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toQQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_mine_recruit, "method 'recruit'");
    llytMineRecruitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recruit();
      }
    });
    // This row and the next two all call onViewClicked with the clicked view. Any per-row
    // behaviour there has to come from that view, for example from its id (llyt_mint_myteam,
    // llyt_mint_myshare or llyt_mine_myjilu).
    view = Utils.findRequiredView(source, R.id.llyt_mint_myteam, "method 'onViewClicked'");
    llytMintMyteamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_mint_myshare, "method 'onViewClicked'");
    llytMintMyshareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_mine_myjilu, "method 'onViewClicked'");
    llytMineMyjiluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before clearing the field, so the remaining lines can still
    // reach the fragment.
    MineFragment target = this.target;
    // Repeat calls throw IllegalStateException because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every fragment field the constructor assigned, so the fragment holds no views after
    // unbind.
    target.ivPhoto = null;
    target.tvName = null;
    target.tvInvitePerson = null;
    target.tvAmount = null;
    target.tvTaskFreeze = null;
    target.tvTgFreeze = null;
    target.tvIncomeToday = null;
    target.tvIncomeTotal = null;
    target.tvTgTotal = null;
    target.tvMsgCount = null;
    target.tvBindAlipay = null;
    target.tvBindWx = null;
    target.llytChakan = null;
    target.tvAuto = null;
    target.refreshLayout = null;
    target.mineFragTvWdtd = null;
    target.ll_hongbao_zfb = null;
    target.mine_ll_hongbao_wx = null;
    target.tv_zfb_status = null;
    target.tv_wx_status = null;
    target.mineIvHb = null;

    // Each clickable view loses its listener before its reference is dropped. Otherwise a view
    // that outlives the binding could still forward taps to the unbound fragment.
    ivMineIcoView.setOnClickListener(null);
    ivMineIcoView = null;
    llytMineChakanView.setOnClickListener(null);
    llytMineChakanView = null;
    mineIvHbView.setOnClickListener(null);
    mineIvHbView = null;
    mineIvMoreView.setOnClickListener(null);
    mineIvMoreView = null;
    llytMineBindwechatView.setOnClickListener(null);
    llytMineBindwechatView = null;
    llytMineSettingView.setOnClickListener(null);
    llytMineSettingView = null;
    llytMineBindcodeView.setOnClickListener(null);
    llytMineBindcodeView = null;
    mineLlUserView.setOnClickListener(null);
    mineLlUserView = null;
    tvMineWithdrawView.setOnClickListener(null);
    tvMineWithdrawView = null;
    llytMineHowmakemoneyView.setOnClickListener(null);
    llytMineHowmakemoneyView = null;
    llytMineWalletView.setOnClickListener(null);
    llytMineWalletView = null;
    llytMineKefuView.setOnClickListener(null);
    llytMineKefuView = null;
    llytMineQQView.setOnClickListener(null);
    llytMineQQView = null;
    llytMineRecruitView.setOnClickListener(null);
    llytMineRecruitView = null;
    llytMintMyteamView.setOnClickListener(null);
    llytMintMyteamView = null;
    llytMintMyshareView.setOnClickListener(null);
    llytMintMyshareView = null;
    llytMineMyjiluView.setOnClickListener(null);
    llytMineMyjiluView = null;
  }
}
