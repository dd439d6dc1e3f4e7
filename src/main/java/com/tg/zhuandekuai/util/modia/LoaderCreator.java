/*
 * Factory mapping a loader id to a CursorLoader; only ALL_BOOK_FILE (1) is known, and it gives a
 * LocalFileLoader.
 */
package com.tg.zhuandekuai.util.modia;

import android.content.Context;
import android.os.Bundle;

import androidx.loader.content.CursorLoader;

public class LoaderCreator {

    public static final int ALL_BOOK_FILE = 1;

    /**
     * 创建一个 Loader
     *
     * @param id Loader's id
     * @param bundle params
     * @return specific Loader
     */
    public static CursorLoader create(Context context, final int id, Bundle bundle) {
        CursorLoader loader = null;
        // The bundle is not used. Any other id leaves loader null and throws
        // IllegalArgumentException.
        switch (id) {
            case ALL_BOOK_FILE:
                loader = new LocalFileLoader(context);
                break;
            default:
                break;
        }
        if (loader == null) {
            throw new IllegalArgumentException("The id of Loader is invalid!");
        }
        return loader;
    }
}
