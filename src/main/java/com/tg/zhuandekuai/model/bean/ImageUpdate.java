/*
 * One uploaded image known by two names: a full address for display and an object name for
 * submission.
 */
package com.tg.zhuandekuai.model.bean;

import indi.liyi.viewer.ViewData;

/**
 * 上传到OSS的图片：serverFileName为可访问的完整地址（也是网格显示的图片），submitFileName为提交给服务端的对象名
 */
public class ImageUpdate extends ViewData {
    private String serverFileName = "";
    private String submitFileName = "";

    public String getServerFileName() {
        return serverFileName;
    }

    public void setServerFileName(String serverFileName) {
        this.serverFileName = serverFileName;
        // Keeps the inherited image source equal to the server address, so this object can be
        // handed straight to the image viewer.
        setImageSrc(serverFileName);
    }

    public String getSubmitFileName() {
        return submitFileName;
    }

    public void setSubmitFileName(String submitFileName) {
        this.submitFileName = submitFileName;
    }
}
