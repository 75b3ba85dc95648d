/*
 * Starts an APK download through the system DownloadManager and, when that download finishes,
 * opens the package installer on the file. downLoadApk enqueues the request, records its id and
 * sets the downloading flag. It then registers a one-shot receiver that clears the flag and
 * unregisters itself once a completion broadcast carries that id.
 */
package com.welderex.yo.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

/**
 * 下载新版本安装包 (系统下载管理器), 下载完成后打开安装界面
 */
public class UpdateAppUtil {

    private static final String APK_NAME = "update.apk";

    private boolean mDownloading;
    private long mDownloadId;

    public boolean isDownloading() {
        return mDownloading;
    }

    public void downLoadApk(Activity activity, String url) {
        final Context context = activity.getApplicationContext();
        final DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(SPUtils.getTotalUrl(url)));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file is saved as update.apk in the app-specific external Downloads directory.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, APK_NAME);
        request.setMimeType("application/vnd.android.package-archive");
        mDownloadId = manager.enqueue(request);
        mDownloading = true;
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Completion broadcasts for other downloads are ignored; the id is read from
                // mDownloadId when the broadcast arrives, not when the receiver is registered.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != mDownloadId) {
                    return;
                }
                mDownloading = false;
                context.unregisterReceiver(this);
                Uri apk = manager.getUriForDownloadedFile(mDownloadId);
                // When the download manager returns no Uri, as for an unsuccessful download, no
                // installer is opened.
                if (apk != null) {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(apk, "application/vnd.android.package-archive");
                    // NEW_TASK is needed because the intent is started from the application
                    // context; the read grant lets the installer open the file.
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(install);
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
}
