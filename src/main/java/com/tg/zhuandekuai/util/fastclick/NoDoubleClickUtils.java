/*
 * Rejects a tap that comes less than one second after the last accepted one. It keeps one static
 * timestamp shared by every caller in the process.
 */
package com.tg.zhuandekuai.util.fastclick;

public class NoDoubleClickUtils {

    private static final long INTERVAL = 1000;
    // 初始值早于任何时刻一个间隔，第一次点击不算重复
    private static long lastClickTime = -INTERVAL;

    /**
     * 距上一次有效点击不到1秒时返回true
     */
    public static boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
