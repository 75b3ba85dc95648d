/*
 * Adapter for a shop's goods on sale, showing picture, name, price and commission in each row.
 * Data comes from the constructor or from updateData, which swaps the list and redraws every row.
 * Tapping a row opens the product detail screen for that item's goods ID.
 */
package com.welderex.yo.adapter.Distribution;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welderex.yo.R;
import com.welderex.yo.activity.shop.SPProductDetailActivity;
import com.welderex.yo.model.distribute.SPStoreGood;
import com.welderex.yo.utils.GlideHelper;
import com.welderex.yo.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的小店在售商品：图片、名称、价格、佣金，点击进入商品详情
 */
public class SPMicroShopGoodAdapter extends RecyclerView.Adapter<SPMicroShopGoodAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The constructor may store null; getItemCount then reports 0, and updateData never stores
     * null.
     */
    private List<SPStoreGood> storeGoods;

    public SPMicroShopGoodAdapter(Context context, List<SPStoreGood> storeGoods) {
        this.mContext = context;
        this.storeGoods = storeGoods;
    }

    public void updateData(List<SPStoreGood> goods) {
        storeGoods = goods == null ? new ArrayList<SPStoreGood>() : goods;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.micro_shop_good_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SPStoreGood good = storeGoods.get(position);
        GlideHelper.loadPicCommon(mContext, SPUtils.getImageUrl(good.getOriginal_img()), holder.picImg);
        holder.nameTv.setText(good.getGoods_name());
        // Price and commission are shown as the raw server values after a yuan sign, with no
        // formatting or rounding; for example, a price of 9.90 reads ¥9.90.
        holder.priceTv.setText("¥" + good.getShop_price());
        holder.distributTv.setText("佣金：¥" + good.getDistribut());
        // A new listener is set on every bind so that a recycled holder does not keep the previous
        // item's listener. The final local good captures the item at this position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SPProductDetailActivity.class);
                // Only the goods ID is passed, under the key goodsID.
                intent.putExtra("goodsID", good.getGoods_id());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return storeGoods == null ? 0 : storeGoods.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView picImg;
        TextView nameTv;
        TextView priceTv;
        TextView distributTv;

        ViewHolder(View view) {
            super(view);
            picImg = view.findViewById(R.id.product_pic_img);
            nameTv = view.findViewById(R.id.product_name_tv);
            priceTv = view.findViewById(R.id.product_price_tv);
            distributTv = view.findViewById(R.id.product_distribut_tv);
        }
    }
}
