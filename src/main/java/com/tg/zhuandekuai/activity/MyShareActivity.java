/*
 * Builds one ShareFragment per entry of types, passing each its TYPE in the arguments under the
 * key TYPE. The tab titles use the same index, so tab i and page i always show the same type.
 */
package com.tg.zhuandekuai.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.activity.base.BaseActivity;
import com.tg.zhuandekuai.adapter.BaseAdapter.FragmentAdapter;
import com.tg.zhuandekuai.domain.TYPE;
import com.tg.zhuandekuai.fragment.ShareFragment;

import java.util.ArrayList;

/**
 * The user's shared tasks: one ShareFragment per promotion TYPE (photo, link, video), under a
 * segment tab bar kept in step with the pager both ways.
 */
public class MyShareActivity extends BaseActivity {

    /**
     * This order sets both the tab order and the page order; adding a TYPE here adds a tab and a
     * page.
     */
    private final TYPE[] types = {TYPE.photo, TYPE.link, TYPE.video};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myshare;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.common_head_title)).setText(R.string.str_myshare_title);
        findViewById(R.id.common_head_left).setOnClickListener(v -> back());
        ViewPager vpShare = findViewById(R.id.vp_myshare);
        SegmentTabLayout tabShare = findViewById(R.id.tab_menu_myshare);

        ArrayList<Fragment> fragments = new ArrayList<>();
        // Sized from types, so titles and fragments always have the same length as the array.
        String[] titles = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            Bundle arg = new Bundle();
            arg.putSerializable("TYPE", types[i]);
            ShareFragment fragment = new ShareFragment();
            fragment.setArguments(arg);
            fragments.add(fragment);
            // With the three types, the titles come out as photo's, link's and video's getTitle,
            // in that order.
            titles[i] = types[i].getTitle();
        }
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
        adapter.setItemList(fragments);
        vpShare.setAdapter(adapter);
        tabShare.setTabData(titles);
        tabShare.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Moving the pager fires onPageSelected below, which sets the tab to the position
                // it already shows.
                vpShare.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vpShare.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabShare.setCurrentTab(position);
            }
        });
    }
}
