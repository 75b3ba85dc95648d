/*
 * Draws the image as usual, then a thin stroked rectangle just inside the view's edge.
 */
package com.welderex.yo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 带浅灰色细边框的图片
 */
public class SPBorderImageView extends AppCompatImageView {

    private final Paint mBorderPaint = new Paint();

    public SPBorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.parseColor("#E5E5E5"));
        // The stroke is centred on its path, so a 2 px width spreads 1 px to each side of it.
        mBorderPaint.setStrokeWidth(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by 1 keeps the stroke inside the bounds: for a 100 px wide view the rect runs
        // from 1 to 99, and the stroke covers 0 to 2 and 98 to 100.
        canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, mBorderPaint);
    }
}
