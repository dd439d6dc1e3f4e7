/*
 * Wraps one picked image's Uri, which stays null unless filled from outside this class.
 */
package com.tg.zhuandekuai.model.bean;

import android.net.Uri;

/**
 * 选中的一张图片
 */
public class PhotoChoose {
    private Uri uri;

    public Uri getUri() {
        return uri;
    }
}
