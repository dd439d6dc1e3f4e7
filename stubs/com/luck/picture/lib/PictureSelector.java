/*
 * Stand-in for PictureSelector (com.luck.picture.lib): no registry serves that package. Written
 * from its callers, UpLoadImaglistActivity and ReviewActivity. Instead of its own gallery it hands
 * the choice to the device's image picker and turns the answer into readable files.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * create(activity).openGallery(...)...forResult(code) starts the picker; the activity's
 * onActivityResult hands the answer to obtainMultipleResult.
 */
public class PictureSelector {

    /** selectionMode value: several images may be picked. */
    private static final int MULTIPLE = 2;

    /** What the last request allowed, and where its answer is copied to. */
    private static int lastMaxSelectNum;
    private static Context appContext;

    private final Activity activity;
    private int maxSelectNum = 9;
    private int selectionMode = MULTIPLE;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Only images are asked for (PictureMimeType.ofImage()). */
    public PictureSelector openGallery(int mimeType) {
        return this;
    }

    public PictureSelector maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** 1 picks one image, 2 several. */
    public PictureSelector selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    // The device's picker has no setting for the following; they are taken and have no effect.

    public PictureSelector minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelector isSingleDirectReturn(boolean singleDirectReturn) {
        return this;
    }

    public PictureSelector previewImage(boolean previewImage) {
        return this;
    }

    public PictureSelector isCamera(boolean camera) {
        return this;
    }

    public PictureSelector isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelector isGif(boolean gif) {
        return this;
    }

    public PictureSelector compress(boolean compress) {
        return this;
    }

    public PictureSelector selectionMedia(List<LocalMedia> selected) {
        return this;
    }

    public PictureSelector minimumCompressSize(int kb) {
        return this;
    }

    public PictureSelector synOrAsy(boolean synchronous) {
        return this;
    }

    /**
     * Opens the device's picker for images; its answer comes to the activity's onActivityResult
     * with this request code.
     */
    public void forResult(int requestCode) {
        boolean multiple = selectionMode == MULTIPLE && maxSelectNum > 1;
        lastMaxSelectNum = multiple ? maxSelectNum : 1;
        // Both statics belong to the last forResult in the process, so obtainMultipleResult
        // depends on it having run first. For example, selectionMode 2 with maxSelectNum 9 gives a
        // cap of 9, and selectionMode 1 gives a cap of 1.
        appContext = activity.getApplicationContext();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (multiple) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The images the picker answered with, at most as many as the request allowed. A file Uri
     * gives its path; a content Uri is copied into the app's cache. An image that cannot be read
     * is left out.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // The picked Uris are read from the picker's Intent, whereas PictureSelector reads its own
        // list of picked media from an extra of the result.
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<LocalMedia> result = new ArrayList<>();
        for (Uri uri : uris) {
            // The device's picker cannot limit the count, so extra picks are dropped here;
            // PictureSelector instead stops the user at the limit in its gallery.
            if (result.size() == lastMaxSelectNum) break;
            if ("file".equals(uri.getScheme())) {
                result.add(new LocalMedia(uri.getPath(), ""));
                continue;
            }
            try {
                String copy = copyToCache(uri);
                result.add(new LocalMedia(copy, copy));
            } catch (IOException ignored) {
            }
        }
        return result;
    }

    private static String copyToCache(Uri uri) throws IOException {
        File file = File.createTempFile("picture_", ".jpg", appContext.getCacheDir());
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file.getAbsolutePath();
    }
}
