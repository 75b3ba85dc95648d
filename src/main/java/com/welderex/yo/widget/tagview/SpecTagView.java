/*
 * A text view for a spec option. It starts with empty text and the unchecked tag background. Each
 * setSelected call swaps between the selected and unselected background and text color.
 */
package com.welderex.yo.widget.tagview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.welderex.yo.R;

public class SpecTagView extends androidx.appcompat.widget.AppCompatTextView {

    private Context mContext;

    public SpecTagView(Context context) {
        super(context);
        init(context);
    }

    public SpecTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SpecTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setText("");
        setBackgroundResource(R.drawable.tag_button_bg_unchecked);
        mContext = context;
    }

    /**
     * Overridden without calling super, so the view's own selected flag never changes and only its
     * look switches. The color lookup uses the context that init saved.
     */
    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            setBackgroundResource(R.drawable.bg_spec_selected);
            setTextColor(ContextCompat.getColor(mContext, R.color.c_d5251d));
        } else {
            setBackgroundResource(R.drawable.bg_spec_unselected);
            setTextColor(ContextCompat.getColor(mContext, R.color.black3));
        }
    }
}
