/*
 * Stand-in for OpenInstall's AppInstallAdapter (com.fm.openinstall): no registry serves that
 * package, and install attribution is an outside service. Written from its caller, MainActivity.
 */
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppInstallAdapter {

    public abstract void onInstall(AppData appData);
}
