/*
 * The constructor looks up views by id in the fragment's inflated view and stores them in the
 * fragment's fields; findRequiredViewAsType throws if a view is missing or has the wrong type.
 * unbind() sets those fields to null and drops the target, so a second call throws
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
 * Binds RecordOutlayFragment's withdrawal list and its refresh layout.
 */
public class RecordOutlayFragment_ViewBinding implements Unbinder {
    private RecordOutlayFragment target;

    @UiThread
    public RecordOutlayFragment_ViewBinding(RecordOutlayFragment target, View source) {
        this.target = target;

        target.lvRecordOutlay = Utils.findRequiredViewAsType(source, R.id.lv_recordoutlay, "field 'lvRecordOutlay'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordOutlayFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so the check above catches any repeated call.
        this.target = null;

        target.lvRecordOutlay = null;
        target.refreshLayout = null;
    }
}
