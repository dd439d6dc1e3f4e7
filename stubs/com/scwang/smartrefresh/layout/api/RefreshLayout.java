/*
 * Stand-in for SmartRefreshLayout's RefreshLayout interface (com.scwang.smartrefresh.layout 1.x):
 * no registry serves that package. Written from the app's callers.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * The layout as its listeners are handed it; they call nothing on it.
 */
public interface RefreshLayout {
}
