/*
 * Fills one GridView cell per SPProduct with name, price and rounded image, and opens
 * SPProductDetailActivity with the goods ID when a cell is tapped. Cells are recycled through
 * convertView with a ViewHolder kept as the view's tag. The list is used as given and must not be
 * null, since getCount reads its size directly.
 */
package com.welderex.yo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.welderex.yo.R;
import com.welderex.yo.activity.shop.SPProductDetailActivity;
import com.welderex.yo.model.SPProduct;
import com.welderex.yo.utils.CommonUtils;
import com.welderex.yo.utils.GlideHelper;

import java.util.List;

class HomeLoopGoodsListAdapter extends BaseAdapter {

    private Context context;
    private List<SPProduct> data;
    private LayoutInflater inflater;

    HomeLoopGoodsListAdapter(Context context, List<SPProduct> data) {
        this.context = context;
        this.data = data;
        // The inflater is fetched once from the context's system service and reused for every new
        // cell.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces the whole list and redraws; later edits to the passed list show only after another
     * notify.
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
        // The position doubles as the id, so an id follows the slot, not the product, when data
        // changes.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only when no view is recycled is a cell inflated and its holder stored as the tag;
        // otherwise the holder comes back from the tag and the view lookups are skipped.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_home_loop_goods_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SPProduct product = data.get(position);
        holder.productNameTv.setText(product.getGoodsName());
        CommonUtils.showCommonPriceStyleNew(holder.productPriceTv, product.getShopPrice(), R.color.c_d5251d, 8, 14, 8);
        GlideHelper.loadImageWithRound(context, product.getGoodsImg(), holder.productImg, 8);
        // This request turns off both the disk and the memory cache, so the image is fetched again
        // each time a cell binds; it decodes as RGB_565 and clips to 6dp corners.
        Glide.with(context).asBitmap().fitCenter().load(product.getGoodsImg()).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .format(DecodeFormat.PREFER_RGB_565) //image format
                .placeholder(R.drawable.default_goods_icon)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(SizeUtils.dp2px(6))))
                .into(holder.productImg);
        // Set on every bind so a recycled cell opens the product it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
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

    /**
     * Holds the cell's views, found once when the cell is inflated.
     */
    class ViewHolder {

        ImageView productImg;
        TextView productNameTv;
        TextView productPriceTv;
        TextView shopSalumsTv;

        public ViewHolder(View v) {
            productImg = (ImageView) v.findViewById(R.id.product_imgv);
            shopSalumsTv = (TextView) v.findViewById(R.id.shop_sales_num);
            productNameTv = (TextView) v.findViewById(R.id.product_name_txtv);
            productPriceTv = (TextView) v.findViewById(R.id.product_price_txtv);
        }
    }
}
