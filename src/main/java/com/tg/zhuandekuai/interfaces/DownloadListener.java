/*
 * Receives progress updates during a file download and its final success or failure.
 */
package com.tg.zhuandekuai.interfaces;

/**
 * 文件下载进度
 */
public interface DownloadListener {
    void onDownloadSuccess();

    void onDownloading(int progress);

    void onDownloadFailed();
}
