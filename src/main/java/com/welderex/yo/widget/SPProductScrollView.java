/*
 * Shows a horizontally scrolling row of flash-sale goods, each an inflated item with a picture, a
 * name and a price. Each call to setDataSource rebuilds the row from scratch. Tapping an item
 * starts the product detail screen with that item's goods and item ids.
 */
package com.welderex.yo.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welderex.yo.R;
import com.welderex.yo.activity.shop.SPProductDetailActivity;
import com.welderex.yo.model.shop.SPFlashSale;
import com.welderex.yo.utils.SPUtils;

import java.util.List;

/**
 * 横向滑动的抢购商品列表，点击进入商品详情
 */
public class SPProductScrollView extends HorizontalScrollView {

    /**
     * The single child a HorizontalScrollView allows; the items sit inside it side by side.
     */
    private LinearLayout mContainer;

    public SPProductScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mContainer);
    }

    public void setDataSource(List<SPFlashSale> flashSales) {
        // Old items are dropped first, so repeated calls replace the row instead of appending to
        // it; an empty list leaves the row empty.
        mContainer.removeAllViews();
        for (final SPFlashSale flashSale : flashSales) {
            // Passing the container with attachToRoot false lets the item's layout params come
            // from the container, while addView below does the attaching.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.product_scroll_item, mContainer, false);
            ImageView picImg = itemView.findViewById(R.id.product_pic_img);
            TextView nameTv = itemView.findViewById(R.id.product_name_tv);
            TextView priceTv = itemView.findViewById(R.id.product_price_tv);
            // The stored image path goes through SPUtils.getImageUrl before Glide loads it into
            // the picture.
            Glide.with(getContext()).load(SPUtils.getImageUrl(flashSale.getOriginalImg())).into(picImg);
            nameTv.setText(flashSale.getGoodsName());
            priceTv.setText("¥" + flashSale.getPrice());
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), SPProductDetailActivity.class);
                    // Both ids travel as Intent extras under these keys, so any reader of the
                    // Intent has to use the same names.
                    intent.putExtra("goodsID", flashSale.getGoodsId());
                    intent.putExtra("itemID", flashSale.getItemId());
                    getContext().startActivity(intent);
                }
            });
            mContainer.addView(itemView);
        }
    }
}
