/*
 * Shows a paged list of withdrawal records with pull-to-refresh and load-more. Every load goes
 * through getData, which posts the next page index to Apis.RECORD_OUTLAY with a "REFRESH" or
 * "LOADMORE" tag that returns in RequestInfo. On success the "withdrawList" rows and the server's
 * page are passed to the base class's refreshInit. On any other outcome a toast appears, and the
 * tag decides whether the whole page shows an error or timeout state or only the load-more footer
 * stops.
 */
package com.tg.zhuandekuai.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.adapter.OutlayAdapter;
import com.tg.zhuandekuai.fragment.base.BaseFragment;
import com.tg.zhuandekuai.http.HttpHelper;
import com.tg.zhuandekuai.http.api.Apis;
import com.tg.zhuandekuai.http.core.HttpCallbackListener;
import com.tg.zhuandekuai.http.core.RequestInfo;
import com.tg.zhuandekuai.model.base.BaseResponse;
import com.tg.zhuandekuai.model.bean.Outlay;
import com.tg.zhuandekuai.model.bean.Page;
import com.tg.zhuandekuai.util.json.JsonTools;
import com.tg.zhuandekuai.util.loadpage.ErrorCallback;
import com.tg.zhuandekuai.util.loadpage.LoadingCallback;
import com.tg.zhuandekuai.util.loadpage.TimeoutCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordOutlayFragment extends BaseFragment implements HttpCallbackListener, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.lv_recordoutlay)
    ListView lvRecordOutlay;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Taken from getActivity() in init and used by the adapter, the Toasts and
     * HttpHelper.getInstance.
     */
    private Context mContext;
    private OutlayAdapter mAdapter;
    /**
     * The empty list the adapter is first given; each onSuccess replaces this reference with the
     * newly parsed rows.
     */
    private List listData = new ArrayList();
    /**
     * Cursor shared by getData, which reads its index, onSuccess, which stores the returned page,
     * and the refresh paths, which reset it.
     */
    private Page page = new Page();

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = getActivity();
        initView();
    }

    /**
     * Makes this fragment the refresh and load-more listener, so gestures on refreshLayout reach
     * onRefresh and onLoadMore.
     */
    private void initView() {
        mAdapter = new OutlayAdapter(mContext);
        lvRecordOutlay.setAdapter(mAdapter);
        mAdapter.setItems(listData);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    private void initData() {
        // The initial fetch is tagged "REFRESH", so a failure on the first load shows the
        // full-page error state.
        getData("REFRESH");
    }

    @Override
    protected void loadData() {
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recordoutlay;
    }

    @Override
    public int isLoading() {
        return 0;
    }

    @Override
    public void onReload(View v) {
        // Shows the loading state, then restarts from a fresh cursor so the retry behaves like a
        // pull-down.
        loadService.showCallback(LoadingCallback.class);
        page = new Page();
        getData("REFRESH");
    }

    public void getData(String refresh) {
        Map<String, String> param = new HashMap<>();
        // Asks for the page after the stored one; after onRefresh or onReload the stored page is a
        // new Page, so the request starts over.
        param.put("pageIndex", String.valueOf(page.getPageindex() + 1));
        // RequestInfo carries id 0 and the tag back to whichever callback handles the reply, and
        // this fragment receives that callback.
        HttpHelper.getInstance(mContext).request(TAG, new RequestInfo(0, refresh), Apis.RECORD_OUTLAY, param, this);
    }

    @Override
    public void onSuccess(RequestInfo info, Object data) {
        loadService.showSuccess();
        BaseResponse response = (BaseResponse) data;
        // Reads the "withdrawList" member of the response data, turns it back into JSON text and
        // parses it into Outlay objects.
        listData = JsonTools.parseJsonArray(response.getData().get("withdrawList").toString(), Outlay.class);
        // Storing the server's page here lets the next load-more continue from it.
        page = response.getPage();
        // The base class gets the tag, rows, cursor, adapter and the literal 10, and merges the
        // rows into the list.
        refreshInit(info, response, refreshLayout, listData, page, mAdapter, 10);
    }

    @Override
    public void onFailure(RequestInfo info, Object data) {
        // A failure payload is a BaseResponse, and its message becomes the toast text.
        BaseResponse response = (BaseResponse) data;
        Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
        // A refresh that fails takes over the page with the error callback; a load-more that fails
        // only ends the footer animation and keeps the loaded rows.
        if (info.getStatusRefresh().equals("REFRESH")) {
            loadService.showCallback(ErrorCallback.class);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onTokenInvalid(RequestInfo info, String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        // Same handling as onFailure, with the message passed in directly.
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
            // Timeouts during a refresh show TimeoutCallback rather than ErrorCallback.
            loadService.showCallback(TimeoutCallback.class);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Leaves the cursor unchanged, so the next page after the last response is requested.
        getData("LOADMORE");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-down clears the cursor first so the list starts again from the beginning.
        page = new Page();
        getData("REFRESH");
    }
}
