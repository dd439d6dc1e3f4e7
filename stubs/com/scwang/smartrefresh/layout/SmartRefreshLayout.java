/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout 1.x): no registry serves that
 * package. A plain pull-to-refresh container written from the app's callers: it wraps one content
 * view and tells its listeners when the user pulls down at the top or up at the bottom.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * A drag counts once it is released at least 60dp from where it began. Pulling down counts only
 * when the content could not scroll up at the start of the drag, pulling up only when it could
 * not scroll down. Nothing new starts while a refresh or a load is running, that is until
 * finishRefresh / finishLoadMore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;

    private final float pullDistance;
    private float downY;
    private boolean atTop;
    private boolean atBottom;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    /**
     * Starts a refresh as if the user had pulled: calls onRefresh at once.
     */
    public void autoRefresh() {
        // The library returns whether a refresh began and opens its header before onRefresh; here
        // nothing is drawn and a refused call is silent.
        if (!enableRefresh || refreshListener == null || refreshing || loading) return;
        refreshing = true;
        // The list is reloaded from its first page, so whether there is more is open again.
        noMoreData = false;
        refreshListener.onRefresh(this);
    }

    private void loadMore() {
        // Starts only from a released pull-up; by default the library also loads more by itself
        // once the content scrolls to its end.
        if (!enableLoadMore || noMoreData || loadMoreListener == null || refreshing || loading) return;
        loading = true;
        loadMoreListener.onLoadMore(this);
    }

    public void finishRefresh() {
        // Only a flag: the library also animates its header closed here.
        refreshing = false;
    }

    public void finishLoadMore() {
        loading = false;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    /**
     * Watches every gesture on its way to the content, and keeps receiving it even when the content
     * takes no touches.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                View content = getChildAt(0);
                atTop = content == null || !content.canScrollVertically(-1);
                atBottom = content == null || !content.canScrollVertically(1);
                break;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                if (dy >= pullDistance && atTop) {
                    autoRefresh();
                } else if (-dy >= pullDistance && atBottom) {
                    loadMore();
                }
                break;
        }
        super.dispatchTouchEvent(ev);
        return true;
    }
}
