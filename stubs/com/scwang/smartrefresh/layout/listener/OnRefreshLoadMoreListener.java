/*
 * Stand-in for SmartRefreshLayout's OnRefreshLoadMoreListener (com.scwang.smartrefresh.layout
 * 1.x): no registry serves that package. Written from the app's callers.
 */
package com.scwang.smartrefresh.layout.listener;

/**
 * Both listeners in one, set with SmartRefreshLayout.setOnRefreshLoadMoreListener.
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
