/*
 * Shows items of any type as text rows in item_spinner, using each item's toString as the label
 * and setting the line view's flag to false for the row at layout position zero and true for all
 * others.
 */
package com.welderex.yo.activity.shop.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderex.yo.R;

public class SpinnerAdapter<T> extends BaseQuickAdapter<T,BaseViewHolder> {

    public SpinnerAdapter() {
        super(R.layout.item_spinner);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, T t) {
        baseViewHolder.setText(R.id.tv_company,t.toString());
        if (baseViewHolder.getLayoutPosition() == 0) {
            baseViewHolder.setGone(R.id.line,false);
        } else {
            baseViewHolder.setGone(R.id.line,true);
        }
    }
}
