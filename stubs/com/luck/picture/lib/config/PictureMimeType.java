/*
 * Stand-in for PictureSelector's PictureMimeType (com.luck.picture.lib): no registry serves that
 * package. Written from its callers, UpLoadImaglistActivity and ReviewActivity.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    /** The kind of media to pick: images. */
    public static int ofImage() {
        return 1;
    }
}
