/*
 * TASK holds the cap of 9, read through getLength().
 */
package com.tg.zhuandekuai.domain;

/**
 * 一次审核最多上传的图片数
 */
public enum UPDATELENGTH {
    TASK(9);
    private int length;

    UPDATELENGTH(int length) {
        this.length = length;
    }

    public int getLength() {
        return length;
    }
}
