package com.tg.zhuandekuai.http.core;

/**
 * 请求结果回调，均在主线程执行
 */
public interface HttpCallbackListener {
    //statusCode 200，result为BaseResponse
    void onSuccess(RequestInfo requestInfo, Object result);

    //服务器拒绝（200、401以外的statusCode），result为BaseResponse
    void onFailure(RequestInfo requestInfo, Object result);

    //登录失效（statusCode 401）
    void onTokenInvalid(RequestInfo requestInfo, String message);

    //连接失败或返回内容无法解析
    void onError(RequestInfo requestInfo, String message);

    //请求超时
    void onTimeOut(RequestInfo requestInfo, String message);
}
