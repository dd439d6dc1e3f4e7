/*
 * Shows one user's header (avatar, name, and first- and second-level friend counts) above a paged
 * list of that user's withdrawal records loaded from the server. Pull-to-refresh and load-more
 * from SmartRefreshLayout set currentPage, then call getData with a "REFRESH" or "LOADMORE" tag.
 * That tag travels in RequestInfo, and each callback reads it back to decide whether to replace or
 * append the list, and whether to show an error page or step the page back. LoadSir wraps the root
 * view: success reveals the content, a failed refresh swaps in an error or timeout page, and
 * tapping that page calls onReload, which restarts from page 1. The header is redrawn from every
 * successful response.
 */
package com.tg.zhuandekuai.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.activity.base.BaseActivity;
import com.tg.zhuandekuai.adapter.BaseAdapter.RecyclerAdapterWithHF;
import com.tg.zhuandekuai.http.HttpHelper;
import com.tg.zhuandekuai.http.api.Apis;
import com.tg.zhuandekuai.http.core.HttpCallbackListener;
import com.tg.zhuandekuai.http.core.RequestInfo;
import com.tg.zhuandekuai.model.base.BaseResponse;
import com.tg.zhuandekuai.model.bean.UserWithDrawaLogBean;
import com.tg.zhuandekuai.model.bean.Withdraw;
import com.tg.zhuandekuai.util.DisplayImageUtil;
import com.tg.zhuandekuai.util.json.JsonTools;
import com.tg.zhuandekuai.util.loadpage.ErrorCallback;
import com.tg.zhuandekuai.util.loadpage.LoadingCallback;
import com.tg.zhuandekuai.util.loadpage.TimeoutCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserInfoActivity extends BaseActivity implements Callback.OnReloadListener{
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.rank_user_rv)
    RecyclerView rankUserRv;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    private CommonAdapter<Withdraw> commonAdapter;
    /**
     * The adapter is built on this same list object, so the list is only changed in place with
     * clear and addAll, followed by a notify; assigning a new list would leave the adapter showing
     * the old rows.
     */
    private List<Withdraw> withdrawList=new ArrayList<>();
    /**
     * The page number is 1-based. A refresh resets it to 1 and load-more increments it before the
     * request, so getData always sends the page it wants. A failed load-more takes it back, so the
     * next one asks for the same page again.
     */
    private int currentPage=1;
    private RecyclerAdapterWithHF adapterWithHF;
    private ImageView icon_iv;
    private TextView tv_name;
    private TextView tv_yj;
    private TextView tv_ej;
    /**
     * getStringExtra returns null when the intent has no "userId" extra, and that null replaces
     * this empty default; the value is sent as user_id on every page request.
     */
    private String userId="";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        commonHeadTitle.setText("用户信息");
        userId = getIntent().getStringExtra("userId");

        // Passing this as the reload listener makes a tap on an error or timeout page call
        // onReload.
        loadService = LoadSir.getDefault().register(findViewById(R.id.rootView), this);

        icon_iv = findViewById(R.id.rank_user_iv_header);
        tv_name = findViewById(R.id.rank_user_tv_name);
        tv_yj = findViewById(R.id.rank_user_tv_yj);
        tv_ej = findViewById(R.id.rank_user_tv_ej);

        commonAdapter = new CommonAdapter<Withdraw>(ctx, R.layout.item_rank_user_layout, withdrawList) {
            @Override
            protected void convert(ViewHolder holder, Withdraw withdraw, int position) {
                holder.setText(R.id.tv_title,withdraw.getRemarks());
                holder.setText(R.id.tv_time,withdraw.getWithdrawTime());
                // The amount is shown with a plus sign and a yuan suffix, so an amount of 5
                // displays as "+ 5元".
                holder.setText(R.id.tv_amount,"+ "+withdraw.getAmount()+"元");
                holder.setText(R.id.tv_remark,withdraw.getState());
            }
        };

        adapterWithHF=new RecyclerAdapterWithHF(commonAdapter);
        rankUserRv.setAdapter(adapterWithHF);


        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                currentPage++;
                getData("LOADMORE");
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage=1;
                getData("REFRESH");
            }
        });

        // Triggers onRefresh programmatically, so the first page is loaded through the same
        // REFRESH path as a pull gesture, with currentPage reset to 1.
        smartRefresh.autoRefresh();

    }

    /**
     * 一级好友，二级好友
     * @param userWithDrawaLogBean
     */
    private void loadHeaderUI(UserWithDrawaLogBean userWithDrawaLogBean) {
        //头像
        DisplayImageUtil.setImageCircle(icon_iv,userWithDrawaLogBean.getAvatar(),R.mipmap.icon_default_man);

        tv_name.setText(userWithDrawaLogBean.getUser_name());

        // The label and unit are drawn in #333333 and the count in the colour held in
        // R.string.html_color; a count of 3 renders as "一级好友：3 人" with only the 3 in that colour.
        Spanned fromHtml = Html.fromHtml("<font color=#333333>一级好友：</font>"+
                "<font color="+getResources().getString(R.string.html_color)+">"+
                userWithDrawaLogBean.getBuddyCount_1()+"</font>"+
                "<font color=#333333> 人</font>");
        tv_yj.setText(fromHtml);

        Spanned fromHtml2 = Html.fromHtml("<font color=#333333>二级好友：</font>"+
                "<font color="+getResources().getString(R.string.html_color)+">"+
                userWithDrawaLogBean.getBuddyCount_2()
                +"</font><font color=#333333> 人</font>");
        tv_ej.setText(fromHtml2);
    }

    /**
     * Requests page currentPage for userId, so callers must set currentPage first. statusRefresh
     * is stored in the RequestInfo and handed back to whichever callback fires; that is how the
     * callbacks tell a refresh from a load-more.
     */
    public void getData(final String statusRefresh){

        HashMap<String,String> map=new HashMap<>();
        map.put("user_id",userId);
        map.put("pageIndex",""+currentPage);

        HttpHelper.getInstance(ctx).request(TAG,new RequestInfo(0,statusRefresh), Apis.QUERYWITHDRAW_BY_USER, map, new HttpCallbackListener() {
            @Override
            public void onSuccess(RequestInfo requestInfo, Object resultResponse) {

                loadService.showSuccess();
                // Both indicators are finished because either gesture may have started this
                // request.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();

                BaseResponse baseResponse= (BaseResponse) resultResponse;
                List<Withdraw> dataList= JsonTools.parseJsonArray(baseResponse.getData().getAsJsonArray("withdrawList").toString(),Withdraw.class);

                // The header data sits in the response map as a JSON string under
                // "userWithdrawaLog", so it is cast to String and parsed separately with Gson.
                UserWithDrawaLogBean userWithDrawaLogBean = new Gson().fromJson((String) baseResponse.getMap().get("userWithdrawaLog"), UserWithDrawaLogBean.class);
                loadHeaderUI(userWithDrawaLogBean);

                // A refresh replaces the list with page 1; a load-more appends its page after the
                // rows already shown.
                if (requestInfo.getStatusRefresh().equals("REFRESH")){
                    withdrawList.clear();
                    withdrawList.addAll(dataList);
                }else {
                    withdrawList.addAll(dataList);
                }

                // Pages are taken as holding up to 10 rows. A page of 7 disables load-more as the
                // last page, while exactly 10 keeps it enabled; if the next page then returns 0
                // rows, that load-more turns it off.
                if (dataList.size()<10){
                    smartRefresh.setEnableLoadMore(false);
                }else {
                    smartRefresh.setEnableLoadMore(true);
                }

                commonAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(RequestInfo requestInfo, Object resultResponse) {
                BaseResponse baseResponse= (BaseResponse) resultResponse;
                Toast.makeText(ctx,baseResponse.getMessage(),Toast.LENGTH_SHORT).show();

                // Only a failed refresh swaps in the error page. A failed load-more keeps the
                // loaded list, shows the toast and steps the page back.
                if (requestInfo.getStatusRefresh().equals("REFRESH")) {
                    loadService.showCallback(ErrorCallback.class);
                } else {
                    currentPage--;
                }
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onTokenInvalid(RequestInfo requestInfo, String responseMsg) {
                // Handled like onFailure, except the message arrives as a plain string instead of
                // inside a BaseResponse.
                Toast.makeText(ctx,responseMsg,Toast.LENGTH_SHORT).show();

                if (requestInfo.getStatusRefresh().equals("REFRESH")) {
                    loadService.showCallback(ErrorCallback.class);
                } else {
                    currentPage--;
                }
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onError(RequestInfo requestInfo, String responseMsg) {
                Toast.makeText(ctx,responseMsg,Toast.LENGTH_SHORT).show();

                if (requestInfo.getStatusRefresh().equals("REFRESH")) {
                    loadService.showCallback(ErrorCallback.class);
                } else {
                    currentPage--;
                }
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onTimeOut(RequestInfo requestInfo, String responseMsg) {
                Toast.makeText(ctx,responseMsg,Toast.LENGTH_SHORT).show();

                if (requestInfo.getStatusRefresh().equals("REFRESH")) {
                    // Unlike the other failure callbacks, a timed-out refresh shows the timeout
                    // page instead of the error page.
                    loadService.showCallback(TimeoutCallback.class);
                } else {
                    currentPage--;
                }
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
            }
        });

    }

    @OnClick(R.id.common_head_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * Called from a LoadSir error or timeout page. It shows the loading page, then requests page 1
     * directly instead of through autoRefresh; the showSuccess call in onSuccess replaces the
     * loading page.
     */
    @Override
    public void onReload(View v) {
        loadService.showCallback(LoadingCallback.class);
        currentPage=1;
        getData("REFRESH");
    }
}
