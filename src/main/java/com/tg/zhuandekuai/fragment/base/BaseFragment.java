/*
 * Subclasses supply a layout, init and loadData. onCreateView inflates the layout, binds
 * ButterKnife, can register LoadSir with this fragment as the reload listener, and then calls
 * init. onResume, onHiddenChanged and setUserVisibleHint all call loadOnce, which runs loadData
 * only when the fragment is resumed, not hidden and visible to the user all at once. The loaded
 * flag is never reset, so if the same fragment instance builds its view again, it does not load
 * again.
 */
package com.tg.zhuandekuai.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tg.zhuandekuai.activity.base.BaseActivity;
import com.tg.zhuandekuai.http.core.RequestInfo;
import com.tg.zhuandekuai.model.base.BaseResponse;
import com.tg.zhuandekuai.model.bean.Page;

import java.util.List;

/**
 * Base of every fragment. LoadSir covers the view whose id isLoading() returns (0: the whole
 * view; none by default). loadData() runs once, the first time the fragment is visible, whether it is switched by
 * show/hide (CommonTabLayout) or paged by a ViewPager (setUserVisibleHint).
 */
public abstract class BaseFragment extends Fragment implements Callback.OnReloadListener {
    /**
     * The simple name of the runtime subclass, not of BaseFragment.
     */
    protected String TAG = getClass().getSimpleName();
    protected LoadService loadService;
    private boolean loaded;

    protected abstract int getLayoutId();

    protected abstract void init(Bundle savedInstanceState);

    protected abstract void loadData();

    /**
     * The view LoadSir covers with its pages: its id, 0 for the whole view, or (by default) none.
     */
    public int isLoading() {
        // This is called several times each time the view is created, so an override must return
        // the same value every time.
        return -1;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // A negative value means no LoadSir, which leaves loadService null.
        if (isLoading() >= 0) {
            loadService = LoadSir.getDefault().register(isLoading() == 0 ? view : view.findViewById(isLoading()), this);
        }
        init(savedInstanceState);
        // A whole registered view is wrapped by the LoadSir layout, which takes its place.
        return isLoading() == 0 ? loadService.getLoadLayout() : view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadOnce();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadOnce();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadOnce();
        }
    }

    private void loadOnce() {
        // Under a ViewPager, a visibility hint that arrives before onResume finds isResumed()
        // false, and the load then happens in onResume instead.
        if (!loaded && isResumed() && !isHidden() && getUserVisibleHint()) {
            // The flag is set before loadData runs, so a visibility callback fired during loading
            // cannot start a second load.
            loaded = true;
            loadData();
        }
    }

    /**
     * Needs loadService, so only fragments that register LoadSir may call it.
     */
    public void refreshInit(RequestInfo info, BaseResponse res, SmartRefreshLayout refreshLayout, List list, Page page, Object adapter, int pageSize) {
        // RankFragment's onSuccess leaves the loading page to this call.
        loadService.showSuccess();
        BaseActivity.refreshList(info, refreshLayout, list, adapter, pageSize);
    }
}
