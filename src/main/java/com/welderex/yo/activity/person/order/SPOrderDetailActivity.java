/*
 * Shows the detail screen for one order. It fetches the order by id, copies order-level fields
 * onto its products, fills the address, fee, invoice, redemption-code and product-list views, and
 * builds a row of action buttons from the order's flags. Each button carries a numeric tag that
 * orderButtonClickListener switches on to pay, cancel, delete, confirm receipt, show logistics,
 * open refunds, the invoice or group details. Actions that change the order call refreshData again
 * and broadcast "com.welderex.yos.order_change". CommentChangeReceiver, an EventBus refund message
 * and a RESULT_OK activity result also trigger refreshData. mOrder holds the latest fetched order
 * and the click handlers read it, so they assume a load has succeeded.
 */
package com.welderex.yo.activity.person.order;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welderex.baselib.widget.RoundImageView;
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPCommonWebActivity;
import com.welderex.yo.activity.common.SPOrderBaseActivity;
import com.welderex.yo.activity.shop.SPCommentOrderActivity;
import com.welderex.yo.activity.shop.SPGroupConfirmOrderActivity;
import com.welderex.yo.activity.shop.SPGroupOrderDetailActivity;
import com.welderex.yo.activity.shop.SPGroupProductDetailActivity;
import com.welderex.yo.activity.shop.SPOrderInvoceActivity;
import com.welderex.yo.activity.shop.SPProductDetailActivity;
import com.welderex.yo.activity.shop.SPProductShowListActivity;
import com.welderex.yo.activity_new.orderreturn.view.ApplyAfterSaleActivity;
import com.welderex.yo.activity_new.orderreturn.view.ApplyRefundActivity;
import com.welderex.yo.activity_new.orderreturn.view.ReturnListActivity;
import com.welderex.yo.adapter.SPOrderDetailAdapter;
import com.welderex.yo.base.BaseEventBusMsg;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.person.SPPersonRequest;
import com.welderex.yo.model.OrderButtonModel;
import com.welderex.yo.model.SPCommentData;
import com.welderex.yo.model.SPProduct;
import com.welderex.yo.model.order.SPOrder;
import com.welderex.yo.model.order.SPVrorder;
import com.welderex.yo.utils.CommonUtils;
import com.welderex.yo.utils.DateUtils;
import com.welderex.yo.utils.SPConfirmDialog;
import com.welderex.yo.utils.SPStringUtils;
import com.welderex.yo.utils.SPUtils;
import com.welderex.yo.widget.NoScrollListView;
import com.welderex.yo.widget.OrderPromptDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * clickOk handles answers from the confirm dialog, and the product actions applyReturn,
 * checkReturn, commentProduct and buyAgain each receive the row's SPProduct; the order-level
 * buttons use mOrder instead.
 */
public class SPOrderDetailActivity extends SPOrderBaseActivity implements SPConfirmDialog.ConfirmDialogListener, SPOrderDetailAdapter.OnProductClickListener {

    @BindView(R.id.address_rl)
    RelativeLayout addressRl;
    @BindView(R.id.store_logo_imgv)
    RoundImageView ivStoreLogo;
    @BindView(R.id.store_name_txtv)
    TextView storeNameTxtv;
    @BindView(R.id.order_status_txtv)
    TextView orderStatusTxtv;
    /**
     * initSubViews hides this, and it is shown only after a fetch returns a non-null order; a
     * failed fetch hides it again.
     */
    @BindView(R.id.order_detail_rl)
    LinearLayout orderDetailRl;
    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.product_list_layout)
    NoScrollListView mProductListVeiw;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.iv_arrow)
    ImageView orderAddressArrowImgv;
    @BindView(R.id.tv_address)
    TextView addressTxtv;
    @BindView(R.id.fee_getpoint_txtv)
    TextView giveIntegralTxtv;
    @BindView(R.id.fee_amount_txtv)
    TextView feeAmountTxtv;
    @BindView(R.id.fee_goodsfee_txtv)
    TextView feeGoodsFeeTxtv;
    @BindView(R.id.fee_shopping_txtv)
    TextView feeShoppingTxtv;
    @BindView(R.id.fee_prom_txtv)
    TextView feePromTxtv;
    @BindView(R.id.fee_ordersn_txtv)
    TextView orderSnTxtv;
    @BindView(R.id.fee_paytype_txtv)
    TextView payTypeTxtv;
    @BindView(R.id.fee_addtime_txtv)
    TextView buyTimeTxtv;
    @BindView(R.id.iv_placeholder)
    ImageView ivPlaceholder;
    @BindView(R.id.order_button_gallery_lyaout)
    LinearLayout mButtonGallery;
    @BindView(R.id.fee_code_txtv)
    TextView invoceCodeTv;
    @BindView(R.id.order_invoce_tv)
    TextView orderInvoceTitle;//收货地址头部隐藏时底部不要隐藏
    @BindView(R.id.fee_invoce_txtv)
    TextView orderInvoceTv;
    @BindView(R.id.title_code_txtv)
    TextView titleCodeTv;
    @BindView(R.id.phone_number_txtv)
    TextView phoneNumberTxtv;
    @BindView(R.id.title_getphone_txtv)
    TextView titleGetphoneTxtv;
    @BindView(R.id.title_coupon_txtv)
    TextView titleCouponTxtv;
    @BindView(R.id.fee_coupon_txtv)
    TextView feeCouponTxtv;
    @BindView(R.id.title_point_txtv)
    TextView titlePointTxtv;
    @BindView(R.id.fee_point_txtv)
    TextView feePointTxtv;
    @BindView(R.id.title_shopping_txtv)
    TextView titleShoppingTxtv;
    @BindView(R.id.title_amount_txtv)
    TextView tvAmountTitle;
    @BindView(R.id.tv_consignee)
    TextView tvConsignee;
    @BindView(R.id.tv_consignee_phone)
    TextView tvConsigneePhone;
    /**
     * Holds one inflated row per redemption code; refreshView clears it before filling so that
     * repeated refreshes do not stack rows.
     */
    @BindView(R.id.code_ll)
    LinearLayout codeLl;

    /**
     * Replaced on every successful fetch; it is null until the first load succeeds, and every
     * order button and product action reads this latest copy.
     */
    private SPOrder mOrder;//当前订单详情
    /**
     * Set by dealModel from the order's total address and shown by refreshView.
     */
    private String detailAddress;//详细地址
    private String mOrderId;//订单Id
    /**
     * isGroup and isVirtual are read only from the launch intent; when the id comes from the
     * application fallback, both stay false.
     */
    private boolean isGroup = false;
    private boolean isVirtual = false;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it lives exactly as long as the
     * activity.
     */
    private CommentChangeReceiver mReceiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both actions lead to the same refresh in CommentChangeReceiver. The strings must match
        // the ones senders use, including this class's own order_change broadcasts.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.welderex.yos.order_change");
        filter.addAction("com.welderex.yos.comment_change");
        mReceiver = new CommentChangeReceiver();
        registerReceiver(mReceiver, filter);

        newInit();
    }

    @Override
    public void initSubViews() {
        mTitleBar.setTitle(getString(R.string.title_detail));
        // An id in the intent wins. Without one, the id left in the application singleton is used;
        // with neither, the screen shows a toast and closes, since no request could be made.
        if (getIntent() == null || getIntent().getStringExtra("orderId") == null) {
            mOrderId = SPMobileApplication.getInstance().orderId;
            if (mOrderId == null) {
                showToast(getString(R.string.toast_no_ordersn_data));
                finish();
                return;
            }
        } else {
            isVirtual = getIntent().getBooleanExtra("isVirtual", false);
            isGroup = getIntent().getBooleanExtra("isGroup", false);
            mOrderId = getIntent().getStringExtra("orderId");
        }
        // Kept hidden until refreshData succeeds, so an empty detail layout never shows while
        // loading.
        orderDetailRl.setVisibility(View.GONE);
        orderAddressArrowImgv.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        refreshData();
    }



    /**
     * Shows a loading toast and fetches by mOrderId; both the success and the failure callback
     * hide the toast before doing anything else.
     */
    public void refreshData() {
        showLoadingSmallToast();
        SPPersonRequest.getOrderDetailByID(mOrderId, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object model) {
                hideLoadingSmallToast();
                // A null result leaves the placeholder and the hidden detail layout as they are,
                // and changes nothing else on screen.
                mOrder = (SPOrder) model;
                if (mOrder != null) {
                    ivPlaceholder.setVisibility(View.GONE);
                    // dealModel must run before refreshView, because refreshView shows
                    // detailAddress and gives the adapter products that already carry the order's
                    // fields.
                    dealModel();
                    refreshView();
                    if (orderDetailRl != null) {
                        orderDetailRl.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, new SPFailuredListener(this) {
            @Override
            public void onResponse(String msg, int errorCode) {
                hideLoadingSmallToast();
                showFailedToast(msg);
                // A failed reload, for example right after cancelling, hides the details rather
                // than leaving stale values on screen.
                if (orderDetailRl != null) {
                    orderDetailRl.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void dealModel() {
        // Copies status code, id and SN onto each product so that product-level actions work from
        // the product alone; commentProduct, for one, reads product.getOrderID(). A null or empty
        // list is skipped.
        List<SPProduct> products = mOrder.getProducts();
        if (products != null && products.size() > 0) {
            for (SPProduct product : products) {
                product.setOrderStatusCode(mOrder.getOrderStatusCode());
                product.setOrderID(mOrder.getOrderID());
                product.setOrderSN(mOrder.getOrderSN());
            }
        }
        detailAddress = mOrder.getTotalAddress();
    }


    /**
     * 刷新UI
     */
    public void refreshView() {
        // Virtual orders drop the shipping, coupon, point and address rows. The coupon and point
        // rows are set again further down from their amounts, so on any order they show whenever
        // the amount is not "0.00".
        if (isVirtual) {
            titleShoppingTxtv.setVisibility(View.GONE);
            feeShoppingTxtv.setVisibility(View.GONE);
            titleCouponTxtv.setVisibility(View.GONE);
            feeCouponTxtv.setVisibility(View.GONE);
            titlePointTxtv.setVisibility(View.GONE);
            feePointTxtv.setVisibility(View.GONE);
            addressRl.setVisibility(View.GONE);
        } else {
            addressRl.setVisibility(View.VISIBLE);
            orderInvoceTitle.setVisibility(View.VISIBLE);
            titleShoppingTxtv.setVisibility(View.VISIBLE);
            feeShoppingTxtv.setVisibility(View.VISIBLE);
            titleCouponTxtv.setVisibility(View.VISIBLE);
            feeCouponTxtv.setVisibility(View.VISIBLE);
            titlePointTxtv.setVisibility(View.VISIBLE);
            feePointTxtv.setVisibility(View.VISIBLE);
        }


        // The default goods icon is shown as the placeholder while the store logo loads.
        Glide
                .with(this)
                .load(SPUtils.getImageUrl(mOrder.getStore().getStoreLogo()))
                .placeholder(R.drawable.default_goods_icon)
                .into(ivStoreLogo);
        // 设置以下信息
        tvConsignee.setText(mOrder.getConsignee());
        tvConsigneePhone.setText(mOrder.getMobile());
        addressTxtv.setText(detailAddress);
        addressTxtv.setVisibility(View.VISIBLE);
        orderSnTxtv.setText(mOrder.getOrderSN());
        String paymentName = mOrder.getPayName();
        //请求回来的有可能是空""
        if (SPStringUtils.isEmpty(paymentName)) {
            paymentName = "无";
        }
        payTypeTxtv.setText(paymentName);
        // Only order type 5 shows the phone and redemption-code rows; every other type hides the
        // phone title, phone number and code container.
        if (mOrder.getOrderType() == 5) {
            phoneNumberTxtv.setText(mOrder.getMobile());
            if (mOrder.getVrorders() != null && mOrder.getVrorders().size() > 0) {
                codeLl.removeAllViews();
                // Inflates one row per code. States 0, 1 and 2 set the code and a status text
                // (unused, used or expired) followed by the expiry date from DateUtils.long2Str. A
                // row with any other state keeps its layout text but is still added.
                for (int i = 0; i < mOrder.getVrorders().size(); i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.virtual_order_vrorder, null);
                    TextView codeTxtv = view.findViewById(R.id.title_getcode_txtv);
                    TextView statusTxtv = view.findViewById(R.id.title_getcode_status);
                    SPVrorder spVrorder = mOrder.getVrorders().get(i);
                    if (spVrorder.getState() == 0) {
                        codeTxtv.setText(spVrorder.getCode());
                        statusTxtv.setText("未使用,有效期至" + DateUtils.long2Str(spVrorder.getIndate()));
                    } else if (spVrorder.getState() == 1) {
                        codeTxtv.setText(spVrorder.getCode());
                        statusTxtv.setText("已使用,有效期至" + DateUtils.long2Str(spVrorder.getIndate()));
                    } else if (spVrorder.getState() == 2) {
                        codeTxtv.setText(spVrorder.getCode());
                        statusTxtv.setText("已过期,有效期至" + DateUtils.long2Str(spVrorder.getIndate()));
                    }
                    codeLl.addView(view);
                }
            } else {
                // With no codes, only the code container is hidden; the phone row set above stays.
                codeLl.setVisibility(View.GONE);
            }

        } else {
            titleGetphoneTxtv.setVisibility(View.GONE);
            phoneNumberTxtv.setVisibility(View.GONE);
            codeLl.setVisibility(View.GONE);
        }
        // An empty description keeps whatever text the status view already has.
        if (!SPStringUtils.isEmpty(mOrder.getOrderStatusDesc())) {
            orderStatusTxtv.setText(mOrder.getOrderStatusDesc());
        }

        if (mOrder != null && !SPStringUtils.isEmpty(mOrder.getStore().getStoreName())) {
            storeNameTxtv.setText(mOrder.getStore().getStoreName());
        }

        // Empty fees fall back to "0.00", so the price styler always receives a number string.
        String goodsfee = mOrder.getGoodsPrice();
        if (SPStringUtils.isEmpty(goodsfee)) {
            goodsfee = "0.00";
        }
        CommonUtils.showCommonPriceStyle(feeGoodsFeeTxtv, goodsfee, ContextCompat.getColor(this, R.color.c_d5251d), new int[]{8, 14, 8});
        String shoppingfee = mOrder.getShippingPrice();
        if (SPStringUtils.isEmpty(shoppingfee)) {
            shoppingfee = "0.00";
        }
        CommonUtils.showCommonPriceStyle(feeShoppingTxtv, shoppingfee, ContextCompat.getColor(this, R.color.c_d5251d), new int[]{8, 14, 8});


        String coupon = mOrder.getCouponPrice();
        if (SPStringUtils.isEmpty(coupon)) {
            coupon = "0.00";
        }
        // This is an exact string compare. "" becomes "0.00" and hides the row, while "5.00" shows
        // it with "-" passed as a separate prefix; "0" or "0.0" would still show the row.
        if (coupon.equals("0.00")) {
            titleCouponTxtv.setVisibility(View.GONE);
            feeCouponTxtv.setVisibility(View.GONE);
        } else {
            CommonUtils.showCommonPriceStyle(feeCouponTxtv, "-", coupon, ContextCompat.getColor(this, R.color.c_d5251d)
                    , ContextCompat.getColor(this, R.color.c_d5251d), new int[]{8, 8, 14, 8});
            titleCouponTxtv.setVisibility(View.VISIBLE);
            feeCouponTxtv.setVisibility(View.VISIBLE);
        }


        String point = mOrder.getIntegralMoney();
        if (SPStringUtils.isEmpty(point)) {
            point = "0.00";
        }
        if (point.equals("0.00")) {
            titlePointTxtv.setVisibility(View.GONE);
            feePointTxtv.setVisibility(View.GONE);
        } else {
            titlePointTxtv.setVisibility(View.VISIBLE);
            feePointTxtv.setVisibility(View.VISIBLE);
            CommonUtils.showCommonPriceStyle(feePointTxtv, "-", point, ContextCompat.getColor(this, R.color.c_d5251d)
                    , ContextCompat.getColor(this, R.color.c_d5251d), new int[]{8, 8, 14, 8});
        }


        String promAmount = mOrder.getOrderPromAmount();
        if (SPStringUtils.isEmpty(promAmount)) {
            promAmount = "0.00";
        }
        CommonUtils.showCommonPriceStyle(feePromTxtv, promAmount, ContextCompat.getColor(this, R.color.c_d5251d), new int[]{8, 14, 8});

        //发票信息
        String orderInvoice = mOrder.getInvoiceTitle();
        // An empty invoice title shows "无" (none).
        if (SPStringUtils.isEmpty(orderInvoice)) {
            orderInvoice = "无";
        }
        orderInvoceTv.setText(orderInvoice);
        // The taxpayer title and value appear together, and only when a taxpayer value is present.
        if (!SPStringUtils.isEmpty(mOrder.getTaxpayer())) {
            invoceCodeTv.setText(mOrder.getTaxpayer());
            titleCodeTv.setVisibility(View.VISIBLE);
            invoceCodeTv.setVisibility(View.VISIBLE);
        } else {
            titleCodeTv.setVisibility(View.GONE);
            invoceCodeTv.setVisibility(View.GONE);
        }

        // An empty amount leaves the total view as it was.
        if (!SPStringUtils.isEmpty(mOrder.getOrderAmount())) {
            CommonUtils.showCommonPriceStyle(feeAmountTxtv, mOrder.getOrderAmount(), ContextCompat.getColor(this, R.color.c_d5251d), new int[]{10, 16, 10});
        }

        if (!SPStringUtils.isEmpty(mOrder.getAddTime())) {
            // addTime must be a decimal digit string, or Long.parseLong throws
            // NumberFormatException.
            String buyTime = SPUtils.convertFullTimeFromPhpTime(Long.parseLong(mOrder.getAddTime()));
            buyTimeTxtv.setText(buyTime);
        }
        //按钮
        List<OrderButtonModel> buttons = getOrderButtonModelByOrder(mOrder);
        // Rebuilt on each refresh, so the buttons always follow the freshly fetched flags.
        buildProductButtonGallery(mButtonGallery, buttons);
        //赠送积分
        int giveIntegral = 0;
        List<SPProduct> products = mOrder.getProducts();
        // Adds up every product's give-integral, so products worth 10 and 5 show "15".
        for (SPProduct sp : products) {
            giveIntegral += sp.getGiveIntegral();
        }
        giveIntegralTxtv.setText(String.valueOf(giveIntegral));

        //商品列表
        SPOrderDetailAdapter adapter = new SPOrderDetailAdapter(this, mOrder, products, this);
        // A new adapter is made for each refresh and bound to this order; passing this activity
        // routes row actions to the product callbacks below.
        mProductListVeiw.setAdapter(adapter);

        //如果支付状态，实付金额显示应该支付
        tvAmountTitle.setText(mOrder.getPayStatus() == 0 ? "应付款" : "实付款");


    }


    @OnClick({R.id.ll_contact_customer, R.id.store_name_txtv, R.id.tv_ordersn_copy})
    public void onViewClick(View view) {
        // Contact hands the current order to SPUtils. The store-name case does nothing, and copy
        // puts the SN text exactly as displayed on the clipboard; if the clipboard service is
        // unavailable, no toast appears.
        switch (view.getId()) {
            case R.id.ll_contact_customer:  // 联系客服
                SPUtils.ContactCustomerService(mOrder, this);
                break;
            case R.id.store_name_txtv:
                break;
            case R.id.tv_ordersn_copy:  // 订单复制
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", orderSnTxtv.getText());
                if (cm != null) {
                    cm.setPrimaryClip(mClipData);
                    showToast("复制成功");
                }
                break;
        }
    }


    /**
     * 构建商品下方按钮画廊
     */
    private void buildProductButtonGallery(LinearLayout buttonGallery, List<OrderButtonModel> buttons) {
        // Clearing first makes each refresh replace the buttons rather than append to them; a null
        // or empty list hides the whole gallery.
        buttonGallery.removeAllViews();
        if (buttons != null && buttons.size() > 0) {
            buttonGallery.setVisibility(View.VISIBLE);
            for (int i = 0; i < buttons.size(); i++) {
                OrderButtonModel buttonModel = buttons.get(i);
                //可以优化每次都inflate之后又addView的问题
                View itemView = LayoutInflater.from(this).inflate(R.layout.order_button_gallery_item_new, buttonGallery, false);
                TextView itemButton = (TextView) itemView.findViewById(R.id.id_index_gallery_item_button);
                itemButton.setText(buttonModel.getText());
                // The tag is the numeric action code, which the listener reads back with
                // Integer.parseInt(v.getTag().toString()).
                itemButton.setTag(buttonModel.getTag());
                if (buttonModel.isLight()) {
                    itemButton.setBackgroundResource(R.drawable.shape_stroke_red_corners_50dp);
                    itemButton.setTextColor(getResources().getColor(R.color.c_d5251d));
                } else {
                    itemButton.setBackgroundResource(R.drawable.shape_stroke_6c_corners_50dp);
                    itemButton.setTextColor(getResources().getColor(R.color.black6));
                }
                // Every button has the same view id, so all of them share one listener and are
                // told apart by tag.
                itemButton.setOnClickListener(orderButtonClickListener);

                buttonGallery.addView(itemView);
            }

        } else {
            buttonGallery.setVisibility(View.GONE);
        }
    }


    /**
     * 获取订单状态标签信息模型列表
     */
    public List<OrderButtonModel> getOrderButtonModelByOrder(SPOrder order) {
        // For example, an order whose cancel and pay flags are 1 and whose return status is 0
        // yields [取消订单 666, 支付 667], with cancel on the left and pay on the right in red.
        List<OrderButtonModel> list = new ArrayList<>();
        // The order of adds is the left-to-right order of the buttons. Each tag must match a case
        // in orderButtonClickListener: 705 invoice, 666 cancel, 665 delete, 669 logistics, 703
        // refund details, 668 confirm receipt, 667 pay, 706 group details. Only confirm receipt and
        // pay are marked light and drawn in red. getButtom() must not be null.
        if (order.getButtom().getInvoiceBtn() == 1) {//申请开票
            list.add(new OrderButtonModel("申请开票", 705, false));
        }
        if (order.getButtom().getCancelBtn() == 1) {//取消订单
            list.add(new OrderButtonModel("取消订单", 666, false));
        }
        //订单删除
        if (order.getButtom().getDelBtn() == 1) {
            list.add(new OrderButtonModel("删除订单", 665, false));

        }
        if (order.getButtom().getShippingBtn() == 1) {//查看物流
            list.add(new OrderButtonModel("查看物流", 669, false));
        }
        // Refund details comes from the order's status fields rather than a button flag: it
        // appears when return status is 1 and pay status is 1 or 3.
        if (order.getReturnStatus() == 1 && (order.getPayStatus() == 1 || order.getPayStatus() == 3)) {
            //显示退款详情
            list.add(new OrderButtonModel("退款详情", 703, false));
        }
        if (order.getButtom().getReceiveBtn() == 1) {//确认收货
            list.add(new OrderButtonModel("确认收货", 668, true));
        }
        if (order.getButtom().getPayBtn() == 1) {//去支付
            list.add(new OrderButtonModel("支付", 667, true));
        }
        // The founder is required here because handler 706 reads the founder's found id.
        if (isGroup && order.getFounder() != null) {//拼团详情
            list.add(new OrderButtonModel("拼团详情", 706, false));
        }
        return list;
    }

    public void confirmReceive() {
        // Passes this activity as the listener with id 668, so the answer arrives in this class's
        // clickOk, which acts only on 668.
        showConfirmDialog("您是否已收到该订单商品？", "订单提醒", "已收货", "未收货", this, 668);
    }


    public void cancelOrder() {
        // Only BUTTON_POSITIVE does anything. It calls the cancelOrder overload that takes the
        // order id and two listeners, not this method.
        showConfirmDialog("要取消该订单吗？", "订单提醒", "点错了", "确定", new SPConfirmDialog.ConfirmDialogListener() {
            @Override
            public void clickOk(int btn) {
                switch (btn) {
                    case DialogInterface.BUTTON_POSITIVE:
                        showLoadingSmallToast();
                        cancelOrder(mOrder.getOrderID(), new SPSuccessListener() {
                            @Override
                            public void onResponse(String msg, Object model) {
                                hideLoadingSmallToast();
                                showSuccessToast(msg);
                                refreshData();
                                // Tells other screens the order changed. The broadcast also
                                // matches this activity's own filter, whose receiver reloads too,
                                // since no isRefresh extra is set.
                                Intent intent = new Intent("com.welderex.yos.order_change");
                                sendBroadcast(intent);
                            }
                        }, new SPFailuredListener(SPOrderDetailActivity.this) {
                            @Override
                            public void onResponse(String msg, int errorCode) {
                                hideLoadingSmallToast();
                                showFailedToast(msg);
                            }
                        });
                        break;
                }

            }
        }, -1);
    }

    private void delOrder() {
        // As with cancel, only BUTTON_POSITIVE sends the request, through the delOrder overload
        // that takes an id and two listeners.
        showConfirmDialog("确定删除该订单吗？", "提示信息 ", "考虑一下", "确认删除", new SPConfirmDialog.ConfirmDialogListener() {
            @Override
            public void clickOk(int btn) {
                switch (btn) {
                    case DialogInterface.BUTTON_POSITIVE: // 确认删除,发送删除订单请求
                        showLoadingSmallToast();
                        delOrder(mOrder.getOrderID(), new SPSuccessListener() {
                            @Override
                            public void onResponse(String msg, Object model) {
                                hideLoadingSmallToast();
                                showSuccessToast(msg);
                                Intent intent = new Intent("com.welderex.yos.order_change");
                                // The false flag stops receivers, this activity's included, from
                                // reloading an order that is gone; the screen finishes right
                                // after.
                                intent.putExtra("isRefresh", false);
                                sendBroadcast(intent);
                                finish();
                            }
                        }, new SPFailuredListener(SPOrderDetailActivity.this) {
                            @Override
                            public void onResponse(String msg, int errorCode) {
                                hideLoadingSmallToast();
                                showFailedToast(msg);
                            }
                        });
                        break;
                }
            }
        }, -1);
    }

    // 确认收货点击响应
    @Override
    public void clickOk(int id) {
        // Only id 668, the confirm-receipt answer, acts; other ids are ignored. On success it
        // reloads and broadcasts the same way cancel does.
        if (668 == id) {
            showLoadingSmallToast();
            confirmOrderWithOrderID(mOrder.getOrderID(), new SPSuccessListener() {
                @Override
                public void onResponse(String msg, Object model) {
                    hideLoadingSmallToast();
                    showSuccessToast(msg);
                    refreshData();
                    Intent intent = new Intent("com.welderex.yos.order_change");
                    sendBroadcast(intent);
                }
            }, new SPFailuredListener(this) {
                @Override
                public void onResponse(String msg, int errorCode) {
                    hideLoadingSmallToast();
                    showFailedToast(msg);
                }
            });
        }
    }


    // 售后申请
    @Override
    public void applyReturn(SPProduct product) {

        // Checks the after-sale status for the product's record id before opening the form; the
        // returned model must be an Integer for the cast. State -1 opens a web page for this
        // order's store in SPCommonWebActivity, any other state opens ApplyAfterSaleActivity with
        // the order and product, and a failure only shows a toast.
        SPPersonRequest.getApplyStatus(product.getRecId(), new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object status) {
                int state = (int) status;
                if (state == -1) {
                    // 商城关闭售后功能
                    String url = String.format("https://mall.example/index.php?m=api&c=order&a=return_error&store_id=%s", mOrder.getStoreId());
                    Intent intent = new Intent(SPOrderDetailActivity.this, SPCommonWebActivity.class);
                    intent.putExtra("web_title", "售后客服");
                    intent.putExtra("web_url", url);
                    startActivity(intent);
                    return;
                }
                ApplyAfterSaleActivity.jumpTo(SPOrderDetailActivity.this, mOrder, product);
            }
        }, new SPFailuredListener(this) {
            @Override
            public void onResponse(String msg, int errorCode) {
                showFailedToast(msg);
            }
        });
    }


    // 查看售后
    @Override
    public void checkReturn(SPProduct product) {
        // Hands the product to refundProgress, which is not declared in this class.
        refundProgress(product);
    }

    // 评论
    @Override
    public void commentProduct(SPProduct product) {
        // The order id on the product is present because dealModel copied it from the order.
        SPCommentData data = new SPCommentData();
        data.setRecId(product.getRecId());
        data.setGoodsId(product.getGoodsID());
        data.setOrderId(product.getOrderID());
        data.setGoodsName(product.getGoodsName());
        Intent intent = new Intent(this, SPCommentOrderActivity.class);
        intent.putExtra("comment", data);
        startActivity(intent);
    }


    // 再次购买
    @Override
    public void buyAgain(SPProduct product) {
        // Group orders read the founder's team id, so they need a founder. Both branches send the
        // item id as a string through + "", and the two targets expect different extra names.
        if (isGroup) {
            Intent buyAgainIntent = new Intent(this, SPGroupProductDetailActivity.class);
            buyAgainIntent.putExtra("team_id", mOrder.getFounder().getTeamId());
            buyAgainIntent.putExtra("goods_id", product.getGoodsID());
            buyAgainIntent.putExtra("item_id", product.getItemId() + "");
            startActivity(buyAgainIntent);

        } else {
            Intent buyAgainIntent = new Intent(this, SPProductDetailActivity.class);
            buyAgainIntent.putExtra("goodsID", product.getGoodsID());
            buyAgainIntent.putExtra("itemID", product.getItemId() + "");
            startActivity(buyAgainIntent);
        }
    }


    /**
     * 设置点击事件
     */
    public View.OnClickListener orderButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Two view ids open the full product list. The button id dispatches on the button's
            // tag, and any other id does nothing.
            switch (v.getId()) {
                case R.id.id_index_gallery_item_rlayout:
                case R.id.order_product_count_txtv:  // 查看全部商品
                    Intent intent = new Intent(SPOrderDetailActivity.this, SPProductShowListActivity.class);
                    // The product list travels through the application singleton rather than as an
                    // intent extra.
                    SPMobileApplication.getInstance().list = mOrder.getProducts();
                    startActivity(intent);

                    break;
                case R.id.id_index_gallery_item_button: {
                    // The tag was set from OrderButtonModel.getTag() in buildProductButtonGallery;
                    // an unknown code matches no case and does nothing.
                    int buttonTag = Integer.parseInt(v.getTag().toString());
                    switch (buttonTag) {
                        case 667: {// 支付
                            // Group orders open the group confirm screen with the group_pay flag
                            // and the SN. Other orders set fellBack to 1 on the application before
                            // gotoPay.
                            if (isGroup) {
                                Intent payIntent = new Intent(SPOrderDetailActivity.this, SPGroupConfirmOrderActivity.class);
                                payIntent.putExtra("group_pay", true);
                                payIntent.putExtra("order_sn", mOrder.getOrderSN());
                                startActivity(payIntent);
                            } else {
                                SPMobileApplication.getInstance().fellBack = 1;
                                gotoPay(mOrder);
                            }

                            break;
                        }
                        case 668: {// 确认收货
                            confirmReceive();
                            break;
                        }
                        case 666: {// 取消订单
                            // A non-group order with pay status 1 never reaches cancelOrder. Gift
                            // state 1 shows a prompt whose positive choice opens
                            // ApplyRefundActivity, and otherwise the refund screen opens directly.
                            // Group orders and orders with any other pay status fall through to
                            // the cancel confirm.
                            if (!isGroup) {
                                if (mOrder.getPayStatus() == 1) {
                                    if (mOrder.getGiftOrderState() == 1) {
                                        new OrderPromptDialog(SPOrderDetailActivity.this)
                                                .setMessage("商品若存在质量问题，请直接联系客服")
                                                .setTitle("确定要取消该笔订单？")
                                                .setOrderPromptClickListener(new OrderPromptDialog.OnOrderPromptClickListener() {
                                                    @Override
                                                    public void onPositiveClick() {
                                                        ApplyRefundActivity.jumpTo(SPOrderDetailActivity.this, mOrder.getOrderID());
                                                    }

                                                    @Override
                                                    public void onNegativeClick() {

                                                    }
                                                }).create();
                                        // Returning ends onClick; the prompt handles the rest, and
                                        // its negative choice just closes it.
                                        return;
                                    } else {
                                        ApplyRefundActivity.jumpTo(SPOrderDetailActivity.this, mOrder.getOrderID());
                                        return;
                                    }
                                }
                            }

                            cancelOrder();
                            break;
                        }
                        case 669: {// 查看物流
                            lookShopping(mOrder);
                            break;
                        }
                        case 703: {
                            //退款详情
                            ReturnListActivity.jumpTo(SPOrderDetailActivity.this);
                            break;
                        }
                        case 665: {
                            //删除订单
                            delOrder();
                            break;
                        }
                        case 705: {
                            // Passes the order together with 705.
                            SPOrderInvoceActivity.jumpToFromOrder(SPOrderDetailActivity.this, mOrder, 705);

                            break;
                        }
                        case 706: {
                            //拼团详情
                            Intent groupIntent = new Intent(SPOrderDetailActivity.this, SPGroupOrderDetailActivity.class);
                            // The founder is non-null here, because button 706 is built only when
                            // the order has one.
                            groupIntent.putExtra("found_id", mOrder.getFounder().getFoundId());
                            startActivity(groupIntent);
                            break;
                        }

                    }

                }
                break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code with RESULT_OK reloads the order; other results are ignored.
        if (RESULT_OK == resultCode) {
            refreshData();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.order_details;
    }

    @Override
    protected boolean isUseEventBus() {
        // onReceiveMsg below is this class's EventBus subscriber.
        return true;
    }

    @Override
    protected boolean isUseStatusBar() {
        return true;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; without it the receiver would leak past the
        // activity.
        unregisterReceiver(mReceiver);
    }

    /**
     * Runs on the main thread, so refreshData may touch views. Only "msg_refund_commit_success"
     * reloads, and getMsg() must not be null, because a switch on a null String throws
     * NullPointerException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(BaseEventBusMsg msg) {
        String message = msg.getMsg();
        switch (message) {
            case "msg_refund_commit_success": {
                refreshData();
                break;
            }
        }
    }

    /**
     * As an inner class, it calls this activity's refreshData directly.
     */
    class CommentChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent or action is ignored rather than switched on.
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                case "com.welderex.yos.order_change":
                case "com.welderex.yos.comment_change": {
                    // Defaults to true, so a sender without the extra causes a reload, while
                    // delOrder's false suppresses it.
                    if (intent.getBooleanExtra("isRefresh", true)) {
                        refreshData();
                    }
                    break;
                }
            }
        }
    }

}
