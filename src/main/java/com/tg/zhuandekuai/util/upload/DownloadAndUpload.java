/*
 * Downloads a URL over HttpURLConnection into a directory, naming the file after the last path
 * segment. It reports progress and the outcome through an optional listener. Both public methods
 * share one blocking routine, which returns true only after the full body is written.
 */
package com.tg.zhuandekuai.util.upload;

import android.content.Context;

import com.tg.zhuandekuai.interfaces.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件到本地目录，阻塞执行，须在工作线程调用
 */
public class DownloadAndUpload {

    /**
     * 保存图片到dir，保存成功返回true
     */
    public static boolean saveImg(Context context, String url, String dir) {
        return download(url, dir, null);
    }

    /**
     * 下载文件到dir，文件名取地址的最后一段；结果通过listener回调，listener可为null
     */
    public static void downloadFile(Context context, String url, String dir, DownloadListener listener) {
        boolean success = download(url, dir, listener);
        if (listener == null)
            return;
        if (success) {
            listener.onDownloadSuccess();
        } else {
            listener.onDownloadFailed();
        }
    }

    private static boolean download(String url, String dir, DownloadListener listener) {
        File file = new File(dir, url.substring(url.lastIndexOf("/") + 1));
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                // A non-200 reply returns before the file is opened, so nothing is created on
                // disk; the finally block still disconnects.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                    return false;
                // This is -1 when the server sends no length, and the total > 0 check below then
                // skips progress reports.
                long total = connection.getContentLength();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        done += len;
                        // The percentage is done * 100 / total in long arithmetic: 4096 of 8192
                        // bytes gives 50.
                        if (listener != null && total > 0)
                            listener.onDownloading((int) (done * 100 / total));
                    }
                }
                return true;
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            // 不留下半截文件，否则会被当成已下载
            file.delete();
            return false;
        }
    }
}
