/*
 * A toggle button used as a tag. init removes the on and off labels and the button drawable, so
 * only the text that was set shows, with 10dp horizontal and 5dp vertical padding. Disabling the
 * view strikes through its text and enabling it removes the line. setCheckEnable(false) forces it
 * unchecked.
 */
package com.welderex.yo.widget.tagview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;

public class TagView extends ToggleButton {

    private Context mContext;
    private Paint paint;

    public TagView(Context context) {
        super(context);
        init(context);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // With null on and off text, ToggleButton keeps the label it was given instead of
        // replacing it when the checked state changes.
        setTextOn(null);
        setTextOff(null);
        setButtonDrawable(null);
        setText("");
        setPadding(SizeUtils.dp2px(10), SizeUtils.dp2px(5), SizeUtils.dp2px(10), SizeUtils.dp2px(5));
        mContext = context;
    }

    /**
     * 不可选中时取消选中状态
     *
     * @param checkEnable
     */
    public void setCheckEnable(boolean checkEnable) {
        // Only false has an effect: it unchecks through super.setChecked, and true leaves the
        // current checked state as it is.
        if (checkEnable == false) {
            super.setChecked(false);
        }
    }


    /**
     * 设置标签可用并添加横线
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if(!enabled){
            getPaint().setAntiAlias(true);// 抗锯齿
            // Adds the strike-through to the existing paint flags. Enabling the view again removes
            // the strike-through.
            getPaint().setFlags(getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            LogUtils.d("======setEnabled==================");
        } else {
            getPaint().setFlags(getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // Delegates unchanged; the selected state is kept apart from the toggle's checked state.
        super.setSelected(selected);
    }
}
