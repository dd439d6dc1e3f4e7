/*
 * Shows the withdrawal screen: it fetches the user's cash balance (request code 3) and the allowed
 * withdrawal amounts (code 11), then lists the amounts as tappable items of which at most one is
 * selected. All HTTP results come back through the HttpCallbackListener methods and are told apart
 * by request code. A code-7 success starts a withdrawal of the selected amount (code 31), and a
 * code-31 success broadcasts UPDATE_USER_INFO and refetches the balance. The LoadSir page state
 * follows only the amounts request, while the commit button checks in turn for a loaded user, an
 * Alipay binding, a mobile number and a selection before opening the real-name view.
 */
package com.tg.zhuandekuai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.activity.base.BaseActivity;
import com.tg.zhuandekuai.customview.dialog.DialogView;
import com.tg.zhuandekuai.customview.dialog.LoadView;
import com.tg.zhuandekuai.customview.dialog.RealNameView;
import com.tg.zhuandekuai.http.HttpHelper;
import com.tg.zhuandekuai.http.api.Apis;
import com.tg.zhuandekuai.http.core.HttpCallbackListener;
import com.tg.zhuandekuai.http.core.RequestInfo;
import com.tg.zhuandekuai.interfaces.DialogSureClick;
import com.tg.zhuandekuai.model.base.BaseResponse;
import com.tg.zhuandekuai.model.bean.User;
import com.tg.zhuandekuai.model.bean.WithdrawLimit;
import com.tg.zhuandekuai.util.AppSpUtils;
import com.tg.zhuandekuai.util.StringUtils;
import com.tg.zhuandekuai.util.ToastUtils;
import com.tg.zhuandekuai.util.fastclick.NoDoubleClickUtils;
import com.tg.zhuandekuai.util.handler.MessageEvent;
import com.tg.zhuandekuai.util.json.JsonTools;
import com.tg.zhuandekuai.util.loadpage.ErrorCallback;
import com.tg.zhuandekuai.util.loadpage.LoadingCallback;
import com.tg.zhuandekuai.util.loadpage.TimeoutCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 提现
 */
public class WithdrawActivity extends BaseActivity implements HttpCallbackListener, Callback.OnReloadListener, View.OnClickListener {
  //CommonAdapter中使用
  private float bal;
  @BindView(R.id.common_head_left)
  RelativeLayout rlyt_left;
  @BindView(R.id.common_head_title)
  TextView tvTitle;

  @BindView(R.id.tv_withdraw_balance)
  TextView tvWithdrawBalance;

  @BindView(R.id.common_head_right_tv)
  TextView tvRight;

  @BindView(R.id.txian_recyclerView)
  RecyclerView txianRecyclerView;

  private CommonAdapter<WithdrawLimit> commonAdapter;
  /**
   * The same list instance backs the adapter for the activity's lifetime; responses clear and
   * refill it in place rather than replacing it.
   */
  private List<WithdrawLimit> withdrawlimitList;

  private Context mContext;

  /**
   * Stays null until a code-3 success, and commit refuses to proceed while it is null.
   */
  private User user;

  private DialogView dialogView;

  private LoadView loadView;

  private RealNameView realNameView;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_withdraw;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @Override
  protected void init(Bundle savedInstanceState) {
    mContext = ctx;
    initLoad();
    initView();
    initDate();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  private void initLoad() {
    // Wraps the rootView subtree so that loading, error and timeout pages can replace it; tapping
    // those pages calls onReload.
    loadService = LoadSir.getDefault().register(findViewById(R.id.rootView), this);
  }

  private void initView() {
    withdrawlimitList = new ArrayList<>();

    commonAdapter = new CommonAdapter<WithdrawLimit>(mContext, R.layout.item_tixian_amount_layout, withdrawlimitList) {
      @Override
      protected void convert(ViewHolder holder, WithdrawLimit list, int position) {
        //获取布局
        TextView tv_amount = (TextView) holder.getView(R.id.tv_amount);
        //设置金额
        tv_amount.setSelected(list.isSelect());
        // getMoney is an integer, so an amount of 10 shows as "10元".
        tv_amount.setText(list.getMoney() + "元");

        // Checks the balance first, then toggles: picking an unselected item clears every other
        // item, which keeps at most one selected, while tapping the selected item deselects it.
        // notifyDataSetChanged then rebinds all rows so their selected state matches the list.
        tv_amount.setOnClickListener(v -> {

          // bal is 0 until the user loads, so every positive amount is refused before then. With
          // bal 5.5, tapping 10 shows 余额不足 and leaves the selection unchanged.
          if (bal < list.getMoney()) {
            ToastUtils.showToast("余额不足！");
            return;
          }

          if (!list.isSelect()) {
            for (int i = 0; i < withdrawlimitList.size(); i++) {
              withdrawlimitList.get(i).setSelect(false);
            }
            withdrawlimitList.get(position).setSelect(true);
          } else {
            withdrawlimitList.get(position).setSelect(false);
          }

          commonAdapter.notifyDataSetChanged();
        });
      }
    };
    dialogView = new DialogView(mContext);
    loadView = new LoadView(mContext);
    realNameView = new RealNameView(mContext, this);
    tvTitle.setText("提现");
    findViewById(R.id.tv_withdraw_commit).setOnClickListener(this);
    txianRecyclerView.setAdapter(commonAdapter);

  }

  private void setData(User user) {
    // bal is the only balance value the amount items read, so it must be refreshed here whenever
    // the user is refetched.
    bal = user.getCashAmount();
    tvWithdrawBalance.setText(StringUtils.formatString(R.string.str_withdraw_balance1, user.getCashAmount()));
  }

  private void initDate() {
    // The two requests are independent, and each response is handled by its own request-code
    // branch in onSuccess.
    getDataForuser();
    getDataWithdrawLimit();
  }

  @OnClick(R.id.common_head_left)
  @Override
  public void back() {
    finish();
  }

  @Override
  public void onSuccess(RequestInfo info, Object o) {
    // Every success is assumed to carry a BaseResponse; the loader is dismissed whatever the
    // request code.
    BaseResponse model = (BaseResponse) o;
    loadView.dismiss();

    if (info.getRequestCode() == 3) {
      // The "user" member of data is turned back into JSON text and parsed into a User.
      user = JsonTools.parseModel(model.getData().get("user").toString(), User.class);
      setData(user);
    }

    if (info.getRequestCode() == 11) {
      loadService.showSuccess();
      // The limits arrive as one comma-separated string; "10,20,50" becomes three unselected items
      // worth 10, 20 and 50. Integer.parseInt throws on any piece that is not a plain integer,
      // such as "10.5" or " 20".
      String str = model.getData().get("withdrawlimit").getAsString();
      String[] arrs = str.split(",");
      // Clearing the list also drops any earlier selection.
      if (withdrawlimitList != null) {
        withdrawlimitList.clear();
      }

      for (int i = 0; i < arrs.length; i++) {
        WithdrawLimit wthy = new WithdrawLimit(false, Integer.parseInt(arrs[i]));
        withdrawlimitList.add(wthy);
      }
      commonAdapter.notifyDataSetChanged();

    }

    if (info.getRequestCode() == 7) {
      Toast.makeText(mContext, model.getMessage(), Toast.LENGTH_SHORT).show();

      loadView.show();

      // With nothing selected, the method toasts and returns without sending a withdrawal request.
      WithdrawLimit withdrawLimit = getSelect();
      if (withdrawLimit == null) {

        ToastUtils.showToast("请选择提现金额");
        return;

      }
      // The selected amount is sent as a string in the withdrawal request.
      getDataForAmount(withdrawLimit.getMoneyStr());
    }

    if (info.getRequestCode() == 31) {
      Toast.makeText(mContext, model.getMessage(), Toast.LENGTH_SHORT).show();

      // Other screens listening for this event refresh their user info, and this screen refetches
      // the user to show the reduced balance.
      EventBus.getDefault().post(new MessageEvent("UPDATE_USER_INFO"));

      loadView.show();

      getDataForuser();
    }
  }

  /**
   * Returns the first selected item or null; the click handler ensures there is at most one.
   */
  private WithdrawLimit getSelect() {
    for (int i = 0; i < withdrawlimitList.size(); i++) {
      if (withdrawlimitList.get(i).isSelect()) {
        return withdrawlimitList.get(i);
      }
    }
    return null;
  }

  private void toRewardDetailsActivity(String data) {
    Intent intent = new Intent(mContext, RewardDetailsActivity.class);
    intent.putExtra("data", data);
    startActivityForResult(intent, 1);
  }

  /**
   * 提现
   */
  public void getDataForAmount(String amount) {

    HashMap<String, String> map = new HashMap<>();
    map.put("amount", amount);
    String url = Apis.USER_WITHDRAW;
    // Code 31 routes the reply to the withdrawal branch of onSuccess.
    RequestInfo requestInfo = new RequestInfo(31);
    HttpHelper.getInstance(mContext).request(TAG, requestInfo, url, map, this);

  }

  @Override
  public void onFailure(RequestInfo info, Object o) {
    BaseResponse model = (BaseResponse) o;
    loadView.dismiss();
    Toast.makeText(mContext, model.getMessage(), Toast.LENGTH_SHORT).show();
    // Only the amounts request switches the page to its error state; a failed user fetch just
    // shows the message.
    if (info.getRequestCode() == 11) {
      loadService.showCallback(ErrorCallback.class);
    }

  }

  @Override
  public void onTokenInvalid(RequestInfo info, String data) {
    loadView.dismiss();
    Toast.makeText(mContext, data, Toast.LENGTH_SHORT).show();
    // An invalid token closes this screen after showing the message.
    finish();
  }

  @Override
  public void onError(RequestInfo info, String data) {
    loadView.dismiss();
    Toast.makeText(mContext, data, Toast.LENGTH_SHORT).show();
    if (info.getRequestCode() == 11) {
      loadService.showCallback(ErrorCallback.class);
    }
  }

  @Override
  public void onTimeOut(RequestInfo info, String data) {
    loadView.dismiss();
    Toast.makeText(mContext, data, Toast.LENGTH_SHORT).show();
    // As in onError, only the amounts request switches the page to its timeout state.
    if (info.getRequestCode() == 11) {
      loadService.showCallback(TimeoutCallback.class);
    }
  }

  /**
   * 获取可选的提现金额
   */
  public void getDataWithdrawLimit() {

    HashMap<String, String> map = new HashMap<>();
    String url = Apis.USER_WITHDRAWLIMIT;

    RequestInfo requestInfo = new RequestInfo(11);
    HttpHelper.getInstance(mContext).request(TAG, requestInfo, url, map, this);

  }

  /**
   * 用户信息
   */
  public void getDataForuser() {

    HashMap<String, String> map = new HashMap<>();
    String url = Apis.USER_USERINFO;
    RequestInfo requestInfo = new RequestInfo(3);
    HttpHelper.getInstance(mContext).request(TAG, requestInfo, url, map, this);

  }

  @Override
  public void onReload(View v) {
    // Shows the loading page and fetches both the user and the amounts again, as init does.
    loadService.showCallback(LoadingCallback.class);
    getDataForuser();
    getDataWithdrawLimit();
  }

  @Override
  public void onClick(View v) {
    // 忽略快速重复点击
    if (NoDoubleClickUtils.isDoubleClick()) {
      return;
    }
    switch (v.getId()) {
      case R.id.tv_withdraw_commit:
        commit();
        break;
    }
  }

  private void commit() {

    // A user that has not loaded, whether the request is still pending or has failed, blocks any
    // withdrawal.
    if (user == null) {
      Toast.makeText(mContext, "不可提现", Toast.LENGTH_SHORT).show();
      return;
    }

    // These checks read the locally stored user from AppSpUtils, not the user field fetched on
    // this screen.
    if (!AppSpUtils.getUser().isBindAliPayAccount()) {
      dialogView.setTitle("温馨提示");
      dialogView.setContext("提现之前需绑定支付宝，是否去绑定支付宝？");
      dialogView.setDialogSureClick(new DialogSureClick() {
        @Override
        public void sureClick() {
          Intent intent = new Intent(mContext, BindAlipayActivity.class);
          // The binding screen is started with request code 1, but onActivityResult only passes
          // the result to super, so the stored user is not re-read here.
          startActivityForResult(intent, 1);
        }

      });
      dialogView.show();

    } else if (AppSpUtils.getUser().getMobile().equals("")) {
      dialogView.setTitle("温馨提示");
      dialogView.setContext("提现之前需绑定手机号码，是否去绑定手机号码？");
      dialogView.show();
      dialogView.setDialogSureClick(new DialogSureClick() {
        @Override
        public void sureClick() {
          Intent intent = new Intent(mContext, BindPhoneActivity.class);
          startActivityForResult(intent, 1);
        }
      });
      dialogView.show();
    } else {
      //获取选择的金额
      WithdrawLimit withdrawLimit = getSelect();
      if (withdrawLimit == null) {
        Toast.makeText(mContext, "请选择提现金额", Toast.LENGTH_SHORT).show();
        return;
      }
      // The real-name view opens only once both bindings exist and an amount is selected.
      realNameView.showRealName();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

}
