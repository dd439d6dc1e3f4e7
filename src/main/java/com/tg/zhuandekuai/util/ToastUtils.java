/*
 * Short toasts through the application context, so no activity is needed, but the call must still
 * come from a thread with a Looper.
 */
package com.tg.zhuandekuai.util;

import android.widget.Toast;

import com.tg.zhuandekuai.MyApplication;

public class ToastUtils {

    public static void showToast(String message) {
        Toast.makeText(MyApplication.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        Toast.makeText(MyApplication.getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
