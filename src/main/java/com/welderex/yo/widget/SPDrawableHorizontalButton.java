/*
 * A text view that centres its text and compound drawables vertically; everything else behaves as
 * in AppCompatTextView.
 */
package com.welderex.yo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 左侧带图标、横向排列的说明按钮（如 "七天无理由退换"）
 */
public class SPDrawableHorizontalButton extends AppCompatTextView {

    public SPDrawableHorizontalButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super, so it replaces any gravity given in the XML attributes.
        setGravity(Gravity.CENTER_VERTICAL);
    }
}
