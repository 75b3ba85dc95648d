/*
 * Shows the given message as a short toast through the given context.
 */
package com.welderex.yo.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示
 */
public class SPDialogUtils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
