/*
 * Release data that UpdateManager compares with the installed version name before showing content
 * and downloading from downloadUrl.
 */
package com.tg.zhuandekuai.model.bean;

/**
 * 最新版本：版本名、更新说明、APK下载地址
 */
public class Version {
    private String version = "";
    private String content = "";
    private String downloadUrl = "";

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
