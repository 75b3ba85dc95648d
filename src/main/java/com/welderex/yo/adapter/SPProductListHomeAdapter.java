/*
 * Binds each SPProduct to a home-list row built from product_recy_home_item, showing its name, a
 * two-decimal yuan price, a square Glide-loaded image and a sold count. Taps on the image and on
 * the sold-count label are forwarded with the row's product to the listener given at construction.
 */
package com.welderex.yo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderex.yo.R;
import com.welderex.yo.model.SPProduct;
import com.welderex.yo.utils.SPUtils;

import java.text.DecimalFormat;

/**
 * Des:
 * 商品列表Adapter
 *
 */

public class SPProductListHomeAdapter extends BaseQuickAdapter<SPProduct, BaseViewHolder> {

    /**
     * Set once in the constructor; may be null, in which case taps are ignored.
     */
    private OnItemClickListener mListener;

    public SPProductListHomeAdapter(OnItemClickListener mListener) {
        super(R.layout.product_recy_home_item);
        this.mListener = mListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SPProduct item) {

        ImageView product_pic_img = helper.getView(R.id.product_pic_img);
        TextView product_name_tv = helper.getView(R.id.product_name_tv);
        TextView product_price_tv = helper.getView(R.id.product_price_tv);
        TextView similar_product_tv = helper.getView(R.id.similar_product_tv);

        product_name_tv.setText(item.getGoodsName());
        // The shop price must be a numeric string, since Double.parseDouble throws
        // NumberFormatException otherwise.
        Double price = Double.parseDouble(item.getShopPrice());
        // DecimalFormat "0.00" pads and rounds, so a price of "12.5" becomes "¥ 12.50". SPUtils
        // then receives that text along with the dp_11 dimension.
        product_price_tv.setText(SPUtils.getFirstEndThreeCharScale("¥ " + new DecimalFormat("0.00").format(price), mContext.getResources().getDimension(R.dimen.dp_11)));
        // The default goods icon shows until the image loads.
        Glide.with(mContext).load(SPUtils.getTotalUrl(item.getGoodsImg())).fitCenter().placeholder(R.drawable.default_goods_icon).into(product_pic_img);
        // square image sized to 170/375 of the window width
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(SPUtils.getWindowWidth(mContext)*170/375,SPUtils.getWindowWidth(mContext)*170/375);

        // The square size from the line above is applied only when the view was found.
        if (product_pic_img != null){
            product_pic_img.setLayoutParams(layoutParams);
        }
        // The sales and virtual-sales values are combined inside the parentheses before they are
        // joined into the label.
        similar_product_tv.setText("已售出 " + (item.getSalesSum()+item.getVirtualSalesSum()) + "件");

        // The image and the sold-count label report different events: this one is a product click,
        // and the label's is a similar-product click.
        product_pic_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null){
                    mListener.onItemClick(item);
                }
            }
        });

        similar_product_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null){
                    mListener.onSimilarClick(item);
                }
            }
        });

    }

    /**
     * Callbacks receive the row's SPProduct, not its position.
     */
    public interface OnItemClickListener{
        void onItemClick(SPProduct item);
        void onSimilarClick(SPProduct item);
    }

}
