/*
 * Binds SPProduct items for a BaseQuickAdapter list in one of two looks, a linear row or a grid
 * cell, chosen once by the constructor's type. The type picks the layout passed to the superclass
 * and, in convert, which of the two binders fills each row, so layout and binder always agree.
 * Both binders set the name, a price through CommonUtils, a sales count, a rounded thumbnail
 * loaded with Glide, and a tap that opens SPProductDetailActivity with the goods ID. The linear
 * binder also adds a struck-through market price, an optional remark and a rating.
 */
package com.welderex.yo.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderex.yo.R;
import com.welderex.yo.activity.shop.SPProductDetailActivity;
import com.welderex.yo.model.SPProduct;
import com.welderex.yo.utils.CommonUtils;
import com.welderex.yo.utils.GlideApp;
import com.welderex.yo.utils.SPCommonUtils;

/**
 * 自动获取数据
 */
public class HomeAutoProductAdapter extends BaseQuickAdapter<SPProduct,BaseViewHolder>{

    /**
     * 1 selects the linear row layout and binder, and any other value selects the grid ones; only
     * the constructors set it, so it cannot drift from the inflated layout.
     */
    private int type;

    public HomeAutoProductAdapter() {
        // Defaults to the linear look, the same as passing 1.
        super(R.layout.product_recy_home_item2);
        type = 1;
    }

    public HomeAutoProductAdapter(int type) {
        // Any type other than 1, such as 0 or 2, falls through to the grid layout
        // product_recy_home_item.
        super(type == 1 ? R.layout.product_recy_home_item2 : R.layout.product_recy_home_item);
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder,SPProduct product) {
        if (type == 1){
            setLinearItem(holder,product);
        }else {
            setGridItem(holder,product);
        }
    }

    /**
     * 加载折叠item
     * @param holder holder
     * @param product 数据
     */
    private void setLinearItem(BaseViewHolder holder,SPProduct product){
        ImageView productImg = holder.getView(R.id.product_pic_img);
        TextView priceTv = holder.getView(R.id.product_price_tv);
        TextView salesTv = holder.getView(R.id.tv_product_sales);
        TextView marketPriceTv = holder.getView(R.id.tv_market_price);
        TextView remarkTv = holder.getView(R.id.tv_product_remark);
        LinearLayout productLayout = holder.getView(R.id.product_item_layout);
        // A fresh listener is set on every bind and replaces the one left by the item this
        // recycled view showed before, so a tap always opens the product now bound.
        productLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, SPProductDetailActivity.class);
                i.putExtra("goodsID",product.getGoodsID());
                mContext.startActivity(i);
            }
        });
        holder.setText(R.id.product_name_tv,product.getGoodsName());
        // The parentheses group the two sales figures before they are joined into the 已售出…件 text.
        salesTv.setText("已售出" + (product.getSalesSum() + product.getVirtualSalesSum()) + "件");
        // The thumbnail address comes from a template with width, height and goods_id placeholders
        // plus this product's goods ID, handed to SPCommonUtils.getThumbnail.
        String totalImgUrl = SPCommonUtils.getThumbnail("https://mall.shop.example/index.php?m=Api&c=Goods&a=goodsThumImages&width=%d&height=%d&goods_id=%s", product.getGoodsID());
        // The decoded image is cached on disk but kept out of the memory cache, decoded as RGB_565
        // at half the bytes per pixel of ARGB_8888, and clipped to 6dp corners converted to
        // pixels; the placeholder shows until it loads.
        GlideApp.with(mContext).asDrawable()
                .fitCenter()
                .load(totalImgUrl)
                .format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(true)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(SizeUtils.dp2px(6))))
                .placeholder(R.drawable.default_goods_icon)
                .into(productImg);
        // The red is resolved from its resource id to a color int before the shared price
        // formatter gets it.
        CommonUtils.showCommonPriceStyle(priceTv,product.getShopPrice(), ContextCompat.getColor(mContext,R.color.c_d5251d),new int[]{12,18,12});
        // ORing the strike-through flag into the current paint flags keeps the others, and
        // repeating it on a recycled view changes nothing.
        marketPriceTv.getPaint().setFlags(marketPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        marketPriceTv.setText("¥" + product.getMarketPrice());
        // Both branches set visibility because a recycled row may still carry the state of a
        // previous product; a null or empty remark hides the view.
        if (TextUtils.isEmpty(product.getGoodsRemark())){
            remarkTv.setVisibility(View.GONE);
        }else {
            remarkTv.setVisibility(View.VISIBLE);
            remarkTv.setText(product.getGoodsRemark());
        }

        // A missing rate shows as 100%好评, while a rate of 98 shows as 98%好评.
        if (product.getHighRate() == null){
            holder.setText(R.id.tv_shop_score,"100%好评");
        }else {
            holder.setText(R.id.tv_shop_score,product.getHighRate() + "%好评");
        }

    }

    /**
     * 设置平铺Item
     * @param holder holder
     * @param product 数据
     */
    private void setGridItem(BaseViewHolder holder,SPProduct product){
        // The grid cell binds the same tap, price, sales text and thumbnail as the linear row, but
        // puts the sales text in similar_product_tv and has no market price, remark or rating.
        ImageView productImg = holder.getView(R.id.product_pic_img);
        TextView nameTv = holder.getView(R.id.product_name_tv);
        TextView priceTv = holder.getView(R.id.product_price_tv);
        TextView similarTv = holder.getView(R.id.similar_product_tv);
        LinearLayout productLayout = holder.getView(R.id.product_item_layout);
        productLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, SPProductDetailActivity.class);
                i.putExtra("goodsID",product.getGoodsID());
                mContext.startActivity(i);
            }
        });
        nameTv.setText(product.getGoodsName());
        CommonUtils.showCommonPriceStyle(priceTv,product.getShopPrice(), ContextCompat.getColor(mContext,R.color.c_d5251d),new int[]{12,18,12});
        similarTv.setText("已售出" + (product.getSalesSum() + product.getVirtualSalesSum()) + "件");
        String totalImgUrl = SPCommonUtils.getThumbnail("https://mall.shop.example/index.php?m=Api&c=Goods&a=goodsThumImages&width=%d&height=%d&goods_id=%s", product.getGoodsID());
        GlideApp.with(mContext).asDrawable()
                .fitCenter()
                .load(totalImgUrl)
                .format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(true)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(SizeUtils.dp2px(6))))
                .placeholder(R.drawable.default_goods_icon)
                .into(productImg);
    }
}
