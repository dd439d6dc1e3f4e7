/*
 * Lets the host screen react once the login dialog has finished signing in.
 */
package com.tg.zhuandekuai.interfaces;

/**
 * 登录弹窗完成登录后通知所在界面
 */
public interface WxLoginStatus {
    void send();
}
