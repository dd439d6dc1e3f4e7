/*
 * Carries a request code and a refresh mode back through every HTTP callback, so one screen can
 * tell its parallel requests apart and know whether a list reply should replace or extend.
 */
package com.tg.zhuandekuai.http.core;

/**
 * 请求标识：请求码区分同一界面的不同请求，statusRefresh区分刷新（REFRESH）和加载更多（LOADMORE）
 */
public class RequestInfo {
    private int requestCode;
    private String statusRefresh;

    public RequestInfo(int requestCode) {
        this(requestCode, "");
    }

    public RequestInfo(int requestCode, String statusRefresh) {
        this.requestCode = requestCode;
        this.statusRefresh = statusRefresh;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getStatusRefresh() {
        return statusRefresh;
    }
}
