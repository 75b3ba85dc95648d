/*
 * A compound title bar. It inflates a fixed layout holding a back icon, a title, two right-hand
 * text slots, a right icon and a divider, then configures each child from TitleBarLayout XML
 * attributes in the constructor. After construction, the public setters and listener methods
 * change the same child views directly, so runtime calls override attribute-driven state. Only the
 * two-argument constructor exists, so the view is built from XML or with an AttributeSet. Each
 * listener method uses plain setOnClickListener, so a new listener on a view replaces any earlier
 * one, including the default finish-on-back handler.
 */
package com.welderex.baselib.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.welderex.baselib.R;

public class TitleBarLayout extends LinearLayout {

    private ImageView ivBack; //返回按钮
    private TextView tvTitle; //标题
    private TextView tvRight; //右边TextView
    private TextView tvRight2; //右边TextView2
    private ImageView ivRight; //右边图标
    private View line;
    private RelativeLayout rl;

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Children must be inflated into this LinearLayout before init runs, because init finds
        // them with findViewById.
        inflate(getContext(), R.layout.titlebar_layoout, this);
        init(attrs);
    }

    /**
     * Reads each attribute once and applies it to the child views; ta is recycled before the
     * back-button block, so any new attribute read must go above that recycle call.
     */
    private void init(AttributeSet attrs) {
        //加载组件layout
        ivBack = findViewById(R.id.iv_back);
        ivRight = findViewById(R.id.iv_title_right);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);
        tvRight2 = findViewById(R.id.tv_right2);
        line = findViewById(R.id.title_line);
        rl = findViewById(R.id.rl);

        //通过TypedArray从attrs.xml中取得属性
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.TitleBarLayout);

        // The background goes on the inner RelativeLayout, not on this view, and is left untouched
        // when the attribute is absent.
        Drawable bg = ta.getDrawable(R.styleable.TitleBarLayout_bg);
        if (bg != null) {
            rl.setBackground(bg);
        }
        String title = ta.getString(R.styleable.TitleBarLayout_title);
        String rightText = ta.getString(R.styleable.TitleBarLayout_right_text);
        String rightText2 = ta.getString(R.styleable.TitleBarLayout_right2_text);
        // A missing title attribute gives null, which setText shows as empty text.
        tvTitle.setText(title);

        //标题字体颜色
        int title_color = ta.getColor(R.styleable.TitleBarLayout_title_color, ContextCompat.getColor(getContext(),R.color.black));
        tvTitle.setTextColor(title_color);

        //是否可搜索
        boolean show_search = ta.getBoolean(R.styleable.TitleBarLayout_enable_search, false);
        // enable_search hides tvRight here, but the right_text check below sets its visibility
        // again, so a non-empty right_text still shows it.
        if (show_search){
            tvRight.setVisibility(View.GONE);
        }

        //是否显示底部分割线
        boolean isShowLine = ta.getBoolean(R.styleable.TitleBarLayout_isShowBottomLine,true);
        // The divider shows by default; only an explicit false hides it.
        line.setVisibility(isShowLine ? VISIBLE: GONE);

        //右侧文字色
        int rightTextColor = ta.getColor(R.styleable.TitleBarLayout_right_text_color, ContextCompat.getColor(getContext(),R.color.black));
        tvRight.setTextColor(rightTextColor);

        //是否显示右侧文字
        if (TextUtils.isEmpty(rightText)) {
            // Empty or missing text hides the slot, so it takes no space in the row.
            tvRight.setVisibility(View.GONE);
        } else {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(rightText);
        }

        if (TextUtils.isEmpty(rightText2)) {
            tvRight2.setVisibility(View.GONE);
        } else {
            tvRight2.setVisibility(View.VISIBLE);
            tvRight2.setText(rightText2);
        }

        //右侧文字背景
        Drawable right_bg = ta.getDrawable(R.styleable.TitleBarLayout_right_text_bg);
        // getDimension returns pixels and the default 16 is converted to pixels; px2dp converts back because
        // setTextSize takes sp.
        float size = ta.getDimension(R.styleable.TitleBarLayout_right_text_size,SizeUtils.dp2px(16));
        // For example, on a density-2 screen with no attribute, the default is 32px, px2dp gives
        // 16, and setTextSize applies 16.
        tvRight.setTextSize(SizeUtils.px2dp(size));
        if (right_bg != null) {
            tvRight.setBackground(right_bg);
        }

        //右侧文字2背景
        Drawable right2_bg = ta.getDrawable(R.styleable.TitleBarLayout_right2_text_bg);
        // Uses the same pixel-to-number conversion and the same 16dp default as the first slot.
        float size2 = ta.getDimension(R.styleable.TitleBarLayout_right2_text_size,SizeUtils.dp2px(16));
        tvRight2.setTextSize(SizeUtils.px2dp(size2));
        if (right2_bg != null) {
            tvRight2.setBackground(right2_bg);
        }

        //是否显示右侧图标
        Drawable right_src = ta.getDrawable(R.styleable.TitleBarLayout_right_src);
        if (right_src != null) {
            ivRight.setImageDrawable(right_src);
            ivRight.setVisibility(VISIBLE);
            // Without a tint attribute the drawable keeps its own colours.
            int vIconColor = ta.getColor(R.styleable.TitleBarLayout_right_img_tint, -1);
            //设置图片颜色
            if (ta.hasValue(R.styleable.TitleBarLayout_right_img_tint)) {
                // The hasValue check means the -1 default is never applied; on API levels below 21
                // the tint is skipped and the icon keeps its colours.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ivRight.setImageTintList(ColorStateList.valueOf(vIconColor));
                }
            }
        } else {
            // Without right_src the icon slot stays hidden until setRightIcon or isShowRightImg
            // shows it.
            ivRight.setVisibility(GONE);
        }

        //是否显示返回键
        boolean isShowBack = ta.getBoolean(R.styleable.TitleBarLayout_enable_back,false);
        int vBackIconColor = ta.getColor(R.styleable.TitleBarLayout_back_img_tint,-2);
        // Recycled after the last attribute read; nothing below uses ta.
        ta.recycle();
        if (isShowBack) {
            //显示返回键
            ivBack.setVisibility(View.VISIBLE);
            //-2 表示未设置着色
            if (vBackIconColor != -2) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ivBack.setImageTintList(ColorStateList.valueOf(vBackIconColor));
                }
            }
            //设置返回按钮的点击事件
            Context context = getContext();
            // The finish handler is attached only when the context is an Activity; under a wrapped
            // context the back icon shows but does nothing until a left-click listener is set.
            if (context instanceof Activity) {
                ivBack.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((Activity) getContext()).finish();
                    }
                });
            }
        } else {
            ivBack.setVisibility(View.GONE);
        }
    }

    public TextView getRightTextView() {
        return tvRight;
    }
    public TextView getRight2TextView() {
        return tvRight2;
    }


    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Only toggles visibility; if enable_back was false, an icon shown this way has no tint and no
     * click handler.
     */
    public void setIsShowBack(boolean isShowBackIcon) {
        if (isShowBackIcon) {
            //显示返回键
            ivBack.setVisibility(View.VISIBLE);
        } else {
            ivBack.setVisibility(View.GONE);
        }
    }

    public void isShowRightText(boolean isShowRightText) {
        if (isShowRightText) {
            //显示右侧文字
            tvRight.setVisibility(View.VISIBLE);
        } else {
            tvRight.setVisibility(View.GONE);
        }
    }

    public void isShowRightImg(boolean isShowRightImg) {
        if (isShowRightImg) {
            //显示右侧图标
            ivRight.setVisibility(View.VISIBLE);
        } else {
            ivRight.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the default finish-on-click handler from init, so this listener must finish the
     * Activity itself if that is still wanted.
     */
    public void setOnTitleLeftClickListener(final OnTitleLeftClickListener listener) {
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onLeftClick();
            }
        });
    }

    /**
     * listener must be non-null; a null listener throws NullPointerException on the first click.
     */
    public void setOnTitleRightClickListener(final OnTitleRightClickListener listener) {
        ivRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRightClick();
            }
        });
    }

    public void setOnTitleRightTextClickListener(final OnTitleRightTextClickListener listener) {
        tvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRightTextClick();
            }
        });
    }

    /**
     * This overload shares its name with the one above but takes the two-slot listener. It
     * replaces any earlier tvRight handler and passes each clicked TextView to the callback.
     */
    public void setOnTitleRightTextClickListener(final OnTitleMoreRightTextClickListener listener) {
        tvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRightLTextClick(tvRight);
            }
        });
        tvRight2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRightRTextClick(tvRight2);
            }
        });
    }

    /**
     * Sets the back and right-icon handlers together, overwriting any set by the one-sided methods
     * or by init.
     */
    public void setOnTitleClickListener(final OnTitleClickListener listener) {
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onLeftClick();
            }
        });
        ivRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRightClick();
            }
        });
    }

    /**
     * Empty or null text is ignored rather than hiding the slot; isShowRightText(false) hides it.
     */
    public void setRightText(String text) {
        if(!TextUtils.isEmpty(text))
        {
            this.tvRight.setText(text);
            this.tvRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Like setRightText, an empty value leaves the second slot as it was.
     */
    public void setRight2Text(String text) {
        if(!TextUtils.isEmpty(text))
        {
            this.tvRight2.setText(text);
            this.tvRight2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the new image; any tint applied from right_img_tint in init stays on the ImageView.
     */
    public void setRightIcon(int resId) {
        this.ivRight.setImageResource(resId);
        this.ivRight.setVisibility(View.VISIBLE);
    }

    /**
     * resId must be a colour resource; ContextCompat.getColor throws Resources.NotFoundException
     * for an unknown id.
     */
    public void setRightTextColorRes(int resId){
        tvRight.setTextColor(ContextCompat.getColor(getContext(),resId));
    }

    /**
     * Callback for setOnTitleClickListener, covering both the back icon and the right icon with
     * one object.
     */
    public interface OnTitleClickListener {
        void onLeftClick();

        void onRightClick();
    }

    public interface OnTitleLeftClickListener {
        void onLeftClick();
    }

    public interface OnTitleRightClickListener {
        void onRightClick();
    }

    public interface OnTitleRightTextClickListener {
        void onRightTextClick();
    }

    /**
     * Each method receives the clicked view: tvRight for the first and tvRight2 for the second.
     */
    public interface OnTitleMoreRightTextClickListener{
        void onRightLTextClick(TextView tv);
        void onRightRTextClick(TextView tv);
    }

}
