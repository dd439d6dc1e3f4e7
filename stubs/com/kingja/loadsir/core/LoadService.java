/*
 * Stand-in for LoadSir's LoadService (com.kingja.loadsir): no registry serves that package.
 * Written from the app's callers (showCallback / showSuccess on screens, the load layout a
 * fragment returns as its view).
 */
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * One registered view: a FrameLayout took its place in its parent and holds it, with at most one
 * state page on top.
 */
public class LoadService {

    private final View target;
    private final FrameLayout loadLayout;
    private final Map<Class<? extends Callback>, Callback> callbacks;
    private final Callback.OnReloadListener listener;
    private final Map<Class<? extends Callback>, View> pages = new HashMap<>();
    private View currentPage;

    LoadService(View target, Map<Class<? extends Callback>, Callback> callbacks,
                Class<? extends Callback> defaultCallback, Callback.OnReloadListener listener) {
        this.target = target;
        this.callbacks = callbacks;
        this.listener = listener;
        loadLayout = new FrameLayout(target.getContext());
        ViewGroup parent = (ViewGroup) target.getParent();
        ViewGroup.LayoutParams params = target.getLayoutParams();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            parent.removeViewAt(index);
            parent.addView(loadLayout, index, params);
        } else if (params != null) {
            loadLayout.setLayoutParams(params);
        }
        loadLayout.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (defaultCallback != null) {
            showCallback(defaultCallback);
        }
    }

    /**
     * Lays the page of that callback over the view; the callback must have been added to LoadSir.
     */
    public void showCallback(Class<? extends Callback> callbackClass) {
        // Everything runs on the calling thread, whereas LoadSir posts the page change to the main
        // thread when it is called from another thread.
        Callback callback = callbacks.get(callbackClass);
        if (callback == null) {
            throw new IllegalArgumentException(callbackClass.getSimpleName() + " was not added to LoadSir");
        }
        View page = pages.get(callbackClass);
        if (page == null) {
            page = callback.createPage(target.getContext(), listener);
            pages.put(callbackClass, page);
        }
        if (page != currentPage) {
            loadLayout.removeView(currentPage);
            loadLayout.addView(page, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            currentPage = page;
        }
        target.setVisibility(callback.getSuccessVisible() ? View.VISIBLE : View.INVISIBLE);
    }

    /** Takes the page away and shows the view again. */
    public void showSuccess() {
        loadLayout.removeView(currentPage);
        currentPage = null;
        target.setVisibility(View.VISIBLE);
    }

    /** The container that holds the registered view; a view that had no parent is added through it. */
    public FrameLayout getLoadLayout() {
        return loadLayout;
    }
}
