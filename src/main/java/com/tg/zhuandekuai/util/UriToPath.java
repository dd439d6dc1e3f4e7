/*
 * Reads a picked image into a Bitmap and writes a Bitmap back out as a JPEG in the app's photo
 * folder.
 */
package com.tg.zhuandekuai.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UriToPath {

    /**
     * 读取uri指向的图片，读不到返回null
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // try-with-resources closes the stream; decodeStream returns null for undecodable
            // data, so null covers both an unreadable stream and bad image data.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 把图片存成jpg放到图片目录，返回文件；写入失败返回null
     */
    public static File getImageGalleryFile(Context context, Bitmap bitmap) {
        // Millisecond timestamp names keep files distinct unless two saves fall in the same
        // millisecond.
        File file = new File(FileUtils.getPhotoRootPath(context), System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
