/*
 * A SwitchCompat with only the XML constructor; it behaves exactly like SwitchCompat.
 */
package com.welderex.yo.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * 开关按钮（如显示/隐藏密码）
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
