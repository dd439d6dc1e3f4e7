/*
 * Builds a tabbed pager with one ShareStatusFragment for each STATUS constant, each child given
 * this fragment's TYPE plus its own STATUS. Pages and tab entries are created in the same loop
 * over STATUS.values(), so tab position i and page i always refer to the same status. A tab
 * listener moves the pager and a page listener moves the tab, which keeps the two widgets in step
 * whichever one the user touches. The children are hosted through the child fragment manager.
 */
package com.tg.zhuandekuai.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.adapter.BaseAdapter.FragmentAdapter;
import com.tg.zhuandekuai.domain.STATUS;
import com.tg.zhuandekuai.domain.TYPE;
import com.tg.zhuandekuai.fragment.base.BaseFragment;
import com.tg.zhuandekuai.model.bean.MainMenu;

import java.util.ArrayList;

public class ShareFragment extends BaseFragment {
    @BindView(R.id.vp_share)
    ViewPager vp_share;
    @BindView(R.id.tab_menu_share)
    CommonTabLayout tab_menu_share;

    private Context mContext;
    private FragmentAdapter mAdapter;
    private TYPE type;
    /**
     * Filled in STATUS order and handed to the adapter, so a page's position equals its status's
     * ordinal.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab entries built in the same order as mFragments, which keeps tab index and page index
     * matched.
     */
    private ArrayList<CustomTabEntity> entityList = new ArrayList<>();

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = getActivity();
        initView();
        initData();
    }

    private void initView() {
        // Requires an arguments Bundle; without one this throws, and a missing "TYPE" key leaves
        // type null and is passed on to every child.
        type = (TYPE) getArguments().getSerializable("TYPE");
        String[] titles = new String[STATUS.values().length];
        for (int i = 0; i < STATUS.values().length; i++) {
            Bundle arg = new Bundle();
            arg.putSerializable("TYPE", type);
            arg.putSerializable("STATUS", STATUS.values()[i]);
            // Arguments are set before the child reaches the adapter, so each child can read
            // "TYPE" and "STATUS" during its own initView.
            ShareStatusFragment fragment = new ShareStatusFragment();
            fragment.setArguments(arg);
            titles[i] = STATUS.values()[i].getTitle();
            mFragments.add(fragment);
            entityList.add(new MainMenu(STATUS.values()[i].getTitle(), 0, 0));
        }
        // getChildFragmentManager is used because the pages are nested inside this fragment.
        mAdapter = new FragmentAdapter(getChildFragmentManager());
        mAdapter.setItemList(mFragments);
        vp_share.setAdapter(mAdapter);
        tab_menu_share.setTabData(entityList);
        tab_menu_share.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap moves the pager to that page; onPageSelected below then sets the same
                // tab again, so the two widgets cannot drift apart.
                vp_share.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vp_share.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe updates the highlighted tab to match the page now showing.
                tab_menu_share.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share;
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onReload(View v) {
    }
}
