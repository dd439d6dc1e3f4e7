/*
 * Detects a release build at run time from the installed package's debuggable flag rather than
 * from a build constant.
 */
package com.tg.zhuandekuai.util;

import android.content.pm.ApplicationInfo;

import com.tg.zhuandekuai.MyApplication;

public class AppConfigUtil {

    /**
     * 非debuggable包即正式版
     */
    public static boolean isRelease() {
        return (MyApplication.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }
}
