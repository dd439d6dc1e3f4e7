/*
 * Adds a ProgressBar as a child of the WebView and drives it from its own WebChromeClient. A
 * client that a caller sets later replaces this one, and the bar then stops updating.
 */
package com.tg.zhuandekuai.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * WebView with a thin horizontal progress bar along its top edge, hidden once a page has loaded.
 */
@SuppressWarnings("deprecation")
public class ProgressWebView extends WebView {
    public ProgressBar progressbar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        // The bar is 3dp high and sits at position 0,0. WebView lays out its children with
        // AbsoluteLayout params, hence the deprecation suppression. At density 2.0 the bar is 6px
        // high.
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
        addView(progressbar);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Any progress below 100 shows the bar again, so each new page load brings it
                // back.
                progressbar.setVisibility(newProgress == 100 ? GONE : VISIBLE);
                progressbar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
