/*
 * Connects HelperActivity's views to its layout. The constructor looks up the title text, the back
 * button and the expandable list by id under the given root view, and stores them in the
 * activity's fields. It also routes taps on the back button to the activity's back(). unbind()
 * undoes all of this; the back-button view is kept here only so that its listener can be removed
 * at that point.
 */
package com.tg.zhuandekuai.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tg.zhuandekuai.R;

public class HelperActivity_ViewBinding implements Unbinder {
    private HelperActivity target;

    private View commonHeadLeftView;

    @UiThread
    public HelperActivity_ViewBinding(HelperActivity target) {
        // With no root given, the lookups start from the window's decor view. The activity's
        // content view must therefore already be set, or each required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HelperActivity_ViewBinding(final HelperActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlytBack' and method 'back'");
        target.rlytBack = Utils.castView(view, R.id.common_head_left, "field 'rlytBack'", RelativeLayout.class);
        commonHeadLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.exlv_helper = Utils.findRequiredViewAsType(source, R.id.exlv_helper, "field 'exlv_helper'", ExpandableListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read and nulled before the fields are cleared, so a second call to
        // unbind() hits the guard and throws instead of clearing again.
        HelperActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.rlytBack = null;
        target.exlv_helper = null;

        commonHeadLeftView.setOnClickListener(null);
        commonHeadLeftView = null;
    }
}
