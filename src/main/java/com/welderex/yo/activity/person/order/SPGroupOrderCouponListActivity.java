/*
 * Shows the coupons passed in by the caller and lets the user pick at most one, returning it as
 * the activity result. initSubViews reads the list from the intent and builds a static list plus a
 * text button added to the title bar; initEvent wires that button, so it must run after
 * initSubViews. initData clears every checked flag before showing the list, onItemClick keeps a
 * single checked coupon, and the button ends the screen through selectCoupon.
 */
package com.welderex.yo.activity.person.order;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.adapter.ListDividerItemDecoration;
import com.welderex.yo.adapter.SPOrderCouponListAdapter;
import com.welderex.yo.model.shop.SPCoupon;
import com.welderex.yo.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SPGroupOrderCouponListActivity extends SPBaseActivity implements SPOrderCouponListAdapter.ItemClickListener {

    private SuperRefreshRecyclerView refreshRecyclerView;

    private SPOrderCouponListAdapter mAdapter;

    private TextView tvCommit;

	private List<SPCoupon> coupons = new ArrayList<SPCoupon>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.setCustomerTitle(true, true, "使用优惠券");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.order_coupon_list);

        ButterKnife.bind(this);

        super.init();
    }

    @Override
    public void initSubViews() {

        if (getIntent() != null) {
            // getSerializableExtra gives null when no coupons extra was put, overwriting the empty
            // default list; initData and selectCoupon both allow for that null.
            coupons=(List<SPCoupon>) getIntent().getSerializableExtra("coupons");
        }



        refreshRecyclerView=findViewById(R.id.super_recyclerview);
        View emptyView=findViewById(R.id.empty_lstv);
        refreshRecyclerView.setEmptyView(emptyView);
        refreshRecyclerView = (SuperRefreshRecyclerView) findViewById(R.id.super_recyclerview);
        refreshRecyclerView.init(new LinearLayoutManager(this), null, null);
        Drawable verticalDivider =getResources().getDrawable(R.drawable.divider_white_large);
        refreshRecyclerView.addItemDecoration(new ListDividerItemDecoration(verticalDivider));
        // Refresh and load-more are off because the whole list arrives at once through the intent.
        refreshRecyclerView.setRefreshEnabled(false);
        refreshRecyclerView.setLoadingMoreEnable(false);

        //add 确定 文字
        FrameLayout frameLayout=(FrameLayout)findViewById(R.id.titlebar_normal_layout);
        tvCommit=new TextView(this);
        tvCommit.setText("确定");
        tvCommit.setTextColor(getResources().getColor(R.color.light_red));
        FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity= Gravity.RIGHT;
        tvCommit.setPadding(0,0,10,0);
        params.setMargins(0,0,10,0);
        tvCommit.setGravity(Gravity.CENTER_VERTICAL);
        tvCommit.setTextSize(16);
        frameLayout.addView(tvCommit,params);

        mAdapter = new SPOrderCouponListAdapter(this,this);
        refreshRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void initEvent() {
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectCoupon();
            }
        });
    }

    @Override
    public void initData() {
        if (coupons!=null&&coupons.size()>0) {

			for(SPCoupon coupon:coupons){
				// Clearing every flag means the screen always opens with nothing selected,
				// whatever state the caller's coupons carried.
				coupon.setIsCheck(false);
				// The store name is followed directly by the use type title with no separator, so
				// parts A and B give AB.
				coupon.setLimitStore(coupon.getStoreName()+coupon.getUseTypeTitle());
			}
            mAdapter.updateData(coupons);
            refreshRecyclerView.showData();
        }else{
            refreshRecyclerView.showEmpty();
        }
    }

    @Override
    public void onItemClick(SPCoupon coupon, boolean checked) {
        //只能同时选择一项 所以先把其他选中的置为未选中
        for(SPCoupon mCoupon:coupons){
            mCoupon.setIsCheck(false);
        }

        // Matches by identity, not equals, so only the exact instance tapped changes; with three
        // coupons and the second tapped with checked true, the flags become false, true, false,
        // and with checked false they all stay false.
        for(SPCoupon mCoupon:coupons){
            if(mCoupon==coupon){
                mCoupon.setIsCheck(checked);
            }
        }

        mAdapter.updateData(coupons);

    }

    private void selectCoupon(){
        boolean isChoose=false;
        if (coupons != null) {
            for (SPCoupon coupon:coupons) {
                if (coupon.isCheck()) {
                    isChoose=true;
                    Intent intent = new Intent();
                    intent.putExtra("selectCoupon",coupon);
                    // Code 104 is used both with and without a coupon, so the caller tells the
                    // cases apart by whether the selectCoupon extra is present; onItemClick leaves
                    // at most one coupon checked, so at most one intent is set here.
                    setResult(104, intent);
                }
            }
        }
        if (!isChoose){
            setResult(104,new Intent());
        }
        finish();
    }
}
