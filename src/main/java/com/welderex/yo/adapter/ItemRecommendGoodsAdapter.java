/*
 * Fills up to six grid cells from a list of SPProduct with name, price and a rounded thumbnail,
 * reusing the item_home_loop_goods_item layout and recycling cells through a holder kept as the
 * tag. It sets no click listener on the cells. setData swaps the list and redraws.
 */
package com.welderex.yo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.welderex.yo.R;
import com.welderex.yo.model.SPProduct;
import com.welderex.yo.utils.CommonUtils;
import com.welderex.yo.utils.SPCommonUtils;

import java.util.List;

public class ItemRecommendGoodsAdapter extends BaseAdapter {

    private Context context;
    private List<SPProduct> data;
    private LayoutInflater inflater;

    public ItemRecommendGoodsAdapter(Context context, List<SPProduct> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<SPProduct> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public List<SPProduct> getData() {
        return data;
    }

    @Override
    public int getCount() {
        if (data == null) return 0;
        // Caps the grid at six cells: 10 products give 6 cells, 4 give 4, and a null list gives 0.
        return Math.min(data.size(), 6);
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
        // Only a fresh cell is inflated and has its views looked up; a recycled cell reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_home_loop_goods_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SPProduct product = data.get(position);
        holder.tv_goods_name.setText(product.getGoodsName());
        CommonUtils.showCommonPriceStyleNew(holder.tv_goods_price, product.getShopPrice(), R.color.c_d5251d, 8, 14, 8);
        // Passes 500, 500 and the goods ID, the same order as the template's width, height and
        // goods_id placeholders.
        String totalImgUrl = SPCommonUtils.getThumbnail("https://mall.shop.example/index.php?m=Api&c=Goods&a=goodsThumImages&width=%d&height=%d&goods_id=%s", 500, 500, product.getGoodsID());
        // Leaves Glide's default caching in place, shows the placeholder until loaded, and clips
        // to 6dp corners converted to pixels.
        Glide.with(context).load(totalImgUrl)
                .placeholder(R.drawable.default_goods_icon)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(SizeUtils.dp2px(6))))
                .into(holder.sdv_goods);
        return convertView;
    }

    class ViewHolder {

        private TextView tv_goods_name;
        private TextView tv_goods_price;
        private ImageView sdv_goods;

        public ViewHolder(View v) {
            sdv_goods = (ImageView) v.findViewById(R.id.product_imgv);
            tv_goods_name = (TextView) v.findViewById(R.id.product_name_txtv);
            tv_goods_price = (TextView) v.findViewById(R.id.product_price_txtv);
        }
    }
}
