/*
 * Shows a list of images in a RecyclerView, each in a Fresco SimpleDraweeView. On each bind, the
 * bean's URL is resolved into a Uri through two SPUtils calls. When no Uri results, the cell falls
 * back to a bundled default drawable. updateData swaps the list and redraws every cell, and a null
 * list shows no cells.
 */
package com.welderex.yo.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welderex.yo.R;
import com.welderex.yo.model.shop.ImagesBean;
import com.welderex.yo.utils.SPUtils;

import java.util.List;

public class SPImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<ImagesBean> imagesBeans;


    public SPImageAdapter(Context context, List<ImagesBean> images) {
        mContext = context;
        this.imagesBeans = images;
    }

    /**
     * Accepts null, which makes getItemCount return zero, and triggers a full redraw instead of
     * per-item updates.
     */
    public void updateData(List<ImagesBean> images) {
        this.imagesBeans = images;
        this.notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attach leaves adding the view to the parent to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_image_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = ((ViewHolder) holder);
        ImagesBean imagesBean = imagesBeans.get(position);
        String url = SPUtils.getImageUrl(imagesBean.getUrl());
        Uri uri = SPUtils.getImageUri(mContext,url);
        if (uri != null) {
            viewHolder.shopImg.setImageURI(uri);
        } else {
            // Builds a res: Uri with the drawable id as its path, the form in which Fresco loads a
            // local resource.
            uri = new Uri.Builder()
                    .scheme("res")
                    .path(String.valueOf(R.drawable.person_default_head))
                    .build();
            viewHolder.shopImg.setImageURI(uri);
        }
    }

    @Override
    public int getItemCount() {
        if (imagesBeans == null) {
            return 0;
        }
        return imagesBeans.size();
    }

    /**
     * Looks up the image view once when the holder is created, so binds only set its Uri.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView shopImg;

        public ViewHolder(View itemView) {
            super(itemView);
            shopImg = ((SimpleDraweeView) itemView.findViewById(R.id.shopImg));
        }
    }
}
