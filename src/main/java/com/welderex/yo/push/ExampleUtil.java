/*
 * Reports whether a string is null, empty or only whitespace.
 */
package com.welderex.yo.push;

/**
 * 推送工具
 */
public class ExampleUtil {

    /** null, 空串或只有空白时为空 */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
