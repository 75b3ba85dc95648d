/*
 * Shows SPStore entries in a RecyclerView, one store_list row each, filling image, name,
 * description, address and distance. The list is kept by reference, so an owner that changes it in
 * place must notify the adapter; a null list shows no rows.
 */
package com.welderex.yo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welderex.yo.R;
import com.welderex.yo.model.shop.SPStore;
import com.welderex.yo.utils.GlideHelper;
import com.welderex.yo.utils.SPUtils;

import java.util.List;

/**
 * 自动获取店铺
 */
public class HomeAutoStoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<SPStore> storeList;
    public HomeAutoStoreAdapter(Context pContext, List<SPStore> dataCollections){
        mContext = pContext;
        storeList = dataCollections;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the row's layout params while
        // leaving attachment to RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_list, parent, false);
        return new ViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SPStore store = storeList.get(position);
        // The cast holds because onCreateViewHolder only ever creates this inner ViewHolder.
        ViewHolder storeHolder = (ViewHolder) holder;
        // The shop image path goes through SPUtils.getTotalUrl before GlideHelper loads it into
        // the row.
        GlideHelper.loadPicCommon(mContext, SPUtils.getTotalUrl(store.getShopImg()), storeHolder.storeImg);
        storeHolder.storeNameTv.setText(store.getShopName());
        storeHolder.storeDescTv.setText(store.getShopDesc());
        storeHolder.storeLocTv.setText(store.getShopAddress());
        // The unit is appended directly, so a distance of 2.5 reads 2.5Km.
        storeHolder.storeDistanceTv.setText(store.getDistance() + "Km");
    }

    @Override
    public int getItemCount() {
        if (storeList == null) return 0;
        return storeList.size();
    }

    /**
     * Finds the five row views once at creation so each bind does not repeat findViewById.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        ImageView storeImg;
        TextView storeNameTv, storeDescTv, storeLocTv, storeDistanceTv;

        ViewHolder(View v) {
            super(v);
            storeImg = v.findViewById(R.id.store_img);
            storeNameTv = v.findViewById(R.id.store_name_tv);
            storeDescTv = v.findViewById(R.id.store_desc_tv);
            storeLocTv = v.findViewById(R.id.store_loc_tv);
            storeDistanceTv = v.findViewById(R.id.store_distance_tv);
        }
    }
}
