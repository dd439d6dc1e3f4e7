/*
 * Shows two record lists in a ViewPager under a segmented tab bar. Each control moves the other:
 * selecting a tab sets the page, and swiping to a page selects the tab. The title order in mTitles
 * must match the order fragments are added to mFragments, so the first title pairs with
 * fragmentOutlay and the second with fragmentIncome. The header's back button closes the screen.
 */
package com.tg.zhuandekuai.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.activity.base.BaseActivity;
import com.tg.zhuandekuai.adapter.BaseAdapter.FragmentAdapter;
import com.tg.zhuandekuai.fragment.RecordIncomeFragment;
import com.tg.zhuandekuai.fragment.RecordOutlayFragment;

import java.util.ArrayList;

public class MyRecordActivity extends BaseActivity {
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.vp_record)
    ViewPager vp_record;
    @BindView(R.id.tab_menu_record)
    SegmentTabLayout tabMenuRecord;

    private Context mContext;
    /**
     * Index i labels page i of mFragments.
     */
    private String[] mTitles = {"提现记录", "收入记录"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private RecordIncomeFragment fragmentIncome;
    private RecordOutlayFragment fragmentOutlay;

    private FragmentAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myrecord;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        initView();
    }


    private void initView() {
        mContext = this;
        commonHeadTitle.setText("我的记录");
        fragmentIncome = new RecordIncomeFragment();
        fragmentOutlay = new RecordOutlayFragment();

        // Outlay is added first so that it sits under the first title.
        mFragments.add(fragmentOutlay);
        mFragments.add(fragmentIncome);

        // The adapter serves mFragments in list order, so page positions match tab positions.
        mAdapter = new FragmentAdapter(getSupportFragmentManager());
        mAdapter.setItemList(mFragments);
        vp_record.setAdapter(mAdapter);

        tabMenuRecord.setTabData(mTitles);

        tabMenuRecord.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab position maps straight to a page index.
                vp_record.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        vp_record.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the tab bar in step when the user swipes between pages.
                tabMenuRecord.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    @OnClick({R.id.common_head_back})
    public void onViewClicked() {
        finish();
    }
}
