/*
 * Shifts the canvas before drawing so that a left drawable and its text sit centred together
 * across the view's width.
 */
package com.welderex.yo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * drawableLeft 与文字一起居中显示的 TextView
 */
public class SPDrawableTextView extends AppCompatTextView {

    public SPDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            // The width of the text on one line, plus the icon, plus the gap between them.
            float contentWidth = getPaint().measureText(getText().toString()) + left.getIntrinsicWidth() + getCompoundDrawablePadding();
            // Example: a 300 px view with 100 px of text, a 40 px icon and a 10 px gap gives
            // content of 150. The offset is then 75 minus the left padding, which the base draw
            // adds back, so the icon starts at 75.
            canvas.translate((getWidth() - contentWidth) / 2 - getPaddingLeft(), 0);
        }
        super.onDraw(canvas);
    }
}
