/*
 * Lists SPCity names, one city_item per city, recycling views with a holder kept as the tag. A
 * null list counts as empty, and getItem returns null for it.
 */
package com.welderex.yo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welderex.yo.R;
import com.welderex.yo.model.SPCity;

import java.util.List;

/**
 * 热门城市的适配器
 */

public class HotCityAdapter extends BaseAdapter {
    private Context mContext;
    private List<SPCity> cities;

    public HotCityAdapter(Context mContext,List<SPCity> cities) {
        this.mContext = mContext;
        this.cities = cities;
    }

    @Override
    public int getCount() {
        if (cities == null) return 0;
        return cities.size();
    }

    @Override
    public Object getItem(int i) {
        if (cities == null) return null;
        return cities.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // Positions that reach getView are below getCount, which is 0 for a null list, so the list
        // is non-null by this point.
        final SPCity city = cities.get(i);
        ViewHolder viewHolder = null;
        // Only a fresh view is inflated and given its holder as a tag; a recycled one reuses the
        // stored holder.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.city_item, null);
            viewHolder.tvCity = view.findViewById(R.id.tv_city);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tvCity.setText(city.getName());
        return view;
    }

    class ViewHolder {
        TextView tvCity;
    }
}
