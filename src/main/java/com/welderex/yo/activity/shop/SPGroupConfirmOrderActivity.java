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
import com.welderex.yo.activity.person.order.SPGroupOrderCouponListActivity;
import com.welderex.yo.activity_new.entity.IntegralInfoBean;
import com.welderex.yo.activity_new.order.view.ScoreUsedActivity;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.shop.SPShopRequest;
import com.welderex.yo.model.order.SPOrder;
import com.welderex.yo.model.shop.SPCoupon;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 确认拼团订单: the group order "order_sn" with its address and amount; a coupon and points may
 * be applied before paying. With "group_pay" the order is already confirmed and only paid.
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
    private List<SPCoupon> mCoupons = new ArrayList<>();
    private IntegralInfoBean mIntegralInfo;
    private SPCoupon mSelectCoupon;
    private int mUsePoint;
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
        mConsigneeTv.setText(mOrder.getConsignee() + "  " + mOrder.getMobile());
        mAddressTv.setText(mOrder.getTotalAddress());
        mGoodsPriceTv.setText("¥" + mOrder.getGoodsPrice());
        mCouponTv.setText(mSelectCoupon == null ? (mCoupons.isEmpty() ? "无可用优惠券" : mCoupons.size() + "张可用") : mSelectCoupon.getName());
        mPointTv.setText(mUsePoint > 0 ? "使用" + mUsePoint + "积分" : "不使用积分");
        mOrderAmountTv.setText("实付款: ¥" + mOrder.getOrderAmount());
    }

    @OnClick(R.id.btn_pay)
    public void onButtonClick(View v) {
        if (mOrder == null) {
            return;
        }
        if (isGroupPay) {
            gotoPay();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("order_sn", mOrder.getOrderSN());
        if (mSelectCoupon != null) {
            params.put("coupon_id", mSelectCoupon.getCouponID());
        }
        params.put("pay_points", mUsePoint);
        showLoadingSmallToast();
        // The answer is the order with its final amount.
        SPShopRequest.submitTeamOrder(params, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object response) {
                hideLoadingSmallToast();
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
        if (data == null || mOrder == null) {
            return;
        }
        if (resultCode == 104) {
            mSelectCoupon = (SPCoupon) data.getSerializableExtra("selectCoupon");
        } else if (resultCode == 107) {
            mUsePoint = data.getIntExtra("integral", 0);
        }
        showOrder();
    }
}
