/*
 * Each getInstatce call builds a new manager bound to the given context, which must be able to
 * host an AlertDialog. showUpdateDialog asks the user only when the server version is newer;
 * confirming queues a download on TaskQueueThread, and success reaches the UI as an EventBus event
 * instead of starting the installer here.
 */
package com.tg.zhuandekuai.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.interfaces.DownloadListener;
import com.tg.zhuandekuai.model.bean.Version;
import com.tg.zhuandekuai.util.handler.MessageEvent;
import com.tg.zhuandekuai.util.taskqueue.TaskQueueThread;
import com.tg.zhuandekuai.util.upload.DownloadAndUpload;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * 版本更新：服务端版本比安装的新时弹框，确认后下载apk，下载完成发出INSTALL_APK由MainActivity启动安装
 */
public class UpdateManager {

    private final Context context;

    private UpdateManager(Context context) {
        this.context = context;
    }

    public static UpdateManager getInstatce(Context context) {
        return new UpdateManager(context);
    }

    /**
     * 版本相同或更旧时不显示
     */
    public void showUpdateDialog(Version version) {
        // Asks only when the server is strictly newer; e.g. server "1.2" against installed "1.2.0"
        // compares equal, so no dialog appears.
        if (compareVersion(version.getVersion(), CommonUtil.getVersion(context)) <= 0)
            return;
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.util_update_title, version.getVersion()))
                .setMessage(version.getContent())
                .setPositiveButton(R.string.util_update_sure, (dialog, which) -> download(version.getDownloadUrl()))
                .setNegativeButton(R.string.util_update_cancel, null)
                .show();
    }

    /**
     * 按点分段逐段比较数字，如1.0.10比1.0.9新
     */
    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        // Walks the longer of the two lists and stops at the first differing part, e.g. "2.0"
        // against "1.9.9" is settled at 2 > 1.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(part(x, i), part(y, i));
            if (c != 0)
                return c;
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            // Missing or non-numeric parts count as 0, e.g. "1.x" compares like "1.0".
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void download(String url) {
        ToastUtils.showToast(R.string.util_update_downloading);
        String dir = context.getFilesDir().getAbsolutePath();
        // The local file name is the URL's last path segment, e.g. ".../app-release.apk" is saved
        // as "app-release.apk".
        File apk = new File(dir, url.substring(url.lastIndexOf("/") + 1));
        // The download is queued rather than run here, so the dialog's button handler returns at
        // once.
        TaskQueueThread.getInstance().put(() -> DownloadAndUpload.downloadFile(context, url, dir, new DownloadListener() {
            @Override
            public void onDownloadSuccess() {
                // FileProvider不可用，直接用file uri
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // MainActivity starts the install on INSTALL_APK; the event carries the ready-made
                // view intent.
                EventBus.getDefault().post(new MessageEvent("INSTALL_APK", intent));
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed() {
                // Posted to the main looper because the callback may run on the queue's worker
                // thread, where a toast cannot be shown.
                new Handler(Looper.getMainLooper()).post(() -> ToastUtils.showToast(R.string.util_update_failed));
            }
        }));
    }
}
