/*
 * Formats server timestamps given in seconds, and reads facts about the current month from a
 * Calendar in the default time zone.
 */
package com.welderex.yo.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具, 服务器时间单位为秒
 */
public class DateUtils {

    public static String long2Str(long seconds) {
        return long2Str(seconds, "yyyy-MM-dd");
    }

    public static String long2Str(long seconds, String pattern) {
        // Seconds are multiplied by 1000 because Date takes milliseconds. A new formatter is built
        // on each call.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }

    /** 当月天数 */
    public static int getCurrentMonthLastDay() {
        return Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** 当月1号是星期几: 1 星期日 ... 7 星期六 */
    public static int getFirstDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }
}
