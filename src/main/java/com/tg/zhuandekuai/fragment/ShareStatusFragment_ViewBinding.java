/*
 * The constructor looks up views by id in the fragment's inflated view and stores them in the
 * fragment's fields; findRequiredViewAsType throws if a view is missing or has the wrong type.
 * unbind() sets the fields to null and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.tg.zhuandekuai.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tg.zhuandekuai.R;

/**
 * Binds ShareStatusFragment's task list and its refresh layout.
 */
public class ShareStatusFragment_ViewBinding implements Unbinder {
    private ShareStatusFragment target;

    @UiThread
    public ShareStatusFragment_ViewBinding(ShareStatusFragment target, View source) {
        this.target = target;

        target.lvShareStatus = Utils.findRequiredViewAsType(source, R.id.lv_share_status, "field 'lvShareStatus'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareStatusFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so the check above catches any repeated call.
        this.target = null;

        target.lvShareStatus = null;
        target.refreshLayout = null;
    }
}
