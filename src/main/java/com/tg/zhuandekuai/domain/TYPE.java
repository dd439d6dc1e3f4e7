/*
 * Lists four task-center entries as enum constants. Each holds a display title, a one-line
 * description, an icon resource, a type code string and a title color resource. Callers read these
 * through the getters, and the setters change the shared constant for the whole process.
 */
package com.tg.zhuandekuai.domain;

import com.tg.zhuandekuai.R;

import java.io.Serializable;

public enum TYPE implements Serializable {
    /**
     * The last two arguments are the type code returned by getType and a color resource id used
     * for the title.
     */
    help("帮助中心", "为您提供各种任务教程，不懂点这里", R.mipmap.ic_taskcenter_help, "BZZX", R.color.colorPrimary_deep),
    photo("图文推广", "分享图文信息到朋友圈，赚取佣金", R.mipmap.ic_taskcenter_image, "Image", R.color.colorPrimary_tint),
    link("链接推广", "分享链接信息到朋友圈，赚取佣金", R.mipmap.ic_taskcenter_link, "Link", R.color.colorPrimary_deep),
    video("视频推广", "分享视频信息到朋友圈，赚取佣金", R.mipmap.ic_taskcenter_video, "Video", R.color.colorPrimary_tint);
    private String title;
    private String content;
    private int ico;
    private String type;
    /**
     * A color resource id, not an ARGB value, so it must be resolved through resources before use.
     */
    private int titleColor;

    TYPE(String title, String content, int ico, String type, int titleColor) {
        this.title = title;
        this.content = content;
        this.ico = ico;
        this.type = type;
        this.titleColor = titleColor;
    }

    public String getType() {
        return type;
    }

    public int getTitleColor() {
        return titleColor;
    }

    /**
     * Java serializes an enum constant by its name only, so a value changed by any setter is not
     * carried across serialization.
     */
    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIco() {
        return ico;
    }

    public void setIco(int ico) {
        this.ico = ico;
    }
}
