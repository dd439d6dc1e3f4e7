/*
 * Mutable record the app builds for one denied permission and the text its dialog shows;
 * permission can be set but has no getter here, so only title and description are readable.
 */
package com.tg.zhuandekuai.model.bean;

/**
 * 被拒绝的权限及其在权限弹窗中的标题和说明
 */
public class PermissionModel {
    private String permission = "";
    private String title = "";
    private String description = "";

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
