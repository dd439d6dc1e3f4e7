/*
 * Process-wide registry of live activities, created eagerly, that lets exitApp close them all at
 * once.
 */
package com.tg.zhuandekuai.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的activity（BaseActivity的onCreate/onDestroy里增删），用于整体退出
 */
public class ActivityManagerUtils {

    private static final ActivityManagerUtils instance = new ActivityManagerUtils();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManagerUtils getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有打开的activity
     */
    public void exitApp() {
        // A copy is iterated, so any removeActivity call made during the loop cannot cause a
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
