/*
 * Read-only help-centre entry; it has no setters, so its fields stay empty strings until a JSON
 * parser fills them.
 */
package com.tg.zhuandekuai.model.bean;

/**
 * 帮助中心条目：标题、详情页地址和正文
 */
public class HelpContentDTO {
    private String contentTitle = "";
    private String url = "";
    private String content = "";

    public String getContentTitle() {
        return contentTitle;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
