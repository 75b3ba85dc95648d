/*
 * Downloads a bitmap over HTTP, shrinks a bitmap to a JPEG byte limit, and batch-resizes local
 * image files into the app cache. compressImages runs compressImage for each path on a new thread
 * and hands the resulting files back through CompressCallBack on the UI thread. compressImage
 * first reads only the bounds to pick a power-of-two sample size against MAX_SIDE, then decodes
 * and writes an 80-quality JPEG. The returned list can be shorter than the path list, because
 * unreadable or unwritable images are dropped.
 */
package com.welderex.yo.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片下载和压缩
 */
public class ImageUtils {

    /** 压缩后图片的最大边长 */
    private static final int MAX_SIDE = 1280;

    public interface CompressCallBack {
        void onComPressSuccess(List<File> files);
    }

    /** 同步下载图片, 失败返回 null */
    public static Bitmap getBitMBitmap(String url) {
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            // Runs on the caller's thread and blocks for up to the 10-second connect and read
            // timeouts, so Android does not allow it on the main thread.
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            in = connection.getInputStream();
            // decodeStream returns null when the bytes are not an image, which the caller cannot
            // tell apart from a network failure.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** 按质量压缩为 JPEG, 直到不大于 maxByteSize (最低质量 10); 没有图片时返回 null */
    public static byte[] compressByQuality(Bitmap src, long maxByteSize, boolean recycle) {
        if (src == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        src.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps down 100, 90, ... to 10 and stops there even if the output is still over
        // maxByteSize. For example, a limit first met at quality 70 takes four compress passes.
        while (out.size() > maxByteSize && quality > 10) {
            quality -= 10;
            // reset discards the previous attempt's bytes, so out.size() measures only the latest
            // compression.
            out.reset();
            src.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        if (recycle && !src.isRecycled()) {
            src.recycle();
        }
        return out.toByteArray();
    }

    /** 在后台缩小图片并存入缓存目录, 完成后在主线程回调 (读不出的图片跳过) */
    public static void compressImages(final Activity activity, final List<String> paths, final CompressCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<File> files = new ArrayList<>();
                for (String path : paths) {
                    File file = compressImage(activity, path);
                    if (file != null) {
                        files.add(file);
                    }
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // files is only read here, after the worker thread has finished adding to
                        // it.
                        callBack.onComPressSuccess(files);
                    }
                });
            }
        }).start();
    }

    private static File compressImage(Activity activity, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Example: a longest side of 4000 gives 4000/1, then 4000/2 = 2000, then 4000/4 = 1000,
        // which is not over MAX_SIDE 1280, so inSampleSize ends at 4.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // The timestamp prefix gives repeated compressions of the same source file different names
        // when they run in different milliseconds.
        File file = new File(activity.getCacheDir(), "compress_" + System.currentTimeMillis() + "_" + new File(path).getName() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The bitmap is recycled in finally, so it is freed whether or not writing succeeded.
            bitmap.recycle();
        }
        return file;
    }
}
