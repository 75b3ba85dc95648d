/*
 * Shows a centered short toast with an icon above white text on a rounded translucent background,
 * with the view built in code. One shared instance keeps the last toast and cancels it at the
 * start of each call, so new messages replace the old one rather than queueing.
 */
package com.welderex.yo.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 居中显示、带图标（成功/失败）的提示
 */
public class CustomToast {

    private static CustomToast sToast;
    private Toast mToast;

    public static CustomToast getToast() {
        if (sToast == null) {
            sToast = new CustomToast();
        }
        return sToast;
    }

    public void ToastShow(Context context, String text, int drawableRes) {
        if (mToast != null) mToast.cancel();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Padding and corner radius are in raw pixels, not scaled for screen density.
        layout.setPadding(40, 30, 40, 30);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(16);
        background.setColor(0xCC000000);
        layout.setBackground(background);
        ImageView icon = new ImageView(context);
        icon.setImageResource(drawableRes);
        layout.addView(icon);
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        layout.addView(textView);
        // The toast itself uses the application context, while its views use the caller's context.
        mToast = new Toast(context.getApplicationContext());
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setView(layout);
        mToast.show();
    }
}
