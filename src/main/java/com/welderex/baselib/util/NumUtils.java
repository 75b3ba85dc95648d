package com.welderex.baselib.util;

import android.text.TextUtils;

/**
 * 数据格式化相关
 */
public class NumUtils {

    /**
     *
     * 去掉最后的“.00”或“.0”后缀
     * @param value
     * @return
     */
    public static String clearZero(String value){
        // Null and "" are returned unchanged.
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        if (value.endsWith(".00") && value.indexOf(".00") != -1){
            // For example "3.00" becomes "3". Only the trailing ".00" is removed.
            return value.substring(0, value.length() - 3);
        }
        if (value.endsWith(".0") && value.indexOf(".0") != -1) {
            // For example "2.0" becomes "2", while "2.50" matches neither suffix and is kept.
            return value.replace(".0","");
        }
        return value;
    }
}
