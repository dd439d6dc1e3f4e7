/*
 * Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib): no registry serves that
 * package. Written from its callers (OSSAlibaba reads the paths to upload).
 */
package com.luck.picture.lib.entity;

/**
 * One picked image as a readable file.
 */
public class LocalMedia {

    private final String path;
    private final String androidQToPath;

    /**
     * @param path           a readable file with the image
     * @param androidQToPath the copy made in the app's cache of an image the picker gave as a
     *                       content Uri, or "" when the picker gave a file
     */
    public LocalMedia(String path, String androidQToPath) {
        this.path = path;
        this.androidQToPath = androidQToPath;
    }

    public String getPath() {
        return path;
    }

    public String getAndroidQToPath() {
        return androidQToPath;
    }

    /** The device's picker does not compress, so there is never a compressed copy. */
    public boolean isCompressed() {
        return false;
    }

    /**
     * This never gives a path, whereas PictureSelector gives the compressed file's path when
     * compress(true) was set.
     */
    public String getCompressPath() {
        return "";
    }
}
