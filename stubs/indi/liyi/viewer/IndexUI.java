/*
 * Stand-in for ImageViewer's IndexUI (indi.liyi.viewer): no registry serves that package. Written
 * from its caller, the app's LableIndexUI, which extends it.
 */
package indi.liyi.viewer;

import android.content.Context;
import android.view.View;

/**
 * The "3/9" index shown with the images: created once, then told each change.
 */
public abstract class IndexUI {

    public abstract View createView(Context context);

    public abstract void handleIndexChange(int index, int count);
}
