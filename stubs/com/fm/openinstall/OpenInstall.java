/*
 * Stand-in for OpenInstall (com.fm.openinstall): no registry serves that package, and install
 * attribution is an outside service. Written from its callers (MyApplication, MainActivity,
 * LoginActivity): it answers with the install data this device was given, none by default.
 */
package com.fm.openinstall;

import android.content.Context;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {

    private static String data = "";
    private static String channel = "";
    private static int registerCount;

    /** Nothing to connect to: the install data is whatever setInstallData gave. */
    public static void init(Context context) {
    }

    /** Gives this device its install data, as if it had been installed through such a link. */
    public static void setInstallData(String data, String channel) {
        OpenInstall.data = data;
        OpenInstall.channel = channel;
    }

    /** Answers at once with the device's install data ("" and "" by default). */
    public static void getInstall(AppInstallAdapter adapter) {
        // Answers synchronously from static fields; OpenInstall instead fetches the install data
        // from its server and calls back later.
        adapter.onInstall(new AppData(data, channel));
    }

    /** Counts a registration of a new user. */
    public static void reportRegister() {
        registerCount++;
    }

    public static int getRegisterCount() {
        return registerCount;
    }
}
