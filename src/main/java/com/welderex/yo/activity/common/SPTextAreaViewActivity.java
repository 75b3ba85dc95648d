/*
 * Lets the user edit multi-line text up to a character limit and sends the text back to the
 * caller. initSubViews reads the "title" and "limit" extras and installs a length filter.
 * initEvent refreshes the "n/limit" counter after each edit. initData seeds the text from the
 * "value" extra and relies on mLimit already being set. onButtonClick returns the text under
 * "value" with RESULT_OK.
 */
package com.welderex.yo.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;

/**
 * 多行文本输入，限制字数，确定后返回 value
 */
public class SPTextAreaViewActivity extends SPBaseActivity {

    @BindView(R.id.value_edtv)
    EditText valueEtv;
    @BindView(R.id.limit_txtv)
    TextView limitTxtv;

    /**
     * Maximum length from the "limit" extra, 200 when absent; also the counter's denominator.
     */
    private int mLimit;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_text_area_view;
    }

    @Override
    protected boolean isUseStatusBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newInit();
    }

    @Override
    public void initSubViews() {
        ((TitleBarLayout) findViewById(R.id.title_bar)).setTitle(getIntent().getStringExtra("title"));
        mLimit = getIntent().getIntExtra("limit", 200);
        // The length filter also applies to setText, so an over-long "value" extra is cut to
        // mLimit characters.
        valueEtv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mLimit)});
    }

    @Override
    public void initEvent() {
        valueEtv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                limitTxtv.setText(s.length() + "/" + mLimit);
            }
        });
    }

    @Override
    public void initData() {
        String value = getIntent().getStringExtra("value");
        valueEtv.setText(value == null ? "" : value);
        // Writes the counter directly so it is correct even if the watcher did not fire for the
        // seeded text; a 12-character value with the default limit shows "12/200".
        limitTxtv.setText(valueEtv.length() + "/" + mLimit);
    }

    /**
     * Sends the current text under "value", an empty string if nothing was typed, then closes.
     */
    public void onButtonClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("value", valueEtv.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }
}
