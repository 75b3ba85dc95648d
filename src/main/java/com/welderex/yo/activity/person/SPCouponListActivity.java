package com.welderex.yo.activity.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.activity.shop.SPProductListActivity;
import com.welderex.yo.adapter.SPCouponListAdapter;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.person.SPPersonRequest;
import com.welderex.yo.model.shop.SPCoupon;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券：未使用 / 已使用 / 已过期
 */
public class SPCouponListActivity extends SPBaseActivity {

    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.coupon_view_pager)
    ViewPager mViewPager;

    private final String[] mTitles = {"未使用", "已使用", "已过期"};
    private List<View> mPages = new ArrayList<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_coupon_list;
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
        mTitleBar.setTitle("我的优惠券");
        for (int i = 0; i < mTitles.length; i++) {
            View page = LayoutInflater.from(this).inflate(R.layout.layout_tab_page_list, mViewPager, false);
            RecyclerView recyclerView = (RecyclerView) page.findViewById(R.id.rv_page);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            SPCouponListAdapter adapter = new SPCouponListAdapter(i);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    SPCoupon coupon = (SPCoupon) adapter.getItem(position);
                    Intent intent = new Intent(SPCouponListActivity.this, SPProductListActivity.class);
                    intent.putExtra("coupon_id", coupon.getCouponID());
                    startActivity(intent);
                }
            });
            recyclerView.setAdapter(adapter);
            mPages.add(page);
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(mPages.get(position));
                return mPages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(mTitles[index]);
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.black3));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.c_d5251d));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(ContextCompat.getColor(context, R.color.c_d5251d));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        for (int i = 0; i < mTitles.length; i++) {
            loadCoupons(i);
        }
    }

    private void loadCoupons(final int type) {
        final View page = mPages.get(type);
        SPPersonRequest.getCouponList(type, 1, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                List<SPCoupon> coupons = obj instanceof List ? (List<SPCoupon>) obj : new ArrayList<SPCoupon>();
                RecyclerView recyclerView = (RecyclerView) page.findViewById(R.id.rv_page);
                ((SPCouponListAdapter) recyclerView.getAdapter()).setNewData(coupons);
                ((TextView) page.findViewById(R.id.tv_page_empty)).setText("暂无优惠券");
                page.findViewById(R.id.tv_page_empty).setVisibility(coupons.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, new SPFailuredListener(this) {
            @Override
            public void onResponse(String msg, int status) {
                showFailedToast(msg);
            }
        });
    }
}
