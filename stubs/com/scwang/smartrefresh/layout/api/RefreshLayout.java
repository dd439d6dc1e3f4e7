/*
 * Stand-in for SmartRefreshLayout's RefreshLayout interface (com.scwang.smartrefresh.layout 1.x):
 * no registry serves that package. Written from the app's callers.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * The layout as its listeners see it: what ends a refresh or a load.
 */
public interface RefreshLayout {

    void finishRefresh();

    void finishLoadMore();

    /** Ends the load and stops further loads until setNoMoreData(false) or the next refresh. */
    void finishLoadMoreWithNoMoreData();

    void setNoMoreData(boolean noMoreData);
}
