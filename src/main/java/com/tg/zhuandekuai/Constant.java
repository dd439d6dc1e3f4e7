/*
 * Holds app-wide values read elsewhere: page addresses built from Apis.BASE_URL, preference keys,
 * install referral values that other code writes at run time, the start-up permission list, and
 * activity codes.
 */
package com.tg.zhuandekuai;

import android.Manifest;

import com.tg.zhuandekuai.http.api.Apis;

/**
 * 全局常量
 */
public class Constant {
    //登录页滑块验证的H5页面
    public static final String H5_VERIFICATION = Apis.BASE_URL + "files/verify.html";
    //客服咨询来源页
    public static final String WEB_URL = Apis.BASE_URL;
    //SharedPreferences中token的key
    public static final String TOKEN = "token";
    //SharedPreferences中安装时带来的邀请码的key
    public static final String INVITED_CODE = "invited_code";
    //安装时带来的邀请码和渠道，MainActivity读取后写入
    public static String invite_code = "";
    public static String channel = "";
    //启动时申请的权限：0 存储写入，1 读取手机状态
    public static final String[] permsPermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    /**
     * The three codes are distinct, so one onActivityResult can tell which request or result came
     * back.
     */
    public static final int TOLOGIN_REQUEST = 100;
    public static final int FROMLOGIN_RESULT = 101;
    public static final int UPLOADIMAG_REQUEST_CODE = 102;
}
