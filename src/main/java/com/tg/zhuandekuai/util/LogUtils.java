/*
 * Debug logging under one fixed tag for filtering logcat.
 */
package com.tg.zhuandekuai.util;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "zhuandekuai";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
