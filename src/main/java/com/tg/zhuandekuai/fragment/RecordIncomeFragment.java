/*
 * Shows a paged list of income records in a pull-to-refresh ListView. A first load, a reload, a
 * pull-down or a load-more gesture all end in getData, which posts the next page index to
 * Apis.RECORD_INCOME and tags the request "REFRESH" or "LOADMORE". The tag comes back inside
 * RequestInfo and decides how each callback updates the screen. The page field is the shared
 * cursor: refresh and reload replace it with a fresh Page before asking, and onSuccess overwrites
 * it with the page the server returned, so the next load-more continues from there.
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
import com.tg.zhuandekuai.adapter.InComeAdapter;
import com.tg.zhuandekuai.fragment.base.BaseFragment;
import com.tg.zhuandekuai.http.HttpHelper;
import com.tg.zhuandekuai.http.api.Apis;
import com.tg.zhuandekuai.http.core.HttpCallbackListener;
import com.tg.zhuandekuai.http.core.RequestInfo;
import com.tg.zhuandekuai.model.base.BaseResponse;
import com.tg.zhuandekuai.model.bean.Income;
import com.tg.zhuandekuai.model.bean.Page;
import com.tg.zhuandekuai.util.json.JsonTools;
import com.tg.zhuandekuai.util.loadpage.ErrorCallback;
import com.tg.zhuandekuai.util.loadpage.LoadingCallback;
import com.tg.zhuandekuai.util.loadpage.TimeoutCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordIncomeFragment extends BaseFragment implements HttpCallbackListener, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.lv_recordincome)
    ListView lvRecordincome;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Assigned from getActivity() in init; the adapter, getData and every Toast below use it, so a
     * request made before init runs would pass null to HttpHelper.
     */
    private Context mContext;
    private InComeAdapter mAdapter;
    /**
     * Starts as the empty list handed to the adapter in initView; onSuccess then points this field
     * at each response's freshly parsed rows instead of adding to the original list.
     */
    private List listData = new ArrayList();
    /**
     * Paging cursor read by getData, replaced by onSuccess with the server's page, and reset to a
     * new Page by onRefresh and onReload.
     */
    private Page page = new Page();

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = getActivity();
        initView();
    }

    /**
     * Registers this fragment for both gestures on refreshLayout, so a pull-down reaches onRefresh
     * and a pull-up reaches onLoadMore below.
     */
    private void initView() {
        mAdapter = new InComeAdapter(mContext);
        lvRecordincome.setAdapter(mAdapter);
        mAdapter.setItems(listData);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    private void initData() {
        getData("REFRESH");
    }

    @Override
    public void onReload(View v) {
        // Puts the load service into its loading state first, then restarts paging from a fresh
        // cursor as a full refresh.
        loadService.showCallback(LoadingCallback.class);
        page = new Page();
        getData("REFRESH");
    }

    @Override
    protected void loadData() {
        // The first load uses the "REFRESH" tag, so if it fails the whole page switches to an
        // error state rather than only the footer stopping.
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recordincome;
    }

    @Override
    public int isLoading() {
        return 0;
    }

    @Override
    public void onSuccess(RequestInfo info, Object data) {
        loadService.showSuccess();
        BaseResponse response = (BaseResponse) data;
        // The "userAmountLogList" member of the response data is turned back into JSON text and
        // parsed into a list of Income objects.
        listData = JsonTools.parseJsonArray(response.getData().get("userAmountLogList").toString(), Income.class);
        // Keeping the returned page here is what makes the next load-more ask for that index plus
        // one.
        page = response.getPage();
        // Hands the request tag, the new rows, the cursor, the adapter and the literal 10 to the
        // base class; how the rows join the list is decided there.
        refreshInit(info, response, refreshLayout, listData, page, mAdapter, 10);
    }

    @Override
    public void onFailure(RequestInfo info, Object data) {
        // On a failure the payload is a BaseResponse, and its message is what the toast shows.
        BaseResponse response = (BaseResponse) data;
        Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
        // A failed "REFRESH" swaps the page for the error callback; a failed "LOADMORE" only ends
        // the footer animation, so rows already shown stay visible.
        if (info.getStatusRefresh().equals("REFRESH")) {
            loadService.showCallback(ErrorCallback.class);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onTokenInvalid(RequestInfo info, String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        // Same branching as onFailure, except the message arrives as a plain String.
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
            // A timeout on a refresh gets its own TimeoutCallback state instead of ErrorCallback;
            // on load-more it only stops the footer.
            loadService.showCallback(TimeoutCallback.class);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The cursor is left as it is, so this asks for the page after the last one received.
        getData("LOADMORE");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting the cursor before the request makes a pull-down fetch the first page again.
        page = new Page();
        getData("REFRESH");
    }

    public void getData(String refresh) {
        Map<String, String> param = new HashMap<>();
        // The request is always for one past the stored index. For example, if the last response
        // carried page index 2, this sends "3". RequestInfo carries the tag back to whichever
        // callback fires.
        param.put("pageIndex", String.valueOf(page.getPageindex() + 1));
        // Request id 0 and the refresh tag are wrapped in RequestInfo, and this fragment is passed
        // as the listener, so the reply comes back through the callback methods above.
        HttpHelper.getInstance(mContext).request(TAG, new RequestInfo(0, refresh), Apis.RECORD_INCOME, param, this);
    }
}
