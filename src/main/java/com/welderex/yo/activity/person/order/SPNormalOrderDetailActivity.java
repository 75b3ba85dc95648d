/*
 * Loads one order by the id passed in the "orderId" extra and shows its details. It uses two
 * layouts: a pickup layout when the shop id is positive, and a delivery layout otherwise. Within
 * delivery, order type 4 gets deposit and tail rows. refreshData fetches the order into mOrder,
 * refreshView fills the views, and action buttons built from the order's flags carry numeric tags
 * that orderButtonClickListener dispatches on. Confirm dialogs answer through clickOk, and
 * OrderChangeReceiver, registered in onCreate and unregistered in onDestroy, reloads the order
 * when related broadcasts arrive. mOrder, tail and liftCode are shared between network callbacks
 * and click handlers.
 */
package com.welderex.yo.activity.person.order;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPCommonWebActivity;
import com.welderex.yo.activity.common.SPOrderBaseActivity;
import com.welderex.yo.activity.common.SPPayListActivity;
import com.welderex.yo.activity.shop.SPCommentOrderActivity;
import com.welderex.yo.activity.shop.SPProductDetailActivity;
import com.welderex.yo.adapter.SPNormalOrderDetailAdapter;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.person.SPPersonRequest;
import com.welderex.yo.model.OrderButtonModel;
import com.welderex.yo.model.SPCommentData;
import com.welderex.yo.model.SPProduct;
import com.welderex.yo.model.order.SPOrder;
import com.welderex.yo.utils.SPConfirmDialog;
import com.welderex.yo.utils.SPServerUtils;
import com.welderex.yo.utils.SPStringUtils;
import com.welderex.yo.utils.SPUtils;
import com.welderex.yo.widget.LadingCodeDialog;
import com.welderex.yo.widget.NoScrollListView;
import com.welderex.yo.widget.SPDrawableTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Serves as the confirm-dialog listener through clickOk, the click listener for the header views
 * wired in initEvent, and the product-row callback target handed to SPNormalOrderDetailAdapter
 * (applyReturn, checkReturn, commentProduct, buyAgain).
 */
public class SPNormalOrderDetailActivity extends SPOrderBaseActivity
        implements SPConfirmDialog.ConfirmDialogListener, View.OnClickListener, SPNormalOrderDetailAdapter.OnProductClickListener {

    /**
     * Read from the intent in initSubViews; it is used for the detail request and copied into
     * comment data, and may be null if the extra is absent.
     */
    private String mOrderId;
    /**
     * Stays null until a detail request succeeds; refreshView and most click handlers dereference
     * it without checking, so they rely on a load having completed.
     */
    private SPOrder mOrder;
    /**
     * Amount still owed on a presale order, set only in refreshView's type-4 branch; the 704
     * button writes it into the order amount, and it keeps its previous value (0.0 at first) when
     * no branch sets it.
     */
    private double tail;
    private OrderChangeReceiver mReceiver;
    /**
     * Filled from the self-lift code response and handed to LadingCodeDialog; it stays null until
     * that request succeeds and is left unchanged on failure.
     */
    private String liftCode;

    /**
     * These view fields are populated by ButterKnife.bind in onCreate and are null before that
     * call.
     */
    @BindView(R.id.order_sn_tv)
    TextView orderSnTv;
    @BindView(R.id.receive_address_tv)
    TextView receiveAddressTv;
    @BindView(R.id.receive_user_tv)
    TextView receiveUserTv;
    @BindView(R.id.send_type_tv)
    TextView sendTypeTv;
    @BindView(R.id.pay_type_tv)
    TextView payTypeTv;
    @BindView(R.id.user_note_tv)
    TextView userNoteTv;
    @BindView(R.id.invoice_title_tv)
    TextView invoiceTitleTv;
    @BindView(R.id.add_time_tv)
    TextView addTimeTv;
    @BindView(R.id.give_integral_tv)
    TextView giveIntegralTv;
    @BindView(R.id.goods_fee_tv)
    TextView goodsFeeTv;
    @BindView(R.id.shipping_fee_tv)
    TextView shippingFeeTv;
    @BindView(R.id.coupon_fee_tv)
    TextView couponFeeTv;
    @BindView(R.id.point_fee_tv)
    TextView pointFeeTv;
    @BindView(R.id.prom_fee_tv)
    TextView promFeeTv;
    @BindView(R.id.balance_fee_tv)
    TextView balanceFeeTv;
    @BindView(R.id.amount_fee_tv)
    TextView amountFeeTv;
    @BindView(R.id.product_list_layout)
    NoScrollListView mProductList;
    @BindView(R.id.order_button_gallery_layout)
    LinearLayout mButtonGallery;
    @BindView(R.id.address_rl)
    RelativeLayout addressRl;
    @BindView(R.id.order_consignee_tv)
    TextView consigneeTv;
    @BindView(R.id.order_address_txtv)
    TextView addressTv;
    @BindView(R.id.store_name_txtv)
    TextView storeNameTxtv;
    @BindView(R.id.order_status_txtv)
    TextView orderStatusTxtv;
    @BindView(R.id.order_address_arrow_img)
    ImageView orderAddressArrowImg;
    @BindView(R.id.lifting_ll)
    LinearLayout liftingLl;
    @BindView(R.id.lifting_time_tv)
    TextView liftingTimeTv;
    @BindView(R.id.lifting_address_tv)
    TextView liftingAddressTv;
    @BindView(R.id.lifting_user_tv)
    TextView liftingUserTv;
    @BindView(R.id.connect_lifting_view)
    SPDrawableTextView connectLiftingView;
    @BindView(R.id.lifting_scan_ll)
    LinearLayout liftingScanLl;
    @BindView(R.id.order_status_tv)
    TextView orderStatusTv;
    @BindView(R.id.lifting_time_txt)
    TextView liftingTimeTxt;
    @BindView(R.id.call_phone_tv)
    SPDrawableTextView callPhoneTv;
    @BindView(R.id.taxpayer_tv)
    TextView taxpayerTv;
    @BindView(R.id.taxpayer_rl)
    RelativeLayout taxpayerRl;
    @BindView(R.id.total_fee_tv)
    TextView totalFeeTv;
    @BindView(R.id.order_status_view)
    SPDrawableTextView orderStatusView;
    @BindView(R.id.line_one)
    View lineOne;
    @BindView(R.id.line_two)
    View lineTwo;
    @BindView(R.id.line_four)
    View lineFour;
    @BindView(R.id.lin_three)
    View linThree;
    @BindView(R.id.line_five)
    View lineFive;
    @BindView(R.id.step_img2)
    ImageView stepImg2;
    @BindView(R.id.step_img3)
    ImageView stepImg3;
    @BindView(R.id.step_img4)
    ImageView stepImg4;
    @BindView(R.id.contact_customer_btn)
    SPDrawableTextView contactCustomerBtn;
    @BindView(R.id.line_six)
    View lineSix;
    @BindView(R.id.normal_order_detail_rl)
    RelativeLayout normalOrderDetailRl;
    @BindView(R.id.paid_tail_fee_tv)
    TextView paidTailFeeTv;
    @BindView(R.id.paid_deposit_fee_tv)
    TextView paidDepositFeeTv;
    @BindView(R.id.delivery_time_desc_tv)
    TextView deliveryTimeDescTv;
    @BindView(R.id.deposit_fee_tv)
    TextView depositFeeTv;
    @BindView(R.id.tail_fee_tv)
    TextView tailFeeTv;
    @BindView(R.id.order_close_tv)
    TextView orderCloseTv;
    @BindView(R.id.goods_fee_rl)
    RelativeLayout goodsFeeRl;
    @BindView(R.id.shipping_fee_rl)
    RelativeLayout shippingFeeRl;
    @BindView(R.id.coupon_fee_rl)
    RelativeLayout couponFeeRl;
    @BindView(R.id.point_fee_rl)
    RelativeLayout pointFeeRl;
    @BindView(R.id.prom_fee_rl)
    RelativeLayout promFeeRl;
    @BindView(R.id.balance_fee_rl)
    RelativeLayout balanceFeeRl;
    @BindView(R.id.amount_fee_rl)
    RelativeLayout amountFeeRl;
    @BindView(R.id.deposit_fee_rl)
    RelativeLayout depositFeeRl;
    @BindView(R.id.tail_fee_rl)
    RelativeLayout tailFeeRl;
    @BindView(R.id.paid_tail_fee_rl)
    RelativeLayout paidTailFeeRl;
    @BindView(R.id.paid_deposit_fee_rl)
    RelativeLayout paidDepositFeeRl;
    @BindView(R.id.delivery_time_desc_rl)
    RelativeLayout deliveryTimeDescRl;
    @BindView(R.id.total_fee_rl)
    RelativeLayout totalFeeRl;
    @BindView(R.id.order_close_rl)
    RelativeLayout orderCloseRl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCustomerTitle(true, true, getString(R.string.title_detail));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_order_detail);
        // Must follow setContentView, because ButterKnife looks the views up by id in the layout
        // that was just inflated.
        ButterKnife.bind(this);
        // Each of these four actions makes OrderChangeReceiver call refreshData; "receive_change",
        // which clickOk sends, is not among them, so that path reloads directly instead.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("pay_change");
        intentFilter.addAction("cancel_change");
        intentFilter.addAction("apply_change");//退货成功广播
        intentFilter.addAction("com.welderex.yos.comment_change");//评价成功广播
        mReceiver = new OrderChangeReceiver();
        registerReceiver(mReceiver, intentFilter);
        super.init();
    }

    @Override
    public void initSubViews() {
        Intent intent = getIntent();
        mOrderId = intent.getStringExtra("orderId");
        orderAddressArrowImg.setVisibility(View.GONE);
        // The detail container stays hidden until refreshData's success callback reveals it, and a
        // failed load hides it again.
        normalOrderDetailRl.setVisibility(View.GONE);
    }

    @Override
    public void initEvent() {
        connectLiftingView.setOnClickListener(this);
        liftingScanLl.setOnClickListener(this);
        callPhoneTv.setOnClickListener(this);
        contactCustomerBtn.setOnClickListener(this);
        storeNameTxtv.setOnClickListener(this);
    }

    @Override
    public void initData() {
        refreshData();
    }

    /**
     * Shows a loading toast, requests the order, and on success stores it in mOrder and renders it
     * before revealing the container; a null result leaves the screen as it was, and a failure
     * shows the message and hides the container. It is called from initData, after confirming
     * receipt, and by the receiver.
     */
    public void refreshData() {
        showLoadingSmallToast();
        SPPersonRequest.getOrderDetailByID(mOrderId, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object data) {
                SPNormalOrderDetailActivity.this.hideLoadingSmallToast();
                // The success payload is cast straight to SPOrder, so any other payload type would
                // throw ClassCastException here.
                mOrder = (SPOrder) data;
                if (mOrder != null) {
                    // Rendering happens before the container becomes visible, so it appears
                    // already filled.
                    refreshView();
                    normalOrderDetailRl.setVisibility(View.VISIBLE);
                }
            }
        }, new SPFailuredListener(this) {
            @Override
            public void onResponse(String msg, int statusCode) {
                SPNormalOrderDetailActivity.this.hideLoadingSmallToast();
                showFailedToast(msg);
                normalOrderDetailRl.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sends the order's "bar_code" from the shop-order JSON with terminal "app" and keeps the
     * response in liftCode. Both callbacks hide the loading toast that refreshView showed just
     * before calling this. A JSONException from reading bar_code is caught and printed, and no
     * request is sent.
     */
    public void getSelfLiftCode() {
        try {
            RequestParams requestParams = new RequestParams();
            requestParams.put("code", mOrder.getShopOrderObj().getString("bar_code"));
            requestParams.put("terminal", "app");
            SPPersonRequest.getSelfLiftCodeIV(requestParams, new SPSuccessListener() {
                @Override
                public void onResponse(String msg, Object data) {
                    // String.valueOf turns a null payload into the text "null", so liftCode is
                    // never null after a success callback.
                    liftCode = String.valueOf(data);
                    SPNormalOrderDetailActivity.this.hideLoadingSmallToast();
                }
            }, new SPFailuredListener(this) {
                @Override
                public void onResponse(String msg, int statusCode) {
                    SPNormalOrderDetailActivity.this.hideLoadingSmallToast();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    public void refreshView() {
        // A positive shop id selects the pickup layout; zero or below selects the delivery layout.
        if (mOrder.getShopId() > 0) {
            // refreshData has already hidden its own toast before refreshView runs, so this second
            // toast covers only the lift-code request.
            showLoadingSmallToast();
            getSelfLiftCode();
            // The address block is swapped for the pickup block, and the fee rows that only apply
            // to delivery or presale orders are hidden.
            addressRl.setVisibility(View.GONE);
            liftingLl.setVisibility(View.VISIBLE);
            //不需要的数据设置为outView
            shippingFeeRl.setVisibility(View.GONE);
            depositFeeRl.setVisibility(View.GONE);
            tailFeeRl.setVisibility(View.GONE);
            paidTailFeeRl.setVisibility(View.GONE);
            paidDepositFeeRl.setVisibility(View.GONE);
            deliveryTimeDescRl.setVisibility(View.GONE);
            totalFeeRl.setVisibility(View.GONE);
            orderCloseRl.setVisibility(View.GONE);
            orderStatusView.setText(mOrder.getOrderStatusDesc());
            // Step two turns green when payStatus is 1. The connecting lines are recoloured only
            // on the green path; the else branch changes just the icon.
            if (mOrder.getPayStatus() == 1) {//已支付
                lineOne.setBackgroundColor(this.getResources().getColor(R.color.green_50));
                lineTwo.setBackgroundColor(this.getResources().getColor(R.color.green_50));
                stepImg2.setImageResource(R.drawable.icon_green_check);
            } else {
                stepImg2.setImageResource(R.drawable.icon_checkno);
            }
            // Within this branch step three turns green when the pickup order's write-off flag
            // equals "1"; getIsWriteOff is compared with equals, so it must not be null.
            if ((mOrder.getShopId() == 0 && mOrder.getShippingTime() != null) || mOrder.getLiftingOrder().getIsWriteOff().equals("1")) {
                stepImg3.setImageResource(R.drawable.icon_green_check);
                linThree.setBackgroundColor(this.getResources().getColor(R.color.green_50));
                lineFour.setBackgroundColor(this.getResources().getColor(R.color.green_50));
            } else {
                stepImg3.setImageResource(R.drawable.icon_checkno);
            }
            // Starts true and flips to false if any product has isComment 0, so an empty product
            // list counts as fully commented.
            boolean isComment = true;
            List<SPProduct> products = mOrder.getProducts();
            for (SPProduct product : products) {
                if (product.getIsComment() == 0) isComment = false;
            }
            // Both conditions are needed: for example, confirmTime 0 keeps step four unchecked
            // even when every product has been commented.
            if (mOrder.getConfirmTime() > 0 && isComment) {
                lineFive.setBackgroundColor(this.getResources().getColor(R.color.green_50));
                lineSix.setBackgroundColor(this.getResources().getColor(R.color.green_50));
                stepImg4.setImageResource(R.drawable.icon_green_check);
            } else {
                stepImg4.setImageResource(R.drawable.icon_checkno);
            }
            liftingTimeTv.setText(mOrder.getLiftingOrder().getTakeTime());
            // Shown as the shop name with the shop address in parentheses.
            liftingAddressTv.setText(mOrder.getLiftingAddress().getShopName() + "(" + mOrder.getLiftingAddress().getShopAddress() + ")");
            liftingUserTv.setText(mOrder.getConsignee() + "   " + mOrder.getMobile());
            orderStatusTxtv.setVisibility(View.GONE);
        } else {
            addressRl.setVisibility(View.VISIBLE);
            liftingLl.setVisibility(View.GONE);
            consigneeTv.setText(mOrder.getConsignee() + "  " + mOrder.getMobile());
            addressTv.setText(mOrder.getAddressRegion() + mOrder.getAddress());
            addressTv.setVisibility(View.VISIBLE);
            // The status label is hidden when the description is null or empty, and shown with the
            // text otherwise.
            if (mOrder.getOrderStatusDesc() == null || SPStringUtils.isEmpty(mOrder.getOrderStatusDesc())) {
                orderStatusTxtv.setVisibility(View.GONE);
            } else {
                orderStatusTxtv.setText(mOrder.getOrderStatusDesc());
                orderStatusTxtv.setVisibility(View.VISIBLE);
            }
            // Type 4 uses the presale layout: the regular fee breakdown is hidden, the total row
            // is shown, and the deposit and tail rows are chosen below.
            if (mOrder.getOrderType() == 4) {
                goodsFeeRl.setVisibility(View.GONE);
                shippingFeeRl.setVisibility(View.GONE);
                couponFeeRl.setVisibility(View.GONE);
                pointFeeRl.setVisibility(View.GONE);
                promFeeRl.setVisibility(View.GONE);
                balanceFeeRl.setVisibility(View.GONE);
                amountFeeRl.setVisibility(View.GONE);
                totalFeeRl.setVisibility(View.VISIBLE);
                // A finish state of "3" reveals the close row with the cancellation text; nothing
                // in this branch hides that row again.
                if (mOrder.getPreSell().getIsFinished().equals("3")) {
                    orderCloseTv.setText("商家取消活动，返还订金");
                    orderCloseRl.setVisibility(View.VISIBLE);
                }
                // payEndTime is a count of seconds, multiplied by 1000 to compare with
                // currentTimeMillis; for example "120" becomes 120000. The expiry note appears
                // only once that moment has passed and payStatus is not 1.
                if (mOrder.getPreSell().getIsFinished().equals("2") && !SPStringUtils.isEmpty(mOrder.getPreSell().getPayEndTime())) {
                    long time = Long.parseLong(mOrder.getPreSell().getPayEndTime()) * 1000;
                    if (System.currentTimeMillis() >= time && mOrder.getPayStatus() != 1) {
                        orderCloseTv.setText("已过支付尾款时间");
                        orderCloseRl.setVisibility(View.VISIBLE);
                    }
                }
                // A positive paid amount means the deposit has been paid. When fully paid, the
                // paid-tail row shows total minus paid; for example total "100" and paid "30" show
                // "¥70.0" through double concatenation. Otherwise tail takes the order amount, so
                // "70" gives 70.0.
                if (!SPStringUtils.isEmpty(mOrder.getPaidMoney()) && Double.parseDouble(mOrder.getPaidMoney()) > 0) {
                    if (mOrder.getPayStatus() == 1) {//已支付
                        paidTailFeeTv.setText("¥" + (Double.parseDouble(mOrder.getTotalAmount()) - Double.parseDouble(mOrder.getPaidMoney())));
                        paidTailFeeRl.setVisibility(View.VISIBLE);
                    } else {//待支付尾款
                        tail = Double.parseDouble(mOrder.getOrderAmount());
                        paidTailFeeRl.setVisibility(View.GONE);
                    }
                    // The paid-deposit row and the delivery-time description are shown whenever
                    // some money has been paid, whatever the pay status.
                    paidDepositFeeTv.setText("¥" + mOrder.getPaidMoney());
                    paidDepositFeeRl.setVisibility(View.VISIBLE);
                    deliveryTimeDescTv.setText(mOrder.getPreSell().getDeliveryTimeDesc());
                    deliveryTimeDescRl.setVisibility(View.VISIBLE);
                } else {
                    paidTailFeeRl.setVisibility(View.GONE);
                    paidDepositFeeRl.setVisibility(View.GONE);
                    deliveryTimeDescRl.setVisibility(View.GONE);
                }
                // These rows appear only for an order with payStatus 0 whose presale deposit price
                // parses above zero; the deposit row shows the order amount as it stands.
                if (mOrder.getPayStatus() == 0 && !SPStringUtils.isEmpty(mOrder.getPreSell().getDepositPrice()) && Double.parseDouble(mOrder.getPreSell().getDepositPrice()) > 0) {
                    depositFeeTv.setText("¥" + mOrder.getOrderAmount());
                    depositFeeRl.setVisibility(View.VISIBLE);
                    // This runs after the unpaid branch above and overwrites tail whenever both
                    // apply. The 704 button later sends tail as the order amount. For total "100"
                    // and paid "30", it computes 100 minus 30, which is 70.0. With nothing paid
                    // yet, the deposit taken off is the order amount shown in the deposit row.
                    String deposit = !SPStringUtils.isEmpty(mOrder.getPaidMoney()) && Double.parseDouble(mOrder.getPaidMoney()) > 0 ? mOrder.getPaidMoney() : mOrder.getOrderAmount();
                    tail = new BigDecimal(mOrder.getTotalAmount()).subtract(new BigDecimal(deposit)).doubleValue();
                    // Printed through double concatenation, so a tail of 70 shows as "¥70.0".
                    tailFeeTv.setText("¥" + tail);
                    tailFeeRl.setVisibility(View.VISIBLE);
                } else {
                    depositFeeRl.setVisibility(View.GONE);
                    tailFeeRl.setVisibility(View.GONE);
                }
            } else {
                // Ordinary delivery orders show the full fee breakdown and hide every presale row,
                // which resets any visibility a previous type-4 render left behind.
                goodsFeeRl.setVisibility(View.VISIBLE);
                shippingFeeRl.setVisibility(View.VISIBLE);
                couponFeeRl.setVisibility(View.VISIBLE);
                pointFeeRl.setVisibility(View.VISIBLE);
                promFeeRl.setVisibility(View.VISIBLE);
                balanceFeeRl.setVisibility(View.VISIBLE);
                amountFeeRl.setVisibility(View.VISIBLE);
                depositFeeRl.setVisibility(View.GONE);
                tailFeeRl.setVisibility(View.GONE);
                paidTailFeeRl.setVisibility(View.GONE);
                paidDepositFeeRl.setVisibility(View.GONE);
                deliveryTimeDescRl.setVisibility(View.GONE);
                totalFeeRl.setVisibility(View.GONE);
                orderCloseRl.setVisibility(View.GONE);
            }
        }
        // The remaining fields are filled for both layouts; the receive rows use the delivery
        // address and consignee even for pickup orders.
        orderSnTv.setText(mOrder.getOrderSN());

        receiveAddressTv.setText(mOrder.getAddressRegion() + mOrder.getAddress());
        receiveUserTv.setText(mOrder.getConsignee() + "   " + mOrder.getMobile());

        // Pickup orders get the pickup label; others get the delivery label, with the shipping
        // name appended when it is present.
        String sendType = mOrder.getShopId() > 0 ? "上门自提" : SPStringUtils.isEmpty(mOrder.getShippingName())
                ? "快递配送" : "快递配送" + mOrder.getShippingName();
        // An empty store name leaves the label unchanged.
        if (mOrder != null && !SPStringUtils.isEmpty(mOrder.getStore().getStoreName())) {
            storeNameTxtv.setText(mOrder.getStore().getStoreName());
        }
        sendTypeTv.setText(sendType);
        // Empty pay name, note and invoice title show the placeholder "无", and each empty money
        // field below shows "0.00".
        String payType = SPStringUtils.isEmpty(mOrder.getPayName()) ? "无" : mOrder.getPayName();
        payTypeTv.setText(payType);
        String note = SPStringUtils.isEmpty(mOrder.getUserNote()) ? "无" : mOrder.getUserNote();
        userNoteTv.setText(note);
        String goodsFee = SPStringUtils.isEmpty(mOrder.getGoodsPrice()) ? "0.00" : mOrder.getGoodsPrice();
        goodsFeeTv.setText("¥" + goodsFee);
        String shippingFee = SPStringUtils.isEmpty(mOrder.getShippingPrice()) ? "0.00" : mOrder.getShippingPrice();
        shippingFeeTv.setText("¥" + shippingFee);
        String couponFee = SPStringUtils.isEmpty(mOrder.getCouponPrice()) ? "0.00" : mOrder.getCouponPrice();
        couponFeeTv.setText("¥" + couponFee);
        String pointFee = SPStringUtils.isEmpty(mOrder.getIntegralMoney()) ? "0.00" : mOrder.getIntegralMoney();
        pointFeeTv.setText("¥" + pointFee);
        String promFee = SPStringUtils.isEmpty(mOrder.getOrderPromAmount()) ? "0.00" : mOrder.getOrderPromAmount();
        promFeeTv.setText("¥" + promFee);
        String balanceFee = SPStringUtils.isEmpty(mOrder.getUserMoney()) ? "0.00" : mOrder.getUserMoney();
        balanceFeeTv.setText("¥" + balanceFee);
        String amountFee = SPStringUtils.isEmpty(mOrder.getOrderAmount()) ? "0.00" : mOrder.getOrderAmount();
        amountFeeTv.setText("¥" + amountFee);
        String totalFee = SPStringUtils.isEmpty(mOrder.getTotalAmount()) ? "0.00" : mOrder.getTotalAmount();
        totalFeeTv.setText("¥" + totalFee);
        String invoice = SPStringUtils.isEmpty(mOrder.getInvoiceTitle()) ? "无" : mOrder.getInvoiceTitle();
        invoiceTitleTv.setText(invoice);
        // The taxpayer row and its text appear only when a taxpayer value is present, and both are
        // hidden otherwise.
        if (!SPStringUtils.isEmpty(mOrder.getTaxpayer())) {
            taxpayerTv.setText(mOrder.getTaxpayer());
            taxpayerRl.setVisibility(View.VISIBLE);
            taxpayerTv.setVisibility(View.VISIBLE);
        } else {
            taxpayerRl.setVisibility(View.GONE);
            taxpayerTv.setVisibility(View.GONE);
        }

        // addTime is a numeric seconds string converted by SPUtils; an empty value leaves the
        // label unchanged, and a non-numeric one makes Long.parseLong throw NumberFormatException.
        if (!SPStringUtils.isEmpty(mOrder.getAddTime())) {
            String addTime = SPUtils.convertFullTimeFromPhpTime(Long.parseLong(mOrder.getAddTime()));
            addTimeTv.setText(addTime);
        }

        // The buttons are rebuilt from the order's server flags on every render, so they follow
        // the latest state.
        List<OrderButtonModel> models = getOrderButtonModelByOrder(mOrder);
        buildProductButtonGallery(mButtonGallery, models);

        List<SPProduct> products = mOrder.getProducts();
        if (products != null) {
            // Sums each product's integral; for example, products giving 10 and 5 show "15". A new
            // adapter is created on each render, with this activity as the row-action listener.
            int giveIntegral = 0;
            for (SPProduct spProduct : products) {
                if (!SPStringUtils.isEmpty(spProduct.getGiveIntegral() + ""))
                    giveIntegral += spProduct.getGiveIntegral();
            }
            giveIntegralTv.setText(String.valueOf(giveIntegral));
            SPNormalOrderDetailAdapter productAdapter = new SPNormalOrderDetailAdapter(this, mOrder, products, this);
            mProductList.setAdapter(productAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.call_phone_tv:
                // A dial intent is started only when resolveActivity finds a handler, so devices
                // without a dialer do nothing rather than throw ActivityNotFoundException.
                String phone = SPServerUtils.getServicePhone();
                if (!SPStringUtils.isEmpty(phone)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phone));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                } else {
                    showToast("暂无客服电话");
                }
                break;
            case R.id.contact_customer_btn:
                SPUtils.ContactCustomerService(mOrder,this);
                break;
            case R.id.connect_lifting_view:
                // With no lifting address the tap does nothing; with an address but no phone
                // number, a toast is shown.
                if (mOrder.getLiftingAddress() != null) {
                    if (!SPStringUtils.isEmpty(mOrder.getLiftingAddress().getShopPhone())) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + mOrder.getLiftingAddress().getShopPhone()));
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        }
                    } else {
                        showToast("暂无自提点电话");
                    }
                }
                break;
            case R.id.lifting_scan_ll:
                // liftCode may still be null if the code request has not returned yet or has
                // failed.
                LadingCodeDialog dialog = new LadingCodeDialog(this, mOrder, liftCode);
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Each flag equal to 1 adds a button, in a fixed order: pay, cancel, receive, shipping, cancel
     * info, tail. Cancel also appears when its flag is 2, and customer service is always last. The
     * number becomes the view tag dispatched by orderButtonClickListener, and the boolean picks
     * the red or white style. For example, pay 1 and cancel 2 with all others 0 give pay 667,
     * cancel 666, service 701.
     */
    public List<OrderButtonModel> getOrderButtonModelByOrder(SPOrder order) {
        List<OrderButtonModel> models = new ArrayList<OrderButtonModel>();
        if (order.getPayBtn() == 1) {
            OrderButtonModel model = new OrderButtonModel("支付", 667, true);
            models.add(model);
        }
        if (order.getCancelBtn() == 1 || order.getCancelBtn() == 2) {
            OrderButtonModel model = new OrderButtonModel("取消订单", 666, false);
            models.add(model);
        }
        if (order.getReceiveBtn() == 1) {
            OrderButtonModel model = new OrderButtonModel("确认收货", 668, true);
            models.add(model);
        }
        if (order.getShippingBtn() == 1) {
            OrderButtonModel model = new OrderButtonModel("查看物流", 669, true);
            models.add(model);
        }
        if (order.getCancelInfoBtn() == 1) {
            OrderButtonModel model = new OrderButtonModel("取消详情", 703, true);
            models.add(model);
        }
        if (order.getPayTailBtn() == 1) {
            OrderButtonModel model = new OrderButtonModel("支付尾款", 704, true);
            models.add(model);
        }
        OrderButtonModel model = new OrderButtonModel("联系客服", 701, true);
        models.add(model);
        return models;
    }

    /**
     * Acts only on views carrying the gallery button id and turns their tag back into the number
     * set in getOrderButtonModelByOrder.
     */
    public View.OnClickListener orderButtonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.id_index_gallery_item_button) {
                // The tag comes from model.getTag() and is read with toString, so a tag that is
                // not numeric would throw NumberFormatException.
                int buttonFlag = Integer.parseInt(v.getTag().toString());
                switch (buttonFlag) {
                    case 669://查看物流
                        checkShipping(mOrder);
                        break;
                    case 667:
                        // Writes fellBack and the order id into the application singleton before
                        // launching the payment list.
                        SPMobileApplication.getInstance().fellBack = 1;
                        SPMobileApplication.getInstance().orderId = mOrder.getOrderID();
                        Intent intent = new Intent(SPNormalOrderDetailActivity.this, SPPayListActivity.class);
                        // Pickup orders are marked as lifting both on the order object and as a
                        // separate extra.
                        if (mOrder.getShopId() > 0){
                            mOrder.setLifting(true);
                            intent.putExtra("isLifting",true);
                        }
                        intent.putExtra("order", mOrder);
                        intent.putExtra("isOrderJoin", true);
                        SPNormalOrderDetailActivity.this.startActivity(intent);
                        break;
                    case 704:
                        SPMobileApplication.getInstance().fellBack = 1;
                        SPMobileApplication.getInstance().orderId = mOrder.getOrderID();
                        Intent payTailIntent = new Intent(SPNormalOrderDetailActivity.this, SPPayListActivity.class);
                        // This changes the shared mOrder itself, so its order amount becomes the
                        // tail as text, for example 70.0 becomes "70.0", until the next refresh
                        // replaces mOrder.
                        mOrder.setOrderAmount(tail + "");
                        payTailIntent.putExtra("order", mOrder);
                        payTailIntent.putExtra("isOrderJoin", true);
                        SPNormalOrderDetailActivity.this.startActivity(payTailIntent);
                        break;
                    case 703:
                        cancelInfo(mOrder);
                        break;
                    case 666:
                        // cancelOrder decides between the refund screen and a confirm dialog,
                        // based on pay status.
                        cancelOrder();
                        break;
                    case 668:
                        confirmReceive();
                        break;
                    case 701:
                        SPUtils.ContactCustomerService(mOrder,SPNormalOrderDetailActivity.this);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    private void buildProductButtonGallery(LinearLayout parent,
                                           List<OrderButtonModel> models) {
        // Clearing first keeps buttons from piling up when refreshView runs again; a null list
        // leaves the gallery empty.
        parent.removeAllViews();
        if (models != null) {
            for (int i = 0; i < models.size(); i++) {
                OrderButtonModel model = models.get(i);
                View v = LayoutInflater.from(this).inflate(
                        R.layout.order_button_gallery_item_new, parent, false);
                // Each item is inflated without attaching it, then added explicitly after its
                // text, tag, style and listener are set.
                TextView button = v
                        .findViewById(R.id.id_index_gallery_item_button);
                button.setText(model.getText());
                button.setTag(model.getTag());
                if (model.isLight()) {
                    button.setBackgroundResource(R.drawable.red_button_selector);
                    button.setTextColor(getResources().getColor(
                            R.color.light_red));
                } else {
                    button.setBackgroundResource(R.drawable.white_button_selector);
                    button.setTextColor(getResources().getColor(R.color.black));
                }
                button.setOnClickListener(orderButtonClickListener);
                parent.addView(v);
            }
        }
    }

    public void confirmReceive() {
        // Key 668 ties this dialog's confirmation to the receipt branch in clickOk.
        showConfirmDialog("您已经签收了商品吗?", "订单提醒", "确定", "还没有", this, 668);
    }

    public void cancelOrder() {
        // Paid orders open the refund screen with the order; unpaid ones ask for confirmation
        // under key 666, which clickOk handles.
        if (mOrder.getPayStatus() == 1) {
            Intent intent = new Intent(this, SPRefundOrderActivity.class);
            intent.putExtra("order", mOrder);
            this.startActivity(intent);
        } else {
            showConfirmDialog("确定取消订单?", "订单提醒", this, 666);
        }
    }

    @Override
    public void clickOk(final int key) {
        if (key == 666) {
            showLoadingSmallToast();
            cancelOrder(mOrder.getOrderID(), new SPSuccessListener() {
                @Override
                public void onResponse(String msg, Object data) {
                    SPNormalOrderDetailActivity.this.hideLoadingSmallToast();
                    showSuccessToast(msg);
                    sendBroadcast(new Intent("cancel_change"));
                }
            }, new SPFailuredListener(this) {
                @Override
                public void onResponse(String msg, int statusCode) {
                    SPNormalOrderDetailActivity.this.hideLoadingSmallToast();
                    showFailedToast(msg);
                }
            });
        } else if (key == 668) {
            showLoadingSmallToast();
            confirmOrder(mOrder.getOrderID(), new SPSuccessListener() {
                @Override
                public void onResponse(String msg, Object data) {
                    SPNormalOrderDetailActivity.this.hideLoadingSmallToast();
                    showSuccessToast(msg);
                    sendBroadcast(new Intent("receive_change"));
                    refreshData();
                }
            }, new SPFailuredListener(this) {
                @Override
                public void onResponse(String msg, int statusCode) {
                    SPNormalOrderDetailActivity.this.hideLoadingSmallToast();
                    showFailedToast(msg);
                }
            });
        }
    }

    @Override
    public void applyReturn(SPProduct product) {
        // The record id is sent as a string extra under "rec_id".
        Intent intent = new Intent(this, SPApplySeriverActivity.class);
        intent.putExtra("rec_id", product.getRecId() + "");
        startActivity(intent);
    }

    @Override
    public void checkReturn(SPProduct product) {
        // The product's return id is substituted for the %s placeholder, and the resulting address
        // is opened in the common web screen under the given title.
        String url = String
                .format("https://mall.example/index.php?m=api&c=order&a=return_goods_info&id=%s",
                        product.getReturnId());
        Intent intent = new Intent(this, SPCommonWebActivity.class);
        intent.putExtra("web_title", "查看退款");
        intent.putExtra("web_url", url);
        startActivity(intent);
    }

    @Override
    public void commentProduct(SPProduct product) {
        // Copies product and order fields into SPCommentData. The order id comes from the intent
        // extra, promType comes from the order type, and lifting is set only when the lifting
        // address and lifting order are both non-null.
        SPCommentData data = new SPCommentData();
        data.setRecId(product.getRecId());
        data.setGoodsId(product.getGoodsID());
        data.setOrderId(mOrderId);
        data.setGoodsName(product.getGoodsName());
        data.setPromType(mOrder.getOrderType());
        if (mOrder.getLiftingAddress() != null && mOrder.getLiftingOrder() != null)
            data.setLifting(true);
        Intent intent = new Intent(this, SPCommentOrderActivity.class);
        intent.putExtra("comment", data);
        startActivity(intent);
    }

    @Override
    public void buyAgain(SPProduct product) {
        // Opens the product page with the goods and item ids taken from the tapped row.
        Intent intent = new Intent(this, SPProductDetailActivity.class);
        intent.putExtra("goodsID", product.getGoodsID());
        intent.putExtra("itemID", product.getItemId());
        startActivity(intent);
    }

    /**
     * A non-static inner class, so it holds a reference to this activity; it repeats the filter's
     * four-action check before reloading.
     */
    class OrderChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("pay_change".equals(intent.getAction())
                    || "cancel_change".equals(intent.getAction())
                    || "apply_change".equals(intent.getAction())
                    || "com.welderex.yos.comment_change".equals(intent.getAction())) {
                refreshData();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; without it Android reports the receiver as
        // leaked when the activity is destroyed.
        unregisterReceiver(mReceiver);
    }
}
