/*
 * Draws grid dividers. It reserves space on each cell's right and bottom edges and paints the
 * given drawable into that space, beneath the items.
 */
package com.welderex.yo.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的分隔线：每个格子的右侧和下方各画一条
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;

    public DividerGridItemDecoration(Drawable divider) {
        mDivider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The drawable's intrinsic width and height set the gaps; for example, a 1x1 drawable
        // leaves a 1 px gap to the right of and below every item.
        outRect.set(0, 0, mDivider.getIntrinsicWidth(), mDivider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom strip reaches past the right edge by the divider width, so it also fills
            // the corner where the two strips meet.
            mDivider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + mDivider.getIntrinsicWidth(),
                    child.getBottom() + mDivider.getIntrinsicHeight());
            mDivider.draw(c);
            // The right strip spans only the cell's height; the corner below it is covered by the
            // bottom strip.
            mDivider.setBounds(child.getRight(), child.getTop(), child.getRight() + mDivider.getIntrinsicWidth(), child.getBottom());
            mDivider.draw(c);
        }
    }
}
