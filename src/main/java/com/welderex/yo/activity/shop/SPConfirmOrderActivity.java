/*
 * Builds a priced order preview from the server and lets the buyer change the address, coupon,
 * points and invoice before submitting. Every choice is kept in a field. orderParams turns those
 * fields and the launching intent into one request, so loadOrder and submit send the same goods
 * and choices. loadOrder replaces the order, address, coupon list, points info and invalid goods
 * from the answer, and showOrder then redraws from the fields. The pickers come back through
 * onActivityResult, which records the choice and, except for the invoice, prices the order again.
 */
package com.welderex.yo.activity.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.loopj.android.http.RequestParams;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPOrderBaseActivity;
import com.welderex.yo.activity.person.address.SPConsigneeAddressListActivity;
import com.welderex.yo.activity.person.order.SPOrderCouponListActivity;
import com.welderex.yo.activity_new.entity.IntegralInfoBean;
import com.welderex.yo.activity_new.entity.OrderErrorResponse;
import com.welderex.yo.activity_new.order.dialog.GoodsErrorDialog;
import com.welderex.yo.activity_new.order.view.ScoreUsedActivity;
import com.welderex.yo.adapter.ConfirmOrderInvalidProductAdapter;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.shop.SPShopRequest;
import com.welderex.yo.model.ProductInvalidBean;
import com.welderex.yo.model.SPProduct;
import com.welderex.yo.model.order.SPOrder;
import com.welderex.yo.model.person.SPConsigneeAddress;
import com.welderex.yo.model.shop.SPCoupon;
import com.welderex.yo.utils.GlideHelper;
import com.welderex.yo.utils.SPUtils;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单: the checked cart lines, or the goods bought at once ("goods_id", "item_id", "goods_num"),
 * with the address, coupon, points and invoice. The server prices the order after each choice; the
 * submitted order goes to the cashier.
 */
public class SPConfirmOrderActivity extends SPOrderBaseActivity implements View.OnClickListener {

    private TextView mConsigneeTv;
    private TextView mAddressTv;
    private TextView mGoodsPriceTv;
    private TextView mShippingPriceTv;
    private TextView mCouponTv;
    private TextView mPointTv;
    private TextView mInvoiceTv;
    private TextView mOrderAmountTv;
    private View mInvalidLl;
    private ListView mInvalidLv;
    /**
     * Shows the order's goods; convert reuses the order item row and hides its four after-sale
     * buttons.
     */
    private BaseQuickAdapter<SPProduct, BaseViewHolder> mAdapter;

    /**
     * Null until the first load succeeds; submit and onActivityResult do nothing while it is null.
     */
    private SPOrder mOrder;
    private SPConsigneeAddress mConsignee;
    /**
     * Replaced on every load, while mSelectCoupon survives reloads and is sent again each time.
     */
    private List<SPCoupon> mCoupons = new ArrayList<>();
    private IntegralInfoBean mIntegralInfo;
    private SPCoupon mSelectCoupon;
    private int mUsePoint;
    /**
     * The whole result intent of the invoice screen; its isInvoce flag decides whether the title,
     * taxpayer and email are used at all.
     */
    private Intent mInvoice;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected boolean isUseStatusBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.newInit();
    }

    @Override
    public void initSubViews() {
        mConsigneeTv = findViewById(R.id.consignee_tv);
        mAddressTv = findViewById(R.id.address_tv);
        mGoodsPriceTv = findViewById(R.id.goods_price_tv);
        mShippingPriceTv = findViewById(R.id.shipping_price_tv);
        mCouponTv = findViewById(R.id.coupon_tv);
        mPointTv = findViewById(R.id.point_tv);
        mInvoiceTv = findViewById(R.id.invoice_tv);
        mOrderAmountTv = findViewById(R.id.order_amount_tv);
        mInvalidLl = findViewById(R.id.invalid_ll);
        mInvalidLv = findViewById(R.id.invalid_lv);
        mAdapter = new BaseQuickAdapter<SPProduct, BaseViewHolder>(R.layout.order_product_list_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, SPProduct item) {
                GlideHelper.loadPicCommon(SPConfirmOrderActivity.this, SPUtils.getImageUrl(item.getGoodsImg()), (ImageView) helper.getView(R.id.product_pic_img));
                helper.setText(R.id.product_name_tv, item.getGoodsName());
                helper.setText(R.id.product_spec_tv, item.getSpecKeyName());
                helper.setText(R.id.product_price_tv, "¥" + item.getMemberGoodsPrice());
                helper.setText(R.id.product_count_tv, "x" + item.getGoodsNum());
                helper.setGone(R.id.apply_return_tv, false).setGone(R.id.check_return_tv, false)
                        .setGone(R.id.comment_tv, false).setGone(R.id.buy_again_tv, false);
            }
        };
        ((RecyclerView) findViewById(R.id.goods_rv)).setAdapter(mAdapter);
    }

    @Override
    public void initEvent() {
        // One listener serves five views, and onClick dispatches by view id.
        for (int id : new int[]{R.id.address_ll, R.id.coupon_rl, R.id.point_rl, R.id.invoice_rl, R.id.btn_submit}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void initData() {
        loadOrder();
    }

    /** What the server prices: the goods bought at once (none: the checked cart lines) and the choices so far. */
    private RequestParams orderParams() {
        RequestParams params = new RequestParams();
        // The presence of goods_id alone picks the buy-now path, where a missing item_id goes as 0
        // and a missing goods_num as 1; without goods_id the request names no goods.
        if (getIntent().hasExtra("goods_id")) {
            params.put("goods_id", getIntent().getStringExtra("goods_id"));
            params.put("item_id", getIntent().getIntExtra("item_id", 0));
            params.put("goods_num", getIntent().getIntExtra("goods_num", 1));
        }
        // Before the first answer there is no address, so the one passed in the intent, if any, is
        // used; afterwards the address the server returned wins.
        params.put("address_id", mConsignee != null ? mConsignee.getAddressID() : getIntent().getStringExtra("address_id"));
        if (mSelectCoupon != null) {
            params.put("coupon_id", mSelectCoupon.getCouponID());
        }
        // Always sent, with 0 meaning no points.
        params.put("pay_points", mUsePoint);
        return params;
    }

    private void loadOrder() {
        showLoadingSmallToast();
        SPShopRequest.getConfirmOrder(orderParams(), new SPSuccessListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(String msg, Object response) {
                hideLoadingSmallToast();
                JSONObject data = (JSONObject) response;
                // The answer's address replaces mConsignee, including one just picked, so the
                // screen shows the address from the answer rather than the picked one directly.
                mOrder = (SPOrder) data.opt("order");
                mConsignee = (SPConsigneeAddress) data.opt("address");
                mCoupons = (List<SPCoupon>) data.opt("coupons");
                mIntegralInfo = (IntegralInfoBean) data.opt("integral");
                List<ProductInvalidBean> invalid = (List<ProductInvalidBean>) data.opt("invalid");
                mInvalidLv.setAdapter(new ConfirmOrderInvalidProductAdapter(SPConfirmOrderActivity.this, invalid));
                // The invalid-goods block shows only when the answer listed at least one item.
                mInvalidLl.setVisibility(invalid.isEmpty() ? View.GONE : View.VISIBLE);
                showOrder();
            }
        }, new SPFailuredListener(this) {
            @Override
            public void onResponse(String msg, int errorCode) {
                hideLoadingSmallToast();
                showFailedToast(msg);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void showOrder() {
        // With no address, the prompt replaces both lines; submit checks the same field.
        if (mConsignee == null) {
            mConsigneeTv.setText("请添加收货地址");
            mAddressTv.setText("");
        } else {
            mConsigneeTv.setText(mConsignee.getConsignee() + "  " + mConsignee.getMobile());
            mAddressTv.setText(mConsignee.getFullAddress());
        }
        mAdapter.setNewData(mOrder.getProducts());
        mGoodsPriceTv.setText("¥" + mOrder.getGoodsPrice());
        mShippingPriceTv.setText("¥" + mOrder.getShippingPrice());
        // A chosen coupon shows its name; otherwise the count is shown, e.g. three coupons give
        // 3张可用, or 无可用优惠券 when there are none.
        mCouponTv.setText(mSelectCoupon == null ? (mCoupons.isEmpty() ? "无可用优惠券" : mCoupons.size() + "张可用") : mSelectCoupon.getName());
        mPointTv.setText(mUsePoint > 0 ? "使用" + mUsePoint + "积分" : "不使用积分");
        mInvoiceTv.setText(mInvoice != null && mInvoice.getBooleanExtra("isInvoce", false) ? mInvoice.getStringExtra("invoce_title") : "不开发票");
        mOrderAmountTv.setText("实付款: ¥" + mOrder.getOrderAmount());
    }

    private void selectAddress() {
        Intent intent = new Intent(this, SPConsigneeAddressListActivity.class);
        intent.putExtra("getAddress", "1");
        startActivityForResult(intent, 100);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.address_ll:
                selectAddress();
                break;
            case R.id.coupon_rl:
                Intent intent = new Intent(this, SPOrderCouponListActivity.class);
                // The cast works only if the list object itself is Serializable; the initial
                // ArrayList is.
                intent.putExtra("coupons", (Serializable) mCoupons);
                startActivityForResult(intent, 104);
                break;
            case R.id.point_rl:
                // Does nothing until a load has delivered the points info.
                if (mIntegralInfo != null) {
                    ScoreUsedActivity.jumpToForResult(this, mIntegralInfo, 107);
                }
                break;
            case R.id.invoice_rl:
                startActivityForResult(new Intent(this, SPOrderInvoceActivity.class), 105);
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // There is nothing to submit before the first priced answer.
        if (mOrder == null) {
            return;
        }
        // Opens the address picker right away; its result reprices the order, and the buyer must
        // tap submit again.
        if (mConsignee == null) {
            showToast("请先添加收货地址");
            selectAddress();
            return;
        }
        // Starts from the same parameters as the last pricing, so the submitted goods, address,
        // coupon and points match the preview, and adds the invoice fields only when an invoice
        // was chosen.
        RequestParams params = orderParams();
        if (mInvoice != null && mInvoice.getBooleanExtra("isInvoce", false)) {
            params.put("invoice_title", mInvoice.getStringExtra("invoce_title"));
            params.put("taxpayer", mInvoice.getStringExtra("taxpayer"));
            params.put("invoice_email", mInvoice.getStringExtra("invoice_email"));
        }
        showLoadingSmallToast();
        SPShopRequest.submitOrder(params, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object response) {
                hideLoadingSmallToast();
                if (response instanceof OrderErrorResponse) {
                    // The goods that block the order; after OK the order is priced again without them.
                    GoodsErrorDialog dialog = GoodsErrorDialog.newInstance((OrderErrorResponse) response);
                    dialog.setOnDialogClickListener(new GoodsErrorDialog.OnDialogClickListener() {
                        @Override
                        public void onConfirmClick(DialogFragment dialog) {
                            loadOrder();
                        }
                    });
                    dialog.show(getSupportFragmentManager(), "goods_error");
                    return;
                }
                // Anything but an error response is taken as the created order; finish keeps the
                // buyer from coming back to this already submitted preview.
                gotoPay((SPOrder) response);
                finish();
            }
        }, new SPFailuredListener(this) {
            @Override
            public void onResponse(String msg, int errorCode) {
                hideLoadingSmallToast();
                showFailedToast(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that returns no data changes nothing, and choices are ignored until an order is
        // loaded.
        if (data == null || mOrder == null) {
            return;
        }
        // The invoice is matched by result code 105 whatever the request. It only changes the
        // displayed text and submit's parameters, so the order is not priced again.
        if (resultCode == 105) {
            mInvoice = data;
            showOrder();
            return;
        }
        // The address needs request 100 and RESULT_OK, while coupon and points are told apart by
        // result codes 104 and 107, which their screens must set. A coupon result without
        // selectCoupon clears the coupon, and a result without integral sets the points to 0.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            mConsignee = (SPConsigneeAddress) data.getSerializableExtra("consignee");
        } else if (resultCode == 104) {
            mSelectCoupon = (SPCoupon) data.getSerializableExtra("selectCoupon");
        } else if (resultCode == 107) {
            mUsePoint = data.getIntExtra("integral", 0);
        } else {
            // Other results, such as RESULT_OK from the coupon or points screen, leave the order
            // as it is.
            return;
        }
        // Every accepted choice reprices through orderParams, which reads the updated fields.
        loadOrder();
    }
}
