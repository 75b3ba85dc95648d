/*
 * Image view that clips its drawn image to a mask bitmap supplied by the subclass. onDraw renders
 * the image into an offscreen layer, then draws the mask with DST_IN. Only pixels where the mask
 * is opaque survive, scaled by the mask's alpha, before the layer is composited.
 */
package com.welderex.yo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 按子类 createMask() 给出的形状裁剪显示的图片
 */
public abstract class MaskedImage extends AppCompatImageView {

    private static final PorterDuffXfermode MASK_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    private Paint mPaint;
    private Bitmap mMask;

    public MaskedImage(Context context) {
        super(context);
    }

    public MaskedImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskedImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract Bitmap createMask();

    @Override
    protected void onDraw(Canvas canvas) {
        // A zero size skips drawing, so createMask is never called for an empty view.
        if (getWidth() <= 0 || getHeight() <= 0) return;
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        // The mask is cached and rebuilt only when the size changes, so createMask must return a
        // bitmap that exactly matches the view's width and height, or it runs on every draw.
        if (mMask == null || mMask.getWidth() != getWidth() || mMask.getHeight() != getHeight()) {
            mMask = createMask();
        }
        if (mPaint == null) {
            mPaint = new Paint();
            mPaint.setFilterBitmap(false);
            mPaint.setXfermode(MASK_XFERMODE);
        }
        canvas.drawBitmap(mMask, 0, 0, mPaint);
        canvas.restoreToCount(layer);
    }
}
