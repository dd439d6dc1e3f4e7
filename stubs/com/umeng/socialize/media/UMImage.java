/*
 * Stand-in for Umeng Share's UMImage (com.umeng.socialize): no registry serves that package.
 * Written from its caller, TaskDetailActivity, which uses it as the thumbnail of a shared link.
 */
package com.umeng.socialize.media;

import android.content.Context;

/**
 * An image by URL. The stand-in shares plain text, which carries no thumbnail, so nothing of it
 * is kept.
 */
public class UMImage {

    public UMImage(Context context, String url) {
    }
}
