/*
 * Looks up ReviewActivity's views in the given source view and stores them in the activity's
 * fields, and connects the header's left button to back(). unbind() reverses this: it nulls every
 * field, removes the click listener and drops its own references. Construction must happen after
 * the activity's content view exists, and unbind may run only once.
 */
package com.tg.zhuandekuai.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.customview.CustomListView;

import indi.liyi.viewer.ImageViewer;

/**
 * Binds ReviewActivity's scroll content, review list, image viewer and title, and the header's
 * back button to back().
 */
public class ReviewActivity_ViewBinding implements Unbinder {
    /**
     * Cleared to null by unbind, which is how a second unbind is detected.
     */
    private ReviewActivity target;

    /**
     * Kept only so unbind can remove the click listener from this view.
     */
    private View commonHeadLeftView;

    @UiThread
    public ReviewActivity_ViewBinding(final ReviewActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is missing or the view is not of the given
        // class; the quoted text names the field in that error.
        target.llytReviewContent = Utils.findRequiredViewAsType(source, R.id.llyt_review_content, "field 'llytReviewContent'", ScrollView.class);
        target.lvReview = Utils.findRequiredViewAsType(source, R.id.lv_review, "field 'lvReview'", CustomListView.class);
        // One view serves both the rlytBack field and the back click, so it is looked up once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlytBack' and method 'back'");
        target.rlytBack = Utils.castView(view, R.id.common_head_left, "field 'rlytBack'", RelativeLayout.class);
        commonHeadLeftView = view;
        // The debouncing listener collapses quick repeat taps, so a double tap does not call
        // back() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.imagePreivew = Utils.findRequiredViewAsType(source, R.id.imagePreivew, "field 'imagePreivew'", ImageViewer.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tv_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReviewActivity target = this.target;
        // A second unbind fails fast here instead of clearing fields that are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llytReviewContent = null;
        target.lvReview = null;
        target.rlytBack = null;
        target.imagePreivew = null;
        target.tv_title = null;

        // Removing the listener drops its reference to the activity held by the header view.
        commonHeadLeftView.setOnClickListener(null);
        commonHeadLeftView = null;
    }
}
