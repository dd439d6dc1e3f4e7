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
 * Binds RecordIncomeFragment's income list and its refresh layout.
 */
public class RecordIncomeFragment_ViewBinding implements Unbinder {
    private RecordIncomeFragment target;

    @UiThread
    public RecordIncomeFragment_ViewBinding(RecordIncomeFragment target, View source) {
        this.target = target;

        target.lvRecordincome = Utils.findRequiredViewAsType(source, R.id.lv_recordincome, "field 'lvRecordincome'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordIncomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so the check above catches any repeated call.
        this.target = null;

        target.lvRecordincome = null;
        target.refreshLayout = null;
    }
}
