/*
 * Stand-in for Umeng Share's ShareAction (com.umeng.socialize): no registry serves that package,
 * and WeChat, the target, is an outside host the app can't reach here. Written from its caller,
 * TaskDetailActivity: the share goes to the device's share sheet instead.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

/**
 * share() opens the share sheet with a plain-text ACTION_SEND: the media's title as subject, and
 * as text the share text (or, without one, the media's description) followed by the link.
 */
public class ShareAction {

    private final Activity activity;
    private BaseMediaObject media;
    private SHARE_MEDIA platform;
    private String text;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public void share() {
        String body = TextUtils.isEmpty(text) ? media.getDescription() : text;
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, media.getTitle());
        send.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(body) ? media.getUrl() : body + "\n" + media.getUrl());
        activity.startActivity(Intent.createChooser(send, "分享到" + platform.getLabel()));
    }
}
