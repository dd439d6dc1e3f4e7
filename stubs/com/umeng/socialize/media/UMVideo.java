/*
 * Stand-in for Umeng Share's UMVideo (com.umeng.socialize): no registry serves that package.
 * Written from its caller, TaskDetailActivity.
 */
package com.umeng.socialize.media;

/**
 * A video link to share.
 */
public class UMVideo extends BaseMediaObject {

    public UMVideo(String url) {
        super(url);
    }
}
