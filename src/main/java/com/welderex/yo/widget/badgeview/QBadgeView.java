/*
 * A red, pill-shaped count badge that attaches itself to a target view. bindTarget moves the
 * target into a new FrameLayout at the same place in its parent and lays the badge over the
 * container's top end corner. setBadgeNumber then shows or hides it, and every setter returns this
 * for chaining.
 */
package com.welderex.yo.widget.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 显示在目标视图右上角的数字角标
 */
public class QBadgeView extends AppCompatTextView {

    private final GradientDrawable mBackground = new GradientDrawable();

    public QBadgeView(Context context) {
        super(context);
        // A radius far beyond half the height rounds the ends fully, giving a pill or, for one
        // digit, a near circle.
        mBackground.setCornerRadius(100);
        mBackground.setColor(Color.RED);
        setBackground(mBackground);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setPadding(8, 0, 8, 0);
        // Hidden until setBadgeNumber is given a positive count.
        setVisibility(GONE);
    }

    public QBadgeView bindTarget(View target) {
        // The target must already have a ViewGroup parent, so bind it only after it has been
        // placed in its hierarchy.
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        // The container takes the target's index and layout params, filling the slot the target
        // held.
        parent.addView(container, index, params);
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return this;
    }

    public QBadgeView setBadgeNumber(int number) {
        // A count of zero or less hides the badge, though the text is still set.
        setVisibility(number > 0 ? VISIBLE : GONE);
        // Example: 150 shows "99+" and 7 shows "7".
        setText(number > 99 ? "99+" : String.valueOf(number));
        return this;
    }

    public QBadgeView setBadgeBackgroundColor(int color) {
        mBackground.setColor(color);
        return this;
    }

    public QBadgeView setBadgeTextSize(float size, boolean isSpValue) {
        setTextSize(isSpValue ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    public QBadgeView setShowShadow(boolean showShadow) {
        // Elevation is given in pixels here: 4 px of shadow, or none.
        setElevation(showShadow ? 4 : 0);
        return this;
    }
}
