/*
 * Fetches the agreement once when created and renders the returned HTML in the WebView. Each of
 * the four non-success callbacks loads the same bundled error page, so every failure outcome ends
 * on that page.
 */
package com.tg.zhuandekuai.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.activity.base.BaseActivity;
import com.tg.zhuandekuai.customview.ProgressWebView;
import com.tg.zhuandekuai.http.HttpHelper;
import com.tg.zhuandekuai.http.api.Apis;
import com.tg.zhuandekuai.http.core.HttpCallbackListener;
import com.tg.zhuandekuai.http.core.RequestInfo;
import com.tg.zhuandekuai.model.base.BaseResponse;

import java.util.HashMap;

/**
 * Shows the privacy agreement: the server's HTML text (regRulesTxt), or the bundled 404 page when
 * the request does not succeed.
 */
public class PrivacyAgreeActivity extends BaseActivity implements HttpCallbackListener {

    /**
     * A local asset URL, so the fallback page loads without network.
     */
    private static final String PAGE_404 = "file:///android_asset/html/404.html";
    private ProgressWebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacyagree;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.common_head_title)).setText(R.string.str_privacyagree_title);
        findViewById(R.id.common_head_left).setOnClickListener(v -> back());
        webView = findViewById(R.id.webview_privacyagree);
        HttpHelper.getInstance(ctx).request(TAG, new RequestInfo(0), Apis.PRIVACY_AGREEMENT, new HashMap<>(), this);
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object response) {
        // Assumes the data has regRulesTxt as a string member, which is then rendered as HTML.
        String text = ((BaseResponse) response).getData().get("regRulesTxt").getAsString();
        // With no base URL, relative links and resources in the text have nothing to resolve
        // against.
        webView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object response) {
        // Server refusals, token problems, errors and timeouts all end the same way, and no
        // message is shown.
        webView.loadUrl(PAGE_404);
    }

    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String responseMsg) {
        webView.loadUrl(PAGE_404);
    }

    @Override
    public void onError(RequestInfo requestInfo, String responseMsg) {
        webView.loadUrl(PAGE_404);
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String responseMsg) {
        webView.loadUrl(PAGE_404);
    }
}
