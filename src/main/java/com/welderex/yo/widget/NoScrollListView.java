/*
 * A ListView that reports the combined height of all its items, so an enclosing ScrollView does
 * the scrolling.
 */
package com.welderex.yo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 类名： NoScrollListView,用以适配ScrollView嵌套listview

 */

public class NoScrollListView extends ListView {
    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The same very large AT_MOST height as the grid version, kept within the spec's size
        // bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
