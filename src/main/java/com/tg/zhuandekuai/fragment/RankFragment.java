/*
 * Runs the withdrawal ranking page as a paged list fed from Apis.RANK_WITHDRAWLIST. getData
 * requests the page after the one held in page and tags the request "REFRESH" or "LOADMORE". On
 * success, the HttpCallbackListener methods hand the parsed rows and the server's page to the base
 * class's refreshInit. On failure, a refresh shows a full-page error or timeout state, while a
 * load-more just stops the footer. Pull-to-refresh is off, so the first load comes from loadData
 * and later pages come from load-more. onReload restarts from a fresh Page.
 */
package com.tg.zhuandekuai.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.google.gson.JsonArray;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.activity.UserInfoActivity;
import com.tg.zhuandekuai.adapter.WithdrawRankAdapter;
import com.tg.zhuandekuai.customview.dialog.LoadView;
import com.tg.zhuandekuai.fragment.base.BaseFragment;
import com.tg.zhuandekuai.http.HttpHelper;
import com.tg.zhuandekuai.http.api.Apis;
import com.tg.zhuandekuai.http.core.HttpCallbackListener;
import com.tg.zhuandekuai.http.core.RequestInfo;
import com.tg.zhuandekuai.model.base.BaseResponse;
import com.tg.zhuandekuai.model.bean.Page;
import com.tg.zhuandekuai.model.bean.Withdraw;
import com.tg.zhuandekuai.util.json.JsonTools;
import com.tg.zhuandekuai.util.loadpage.ErrorCallback;
import com.tg.zhuandekuai.util.loadpage.LoadingCallback;
import com.tg.zhuandekuai.util.loadpage.TimeoutCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 全部提现排行
 * <p>
 * Withdrawal ranking list. Data is fetched one page at a time through load-more, and tapping a
 * row opens that user's UserInfoActivity.
 */

public class RankFragment extends BaseFragment implements HttpCallbackListener, Callback.OnReloadListener,
		OnLoadMoreListener, AdapterView.OnItemClickListener {

	@BindView(R.id.common_head_left)
	RelativeLayout rlyt_left;
	@BindView(R.id.common_head_title)
	TextView tvTitle;
	@BindView(R.id.common_head_right_tv)
	TextView tvRight;
	@BindView(R.id.withdrawrank_listview)
	ListView lvCashout;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;

	/**
	 * Holds only the rows of the latest response, because onSuccess replaces it rather than
	 * appending to it.
	 */
	private List<Withdraw> listData = new ArrayList<>();
	private WithdrawRankAdapter mAdapter;
	/**
	 * Paging state returned by the server. getData reads its index to ask for the next page.
	 */
	private Page page = new Page();

	private Context mContext;
	LoadView loadView;

	@Override
	protected void init(Bundle savedInstanceState) {
		mContext = getActivity();
		initView();
	}

	private void initView() {
		loadView = new LoadView(mContext);
		tvTitle.setText(getString(R.string.title_withdrawrank));
		rlyt_left.setVisibility(View.GONE);

		mAdapter = new WithdrawRankAdapter(mContext);
		lvCashout.setAdapter(mAdapter);
		lvCashout.setOnItemClickListener(this);

		// Pull-down refresh is switched off, which leaves load-more as the only gesture that
		// fetches data.
		refreshLayout.setEnableRefresh(false);
		refreshLayout.setOnLoadMoreListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_withdrawrank;
	}

	private void initDate() {
		getData("REFRESH");
	}

	public void getData(String refresh) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Asks for the page after the current one. If the last response carried index 2, the next
		// request sends "3".
		params.put("pageIndex", String.valueOf(page.getPageindex() + 1));
		// The refresh tag travels in RequestInfo and the callbacks read it back to decide how to
		// report a failure. This fragment receives every callback.
		HttpHelper.getInstance(mContext).request(this.TAG, new RequestInfo(0,
				refresh), Apis.RANK_WITHDRAWLIST, params, this);
	}

	@Override
	public int isLoading() {
		return R.id.refreshLayout;
	}

	@Override
	public void onSuccess(RequestInfo requestInfo, Object data) {
		BaseResponse response = (BaseResponse) data;
		// The rows are read from the "withdrawList" array of the response data, turned back into a
		// JSON string and parsed into Withdraw objects.
		JsonArray jsonArray = response.getData().getAsJsonArray("withdrawList");
		String jsonString = jsonArray.toString();
		listData = JsonTools.parseJsonArray(jsonString, Withdraw.class);
		page = response.getPage();
		// refreshInit from the base class receives the request tag, the response, the new rows,
		// the server page and the adapter, plus the constant 10.
		refreshInit(requestInfo, response, refreshLayout, listData, page, mAdapter, 10);
	}

	@Override
	public void onFailure(RequestInfo requestInfo, Object data) {
		// In this callback the payload is the parsed BaseResponse, so its message is what the user
		// sees.
		BaseResponse response = (BaseResponse) data;
		Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT)
				.show();
		// A failed first load replaces the page with the error view. A failed load-more only ends
		// the footer's loading state, so the list stays as it was.
		if (requestInfo.getStatusRefresh().equals("REFRESH")) {
			loadService.showCallback(ErrorCallback.class);
		} else {
			refreshLayout.finishLoadMore();
		}
	}

	@Override
	public void onTokenInvalid(RequestInfo requestInfo, String data) {
		Toast.makeText(mContext, data, Toast.LENGTH_SHORT).show();
		if (requestInfo.getStatusRefresh().equals("REFRESH")) {
			loadService.showCallback(ErrorCallback.class);
		} else {
			refreshLayout.finishLoadMore();
		}
	}

	@Override
	public void onError(RequestInfo requestInfo, String data) {
		Toast.makeText(mContext, data, Toast.LENGTH_SHORT).show();
		if (requestInfo.getStatusRefresh().equals("REFRESH")) {
			loadService.showCallback(ErrorCallback.class);
		} else {
			refreshLayout.finishLoadMore();
		}
	}

	@Override
	public void onTimeOut(RequestInfo requestInfo, String data) {
		Toast.makeText(mContext, data, Toast.LENGTH_SHORT).show();
		if (requestInfo.getStatusRefresh().equals("REFRESH")) {
			// A timeout shows the timeout view instead of the generic error view.
			loadService.showCallback(TimeoutCallback.class);
		} else {
			refreshLayout.finishLoadMore();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(mContext, UserInfoActivity.class);
		// The adapter item is a Withdraw. Its user id is passed under "userId" to open that user's
		// profile.
		Withdraw withdraw = (Withdraw)mAdapter.getItem(position);
		intent.putExtra("userId", withdraw.getUser_id());
		mContext.startActivity(intent);
	}

	@Override
	public void onReload(View view) {
		// Shows the loading view, resets paging and fetches again from the start as a REFRESH, so
		// a further failure returns to the error view.
		loadService.showCallback(LoadingCallback.class);
		page = new Page();
		getData("REFRESH");
	}

	@Override
	public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
		getData("LOADMORE");
	}

	@Override
	protected void loadData() {
		initDate();
	}


}
