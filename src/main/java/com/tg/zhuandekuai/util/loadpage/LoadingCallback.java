/*
 * LoadSir page shown while content loads. It inflates layout_loading, starts the frame animation
 * set as the background of iv_loading, and consumes reload taps.
 */
package com.tg.zhuandekuai.util.loadpage;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.kingja.loadsir.callback.Callback;
import com.tg.zhuandekuai.R;

/**
 * @projectName ZhuanDeKuai
 * @package_name com.tg.zhuandekuai.util.loadpage
 * @description displaying a loading page
 */
public class LoadingCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_loading;
    }

    @Override
    public boolean getSuccessVisible() {
        return super.getSuccessVisible();
    }

    /**
     * Returning true consumes the tap, so LoadSir does not pass it on to the reload listener while
     * this page shows.
     */
    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        ImageView iv_loading = view.findViewById(R.id.iv_loading);
        // The cast needs iv_loading's background to be an AnimationDrawable; the running check
        // avoids restarting an animation already in progress.
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_loading.getBackground();
        if (!animationDrawable.isRunning()){
            animationDrawable.start();
        }
    }
}
