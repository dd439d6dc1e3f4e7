/*
 * Runs a MediaStore query over all external files for book files, matched either by MIME type or
 * by file extension, newest modification first.
 */
package com.tg.zhuandekuai.util.modia;

import android.content.Context;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

/**
 * 查询设备上的电子书文件（txt、pdf、epub），按修改时间从新到旧
 */
public class LocalFileLoader extends CursorLoader {
    private static final String MIME_TYPE = MediaStore.Files.FileColumns.MIME_TYPE;
    private static final String DATA = MediaStore.Files.FileColumns.DATA;
    /**
     * The path test catches files whose MIME type is missing: a row /sdcard/c.epub with no
     * mime_type still matches DATA LIKE '%.epub'.
     */
    private static final String SELECTION = MIME_TYPE + " IN (?, ?, ?) OR " + DATA + " LIKE ? OR " + DATA + " LIKE ? OR " + DATA + " LIKE ?";
    private static final String[] SELECTION_ARGS = {"text/plain", "application/pdf", "application/epub+zip", "%.txt", "%.pdf", "%.epub"};

    public LocalFileLoader(Context context) {
        // A null projection returns every column of each matching row.
        super(context, MediaStore.Files.getContentUri("external"), null, SELECTION, SELECTION_ARGS,
                MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
    }
}
