/*
 * Single-method callback through which a WeChat authorization code reaches the code that started
 * sign-in.
 */
package com.tg.zhuandekuai.interfaces;

/**
 * 微信授权回调：WXEntryActivity收到授权成功后交出code
 */
public interface AuthListener {
    void wxLoginSuccess(String code);
}
