/*
 * Lets the user pick at most one coupon from a list passed in the "coupons" extra and returns it
 * to the caller. initData clears any previous checks and fills each coupon's store label.
 * onItemClick keeps the check on one coupon at a time. The title bar's right text runs
 * selectCoupon, which finishes with result code 104.
 */
package com.welderex.yo.activity.person.order;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.adapter.SPOrderCouponListAdapter;
import com.welderex.yo.model.shop.SPCoupon;
import com.welderex.yo.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.util.List;

/**
 * 普通订单选择优惠券，最多选一张，结果码104
 */
public class SPOrderCouponListActivity extends SPBaseActivity implements SPOrderCouponListAdapter.ItemClickListener {

    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.super_recyclerview)
    SuperRefreshRecyclerView superRecyclerview;

    private SPOrderCouponListAdapter mAdapter;
    private List<SPCoupon> coupons;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_order_coupon_list;
    }

    @Override
    protected boolean isUseStatusBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newInit();
    }

    @Override
    public void initSubViews() {
        titleBar.setTitle("使用优惠券");
        titleBar.setRightText("确定");
        // The list is read once here and shared by initData, onItemClick and selectCoupon. It is
        // null when the extra is absent.
        coupons = (List<SPCoupon>) getIntent().getSerializableExtra("coupons");
        superRecyclerview.setEmptyView(findViewById(R.id.empty_lstv));
        // Refresh and load-more are both turned off and no listeners are passed, since the whole
        // list arrives in the intent.
        superRecyclerview.init(new LinearLayoutManager(this), null, null);
        superRecyclerview.setRefreshEnabled(false);
        superRecyclerview.setLoadingMoreEnable(false);
        mAdapter = new SPOrderCouponListAdapter(this, this);
        superRecyclerview.setAdapter(mAdapter);
    }

    @Override
    public void initEvent() {
        titleBar.setOnTitleRightTextClickListener(new TitleBarLayout.OnTitleRightTextClickListener() {
            @Override
            public void onRightTextClick() {
                selectCoupon();
            }
        });
    }

    @Override
    public void initData() {
        if (coupons != null && coupons.size() > 0) {
            for (SPCoupon coupon : coupons) {
                // Every coupon starts unchecked, so nothing is preselected on opening. The label
                // is the store name followed by the use-type title.
                coupon.setIsCheck(false);
                coupon.setLimitStore(coupon.getStoreName() + coupon.getUseTypeTitle());
            }
            mAdapter.updateData(coupons);
            superRecyclerview.showData();
        } else {
            superRecyclerview.showEmpty();
        }
    }

    @Override
    public void onItemClick(SPCoupon coupon, boolean checked) {
        for (SPCoupon mCoupon : coupons) {
            // Checks only the tapped coupon when checked is true and clears all others; unchecking
            // the tapped one leaves none selected. For example, with A checked, tapping B as
            // checked leaves only B checked.
            mCoupon.setIsCheck(mCoupon == coupon && checked);
        }
        mAdapter.updateData(coupons);
    }

    private void selectCoupon() {
        Intent intent = new Intent();
        if (coupons != null) {
            for (SPCoupon coupon : coupons) {
                // At most one coupon is checked, so the extra holds that one. With none checked,
                // the intent carries no "selectCoupon" extra.
                if (coupon.isCheck()) {
                    intent.putExtra("selectCoupon", coupon);
                }
            }
        }
        // Result code 104 is sent whether or not a coupon was chosen, so the caller must check for
        // the extra.
        setResult(104, intent);
        finish();
    }
}
