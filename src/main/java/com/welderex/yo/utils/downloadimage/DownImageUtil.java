/*
 * Downloads a file over HTTP on a new background thread into the public Pictures directory, asks
 * the media scanner to index it, and reports the outcome to the ImageCallBack on the main thread.
 * onDownLoad builds the target file and calls download, which streams the response body to disk.
 * download returns false on a non-200 status or on any IOException. The callback is read when the
 * result is posted, so a callback set after the download starts still receives the result.
 */
package com.welderex.yo.utils.downloadimage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载图片保存到相册 (Pictures 目录), 结果在主线程回调
 */
public class DownImageUtil {

    private Context mContext;
    private ImageCallBack mImageCallBack;
    /**
     * Bound to the main looper, so results reach the callback on the main thread whichever thread
     * created this object.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public DownImageUtil(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setImageCallBack(ImageCallBack imageCallBack) {
        mImageCallBack = imageCallBack;
    }

    /**
     * @param fileName 文件名 (不含扩展名)
     * @param type     "image" 保存为 .jpg
     */
    public void onDownLoad(final String url, final String fileName, final String type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                        fileName + ("image".equals(type) ? ".jpg" : ""));
                boolean success = download(url, file);
                if (success) {
                    // The scan broadcast is sent only after a successful download.
                    mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With no callback set, the result is dropped.
                        if (mImageCallBack == null) {
                            return;
                        }
                        if (success) {
                            mImageCallBack.onSuccess(file.getPath());
                        } else {
                            mImageCallBack.onFailed();
                        }
                    }
                });
            }
        }).start();
    }

    private boolean download(String url, File file) {
        HttpURLConnection connection = null;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            // Creates the Pictures directory if it is absent; if that fails, opening the file
            // throws an IOException, which makes download return false.
            file.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // A non-200 response returns before the output file is opened.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            in = connection.getInputStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.close();
            in.close();
            connection.disconnect();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The finally block closes the streams and disconnects on every path; closeQuietly
            // ignores nulls and close errors, so the closes already done above cause no failure
            // here.
            closeQuietly(out);
            closeQuietly(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
