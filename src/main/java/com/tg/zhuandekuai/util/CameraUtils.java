/*
 * Reports whether the device has any camera at all, asking the system through the application
 * context's package manager.
 */
package com.tg.zhuandekuai.util;

import android.content.pm.PackageManager;

import com.tg.zhuandekuai.MyApplication;

public class CameraUtils {

    /**
     * 设备是否有摄像头（模拟器检测用）
     */
    public static boolean hasCamera() {
        // FEATURE_CAMERA_ANY is true for a front, back or external camera.
        return MyApplication.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}
