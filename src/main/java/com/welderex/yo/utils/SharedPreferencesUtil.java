/*
 * Reads and writes boolean settings in one private preferences file named by PREF_NAME. Both
 * accessors resolve the file through the application context, so any Context passed in selects the
 * same file.
 */
package com.welderex.yo.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置 (SharedPreferences)
 */
public class SharedPreferencesUtil {

    private static final String PREF_NAME = "sp_settings";

    private static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }
}
