/*
 * Stand-in for LoadSir's Callback (com.kingja.loadsir): no registry serves that package. Written
 * from the app's callers (util/loadpage/*Callback, the screens' onReload).
 */
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * One state page (loading, error, timeout…) that LoadService can lay over a registered view.
 */
public abstract class Callback {

    public interface OnReloadListener {
        void onReload(View v);
    }

    /** The page's layout resource. */
    protected abstract int onCreateView();

    /** true when the page handles the tap itself, so onReload is not called. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** Called once each page view is inflated. */
    protected void onViewCreate(Context context, View view) {
    }

    /** true keeps the registered view visible under the page. */
    public boolean getSuccessVisible() {
        return false;
    }

    /**
     * Inflates this page for one registered view; a tap on it calls the listener's onReload unless
     * onReloadEvent handles it. Called by LoadService, which cannot reach the protected hooks.
     */
    public View createPage(Context context, OnReloadListener listener) {
        View view = LayoutInflater.from(context).inflate(onCreateView(), null);
        view.setOnClickListener(v -> {
            if (!onReloadEvent(context, v)) {
                // The listener is called with no null check, whereas LoadSir skips the reload when
                // no listener was given.
                listener.onReload(v);
            }
        });
        onViewCreate(context, view);
        return view;
    }
}
