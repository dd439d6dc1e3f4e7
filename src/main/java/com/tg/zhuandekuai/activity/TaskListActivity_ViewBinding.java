/*
 * Connects TaskListActivity's title, back button, RecyclerView and refresh layout to its fields,
 * and routes back-button taps to back(). The back button is also kept in a field of this object so
 * that unbind can remove its click listener. unbind nulls all four activity fields and throws if
 * it is called a second time.
 */
package com.tg.zhuandekuai.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tg.zhuandekuai.R;

public class TaskListActivity_ViewBinding implements Unbinder {
    private TaskListActivity target;

    private View commonHeadLeftView;

    @UiThread
    public TaskListActivity_ViewBinding(TaskListActivity target) {
        // Searches from the decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskListActivity_ViewBinding(final TaskListActivity target, View source) {
        this.target = target;

        View view;
        // 页面标题
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tv_title'", TextView.class);
        // 左侧返回按钮
        view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlytBack' and method 'back'");
        target.rlytBack = Utils.castView(view, R.id.common_head_left, "field 'rlytBack'", RelativeLayout.class);
        commonHeadLeftView = view;
        // Debounced, so one quick double tap on the back button calls back() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // 页面列表
        target.recyle_tasklist = Utils.findRequiredViewAsType(source, R.id.recyle_tasklist, "field 'recyle_tasklist'", RecyclerView.class);
        // 刷新控件
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TaskListActivity target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        
        target.tv_title = null;
        target.rlytBack = null;
        target.recyle_tasklist = null;
        target.refreshLayout = null;

        // Detaching the listener stops the old view from calling back() on the activity after
        // unbind.
        commonHeadLeftView.setOnClickListener(null);
        commonHeadLeftView = null;
    }
}
