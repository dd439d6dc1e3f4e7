/*
 * Three screen guides share one helper that checks a preference key, marks it, then shows a plain
 * alert.
 */
package com.tg.zhuandekuai.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.tg.zhuandekuai.R;

/**
 * 各页面的首次使用引导，每个只显示一次，记在SharedPreferences里
 */
public class AppGuideUtils {

    public static void loadHomeGuide(Context context) {
        showOnce(context, "guide_home", R.string.util_guide_home);
    }

    public static void loadMineGuide(Context context) {
        showOnce(context, "guide_mine", R.string.util_guide_mine);
    }

    public static void loadMyVerify(Context context) {
        showOnce(context, "guide_verify", R.string.util_guide_verify);
    }

    private static void showOnce(Context context, String key, int messageRes) {
        // Same preference file as AppSpUtils, so the guide keys sit beside the token and the user
        // data.
        SharedPreferences sp = context.getSharedPreferences("zhuandekuai", Context.MODE_PRIVATE);
        if (sp.getBoolean(key, false))
            return;
        // The flag is written before the dialog appears, so a guide that is dismissed or
        // interrupted still counts as shown.
        sp.edit().putBoolean(key, true).apply();
        new AlertDialog.Builder(context)
                .setTitle(R.string.util_guide_title)
                .setMessage(messageRes)
                .setPositiveButton(R.string.util_guide_ok, null)
                .show();
    }
}
