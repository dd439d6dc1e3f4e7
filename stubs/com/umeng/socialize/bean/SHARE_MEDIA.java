/*
 * Stand-in for Umeng Share's SHARE_MEDIA (com.umeng.socialize): no registry serves that package,
 * and WeChat, the target, is an outside host the app can't reach here. Written from its caller,
 * TaskDetailActivity.
 */
package com.umeng.socialize.bean;

/**
 * Where a share is meant to go; its label titles the device's share sheet.
 */
public enum SHARE_MEDIA {
    /**
     * The only platform here; the library's enum lists many.
     */
    WEIXIN_CIRCLE("微信朋友圈");

    private final String label;

    SHARE_MEDIA(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
