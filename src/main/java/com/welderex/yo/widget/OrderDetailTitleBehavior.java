/*
 * A CoordinatorLayout behavior that fades a title bar from clear to white as a NestedScrollView
 * below it moves up. layoutDependsOn ties the child to any NestedScrollView and caches the tab
 * group and the two icon buttons. onDependentViewChanged then turns the gap between the scroll
 * view's top and the bar's height into an alpha. That alpha drives the bar colour, the tab
 * opacity, the icon styling and, through ImmersionBar, the status bar.
 */
package com.welderex.yo.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.gyf.barlibrary.ImmersionBar;
import com.welderex.yo.R;

public class OrderDetailTitleBehavior extends CoordinatorLayout.Behavior<View> {

    private RadioGroup rg;
    private ImageView ivBack;
    private ImageView ivShopCart;

    private Drawable drawBack;
    private Drawable drawBackBlack;

    /**
     * White tint for the icons while the bar is mostly clear. Only the two-argument constructor
     * sets it, so with the no-argument one the tint stays null.
     */
    private ColorStateList colorStateList;

    private float deltaY;

    /**
     * Gap measured on the first change, or again while it is still zero; it serves as the full
     * fade distance.
     */
    float scrolY = 0;


    public OrderDetailTitleBehavior(){}

    public OrderDetailTitleBehavior(Context context, AttributeSet attrs) {
        super(context,attrs);
        colorStateList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white));
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        // The views are looked up here so they are ready before onDependentViewChanged uses them.
        rg = child.findViewById(R.id.rg_title);
        ivBack = child.findViewById(R.id.iv_back);
        ivShopCart = child.findViewById(R.id.iv_my_shop_cart);
        return dependency instanceof NestedScrollView;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency){
        if(deltaY == 0){
            deltaY = dependency.getY() - child.getHeight();
        }

        if(scrolY ==0){
            scrolY = dependency.getY()-child.getHeight();
        }

        // The child's context must be an Activity, which ImmersionBar needs.
        Activity activity = (Activity) child.getContext();

        if(dependency.getY() - child.getHeight() > 0){

            // Example: the first gap is 300px. When the scroll view has risen so the gap is 150,
            // alpha = 1 - 150/300 = 0.5 and the background becomes white at alpha 127.
            float alpha = 1 - ((dependency.getY() - child.getHeight()) / scrolY);
            int color = Color.argb((int) (alpha * 255), 0xFF, 0xFF, 0xFF);
            child.setBackgroundColor(color);

            rg.setAlpha(alpha);
            ImmersionBar.with(activity).statusBarColorInt(color).statusBarDarkFont(true).titleBarMarginTop(R.id.rl_title).init();

            // Past half opacity the icons lose their dark round backgrounds and tint, so they show
            // plainly on the near-white bar.
            if(alpha > 0.5f){
                ivBack.setBackgroundResource(R.color.transparent);
                ivShopCart.setBackgroundResource(R.color.transparent);

                setImageTint(ivBack, null);
                setImageTint(ivShopCart, null);
            }
            else {
                ivBack.setBackgroundResource(R.drawable.shape_title_button_black_bg);
                ivShopCart.setBackgroundResource(R.drawable.shape_title_button_black_bg);

                setImageTint(ivBack, colorStateList);
                setImageTint(ivShopCart, colorStateList);
            }
        }else{
            // The scroll view has reached or passed the bar, so the bar and the status bar become
            // fully opaque white.
            rg.setAlpha(1);
            child.setBackgroundColor(Color.WHITE);
            ivBack.setBackgroundResource(R.color.transparent);
            ivShopCart.setBackgroundResource(R.color.transparent);
            setImageTint(ivBack, null);
            setImageTint(ivShopCart, null);
            ImmersionBar.with(activity).statusBarDarkFont(true).statusBarColor(R.color.white).titleBarMarginTop(R.id.rl_title).init();
        }

        return true;
    }

    private void setImageTint(ImageView imageView, ColorStateList list){
        // setImageTintList needs API 21; on older devices the icons stay untinted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView.setImageTintList(list);
        }
    }
}
