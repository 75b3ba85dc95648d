/*
 * A RecyclerView that caps its measured height at a maxHeight read from its layout attributes.
 * When the cap is unset or not positive, it measures like a normal RecyclerView. The one-argument
 * constructor skips attribute reading, which leaves the cap at 0.
 */
package com.welderex.baselib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.welderex.baselib.R;

/**
 * @Description: 自定义最高高度
 */
public class MaxHeightRecyclerView extends RecyclerView {

    /**
     *  最高高度
     */
    private int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // The default is the field's current 0; match_parent or wrap_content yields a negative
        // value, which disables the cap.
        maxHeight = array.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, maxHeight);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            // With AT_MOST, shorter content stays short and taller content is limited to
            // maxHeight, while the parent's own height spec is discarded.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
