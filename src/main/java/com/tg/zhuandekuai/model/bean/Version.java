package com.tg.zhuandekuai.model.bean;

/**
 * 最新版本：版本名、更新说明、APK下载地址，update为true表示比请求中的版本新
 */
public class Version {
    private String version = "";
    private String content = "";
    private String downloadUrl = "";
    private boolean update;

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public boolean isUpdate() {
        return update;
    }
}
