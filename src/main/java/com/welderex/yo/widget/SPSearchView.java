/*
 * A search bar built from an inflated layout, with a back button, a text field, a clear icon and a
 * search button. Clicks on the three buttons all arrive at one onClick. That method clears the
 * field itself and hands back and search clicks to an optional listener. The clear icon shows only
 * while clearing is enabled and the field holds text, and this is rechecked after every edit.
 */
package com.welderex.yo.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welderex.yo.R;

/**
 * 搜索栏：返回、输入框、清空、搜索
 */
public class SPSearchView extends LinearLayout implements View.OnClickListener {

    private EditText mSearchEt;
    private ImageView mClearImg;
    /**
     * False until setShowClear(true) is called; while it is false, the clear icon is hidden after
     * any edit.
     */
    private boolean mShowClear;
    private SPSearchViewListener mSearchViewListener;

    public SPSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.sp_search_view, this);
        mSearchEt = findViewById(R.id.search_et);
        mClearImg = findViewById(R.id.search_clear_img);
        findViewById(R.id.search_back_img).setOnClickListener(this);
        findViewById(R.id.search_btn).setOnClickListener(this);
        mClearImg.setOnClickListener(this);
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClear();
            }
        });
    }

    private void updateClear() {
        // Example: with clearing on, typing "a" gives a length of 1 and shows the icon, and
        // deleting it brings the length to 0 and hides it.
        mClearImg.setVisibility(mShowClear && mSearchEt.length() > 0 ? VISIBLE : GONE);
    }

    public void setShowClear(boolean showClear) {
        mShowClear = showClear;
        // Applied at once, so the icon matches the current text without waiting for an edit.
        updateClear();
    }

    public EditText getSearchEditText() {
        return mSearchEt;
    }

    public void setSearchViewListener(SPSearchViewListener listener) {
        mSearchViewListener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search_clear_img) {
            // Clearing works even without a listener, and the resulting text change hides the icon
            // through the watcher.
            mSearchEt.setText("");
        } else if (mSearchViewListener != null) {
            if (id == R.id.search_back_img) {
                mSearchViewListener.onBackClick();
            } else {
                mSearchViewListener.onSearchBoxClick(mSearchEt.getText().toString());
            }
        }
    }

    public interface SPSearchViewListener {
        void onBackClick();

        void onSearchBoxClick(String key);
    }
}
