/*
 * Stand-in for SmartRefreshLayout's OnRefreshListener (com.scwang.smartrefresh.layout 1.x):
 * no registry serves that package. Written from the app's callers.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Told when the user pulls the content down at its top, or when autoRefresh() is called.
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
