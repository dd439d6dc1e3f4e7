/*
 * Shows the home page as a list whose rows come from HomeAdapter, and tapping a row opens
 * TaskListActivity with that row's TYPE item. Views are set up in init, while loadData only
 * triggers the home guide through AppGuideUtils.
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

import butterknife.BindView;

import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.activity.TaskListActivity;
import com.tg.zhuandekuai.adapter.HomeAdapter;
import com.tg.zhuandekuai.domain.TYPE;
import com.tg.zhuandekuai.fragment.base.BaseFragment;
import com.tg.zhuandekuai.util.AppGuideUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	@BindView(R.id.common_head_left)
	RelativeLayout rlytBack;
	@BindView(R.id.common_head_title)
	TextView tv_title;
	@BindView(R.id.lv_home)
	ListView lvHome;

	private List data;
	private Context mContext;
	private HomeAdapter mAdapter;

	@Override
	protected void init(Bundle savedInstanceState) {
		// mContext is the hosting activity. initView needs it for the adapter, and the click
		// handler uses it as the Intent's context.
		mContext = getActivity();
		initView();
	}

	private void initView() {
		// Hides the header's left area, so the header shows only the title.
		rlytBack.setVisibility(View.GONE);
		tv_title.setText(getString(R.string.home_page_title));

		data = new ArrayList();
		mAdapter = new HomeAdapter(mContext);
		lvHome.setAdapter(mAdapter);
		lvHome.setOnItemClickListener(this);
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(mContext, TaskListActivity.class);
		// The item at the tapped position is cast to TYPE and sent under the key "data", so the
		// receiving activity has to read that same key.
		intent.putExtra("data", ((TYPE) mAdapter.getItem(position)));
		startActivity(intent);
	}

	@Override
	protected void loadData() {
		AppGuideUtils.loadHomeGuide(mContext);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_home;
	}
	@Override
	public void onReload(View v) {

	}

}
