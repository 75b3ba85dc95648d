/*
 * Holds app-wide static settings: the server host (defaulting to the build-time SERVER_HOST), the
 * current avatar path and plugin app settings. All are non-final, so any code can reassign them at
 * runtime.
 */
package com.welderex.yo.common;

import com.welderex.yo.BuildConfig;

/**
 * 全局常量
 */
public class SPMobileConstants {

    /** 服务器地址, 测试和启动时可以改写 */
    public static String BASE_HOST = BuildConfig.SERVER_HOST;

    /** 当前头像地址 */
    public static String KEY_HEAD_PIC = "";

    public static String pluginWeixinAppid = "wx0000000000000000";
    public static String pluginWeixinSecret = "";
    public static String pluginQQAppid = "";
    public static String pluginQQSecret = "";

}
