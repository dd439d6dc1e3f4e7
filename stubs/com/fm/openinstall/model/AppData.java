/*
 * Stand-in for OpenInstall's AppData (com.fm.openinstall): no registry serves that package, and
 * install attribution is an outside service. Written from its caller, MainActivity.
 */
package com.fm.openinstall.model;

/**
 * What the device was installed with: the data passed along (a JSON text, or "") and the channel
 * ("" for none).
 */
public class AppData {

    private final String data;
    private final String channel;

    public AppData(String data, String channel) {
        this.data = data;
        this.channel = channel;
    }

    public String getData() {
        return data;
    }

    public String getChannel() {
        return channel;
    }
}
