/*
 * Serializable so a task's album can travel inside an Intent along with MyTask.
 */
package com.tg.zhuandekuai.model.bean;

import java.io.Serializable;

/**
 * 任务相册中的一张图片或一个视频
 */
public class ImageUrl implements Serializable {
    private String image_url = "";

    public String getImage_url() {
        return image_url;
    }
}
