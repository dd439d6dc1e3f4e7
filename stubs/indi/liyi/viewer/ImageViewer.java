/*
 * Stand-in for ImageViewer (indi.liyi.viewer): no registry serves that package. Written from its
 * callers, the screens that preview task and review images full size.
 */
package indi.liyi.viewer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

/**
 * A full-size image previewer placed in a screen's layout (last child of a FrameLayout or
 * RelativeLayout root, match_parent). Hidden until watch(position); then a swipe left or right
 * moves to the next or previous image, any other tap closes it, and so does Back through
 * onKeyDown. It shows and closes at once, without animation.
 */
public class ImageViewer extends FrameLayout {

    private List<?> data;
    private ImageLoader imageLoader;
    private boolean showIndex;
    private IndexUI indexUI;

    private ImageView imageView;
    private View indexView;
    private int current;

    private final float swipeDistance;
    private float downX;

    public ImageViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeDistance = 50 * context.getResources().getDisplayMetrics().density;
        setBackgroundColor(Color.BLACK);
        setVisibility(GONE);
    }

    // The stand-in draws inside its own bounds, without status bar handling, item-to-full-size
    // animation or timing; these are taken and have no effect.

    public ImageViewer overlayStatusBar(boolean overlay) {
        return this;
    }

    public ImageViewer bindViewGroup(ViewGroup viewGroup) {
        return this;
    }

    public ImageViewer playEnterAnim(boolean play) {
        return this;
    }

    public ImageViewer playExitAnim(boolean play) {
        return this;
    }

    public ImageViewer duration(int duration) {
        return this;
    }

    /** The items to show: ViewData (their image source goes to the loader) or the sources themselves. */
    public ImageViewer viewData(List<?> data) {
        this.data = data;
        return this;
    }

    public ImageViewer imageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public ImageViewer showIndex(boolean showIndex) {
        this.showIndex = showIndex;
        return this;
    }

    public ImageViewer loadIndexUI(IndexUI indexUI) {
        this.indexUI = indexUI;
        return this;
    }

    /** Opens the viewer on the item at position. */
    public void watch(int position) {
        if (imageView == null) {
            imageView = new ImageView(getContext());
            // A plain ImageView shows the image, fitted and fixed; the library's previewer also
            // zooms by pinch and closes on a downward drag.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (showIndex && indexUI != null && indexView == null) {
            indexView = indexUI.createView(getContext());
            addView(indexView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
        show(position);
        setVisibility(VISIBLE);
    }

    private void show(int position) {
        current = position;
        Object item = data.get(position);
        imageView.setImageDrawable(null);
        imageLoader.displayImage(item instanceof ViewData ? ((ViewData) item).getImageSrc() : item, imageView, null);
        if (indexView != null) {
            indexUI.handleIndexChange(position, data.size());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                if (dx <= -swipeDistance) {
                    if (current < data.size() - 1) show(current + 1);
                } else if (dx >= swipeDistance) {
                    if (current > 0) show(current - 1);
                } else {
                    setVisibility(GONE);
                }
                break;
        }
        return true;
    }

    /** Back closes the viewer while it is open and is then consumed (true); otherwise false. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && getVisibility() == VISIBLE) {
            setVisibility(GONE);
            return true;
        }
        return false;
    }
}
