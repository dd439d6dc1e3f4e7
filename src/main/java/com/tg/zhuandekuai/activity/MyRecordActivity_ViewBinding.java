/*
 * Assigns three view fields and one click binding from an inflated source; unbind reverses both,
 * and only once.
 */
package com.tg.zhuandekuai.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.tg.zhuandekuai.R;

/**
 * Binds MyRecordActivity's title, pager and tab bar, and the header's back image to onViewClicked.
 */
public class MyRecordActivity_ViewBinding implements Unbinder {
    private MyRecordActivity target;

    /**
     * The back image is bound by method only, so it is kept here just so its listener can be
     * removed later.
     */
    private View commonHeadBackView;

    @UiThread
    public MyRecordActivity_ViewBinding(final MyRecordActivity target, View source) {
        this.target = target;

        View view;
        target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
        target.vp_record = Utils.findRequiredViewAsType(source, R.id.vp_record, "field 'vp_record'", ViewPager.class);
        target.tabMenuRecord = Utils.findRequiredViewAsType(source, R.id.tab_menu_record, "field 'tabMenuRecord'", SegmentTabLayout.class);
        // Uses common_head_back, not the common_head_left id that the other screens' headers bind;
        // a layout without it makes findRequiredView throw.
        view = Utils.findRequiredView(source, R.id.common_head_back, "method 'onViewClicked'");
        commonHeadBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyRecordActivity target = this.target;
        // A second unbind throws here rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonHeadTitle = null;
        target.vp_record = null;
        target.tabMenuRecord = null;

        // Clearing the listener drops its captured reference to the activity.
        commonHeadBackView.setOnClickListener(null);
        commonHeadBackView = null;
    }
}
