/*
 * Builds one ListView row per product of a single order, reusing convertView when one is offered.
 * Each row shows image, name, spec, price and quantity. Its after-sale, comment and buy-again
 * actions are shown or hidden from the order's pay status and confirm time and the product's
 * return id and comment flag. The four actions share one click listener, which dispatches by view
 * id to OnProductClickListener. mOrder is read on every getView, so it must be non-null.
 */
package com.welderex.yo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welderex.yo.R;
import com.welderex.yo.model.SPProduct;
import com.welderex.yo.model.order.SPOrder;
import com.welderex.yo.utils.GlideHelper;
import com.welderex.yo.utils.SPUtils;

import java.util.List;

/**
 * 订单详情里的商品行：申请售后/查看售后、评价、再次购买
 */
public class SPOrderDetailAdapter extends BaseAdapter {

    protected Context mContext;
    protected SPOrder mOrder;
    protected List<SPProduct> mProducts;
    protected OnProductClickListener mListener;

    public SPOrderDetailAdapter(Context context, SPOrder order, List<SPProduct> products, OnProductClickListener listener) {
        this.mContext = context;
        this.mOrder = order;
        this.mProducts = products;
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        // A null product list shows as an empty list; getItem still indexes mProducts directly.
        return mProducts == null ? 0 : mProducts.size();
    }

    @Override
    public Object getItem(int position) {
        return mProducts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when there is none to recycle. Every visibility and listener
            // is set again below, so a recycled row carries nothing over from its previous
            // product.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.order_product_list_item, parent, false);
        }
        final SPProduct product = mProducts.get(position);
        ImageView picImg = convertView.findViewById(R.id.product_pic_img);
        GlideHelper.loadPicCommon(mContext, SPUtils.getImageUrl(product.getGoodsImg()), picImg);
        ((TextView) convertView.findViewById(R.id.product_name_tv)).setText(product.getGoodsName());
        ((TextView) convertView.findViewById(R.id.product_spec_tv)).setText(product.getSpecKeyName());
        ((TextView) convertView.findViewById(R.id.product_price_tv)).setText("¥" + product.getMemberGoodsPrice());
        ((TextView) convertView.findViewById(R.id.product_count_tv)).setText("x" + product.getGoodsNum());
        View applyReturn = convertView.findViewById(R.id.apply_return_tv);
        View checkReturn = convertView.findViewById(R.id.check_return_tv);
        View comment = convertView.findViewById(R.id.comment_tv);
        View buyAgain = convertView.findViewById(R.id.buy_again_tv);
        boolean paid = mOrder.getPayStatus() == 1;
        // Apply-for-return shows only for a paid order (payStatus 1) whose product has no return
        // yet (returnId <= 0). Once returnId > 0, check-return replaces it, so the two never show
        // together.
        applyReturn.setVisibility(paid && product.getReturnId() <= 0 ? View.VISIBLE : View.GONE);
        checkReturn.setVisibility(product.getReturnId() > 0 ? View.VISIBLE : View.GONE);
        // Commenting needs a confirmed receipt (confirmTime > 0) and a product not yet commented
        // (isComment 0).
        comment.setVisibility(mOrder.getConfirmTime() > 0 && product.getIsComment() == 0 ? View.VISIBLE : View.GONE);
        buyAgain.setVisibility(View.VISIBLE);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.apply_return_tv) {
                    mListener.applyReturn(product);
                } else if (id == R.id.check_return_tv) {
                    mListener.checkReturn(product);
                } else if (id == R.id.comment_tv) {
                    mListener.commentProduct(product);
                } else {
                    mListener.buyAgain(product);
                }
            }
        };
        // The listener is attached again on every bind so that it captures this row's current
        // product.
        applyReturn.setOnClickListener(clickListener);
        checkReturn.setOnClickListener(clickListener);
        comment.setOnClickListener(clickListener);
        buyAgain.setOnClickListener(clickListener);
        return convertView;
    }

    public interface OnProductClickListener {
        void applyReturn(SPProduct product);

        void checkReturn(SPProduct product);

        void commentProduct(SPProduct product);

        void buyAgain(SPProduct product);
    }
}
