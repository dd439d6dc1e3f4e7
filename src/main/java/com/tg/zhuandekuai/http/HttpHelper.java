/*
 * Keeps one OkHttpClient and a main-looper Handler in a singleton made on first use. request()
 * builds a form body from params, adds the stored token as a header and enqueues the call. OkHttp
 * answers on its own thread, where the body is parsed into BaseResponse. One listener method is
 * then posted to the main thread: onSuccess for statusCode 200, onTokenInvalid for 401, onFailure
 * for any other code, and onTimeOut or onError when the call itself fails.
 */
package com.tg.zhuandekuai.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tg.zhuandekuai.Constant;
import com.tg.zhuandekuai.http.core.HttpCallbackListener;
import com.tg.zhuandekuai.http.core.RequestInfo;
import com.tg.zhuandekuai.model.base.BaseResponse;
import com.tg.zhuandekuai.util.AppSpUtils;
import com.tg.zhuandekuai.util.json.JsonTools;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求：表单POST，在后台线程发送，结果回到主线程
 */
public class HttpHelper {
    private static HttpHelper instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized, so two callers arriving first at the same time cannot create two clients.
     */
    public static synchronized HttpHelper getInstance(Context context) {
        if (instance == null) {
            instance = new HttpHelper();
        }
        return instance;
    }

    public void request(String tag, final RequestInfo info, String url, Map<String, String> params, final HttpCallbackListener listener) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        Request.Builder request = new Request.Builder().url(url).tag(tag).post(body.build());
        String token = AppSpUtils.getStringValue(Constant.TOKEN);
        // Only a non-empty stored token is sent, so calls made while logged out go without the
        // header.
        if (!token.equals("")) {
            request.header("token", token);
        }
        // enqueue returns at once; no listener method runs inside request().
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(() -> {
                    if (e instanceof SocketTimeoutException) {
                        listener.onTimeOut(info, "请求超时");
                    } else {
                        listener.onError(info, "网络连接失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    final BaseResponse result = JsonTools.parseModel(response.body().string(), BaseResponse.class);
                    // An empty or non-JSON body fails here and is reported like a failed connection.
                    final int code = result.getStatusCode();
                    handler.post(() -> {
                        if (code == 200) {
                            listener.onSuccess(info, result);
                        } else if (code == 401) {
                            listener.onTokenInvalid(info, result.getMessage());
                        } else {
                            listener.onFailure(info, result);
                        }
                    });
                } catch (IOException e) {
                    // Reuses the transport path, so a timeout while reading the body reports 请求超时
                    // and any other read error reports 网络连接失败.
                    onFailure(call, e);
                } catch (RuntimeException e) {
                    // Wrapping sends parse failures to onError, because the wrapper is never a
                    // SocketTimeoutException.
                    onFailure(call, new IOException(e));
                }
            }
        });
    }
}
