/*
 * Small helpers for pooled Handler messages and for package lookups through PackageManager.
 */
package com.tg.zhuandekuai.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Message;

public class CommonUtil {

    public static Message createMessage(int what, Object obj) {
        // Message.obtain hands back a pooled instance, so the caller should send it rather than
        // keep it.
        Message message = Message.obtain();
        message.what = what;
        message.obj = obj;
        return message;
    }

    public static Message createMessage(int what, Object obj, int arg1) {
        Message message = createMessage(what, obj);
        message.arg1 = arg1;
        return message;
    }

    /**
     * 当前安装的版本名
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty result makes UpdateManager's comparison treat the installed version as 0.
            return "";
        }
    }

    /**
     * 设备上是否安装了微信
     */
    public static boolean isWeChatAppInstalled(Context context) {
        try {
            // Checks by package name; on Android 11 and later this lookup needs a
            // package-visibility declaration or it reports not installed.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
