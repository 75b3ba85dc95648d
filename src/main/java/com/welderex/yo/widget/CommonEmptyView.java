/*
 * Placeholder view with a message, an icon above it and an optional reload button whose taps go to
 * an OnReloadListener. In XML, the attributes set the image, the text and whether the button
 * shows. The setters change these at run time, and showNetError applies a preset network-failure
 * state.
 */
package com.welderex.yo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welderex.yo.R;

public class CommonEmptyView extends RelativeLayout {

    private TextView mTvEmpty;
    private TextView mBtnReload;
    private OnReloadListener mOnReloadListener;

    public CommonEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }


    public CommonEmptyView(Context context) {
        super(context);
        // A view built in code skips the XML attributes, so the button keeps its layout default
        // until setBtnText is called.
        init(null);
    }


    private void init(AttributeSet attrs) {
        // Inflates the layout into this view itself, so the child lookups below find its views.
        inflate(getContext(), R.layout.empty_common, this);
        mTvEmpty = findViewById(R.id.tv_empty);
        mBtnReload = findViewById(R.id.btn_reload);

        if (attrs != null) {
            TypedArray sa = getContext().obtainStyledAttributes(attrs, R.styleable.CommonEmptyView);

            Drawable drawable = sa.getDrawable(R.styleable.CommonEmptyView_emptyImg);
            if (drawable != null) setEmptyDrawable(drawable);

            String text = sa.getString(R.styleable.CommonEmptyView_emptyText);
            // Defaults to false. When true, visibility is decided by setBtnText, so a missing
            // btnText still hides the button.
            boolean isReload = sa.getBoolean(R.styleable.CommonEmptyView_isReload, false);
            setEmptyText(text);

            if (isReload) {
                String btnText = sa.getString(R.styleable.CommonEmptyView_btnText);
                setBtnText(btnText);
            } else {
                mBtnReload.setVisibility(View.GONE);
            }
            // Returns the TypedArray to the system once all attributes are read.
            sa.recycle();
        }

        // View.setOnClickListener makes the view clickable even with a null listener, so taps on
        // the placeholder are consumed and do not reach views beneath it.
        setOnClickListener(null);
        mBtnReload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnReloadListener != null) {
                    mOnReloadListener.onReload();
                }
            }
        });
    }


    public void setOnReloadListener(OnReloadListener listener) {
        mOnReloadListener = listener;
    }

    public void setEmptyText(String text) {
        mTvEmpty.setText(text);
    }

    /**
     * Empty or null text hides the button; any other text shows it and sets its label.
     */
    public void setBtnText(String text) {
        if (TextUtils.isEmpty(text)) {
            mBtnReload.setVisibility(View.GONE);
        } else {
            mBtnReload.setVisibility(View.VISIBLE);
            mBtnReload.setText(text);
        }
    }

    public void setEmptyImg(int drawable) {
        setEmptyDrawable(getResources().getDrawable(drawable));
    }

    public void setEmptyDrawable(Drawable drawable) {
        // setCompoundDrawables draws nothing without bounds, so the drawable is given its minimum
        // width and height first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvEmpty.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Combines setEmptyText and setEmptyImg: text and icon are replaced together.
     */
    public void setEmptyContent(String emptyString, int drawable) {
        mTvEmpty.setText(emptyString);
        Drawable mTvEmptyDrawable = getResources().getDrawable(drawable);
        mTvEmptyDrawable.setBounds(0, 0, mTvEmptyDrawable.getMinimumWidth(), mTvEmptyDrawable.getMinimumHeight());
        mTvEmpty.setCompoundDrawables(null, mTvEmptyDrawable, null, null);
    }

    public void showNetError() {
        setEmptyText("网络请求失败，检查一下网络再来吧");
        setEmptyImg(R.drawable.empty_net_error);
        // Non-empty text makes the reload button visible even when the XML hid it.
        setBtnText("重新加载");
    }

    public interface OnReloadListener {
        void onReload();
    }
}
