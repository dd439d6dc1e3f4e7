/*
 * Stand-in for ImageViewer's ImageLoader (indi.liyi.viewer): no registry serves that package.
 * Written from its callers, the anonymous loaders in ReviewActivity and the upload screens.
 */
package indi.liyi.viewer;

import android.widget.ImageView;

/**
 * Fills the viewer's ImageView for one item.
 */
public abstract class ImageLoader {

    /**
     * @param data         the item's image source (ViewData.getImageSrc(), or the item itself)
     * @param imageView    the full-size view to fill
     * @param loadCallback not used by the viewer stand-in; always null
     */
    public abstract void displayImage(Object data, ImageView imageView, LoadCallback loadCallback);

    /** Named in displayImage's signature; the stand-in tracks no loading progress. */
    public interface LoadCallback {
    }
}
