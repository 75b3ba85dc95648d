/*
 * Wraps one private preferences file with typed string and int helpers, and keeps the consignee
 * address there as a JSON string under a fixed key.
 */
package com.welderex.yo.global;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.welderex.yo.model.person.SPConsigneeAddress;

/**
 * 本地数据存储(SharedPreferences)
 */
public class SPSaveData {

    private static final String PREF_NAME = "sp_save_data";
    private static final String KEY_ADDRESS = "address_key";

    /**
     * Goes through the application context, so any Context passed in reads and writes the same
     * file.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void putValue(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static void putValue(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    /** 没有保存时返回"" */
    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    /**
     * defValue comes back when the key has never been stored.
     */
    public static int getInteger(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static void removeKey(Context context, String key) {
        getPreferences(context).edit().remove(key).apply();
    }

    public static void saveAddress(Context context, SPConsigneeAddress address) {
        putValue(context, KEY_ADDRESS, new Gson().toJson(address));
    }

    /** 没有保存时返回一个空地址 */
    public static SPConsigneeAddress getAddress(Context context) {
        // If parsing yields null, a new empty address is returned instead, so neither branch hands
        // back null; malformed stored JSON would still make Gson throw.
        SPConsigneeAddress address = new Gson().fromJson(getString(context, KEY_ADDRESS), SPConsigneeAddress.class);
        return address != null ? address : new SPConsigneeAddress();
    }
}
