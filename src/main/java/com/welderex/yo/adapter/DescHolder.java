/*
 * Holds the title text and class layout views of one RecyclerView item. They are looked up once in
 * the constructor and exposed as public fields for the owning adapter to fill.
 */
package com.welderex.yo.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welderex.yo.R;

public class DescHolder extends RecyclerView.ViewHolder {
    public TextView titleTxtv;
    public LinearLayout classLayout;

    public DescHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        classLayout = (LinearLayout) itemView.findViewById(R.id.class_layout);
        titleTxtv = (TextView) itemView.findViewById(R.id.title_txtv);
    }
}
