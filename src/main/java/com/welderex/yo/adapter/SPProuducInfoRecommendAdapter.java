/*
 * Shows at most six recommended products in a RecyclerView, each as a square thumbnail with its
 * name and price. onCreateViewHolder inflates the item layout, and GridViewHolder looks up its
 * three views once per row. onBindViewHolder then fills those views from the product at that
 * position. Tapping a thumbnail stores the product id in a field on the application object and
 * sends an app-wide broadcast carrying the same id, so whatever receives the broadcast decides
 * what happens next.
 */
package com.welderex.yo.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welderex.yo.R;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.model.SPProduct;
import com.welderex.yo.utils.GlideHelper;
import com.welderex.yo.utils.SPCommonUtils;
import com.welderex.yo.utils.SPUtils;

import java.util.List;

public class SPProuducInfoRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held by reference as passed in, not copied; may be null, which getItemCount treats as an
     * empty list.
     */
    private List<SPProduct> data;


    public SPProuducInfoRecommendAdapter(Context context,List<SPProduct> data) {
        this.context = context;
        this.data = data;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_recommend_goods_item_new, parent, false);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SPProduct recommendGood = data.get(position);
        GridViewHolder vh = (GridViewHolder) holder;
        vh.tv_goods_name.setText(recommendGood.getGoodsName());


        // The price text comes from SPUtils.setMoneySize, given a size of 10dp converted to pixels
        // for the current screen.
        vh.tv_goods_price.setText(SPUtils.setMoneySize(recommendGood.getShopPrice(),SPUtils.dipToPx(context,10f)));


        // The thumbnail URL is built from a template, a requested 500 by 500 size and this
        // product's id, then handed to Glide for loading.
        String url = SPCommonUtils.getThumbnail("https://mall.shop.example/index.php?m=Api&c=Goods&a=goodsThumImages&width=%d&height=%d&goods_id=%s", 500, 500,
                recommendGood.getGoodsID());

        GlideHelper.loadPicCommon(context, url, vh.sdv_goods);

        // square image sized relative to the window width
        ViewGroup.LayoutParams layoutParams =  new LinearLayout.LayoutParams(  SPUtils.getWindowWidth(context)*118/375,  SPUtils.getWindowWidth(context)*118/375);
        // The side is the window width times 118 divided by 375, multiplied before dividing in
        // integers: a 375-pixel window gives 118, a 750-pixel window gives 236.
        if(vh.sdv_goods!=null){
            vh.sdv_goods.setLayoutParams(layoutParams);
        }


        // The listener captures this position's product, so every rebind replaces it with the
        // product now shown in the row.
        vh.sdv_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String goods_id =  recommendGood.getGoodsID();

                Intent intent = new Intent("com.welderex.yo.recommend");
                Bundle bundle = new Bundle();
                bundle.putString("goods_id ", goods_id);
                intent.putExtras(bundle);
                // The id is set on the application instance before the broadcast goes out, so a
                // receiver can read it there as well as from the extras.
                SPMobileApplication.getInstance().data = goods_id;
                SPMobileApplication.getInstance().sendBroadcast(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        // Caps the count at six: null gives 0, four products give 4, ten give 6, so products past
        // the sixth are never bound.
        return data==null?0:data.size()>6?6:data.size();
    }


    /**
     * Caches the image, name and price views found in the inflated item layout.
     */
    class GridViewHolder extends RecyclerView.ViewHolder {
        private ImageView sdv_goods;
        private TextView tv_goods_name;
        private TextView tv_goods_price;


        GridViewHolder(View itemView) {
            super(itemView);
            sdv_goods = (ImageView) itemView.findViewById(R.id.product_imgv);
            tv_goods_name = (TextView) itemView.findViewById(R.id.product_name_txtv);
            tv_goods_price = (TextView) itemView.findViewById(R.id.product_price_txtv);
        }
    }




}
