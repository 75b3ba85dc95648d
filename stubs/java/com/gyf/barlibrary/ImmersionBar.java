// Stand-in for ImmersionBar (com.gyf.barlibrary): applies colour, icon tone and title bar offsets to the window's status bar.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class ImmersionBar {

    private static final Set<View> sOffsetViews = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    private final Activity mActivity;
    private final View mRoot;
    private int mColor = Color.BLACK;
    private boolean mDarkFont;
    private Boolean mFits;
    private boolean mKeyboardEnable;
    private int mTitleBarId;
    private int mMarginTopId;
    private int mStatusBarViewId;

    private ImmersionBar(Activity activity, View root) {
        mActivity = activity;
        mRoot = root;
    }

    /**
     * Makes a new builder on each call, unlike the library, which keeps one per activity;
     * sOffsetViews is what stops repeated init calls shifting one title bar twice.
     */
    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, activity.getWindow().getDecorView());
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity(), fragment.getView());
    }

    public ImmersionBar transparentStatusBar() {
        mColor = Color.TRANSPARENT;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        return statusBarColorInt(ContextCompat.getColor(mActivity, colorRes));
    }

    public ImmersionBar statusBarColorInt(int color) {
        mColor = color;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        mDarkFont = isDarkFont;
        return this;
    }

    public ImmersionBar titleBar(int viewId) {
        mTitleBarId = viewId;
        return this;
    }

    public ImmersionBar titleBarMarginTop(int viewId) {
        mMarginTopId = viewId;
        return this;
    }

    public ImmersionBar statusBarView(int viewId) {
        mStatusBarViewId = viewId;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        mFits = fits;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        mKeyboardEnable = enable;
        return this;
    }

    public void init() {
        Window window = mActivity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(mColor);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (mDarkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        if (mKeyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        if (mFits != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(mFits);
        }
        int height = statusBarHeight();
        View titleBar = find(mTitleBarId);
        if (titleBar != null && sOffsetViews.add(titleBar)) {
            ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
            if (lp != null && lp.height > 0) {
                lp.height += height;
            }
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + height,
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
        View marginBar = find(mMarginTopId);
        if (marginBar != null && sOffsetViews.add(marginBar) && marginBar.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) marginBar.getLayoutParams()).topMargin += height;
            marginBar.requestLayout();
        }
        View statusView = find(mStatusBarViewId);
        if (statusView != null) {
            statusView.getLayoutParams().height = height;
            statusView.setBackgroundColor(mColor);
            statusView.requestLayout();
        }
    }

    /**
     * Does nothing in this stub, whereas the library's destroy drops the state it keeps for the
     * activity.
     */
    public void destroy() {
    }

    private View find(int id) {
        return id == 0 || mRoot == null ? null : mRoot.findViewById(id);
    }

    private int statusBarHeight() {
        int id = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? mActivity.getResources().getDimensionPixelSize(id) : 0;
    }
}
