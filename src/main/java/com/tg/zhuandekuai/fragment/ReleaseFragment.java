/*
 * Binds a ListView and, on init, reads the serializable "TYPE" argument it was created with; the
 * load and reload hooks have empty bodies, and only the layout id is supplied.
 */
package com.tg.zhuandekuai.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.domain.TYPE;
import com.tg.zhuandekuai.fragment.base.BaseFragment;

public class ReleaseFragment extends BaseFragment {
    @BindView(R.id.lv_release)
    ListView lvRelease;

    private Context mContext;
    private TYPE type;

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = getActivity();
        initView();
    }

    private void initView() {
        // If no arguments Bundle was set this throws a NullPointerException; a Bundle without a
        // "TYPE" key leaves type null.
        type = (TYPE) getArguments().getSerializable("TYPE");
    }

    @Override
    protected void loadData() {
        initData();
    }

    private void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_release;
    }

    @Override
    public void onReload(View v) {

    }
}
