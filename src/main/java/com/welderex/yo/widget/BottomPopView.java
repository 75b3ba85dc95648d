/*
 * Lays out like a RelativeLayout, except that its height can never exceed three fifths of the
 * screen height.
 */
package com.welderex.yo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BottomPopView extends RelativeLayout {
    public BottomPopView(Context context) {
        super(context);
    }

    public BottomPopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Caps the height at 3/5 of the screen height.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Context context = getContext();
        if (context != null) {
            int maxHeight = getScreenHeight(context) * 3 / 5;
            // The parent's height spec is replaced, not combined, so even an EXACTLY or
            // UNSPECIFIED spec becomes AT_MOST. For example, a 2400 px screen caps the height at
            // 1440 px.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int getScreenHeight(Context context) {
        // Full display height in pixels, taken from the resources' display metrics.
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
