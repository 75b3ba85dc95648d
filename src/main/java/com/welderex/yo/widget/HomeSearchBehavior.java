/*
 * Behavior for a view that follows a SmartRefreshLayout in a CoordinatorLayout and fades its red
 * background as the refresh layout moves down. The fade runs over a distance equal to the child's
 * own measured height.
 */
package com.welderex.yo.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welderex.yo.R;

public class HomeSearchBehavior extends CoordinatorLayout.Behavior<View> {

    public HomeSearchBehavior() {
    }

    public HomeSearchBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Stays zero until the child has a measured height, and is read again on each change while it
     * is still zero.
     */
    private float deltaY;

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return dependency instanceof SmartRefreshLayout;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        //dependency:SmartRefreshLayout
        if (deltaY==0){
            deltaY = child.getMeasuredHeight();
        }
        // Alpha is (1 - y/height) * 255, clamped at 0. With height 100, y 50 gives 127 and y 100
        // or more gives 0. At y 0 or less, the solid colour resource is used instead.
        if (dependency.getY()/deltaY>0){
            child.setBackgroundColor(Color.argb(Math.max(0, (int) ((1 - (dependency.getY() / deltaY)) * 255)), 213, 37, 29));
        }else {
            child.setBackgroundResource(R.color.c_d5251d);
        }
        return true;
    }

}
