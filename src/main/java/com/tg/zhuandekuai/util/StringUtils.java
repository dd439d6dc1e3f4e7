/*
 * String helpers for the clipboard, formatted resources, joining and HTML line breaks.
 */
package com.tg.zhuandekuai.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.tg.zhuandekuai.MyApplication;

import java.util.List;

public class StringUtils {

    /**
     * 复制到剪贴板
     */
    public static void copy(String content, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", content));
    }

    public static String formatString(int resId, Object... args) {
        return MyApplication.getContext().getString(resId, args);
    }

    public static String listToString(List<String> list, String separator) {
        // An empty list gives an empty string.
        return TextUtils.join(separator, list);
    }

    /**
     * 把服务端的换行换成html换行，供Html.fromHtml使用
     */
    public static String rnRepleN(String str) {
        // Null becomes empty, so Html.fromHtml always gets a string.
        if (str == null)
            return "";
        // Windows breaks are replaced first, so "a\r\nb" becomes "a<br>b" and not "a\r<br>b".
        return str.replace("\r\n", "<br>").replace("\n", "<br>");
    }
}
