package com.welderex.yo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircularImage extends MaskedImage {
    public CircularImage(Context context) {
        super(context);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public Bitmap createMask() {
        // getWidth() and getHeight() must be above zero or createBitmap throws, so this only works
        // after layout.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // 1 is Paint.ANTI_ALIAS_FLAG, which smooths the oval edge.
        Paint paint = new Paint(1);
        // Opaque black, 0xFF000000.
        paint.setColor(-16777216);
        float width = getWidth();
        float height = getHeight();
        RectF rect = new RectF(0.0F, 0.0F, width, height);
        canvas.drawOval(rect, paint);
        return bitmap;
    }
}
