/*
 * Builds a red pill label with white text, hidden until show() is called, and puts it on the
 * target view's corner. The constructor wraps the target in a new FrameLayout at the target's old
 * index and with its old layout params. The target fills the container and the badge sits on top
 * at the top-end corner. setBadgePosition only moves it between the two top corners.
 */
package com.welderex.yo.activity.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 贴在目标视图角上的角标（如购物车数量），默认隐藏
 */
public class BadgeView extends AppCompatTextView {

    public static final int POSITION_TOP_LEFT = 1;

    public BadgeView(Context context, View target) {
        super(context);
        GradientDrawable background = new GradientDrawable();
        // A radius far above the text height rounds the ends fully, giving a pill or circle shape.
        background.setCornerRadius(100);
        background.setColor(Color.RED);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        setPadding(8, 0, 8, 0);
        setVisibility(GONE);

        // The target must already sit in a ViewGroup; the cast and indexOfChild rely on that
        // parent.
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        // The params are read before removal and passed to the container, so the container takes
        // the target's exact place in the parent.
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(context);
        parent.addView(container, index, params);
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setBadgePosition(int position) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        // Any value other than POSITION_TOP_LEFT, such as 0, gives the top-end corner.
        params.gravity = Gravity.TOP | (position == POSITION_TOP_LEFT ? Gravity.START : Gravity.END);
        setLayoutParams(params);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
