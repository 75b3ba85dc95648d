/*
 * Static wrappers over the Logger library. init installs one Android adapter with a pretty format.
 * Each level method forwards to Logger, either under a tag the caller gives or under the shared
 * "AppLog" tag. Output depends on the adapter that init adds, and each call to init adds one more
 * adapter.
 */
package com.welderex.baselib.util;

import androidx.annotation.Nullable;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

public class MyLogUtils {

    private static final String TAG = "AppLog";

    /**
     * 初始化log
     */
    public static void init(boolean isDebug) {
        // Shows one method line per log and skips one extra stack frame, so the reported call site
        // is the caller of this wrapper rather than the wrapper itself.
        final PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(true)  // 是否现实线程信息
                .methodCount(1)         // 显示的行数
                .methodOffset(1)        // 隐藏内部方法调用到偏移量
                .tag(TAG)          // 全局tag标签
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            public boolean isLoggable(int priority, @Nullable String tag) {
                // isDebug is captured once, so every priority and tag prints in debug builds and
                // none otherwise.
                return isDebug;
            }
        });
    }

    /**
     * debug打印log信息
     *
     * @param message
     */
    public static void d(String message) {
        // There is no t() call here, but the tag still comes out as AppLog because the format
        // strategy set in init supplies it.
        Logger.d(message);
    }

    public static void v(String tag, String message) {
        Logger.t(tag).v(message);
    }

    public static void v(String message) {
        Logger.t(TAG).v(message);
    }

    public static void d(String tag, Object message) {
        Logger.t(tag).d(message);
    }

    public static void d(Object message) {
        Logger.d(message);
    }

    public static void i(String tag, String message) {
        Logger.t(tag).i(message);
    }

    public static void i(String message) {
        Logger.t(TAG).i(message);
    }

    public static void w(String tag, String message) {
        Logger.t(tag).w(message);
    }

    public static void w(String message) {
        Logger.t(TAG).w(message);
    }

    public static void json(String tag, String json) {
        Logger.t(tag).json(json);
    }

    public static void json(String json) {
        Logger.t(TAG).json(json);
    }

    public static void e(String tag, String message) {
        Logger.t(tag).e(message);
    }

    public static void e(String message) {
        Logger.t(TAG).e(message);
    }


    /**
     * Logs the exception's stack trace with the message under the global tag.
     */
    public static void e(Exception e, String message) {
        Logger.e(e, message);
    }

    public static void xml(String xml) {
        Logger.t(TAG).xml(xml);
    }

    public static void xml(String tag, String xml) {
        Logger.t(tag).xml(xml);
    }
}
