/*
 * Stand-in for Umeng Share's UMWeb (com.umeng.socialize): no registry serves that package.
 * Written from its caller, TaskDetailActivity.
 */
package com.umeng.socialize.media;

/**
 * A web page link to share.
 */
public class UMWeb extends BaseMediaObject {

    public UMWeb(String url) {
        super(url);
    }
}
