/*
 * Builds a white 16sp TextView centred at the top or the bottom of the viewer's frame and rewrites
 * its text on every index change. createView must run before handleIndexChange, because the label
 * is made there.
 */
package com.tg.zhuandekuai.customview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import indi.liyi.viewer.IndexUI;

/**
 * The image viewer's "n / total" label, at the top or the bottom of the viewer.
 */
public class LableIndexUI extends IndexUI {
    private final boolean top;
    private TextView tvIndex;

    public LableIndexUI(boolean top) {
        this.top = top;
    }

    @Override
    public View createView(Context context) {
        tvIndex = new TextView(context);
        tvIndex.setTextColor(Color.WHITE);
        tvIndex.setTextSize(16);
        // Converts 20dp to pixels: at density 3.0 this gives 60.
        int margin = (int) (20 * context.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | (top ? Gravity.TOP : Gravity.BOTTOM));
        // Both top and bottom margins are set, so whichever edge the gravity picks, the label
        // stays clear of it.
        params.setMargins(0, margin, 0, margin);
        tvIndex.setLayoutParams(params);
        return tvIndex;
    }

    /**
     * index counts from 0.
     */
    @Override
    public void handleIndexChange(int index, int count) {
        // Index 0 of 5 items shows "1 / 5".
        tvIndex.setText((index + 1) + " / " + count);
    }
}
