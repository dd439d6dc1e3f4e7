/*
 * Loads the team list one page at a time. page remembers the last page the server returned, and
 * getData asks for the next one. Each request carries REFRESH or LOADMORE in its RequestInfo, so
 * the shared success and failure paths know which gesture it came from. Refresh and reload reset
 * page before asking, so they start again from the first page, while load-more continues from the
 * last success.
 */
package com.tg.zhuandekuai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.activity.base.BaseActivity;
import com.tg.zhuandekuai.adapter.TeamAdapter;
import com.tg.zhuandekuai.http.HttpHelper;
import com.tg.zhuandekuai.http.api.Apis;
import com.tg.zhuandekuai.http.core.HttpCallbackListener;
import com.tg.zhuandekuai.http.core.RequestInfo;
import com.tg.zhuandekuai.model.base.BaseResponse;
import com.tg.zhuandekuai.model.bean.MyTeam;
import com.tg.zhuandekuai.model.bean.Page;
import com.tg.zhuandekuai.util.json.JsonTools;
import com.tg.zhuandekuai.util.loadpage.ErrorCallback;
import com.tg.zhuandekuai.util.loadpage.LoadingCallback;
import com.tg.zhuandekuai.util.loadpage.TimeoutCallback;

import java.util.HashMap;
import java.util.List;

/**
 * The members the user invited, paged from Apis.USER_TEAM with pull-down refresh and pull-up
 * load-more. A failed refresh shows the error or timeout page, which reloads on a tap.
 */
public class MyTeamActivity extends BaseActivity implements HttpCallbackListener, OnRefreshLoadMoreListener, Callback.OnReloadListener {

    private SmartRefreshLayout refreshLayout;
    private TeamAdapter mAdapter;
    /**
     * Replaced by the server's page after each success and by a new Page on refresh or reload; a
     * failed request leaves it unchanged.
     */
    private Page page = new Page();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myteam;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.common_head_title)).setText(R.string.str_myteam_title);
        findViewById(R.id.common_head_left).setOnClickListener(v -> back());
        refreshLayout = findViewById(R.id.refreshLayout);
        // Wrapping refreshLayout means the status pages cover the list, and taps on them call
        // onReload on this activity.
        loadService = LoadSir.getDefault().register(refreshLayout, this);
        mAdapter = new TeamAdapter(ctx);
        ((ListView) findViewById(R.id.lv_myteam)).setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // The first load counts as a refresh, so if it fails a status page is shown, not just a
        // toast.
        getData("REFRESH");
    }

    private void getData(String refresh) {
        HashMap<String, String> params = new HashMap<>();
        // One past the last page the server returned: a fresh Page asks for page 1.
        params.put("pageIndex", String.valueOf(page.getPageindex() + 1));
        HttpHelper.getInstance(ctx).request(TAG, new RequestInfo(0, refresh), Apis.USER_TEAM, params, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = new Page();
        getData("REFRESH");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is not reset here. After the server returned page 2, this asks for pageIndex 3;
        // after a failed load-more it asks for the same page again.
        getData("LOADMORE");
    }

    @Override
    public void onReload(View v) {
        // Shows the loading page before the request, so the error page does not stay up while it
        // runs.
        loadService.showCallback(LoadingCallback.class);
        page = new Page();
        getData("REFRESH");
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object response) {
        BaseResponse res = (BaseResponse) response;
        List<MyTeam> listData = JsonTools.parseJsonArray(res.getData().get("teamList").toString(), MyTeam.class);
        // Stored before refreshInit, so the next load-more counts on from this page.
        page = res.getPage();
        refreshInit(requestInfo, res, refreshLayout, listData, page, mAdapter, 10);
    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object response) {
        failed(requestInfo, ((BaseResponse) response).getMessage(), ErrorCallback.class);
    }

    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String msg) {
        failed(requestInfo, msg, ErrorCallback.class);
    }

    @Override
    public void onError(RequestInfo requestInfo, String msg) {
        failed(requestInfo, msg, ErrorCallback.class);
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String msg) {
        failed(requestInfo, msg, TimeoutCallback.class);
    }

    /**
     * A failed refresh swaps in the given page; a failed load-more only closes the footer.
     */
    private void failed(RequestInfo requestInfo, String msg, Class<? extends Callback> callback) {
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
        // Called for both kinds of request, so a pending refresh animation is ended even when the
        // failure came from a load-more.
        refreshLayout.finishRefresh();
        // The status must be exactly REFRESH, as set by getData's callers; anything else, such as
        // LOADMORE, is handled as a load-more.
        if (requestInfo.getStatusRefresh().equals("REFRESH")) {
            loadService.showCallback(callback);
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
