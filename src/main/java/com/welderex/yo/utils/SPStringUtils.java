package com.welderex.yo.utils;

/**
 * 字符串工具
 */
public class SPStringUtils {

    /** null, 空串或 "null" 为空 */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }
}
