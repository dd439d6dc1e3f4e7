/*
 * Shows a web page in a ProgressWebView under a fixed title, loading the URL passed as the "data"
 * intent extra. JavaScript is on, MyWebViewClient keeps followed links inside the same view, and a
 * page-load error replaces the page with the bundled 404.html asset. As an HTTP callback, a
 * success loads the HTML string under "regRulesTxt" in the response data, while each of the four
 * failure callbacks shows the same 404 page.
 */
package com.tg.zhuandekuai.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.activity.base.BaseActivity;
import com.tg.zhuandekuai.customview.ProgressWebView;
import com.tg.zhuandekuai.http.core.HttpCallbackListener;
import com.tg.zhuandekuai.http.core.RequestInfo;
import com.tg.zhuandekuai.model.base.BaseResponse;

public class WebViewActivity extends BaseActivity implements HttpCallbackListener {

    @BindView(R.id.webview_privacyagree)
    ProgressWebView webView;
    @BindView(R.id.common_head_left)
    RelativeLayout rlytBack;
    @BindView(R.id.common_head_title)
    TextView tvTitle;

    private WebSettings webSettings;
    private Context mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacyagree;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext=this;
        initView();
        getData();
    }

    private void initView() {
        // The URL to open; it is passed unchanged to loadUrl below.
        String data = getIntent().getStringExtra("data");
        tvTitle.setText("详情");

        webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, a followed link could be handed to another app; MyWebViewClient
        // keeps navigation in this view.
        webView.setWebViewClient(new MyWebViewClient());
        webView.getSettings().setBlockNetworkImage(false);
        // Starts the progress bar partly filled before the first page begins loading.
        webView.progressbar.setProgress(10);
        // setMixedContentMode exists only from Lollipop, hence the version check. HTTP content is
        // never loaded into an HTTPS page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.loadUrl(data);
    }


    @Override
    @OnClick(R.id.common_head_left)
    public void back() {
        finish();
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object resultResponse) {
        BaseResponse baseResponse = (BaseResponse) resultResponse;

        // The HTML is read as a string from the "regRulesTxt" key of the response data.
        JsonElement regRulesTxt = baseResponse.getData().get("regRulesTxt");
        String regRulesTxt1 = regRulesTxt.getAsString();

        if (regRulesTxt1 != null) {
            // Loaded as inline HTML with no base URL, so the text is shown directly rather than
            // fetched.
            webView.loadDataWithBaseURL(null,regRulesTxt1, "text/html", "utf-8", null);
        }else {
            webView.loadUrl("file:///android_asset/html/404.html");
        }
    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object resultResponse) {
        // The 404 page is loaded from the app's assets under html/, so it is available without a
        // network connection.
        webView.loadUrl("file:///android_asset/html/404.html");
    }

    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String responseMsg) {
        webView.loadUrl("file:///android_asset/html/404.html");
    }

    @Override
    public void onError(RequestInfo requestInfo, String responseMsg) {
        webView.loadUrl("file:///android_asset/html/404.html");
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String responseMsg) {
        webView.loadUrl("file:///android_asset/html/404.html");
    }


    public void getData() {
    }

    //重写WebViewClient
    public class MyWebViewClient extends WebViewClient {
        //handler page loading.自己获取处理页面的加载而不是系统。
        //false ：wenview处理  true:程序员处理
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i(TAG,"-MyWebViewClient->shouldOverrideUrlLoading()--");
            // Navigation is repeated in this same view; a failure to load is only printed.
            try {
                view.loadUrl(url);
            }catch (Exception e){
                e.printStackTrace();
            }
            // Returning true tells the WebView the app has handled the URL, so together with the
            // loadUrl above, links stay inside this activity.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i(TAG,"-MyWebViewClient->onPageStarted()--");
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.i(TAG,"-MyWebViewClient->onPageFinished()--");
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Handles load errors reported through this four-argument callback: after logging the
            // code, description and URL, it swaps the page for the bundled 404 page.
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.i(TAG,"-MyWebViewClient->onReceivedError()--"+
                    "\n errorCode="+errorCode+" "+
                    "\ndescription="+description+" "+
                    "\nfailingUrl="+failingUrl);
            view.loadUrl("file:///android_asset/html/404.html");
        }
    }

}
