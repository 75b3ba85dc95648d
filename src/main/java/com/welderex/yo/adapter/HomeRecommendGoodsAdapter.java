/*
 * Fills recommendation grid cells from a list of SPProduct, showing the name, a struck-through
 * market price, the shop price styled by SPUtils.setMoneySize and the goods image. Cells are
 * recycled through a ViewHolder kept as the tag. Tapping the image, not the whole cell, opens
 * SPProductDetailActivity with the goods ID. The list must not be null because getCount reads its
 * size.
 */
package com.welderex.yo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welderex.yo.R;
import com.welderex.yo.activity.shop.SPProductDetailActivity;
import com.welderex.yo.model.SPProduct;
import com.welderex.yo.utils.GlideHelper;
import com.welderex.yo.utils.SPUtils;

import java.util.List;

class HomeRecommendGoodsAdapter extends BaseAdapter {

    private Context context;
    private List<SPProduct> data;
    private LayoutInflater inflater;

    HomeRecommendGoodsAdapter(Context context, List<SPProduct> data) {
        this.context = context;
        this.data = data;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Swaps in a new list and tells the grid to redraw.
     */
    public void setData(List<SPProduct> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public List<SPProduct> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and view lookup happen only for a fresh cell; a recycled one brings its holder
        // back through the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_recommend_goods_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SPProduct product = data.get(position);
        holder.productNameTv.setText(product.getGoodsName());
        // A space follows the currency sign, so a market price of 99 reads ¥ 99.
        holder.marketPriceTv.setText("¥ " + product.getMarketPrice());
        // ORing in the strike-through flag keeps the existing paint flags and has no further
        // effect when a recycled cell already has it.
        holder.marketPriceTv.getPaint().setFlags(holder.marketPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // 10dp is converted to pixels for the current screen before SPUtils.setMoneySize styles
        // the price.
        holder.productPriceTv.setText(SPUtils.setMoneySize(product.getShopPrice(), SPUtils.dipToPx(context, 10)));

        GlideHelper.loadPicCommon(context, product.getGoodsImg(), holder.productImg);
        // Only the image listens for taps, and a new listener replaces the old one on each bind so
        // a recycled cell opens its current product.
        holder.productImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String goodsID = product.getGoodsID();
                Intent intent = new Intent(context, SPProductDetailActivity.class);
                intent.putExtra("goodsID", goodsID);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    class ViewHolder {

        ImageView productImg;
        TextView productNameTv;
        TextView productPriceTv;
        TextView marketPriceTv;

        public ViewHolder(View v) {
            productImg = (ImageView) v.findViewById(R.id.product_imgv);
            // The market price goes into the view with id shop_sales_num in
            // item_recommend_goods_item.
            marketPriceTv = (TextView) v.findViewById(R.id.shop_sales_num);
            productNameTv = (TextView) v.findViewById(R.id.product_name_txtv);
            productPriceTv = (TextView) v.findViewById(R.id.product_price_txtv);
        }
    }
}
