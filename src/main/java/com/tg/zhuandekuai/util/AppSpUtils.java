/*
 * Thin SharedPreferences wrapper over the shared "zhuandekuai" file: strings default to empty, the
 * user is kept as Gson JSON, and being logged in means a non-empty token.
 */
package com.tg.zhuandekuai.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.tg.zhuandekuai.Constant;
import com.tg.zhuandekuai.MyApplication;
import com.tg.zhuandekuai.customview.dialog.LoginView;
import com.tg.zhuandekuai.model.bean.User;

/**
 * 本地存储：token、用户信息等
 */
public class AppSpUtils {
    private static final String USER = "user";

    private static SharedPreferences getSp() {
        return MyApplication.getContext().getSharedPreferences("zhuandekuai", Context.MODE_PRIVATE);
    }

    public static void setValue(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    public static String getStringValue(String key) {
        return getSp().getString(key, "");
    }

    /**
     * 未保存过时返回空用户
     */
    public static User getUser() {
        String json = getStringValue(USER);
        // A missing key reads as empty, so the first call returns a default User instead of asking
        // Gson to parse nothing.
        return json.equals("") ? new User() : new Gson().fromJson(json, User.class);
    }

    public static void saveUser(User user) {
        setValue(USER, new Gson().toJson(user));
    }

    /**
     * 有token即已登录；未登录时若传入了登录弹窗则弹出
     */
    public static boolean isLogin(LoginView loginView, FragmentManager fm, String tag) {
        // Only presence is checked, so a token that has expired but is still stored here counts as
        // logged in.
        if (!getStringValue(Constant.TOKEN).equals("")) {
            return true;
        }
        // Passing a null loginView turns this into a silent check with no dialog.
        if (loginView != null) {
            loginView.show(fm, tag);
        }
        return false;
    }
}
