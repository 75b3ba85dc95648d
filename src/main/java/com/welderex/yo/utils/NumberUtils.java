package com.welderex.yo.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额计算 (BigDecimal, 保留两位小数), 空值按 0 计算
 */
public class NumberUtils {

    private static BigDecimal toDecimal(String value) {
        return SPStringUtils.isEmpty(value) ? BigDecimal.ZERO : new BigDecimal(value.trim());
    }

    /** a - b */
    public static String sub(String a, String b) {
        return toDecimal(a).subtract(toDecimal(b)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** a * b */
    public static String mul(String a, String b) {
        return toDecimal(a).multiply(toDecimal(b)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** a 大于 b 返回 1, 相等 0, 小于 -1 */
    public static int compare(String a, String b) {
        return toDecimal(a).compareTo(toDecimal(b));
    }
}
