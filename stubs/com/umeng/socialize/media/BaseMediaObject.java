/*
 * Stand-in for the media base of Umeng Share (com.umeng.socialize): no registry serves that
 * package. Holds what TaskDetailActivity sets on UMWeb and UMVideo.
 */
package com.umeng.socialize.media;

/**
 * A shared link with its title and description.
 */
public abstract class BaseMediaObject {

    private final String url;
    private String title = "";
    private String description = "";

    protected BaseMediaObject(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** Taken and dropped: a plain-text share carries no thumbnail. */
    public void setThumb(UMImage thumb) {
    }
}
