/*
 * Lists the user's coupons in three tabs (unused, used, expired) using SPTabListActivity. Each tab
 * gets an SPCouponListAdapter built with its index, and initData requests page 1 of every tab with
 * that index as the coupon state. Tapping a child view in a coupon row opens the product list for
 * that coupon.
 */
package com.welderex.yo.activity.person;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.activity.shop.SPProductListActivity;
import com.welderex.yo.adapter.SPCouponListAdapter;
import com.welderex.yo.http.person.SPPersonRequest;
import com.welderex.yo.model.shop.SPCoupon;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 我的优惠券：未使用 / 已使用 / 已过期
 */
public class SPCouponListActivity extends SPTabListActivity {

    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.coupon_view_pager)
    ViewPager mViewPager;

    /**
     * Order matters: the array index is the state passed to both the adapter and getCouponList.
     */
    private final String[] mTitles = {"未使用", "已使用", "已过期"};

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_coupon_list;
    }

    @Override
    public void initSubViews() {
        mTitleBar.setTitle("我的优惠券");
        initPages(mMagicIndicator, mViewPager, mTitles);
    }

    @Override
    protected BaseQuickAdapter createPageAdapter(int index) {
        SPCouponListAdapter adapter = new SPCouponListAdapter(index);
        // Navigation is triggered by a child-view click, not a row click; the coupon ID goes to
        // the product list under "coupon_id".
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SPCoupon coupon = (SPCoupon) adapter.getItem(position);
                Intent intent = new Intent(SPCouponListActivity.this, SPProductListActivity.class);
                intent.putExtra("coupon_id", coupon.getCouponID());
                startActivity(intent);
            }
        });
        return adapter;
    }

    @Override
    public void initData() {
        for (int i = 0; i < mTitles.length; i++) {
            SPPersonRequest.getCouponList(i, 1, pageLoaded(i, "暂无优惠券"), pageFailed());
        }
    }
}
