/*
 * Connects UpLoadImaglistActivity to its layout through ButterKnife: it looks up the preview and
 * grid views and assigns them to the activity's fields. It routes grid item taps to onitemClick2
 * with the tapped position, the commit button to upDataImgList and the header back button to
 * back(). unbind reverses all of this by nulling the fields and detaching every listener.
 */
package com.tg.zhuandekuai.activity;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.customview.CustomGridView;

import indi.liyi.viewer.ImageViewer;

public class UpLoadImaglistActivity_ViewBinding implements Unbinder {
    private UpLoadImaglistActivity target;

    private View gvUploadImagelistLookreviewView;
    private View tvImagelistCommitView;
    private View commonHeadLeftView;

    @UiThread
    public UpLoadImaglistActivity_ViewBinding(UpLoadImaglistActivity target) {
        // The activity's decor view is the root that all views are searched under.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpLoadImaglistActivity_ViewBinding(final UpLoadImaglistActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if the id is missing from the layout or the view has the
        // wrong type.
        target.imagePreivew = Utils.findRequiredViewAsType(source, R.id.imagePreivew, "field 'imagePreivew'", ImageViewer.class);
        view = Utils.findRequiredView(source, R.id.gv_upload_imagelist_lookreview, "field 'gvLookReview' and method 'onitemClick2'");
        target.gvLookReview = Utils.castView(view, R.id.gv_upload_imagelist_lookreview, "field 'gvLookReview'", CustomGridView.class);
        // The view is kept so that unbind can detach its item listener later.
        gvUploadImagelistLookreviewView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // Only the position is passed on; the adapter view, row view and row id are
                // dropped.
                target.onitemClick2(p2);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_imagelist_commit, "method 'upDataImgList'");
        tvImagelistCommitView = view;
        // The debouncing listener drops rapid repeated clicks, so a double tap does not submit
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.upDataImgList();
            }
        });
        view = Utils.findRequiredView(source, R.id.common_head_left, "method 'back'");
        commonHeadLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpLoadImaglistActivity target = this.target;
        // A second unbind throws rather than failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imagePreivew = null;
        target.gvLookReview = null;

        ((AdapterView<?>) gvUploadImagelistLookreviewView).setOnItemClickListener(null);
        gvUploadImagelistLookreviewView = null;
        tvImagelistCommitView.setOnClickListener(null);
        tvImagelistCommitView = null;
        commonHeadLeftView.setOnClickListener(null);
        commonHeadLeftView = null;
    }
}
