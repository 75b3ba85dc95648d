/*
 * Converts dp to pixels, checks for a connected network, and fills thumbnail URL templates with a
 * default size of 400 by 400.
 */
package com.welderex.yo.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 通用工具
 */
public class SPCommonUtils {

    private static final int THUMBNAIL_SIZE = 400;

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 3 dp at density
        // 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isNetworkAvaiable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** 商品缩略图地址: urlFormat 中依次为宽, 高, 商品id */
    public static String getThumbnail(String urlFormat, String goodsId) {
        return getThumbnail(urlFormat, THUMBNAIL_SIZE, THUMBNAIL_SIZE, goodsId);
    }

    public static String getThumbnail(String urlFormat, int width, int height, String goodsId) {
        // urlFormat must hold three placeholders that accept int, int and String in that order,
        // for example %d, %d, %s.
        return String.format(urlFormat, width, height, goodsId);
    }
}
