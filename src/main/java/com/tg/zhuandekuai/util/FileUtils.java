/*
 * Returns app-specific external folders for photos and videos, creating them on first use; these
 * need no storage permission and are removed when the app is uninstalled.
 */
package com.tg.zhuandekuai.util;

import android.content.Context;

import java.io.File;

public class FileUtils {

    public static String getPhotoRootPath(Context context) {
        return getDir(context, "photo");
    }

    public static String getVideoRootPath(Context context) {
        return getDir(context, "video");
    }

    private static String getDir(Context context, String name) {
        File dir = new File(context.getExternalFilesDir(null), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
