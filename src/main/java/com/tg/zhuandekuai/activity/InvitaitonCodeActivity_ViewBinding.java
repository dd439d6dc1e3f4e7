/*
 * Binds InvitaitonCodeActivity's views from a root view into the activity's fields and connects
 * two click handlers: the header's left view calls back() and the commit text calls commit(). Both
 * clickable views are also held here, because unbind() must remove their listeners after the
 * activity's fields are cleared. Every lookup goes through the required-view helpers, which throw
 * when an id is missing from the layout.
 */
package com.tg.zhuandekuai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tg.zhuandekuai.R;

public class InvitaitonCodeActivity_ViewBinding implements Unbinder {
    private InvitaitonCodeActivity target;

    private View commonHeadLeftView;
    private View tvFeedbackCommitView;

    @UiThread
    public InvitaitonCodeActivity_ViewBinding(InvitaitonCodeActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvitaitonCodeActivity_ViewBinding(final InvitaitonCodeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlyt_left' and method 'back'");
        target.rlyt_left = Utils.castView(view, R.id.common_head_left, "field 'rlyt_left'", RelativeLayout.class);
        commonHeadLeftView = view;
        // The debouncing listener ignores repeated taps that arrive in quick succession, so a
        // double tap runs back() or commit() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.common_head_right_tv, "field 'tvRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_feedback_commit, "field 'tvCommit' and method 'commit'");
        target.tvCommit = Utils.castView(view, R.id.tv_feedback_commit, "field 'tvCommit'", TextView.class);
        tvFeedbackCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commit();
            }
        });
        // The edit text is only stored, not given a listener, so unbind() needs no extra view
        // reference for it.
        target.etInvitationCode = Utils.findRequiredViewAsType(source, R.id.et_invitationcode_input, "field 'etInvitationCode'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvitaitonCodeActivity target = this.target;
        // The target is nulled on the first call. A second unbind() therefore throws here rather
        // than touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlyt_left = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.tvCommit = null;
        target.etInvitationCode = null;

        // Clearing the listeners stops the retained views from calling back() or commit() on a
        // finished activity.
        commonHeadLeftView.setOnClickListener(null);
        commonHeadLeftView = null;
        tvFeedbackCommitView.setOnClickListener(null);
        tvFeedbackCommitView = null;
    }
}
