/*
 * Writes error logs only when BuildConfig.DEBUG is true, so release builds print nothing.
 */
package com.welderex.yo.utils;

import android.util.Log;

import com.welderex.yo.BuildConfig;

/**
 * 日志 (仅 debug 版输出)
 */
public class SMobileLog {

    public static void e(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.e(tag, msg);
        }
    }
}
