/*
 * Renders orders as RecyclerView cards. Each card shows the order number, status, total, one
 * inflated row per product and a row of action buttons. bindProductButtons sets each product's
 * after-sale and comment actions, and getButtons sets the order-level buttons from the order's
 * button block and refund state. Product actions call the listener's product methods, while
 * buttons, product rows and the card itself go through onButtonClick with a numeric tag.
 * Subclasses override getButtons, bindProductButtons or onButtonClick to change the button set or
 * its routing.
 */
package com.welderex.yo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welderex.yo.R;
import com.welderex.yo.model.OrderButtonModel;
import com.welderex.yo.model.SPProduct;
import com.welderex.yo.model.order.SPOrder;
import com.welderex.yo.utils.GlideHelper;
import com.welderex.yo.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表：店铺/状态、商品行、合计与操作按钮（按钮 tag 交给 buttonClick，点击订单为 11）
 */
public class SPOrderListAdapter extends RecyclerView.Adapter<SPOrderListAdapter.OrderViewHolder> {

    /**
     * Protected so that subclasses can inflate views with the same context.
     */
    protected Context mContext;
    private OnProductClickListener mListener;
    private List<SPOrder> orders = new ArrayList<>();

    public SPOrderListAdapter(Context context, OnProductClickListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    public void updateData(List<SPOrder> orderList) {
        // A null list becomes an empty one. Otherwise the caller's list is held by reference, and
        // the whole list is redrawn.
        orders = orderList == null ? new ArrayList<SPOrder>() : orderList;
        notifyDataSetChanged();
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.order_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        final SPOrder order = orders.get(position);
        holder.orderSnTv.setText("订单号：" + order.getOrderSN());
        holder.statusTv.setText(order.getOrderStatusDesc());
        holder.totalTv.setText("合计：¥" + order.getOrderAmount());
        // Cards are recycled, so the previous order's product rows must be removed before this
        // order's rows are added. Without this, rows would pile up.
        holder.productLl.removeAllViews();
        if (order.getProducts() != null) {
            for (final SPProduct product : order.getProducts()) {
                // Inflating with the container as parent and attachToRoot false gives the row
                // LinearLayout params. The row is added explicitly below.
                View productView = LayoutInflater.from(mContext).inflate(R.layout.order_product_list_item, holder.productLl, false);
                ImageView picImg = productView.findViewById(R.id.product_pic_img);
                GlideHelper.loadPicCommon(mContext, SPUtils.getImageUrl(product.getGoodsImg()), picImg);
                ((TextView) productView.findViewById(R.id.product_name_tv)).setText(product.getGoodsName());
                ((TextView) productView.findViewById(R.id.product_spec_tv)).setText(product.getSpecKeyName());
                ((TextView) productView.findViewById(R.id.product_price_tv)).setText("¥" + product.getMemberGoodsPrice());
                ((TextView) productView.findViewById(R.id.product_count_tv)).setText("x" + product.getGoodsNum());
                bindProductButtons(productView, order, product);
                // Tapping a product row sends tag 11, the same as tapping the whole card.
                productView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onButtonClick(11, order);
                    }
                });
                holder.productLl.addView(productView);
            }
        }
        // The button row gets the same reset and is rebuilt on every bind, in the order getButtons
        // returns.
        holder.buttonLl.removeAllViews();
        for (final OrderButtonModel buttonModel : getButtons(order)) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.order_button_gallery_item_new, holder.buttonLl, false);
            TextView itemButton = itemView.findViewById(R.id.id_index_gallery_item_button);
            itemButton.setText(buttonModel.getText());
            // Highlighted buttons get the red stroke with c_d5251d text; the rest get the grey
            // stroke with black6 text.
            if (buttonModel.isLight()) {
                itemButton.setBackgroundResource(R.drawable.shape_stroke_red_corners_50dp);
                itemButton.setTextColor(ContextCompat.getColor(mContext, R.color.c_d5251d));
            } else {
                itemButton.setBackgroundResource(R.drawable.shape_stroke_6c_corners_50dp);
                itemButton.setTextColor(ContextCompat.getColor(mContext, R.color.black6));
            }
            itemButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonClick(buttonModel.getTag(), order);
                }
            });
            holder.buttonLl.addView(itemView);
        }
        // A tap on the card also sends tag 11, so the listener cannot tell it apart from a tap on
        // a product row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(11, order);
            }
        });
    }

    /**
     * Sets visibility and listeners for one product row; buy-again is always hidden in the list.
     * Apply-return and check-return are exclusive on returnId. For example, a paid order
     * (payStatus 1) with returnId 0 shows apply, and one with returnId 12 shows check. Comment
     * needs confirmTime > 0 and isComment == 0.
     */
    protected void bindProductButtons(View productView, final SPOrder order, final SPProduct product) {
        View applyReturn = productView.findViewById(R.id.apply_return_tv);
        View checkReturn = productView.findViewById(R.id.check_return_tv);
        View comment = productView.findViewById(R.id.comment_tv);
        productView.findViewById(R.id.buy_again_tv).setVisibility(View.GONE);
        applyReturn.setVisibility(order.getPayStatus() == 1 && product.getReturnId() <= 0 ? View.VISIBLE : View.GONE);
        checkReturn.setVisibility(product.getReturnId() > 0 ? View.VISIBLE : View.GONE);
        comment.setVisibility(order.getConfirmTime() > 0 && product.getIsComment() == 0 ? View.VISIBLE : View.GONE);
        applyReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.applyReturn(order, product);
            }
        });
        checkReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.checkReturn(product);
            }
        });
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.commentProduct(product);
            }
        });
    }

    /**
     * Builds the order's buttons in display order: invoice, cancel, delete and logistics first,
     * then refund details, then confirm receipt and pay, and only those last two are highlighted.
     * A null button block yields at most the refund entry. For example, a block with cancelBtn 1
     * and payBtn 1 and no refund gives [取消订单 666, 支付 667].
     */
    protected List<OrderButtonModel> getButtons(SPOrder order) {
        List<OrderButtonModel> list = new ArrayList<>();
        SPOrder.Buttom buttom = order.getButtom();
        if (buttom != null) {
            if (buttom.getInvoiceBtn() == 1) list.add(new OrderButtonModel("申请开票", 705, false));
            if (buttom.getCancelBtn() == 1) list.add(new OrderButtonModel("取消订单", 666, false));
            if (buttom.getDelBtn() == 1) list.add(new OrderButtonModel("删除订单", 665, false));
            if (buttom.getShippingBtn() == 1) list.add(new OrderButtonModel("查看物流", 669, false));
        }
        // Refund details appear when returnStatus is 1 and payStatus is 1 or 3, whether or not
        // there is a button block.
        if (order.getReturnStatus() == 1 && (order.getPayStatus() == 1 || order.getPayStatus() == 3)) {
            list.add(new OrderButtonModel("退款详情", 703, false));
        }
        if (buttom != null) {
            if (buttom.getReceiveBtn() == 1) list.add(new OrderButtonModel("确认收货", 668, true));
            if (buttom.getPayBtn() == 1) list.add(new OrderButtonModel("支付", 667, true));
        }
        return list;
    }

    /**
     * The single exit for tagged clicks, so a subclass can intercept a tag before it reaches the
     * listener.
     */
    protected void onButtonClick(int tag, SPOrder order) {
        mListener.buttonClick(tag, order);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Holds the card's fixed views. The two LinearLayouts are filled with child views on each
     * bind.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {
        TextView orderSnTv;
        TextView statusTv;
        TextView totalTv;
        LinearLayout productLl;
        LinearLayout buttonLl;

        OrderViewHolder(View view) {
            super(view);
            orderSnTv = view.findViewById(R.id.order_sn_tv);
            statusTv = view.findViewById(R.id.order_status_tv);
            totalTv = view.findViewById(R.id.order_total_tv);
            productLl = view.findViewById(R.id.order_product_ll);
            buttonLl = view.findViewById(R.id.order_button_ll);
        }
    }

    public interface OnProductClickListener {
        void applyReturn(SPOrder order, SPProduct product);

        void checkReturn(SPProduct product);

        void commentProduct(SPProduct product);

        void buttonClick(int buttonTag, SPOrder order);
    }
}
