/*
 * Fills a dropdown of saved invoice records. Tapping a row writes that record into the bound
 * EditText and then reports the row's position through ItemOnclick.
 */
package com.welderex.yo.adapter;

import android.content.Context;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.welderex.yo.R;

import java.util.List;

/**
 * 发票抬头/税号联想列表：点击一行把记录填进对应输入框（填时摘下它的监听，不再弹列表或联想），再回调 click
 */
public class OrderInvoiceAdapter extends ArrayAdapter<String> {
    private EditText editText;
    private TextWatcher watcher;
    private ItemOnclick itemOnclick;

    public OrderInvoiceAdapter(Context context, List<String> records, EditText editText, TextWatcher watcher, ItemOnclick itemOnclick) {
        super(context, R.layout.city_item, records);
        this.editText = editText;
        this.watcher = watcher;
        this.itemOnclick = itemOnclick;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The watcher is detached before setText so that setting the text from code does
                // not fire it. It is reattached right after, so the user's later typing still
                // reaches it.
                editText.removeTextChangedListener(watcher);
                editText.setText(getItem(position));
                editText.addTextChangedListener(watcher);
                // The callback runs only after the text is in place, so the listener already sees
                // the field filled with the chosen record.
                itemOnclick.click(position);
            }
        });
        return view;
    }

    public interface ItemOnclick {
        void click(int position);
    }
}
