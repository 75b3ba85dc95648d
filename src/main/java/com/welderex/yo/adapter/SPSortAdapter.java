/*
 * Backs a list of sort options shown as text rows, highlighting exactly one row with a color and a
 * check image. The selected index is held in this adapter and read in getView.
 */
package com.welderex.yo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welderex.yo.R;
import com.welderex.yo.model.shop.SPSort;

import java.util.List;

/**
 * 商家排序分类
 */

public class SPSortAdapter extends BaseAdapter {
    private Context mContext;
    private List<SPSort> spSorts;
    /**
     * Starts at 0, so the first option is highlighted until setSelectIndex is called.
     */
    private int curSelectRow=0;

    public SPSortAdapter(Context mContext, List<SPSort> spSorts){
        this.spSorts = spSorts;
        this.mContext = mContext;
    }

    /**
     * Only stores the index; rows already on screen keep their old look until the list is redrawn,
     * for example via notifyDataSetChanged.
     */
    public void setSelectIndex(int i){
        curSelectRow=i;
    }

    @Override
    public int getCount() {
        return spSorts.size();
    }

    @Override
    public Object getItem(int position) {
        return spSorts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Inflating with a null parent discards the layout parameters of the item layout's
            // root.
            view = inflater.inflate(R.layout.item_sort, null);
        }
        SPSort sort =spSorts.get(position);
        TextView textView=(TextView)view.findViewById(R.id.sort_name);
        ImageView imageView=(ImageView)view.findViewById(R.id.hook);
        textView.setText(sort.text);
        // Both branches set the text color and the image visibility because a recycled convertView
        // may still carry the previous row's highlight.
        if(curSelectRow==position){
            textView.setTextColor(mContext.getResources().getColor(R.color.red_text_30));
            imageView.setVisibility(View.VISIBLE);
        }else{
            textView.setTextColor(Color.parseColor("#666666"));
            imageView.setVisibility(View.GONE);
        }

        return view;
    }
}
