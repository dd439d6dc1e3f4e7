/*
 * Lists the user's tasks for one TYPE and one STATUS, both read from the fragment's arguments, in
 * a pull-to-refresh ListView. getData sends the type, the status and the next page index to
 * Apis.MINE_TASK, tagging the request "REFRESH" or "LOADMORE"; the tag returns in RequestInfo and
 * chooses the screen update in each callback. The page field is the cursor shared by getData,
 * onSuccess and the refresh paths. Tapping a row opens TaskDetailActivity with that row's MyTask
 * and the TYPE.
 */
package com.tg.zhuandekuai.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.activity.TaskDetailActivity;
import com.tg.zhuandekuai.adapter.ShareAdapter;
import com.tg.zhuandekuai.domain.STATUS;
import com.tg.zhuandekuai.domain.TYPE;
import com.tg.zhuandekuai.fragment.base.BaseFragment;
import com.tg.zhuandekuai.http.HttpHelper;
import com.tg.zhuandekuai.http.api.Apis;
import com.tg.zhuandekuai.http.core.HttpCallbackListener;
import com.tg.zhuandekuai.http.core.RequestInfo;
import com.tg.zhuandekuai.model.base.BaseResponse;
import com.tg.zhuandekuai.model.bean.MyTask;
import com.tg.zhuandekuai.model.bean.Page;
import com.tg.zhuandekuai.util.json.JsonTools;
import com.tg.zhuandekuai.util.loadpage.ErrorCallback;
import com.tg.zhuandekuai.util.loadpage.LoadingCallback;
import com.tg.zhuandekuai.util.loadpage.TimeoutCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareStatusFragment extends BaseFragment implements HttpCallbackListener, OnRefreshListener, OnLoadMoreListener, AdapterView.OnItemClickListener {
    @BindView(R.id.lv_share_status)
    ListView lvShareStatus;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private Context mContext;
    /**
     * Set in initView from arguments; getData calls getType on both, so a request before initView,
     * or one made with a missing argument, throws a NullPointerException.
     */
    private TYPE type;
    private STATUS status;
    private ShareAdapter mAdapter;
    /**
     * Initial empty list given to the adapter; onSuccess replaces this reference with each
     * response's parsed rows.
     */
    private List listData = new ArrayList();
    /**
     * Paging cursor: getData reads it, onSuccess replaces it with the server's page, and onRefresh
     * and onReload reset it.
     */
    private Page page = new Page();

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = getActivity();
        initView();
    }

    private void initView() {
        // ShareFragment supplies both "TYPE" and "STATUS"; a fragment created without an arguments
        // Bundle throws on the next line.
        Bundle arg = getArguments();
        type = (TYPE) arg.getSerializable("TYPE");
        status = (STATUS) arg.getSerializable("STATUS");
        mAdapter = new ShareAdapter(mContext, status);
        lvShareStatus.setAdapter(mAdapter);
        mAdapter.setItems(listData);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Row taps are routed to onItemClick at the end of this class.
        lvShareStatus.setOnItemClickListener(this);
    }

    @Override
    protected void loadData() {
        // The first load is tagged "REFRESH", so if it fails the whole page shows an error state.
        getData("REFRESH");
    }

    private void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share_status;
    }

    @Override
    public int isLoading() {
        return 0;
    }

    @Override
    public void onReload(View v) {
        // Shows the loading state, then restarts from a fresh cursor with a refresh-tagged
        // request.
        loadService.showCallback(LoadingCallback.class);
        page = new Page();
        getData("REFRESH");
    }

    @Override
    public void onSuccess(RequestInfo info, Object data) {
        BaseResponse response = (BaseResponse) data;
        // Reads "missionList" as a JSON array, turns it back into text and parses it into MyTask
        // rows.
        listData = JsonTools.parseJsonArray(response.getData().getAsJsonArray("missionList").toString(), MyTask.class);
        // The returned page becomes the cursor, so the next load-more asks for its index plus one.
        page = response.getPage();
        // Passes the tag, rows, cursor, adapter and the literal 10 to the base class, which places
        // the rows in the list.
        refreshInit(info, response, refreshLayout, listData, page, mAdapter, 10);
    }

    @Override
    public void onFailure(RequestInfo info, Object data) {
        // A failure payload is a BaseResponse, and its message is shown as a toast.
        BaseResponse response = (BaseResponse) data;
        Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
        // A failed refresh replaces the page with the error callback; a failed load-more only ends
        // the footer animation, so rows already shown remain.
        if (info.getStatusRefresh().equals("REFRESH")) {
            loadService.showCallback(ErrorCallback.class);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onTokenInvalid(RequestInfo info, String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        // Same branching as onFailure, with the message given as a String.
        if (info.getStatusRefresh().equals("REFRESH")) {
            loadService.showCallback(ErrorCallback.class);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onError(RequestInfo info, String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        if (info.getStatusRefresh().equals("REFRESH")) {
            loadService.showCallback(ErrorCallback.class);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onTimeOut(RequestInfo info, String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        if (info.getStatusRefresh().equals("REFRESH")) {
            // Refresh timeouts get TimeoutCallback instead of ErrorCallback; load-more timeouts
            // only stop the footer.
            loadService.showCallback(TimeoutCallback.class);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    private void getData(String refresh) {
        HashMap<String, String> param = new HashMap<>();
        // callIndex is filled from TYPE and status from STATUS, so the sibling tabs under one
        // ShareFragment send requests that differ only in status and page index.
        param.put("callIndex", type.getType());
        // For example, a stored page index of 0 sends "1", and after the server returns index 1,
        // load-more sends "2".
        param.put("pageIndex", String.valueOf(page.getPageindex() + 1));
        param.put("status", status.getType());
        HttpHelper.getInstance(mContext).request(TAG, new RequestInfo(0, refresh), Apis.MINE_TASK, param, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting the cursor before the request makes a pull-down start again from the first
        // page.
        page = new Page();
        getData("REFRESH");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The cursor is kept, so this requests the page after the last response.
        getData("LOADMORE");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(mContext, TaskDetailActivity.class);
        // The cast assumes the adapter holds MyTask rows, as onSuccess parses them; the TYPE is
        // sent along so the detail screen knows which list the task came from.
        intent.putExtra("data", (MyTask) mAdapter.getItem(position));
        intent.putExtra("type", type);
        startActivity(intent);
    }
}
