/*
 * Loads an existing group-buy order by its order_sn and shows its address and amount. It then
 * either submits the buyer's address, coupon and points for that order or, in group_pay mode, goes
 * straight to payment. Unlike the regular checkout, choices made here are not sent for pricing:
 * onActivityResult stores them, and showOrder works out the amount locally from the loaded order.
 * Only the pay button talks to the server again, and its answer becomes the order handed to the
 * payment list.
 */
package com.welderex.yo.activity.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.activity.common.SPPayListActivity;
import com.welderex.yo.activity.person.address.SPConsigneeAddressListActivity;
import com.welderex.yo.activity.person.order.SPGroupOrderCouponListActivity;
import com.welderex.yo.activity_new.entity.IntegralInfoBean;
import com.welderex.yo.activity_new.order.view.ScoreUsedActivity;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.shop.SPShopRequest;
import com.welderex.yo.model.order.SPOrder;
import com.welderex.yo.model.person.SPConsigneeAddress;
import com.welderex.yo.model.shop.SPCoupon;

import org.json.JSONObject;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 确认拼团订单: the group order "order_sn" with its address and amount; the address may be picked
 * and a coupon and points applied before paying. With "group_pay" the order is already confirmed and
 * only paid.
 */
public class SPGroupConfirmOrderActivity extends SPBaseActivity {

    @BindView(R.id.confirm_ll)
    RelativeLayout confirmLl;
    @BindView(R.id.coupon_rl)
    RelativeLayout couponRl;
    @BindView(R.id.point_rl)
    RelativeLayout pointRl;

    private TextView mConsigneeTv;
    private TextView mAddressTv;
    private TextView mGoodsPriceTv;
    private TextView mCouponTv;
    private TextView mPointTv;
    private TextView mOrderAmountTv;

    private SPOrder mOrder;
    private SPConsigneeAddress mConsignee;
    private List<SPCoupon> mCoupons = new ArrayList<>();
    private IntegralInfoBean mIntegralInfo;
    private SPCoupon mSelectCoupon;
    private int mUsePoint;
    /**
     * Read once from the group_pay extra; true hides the coupon and points rows, makes the address
     * row ignore taps and sends the pay button straight to payment.
     */
    private boolean isGroupPay;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_group_confirm_order;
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
        mCouponTv = findViewById(R.id.coupon_tv);
        mPointTv = findViewById(R.id.point_tv);
        mOrderAmountTv = findViewById(R.id.order_amount_tv);
        isGroupPay = getIntent().getBooleanExtra("group_pay", false);
        couponRl.setVisibility(isGroupPay ? View.GONE : View.VISIBLE);
        pointRl.setVisibility(isGroupPay ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initEvent() {
        findViewById(R.id.address_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In group_pay mode the order's address is fixed, so taps are ignored.
                if (!isGroupPay) {
                    selectAddress();
                }
            }
        });
        couponRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SPGroupConfirmOrderActivity.this, SPGroupOrderCouponListActivity.class);
                intent.putExtra("coupons", (Serializable) mCoupons);
                startActivityForResult(intent, 104);
            }
        });
        pointRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIntegralInfo != null) {
                    ScoreUsedActivity.jumpToForResult(SPGroupConfirmOrderActivity.this, mIntegralInfo, 107);
                }
            }
        });
    }

    @Override
    public void initData() {
        showLoadingSmallToast();
        // A missing coupons entry keeps the empty list, so showOrder can count it without a null
        // check; the address is not read from this answer, only from the order or a pick.
        SPShopRequest.getTeamOrder(getIntent().getStringExtra("order_sn"), new SPSuccessListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(String msg, Object response) {
                hideLoadingSmallToast();
                JSONObject data = (JSONObject) response;
                mOrder = (SPOrder) data.opt("order");
                if (data.opt("coupons") != null) {
                    mCoupons = (List<SPCoupon>) data.opt("coupons");
                }
                mIntegralInfo = (IntegralInfoBean) data.opt("integral");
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
        // Address priority: a picked address first, then the one stored on the order, then the
        // prompt.
        if (mConsignee != null) {
            mConsigneeTv.setText(mConsignee.getConsignee() + "  " + mConsignee.getMobile());
            mAddressTv.setText(mConsignee.getFullAddress());
        } else if (mOrder.getConsignee() != null) {
            mConsigneeTv.setText(mOrder.getConsignee() + "  " + mOrder.getMobile());
            mAddressTv.setText(mOrder.getTotalAddress());
        } else {
            mConsigneeTv.setText("请添加收货地址");
            mAddressTv.setText("");
        }
        mGoodsPriceTv.setText("¥" + mOrder.getGoodsPrice());
        mCouponTv.setText(mSelectCoupon == null ? (mCoupons.isEmpty() ? "无可用优惠券" : mCoupons.size() + "张可用") : mSelectCoupon.getName());
        mPointTv.setText(mUsePoint > 0 ? "使用" + mUsePoint + "积分" : "不使用积分");
        // What the server will take once the coupon and the points (point_rate a yuan) are applied.
        BigDecimal amount = new BigDecimal(mOrder.getOrderAmount());
        // For example, an amount of 100.00, a coupon worth 10 and 150 points at a point_rate of
        // 100 give 100.00 - 10 - 1.50 = 88.50.
        if (mSelectCoupon != null) {
            amount = amount.subtract(new BigDecimal(mSelectCoupon.getMoney()));
        }
        if (mUsePoint > 0) {
            // The points part is rounded to cents first, so 1 point at a rate of 3 counts as 0.33;
            // mIntegralInfo is non-null here because points can only be chosen once it was loaded.
            amount = amount.subtract(new BigDecimal(mUsePoint).divide(new BigDecimal(mIntegralInfo.getPointRate()), 2, BigDecimal.ROUND_HALF_UP));
        }
        // A discount larger than the amount shows 0.00 rather than a negative price.
        mOrderAmountTv.setText("实付款: ¥" + amount.max(BigDecimal.ZERO).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
    }

    private void selectAddress() {
        Intent intent = new Intent(this, SPConsigneeAddressListActivity.class);
        intent.putExtra("getAddress", "1");
        startActivityForResult(intent, 100);
    }

    @OnClick(R.id.btn_pay)
    public void onButtonClick(View v) {
        if (mOrder == null) {
            return;
        }
        // A confirmed order only needs paying, so nothing is sent and the loaded order goes to
        // payment.
        if (isGroupPay) {
            gotoPay();
            return;
        }
        // An address is needed, either picked here or already on the order.
        if (mConsignee == null && mOrder.getConsignee() == null) {
            showToast("请先添加收货地址");
            selectAddress();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("order_sn", mOrder.getOrderSN());
        // Without a pick, no address_id is sent.
        if (mConsignee != null) {
            params.put("address_id", mConsignee.getAddressID());
        }
        if (mSelectCoupon != null) {
            params.put("coupon_id", mSelectCoupon.getCouponID());
        }
        // Goes as 0 when no points were chosen.
        params.put("pay_points", mUsePoint);
        showLoadingSmallToast();
        // The answer is the order with its final amount.
        SPShopRequest.submitTeamOrder(params, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object response) {
                hideLoadingSmallToast();
                // The server's order replaces the local one, so payment uses the amount the server
                // computed rather than the estimate from showOrder.
                mOrder = (SPOrder) response;
                gotoPay();
            }
        }, new SPFailuredListener(this) {
            @Override
            public void onResponse(String msg, int errorCode) {
                hideLoadingSmallToast();
                showFailedToast(msg);
            }
        });
    }

    /**
     * Records the order id on the application object, opens the payment list flagged as a group
     * order with its finish time, and closes this screen, so back does not return to it.
     */
    private void gotoPay() {
        SPMobileApplication.getInstance().orderId = mOrder.getOrderID();
        Intent intent = new Intent(this, SPPayListActivity.class);
        intent.putExtra("order", mOrder);
        intent.putExtra("isOrderJoin", true);
        intent.putExtra("isGroup", true);
        intent.putExtra("finishTime", mOrder.getFinishTime());
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that returns no data, or one that returns before the order loaded, changes
        // nothing; accepted choices are kept only locally and redrawn, and the server sees them
        // only when pay is tapped.
        if (data == null || mOrder == null) {
            return;
        }
        // Coupon and points are matched by result codes 104 and 107, and the address by request
        // 100 with RESULT_OK; any other result still redraws without changing anything. A coupon
        // result without selectCoupon clears the coupon.
        if (resultCode == 104) {
            mSelectCoupon = (SPCoupon) data.getSerializableExtra("selectCoupon");
        } else if (resultCode == 107) {
            mUsePoint = data.getIntExtra("integral", 0);
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            mConsignee = (SPConsigneeAddress) data.getSerializableExtra("consignee");
        }
        showOrder();
    }
}
