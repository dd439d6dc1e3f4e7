/*
 * Stand-in for ImageViewer's ViewData (indi.liyi.viewer): no registry serves that package. Written
 * from its callers: the review/upload lists and the models that extend it.
 */
package indi.liyi.viewer;

/**
 * An item ImageViewer can show: imageSrc is what its ImageLoader is handed (a URL, or a resource
 * id for the "add" tile of the upload grid).
 */
public class ViewData {

    /**
     * Source only; the library's also holds the item's bounds.
     */
    private Object imageSrc;

    public Object getImageSrc() {
        return imageSrc;
    }

    public void setImageSrc(Object imageSrc) {
        this.imageSrc = imageSrc;
    }
}
