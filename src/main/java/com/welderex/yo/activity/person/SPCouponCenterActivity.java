/*
 * Shows the coupon center: a pull-to-refresh, load-more list of coupons that the user can sort
 * three ways and claim one at a time. initData and every sort change go through refreshData, which
 * asks for page 1 under the current type and replaces the list. onLoadMore fetches the next page
 * and appends it to the adapter. Both request paths share mPageIndex and type, so a sort change
 * always restarts paging from 1. Claiming a coupon calls gainCoupon, then flags the matching entry
 * in coupons as claimed and redraws the list.
 */
package com.welderex.yo.activity.person;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.adapter.SPCouponCenterListAdapter;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.person.SPPersonRequest;
import com.welderex.yo.model.shop.SPCoupon;
import com.welderex.yo.widget.swipetoloadlayout.OnLoadMoreListener;
import com.welderex.yo.widget.swipetoloadlayout.OnRefreshListener;
import com.welderex.yo.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Serves as its own refresh, load-more and row-button listener; initSubViews passes this to
 * couponRv.init and to the adapter.
 */
public class SPCouponCenterActivity extends SPBaseActivity implements OnLoadMoreListener, OnRefreshListener,
        BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.default_tv)
    TextView defaultTv;
    @BindView(R.id.about_expire_tv)
    TextView aboutExpireTv;
    @BindView(R.id.about_expire_iv)
    ImageView aboutExpireIv;
    @BindView(R.id.about_expire_lay)
    LinearLayout aboutExpireLay;
    @BindView(R.id.max_face_value_tv)
    TextView maxFaceValueTv;
    @BindView(R.id.max_face_value_iv)
    ImageView maxFaceValueIv;
    @BindView(R.id.max_face_value_lay)
    LinearLayout maxFaceValueLay;
    @BindView(R.id.coupon_rv)
    SuperRefreshRecyclerView couponRv;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.coupon_center_pager)
    ViewPager mViewPager;


    /**
     * Sent as the sort argument on every page request. chooseStatus highlights the tabs by these
     * same values, so a new value needs handling in both places.
     */
    private int type = 1; //1默认 2即将过期 3最大面值
    /**
     * Page last requested. refreshData resets it to 1 and loadMoreData raises it before each
     * request, so after pages 1 and 2 it reads 2.
     */
    private int mPageIndex = 1;//默认第一页


    private SPCouponCenterListAdapter mAdapter;
    /**
     * List from the last successful refresh, which notifyAdapterChange searches by coupon ID. It
     * starts empty rather than null, so a claim made before any refresh matches nothing and only
     * redraws.
     */
    private List<SPCoupon> coupons = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setCustomerTitle(true, true, getString(R.string.title_coupon_center));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_center);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout; the bound fields are null until this call.
        ButterKnife.bind(this);
        super.init();
    }

    @Override
    public void initSubViews() {
        View emptyView = findViewById(R.id.empty_rlayout);
        // Registered before any data loads; refreshData switches to it through showEmpty when page
        // 1 comes back empty.
        couponRv.setEmptyView(emptyView);
        couponRv.init(new LinearLayoutManager(this), this, this);
        couponRv.setRefreshEnabled(true);
        couponRv.setLoadingMoreEnable(true);
        mAdapter = new SPCouponCenterListAdapter();
        // Row buttons reach onItemChildClick through this listener, and only now_get_btn is acted
        // on there.
        mAdapter.setOnItemChildClickListener(this);
        couponRv.setAdapter(mAdapter);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        // Either callback of the first refreshData request hides this toast.
        showLoadingSmallToast();
        onRefresh();
    }


    /**
     * Only sets type; chooseStatus then restyles the tabs and reloads. Tapping the tab that is
     * already selected still reloads page 1.
     */
    @OnClick({R.id.default_tv, R.id.about_expire_lay, R.id.max_face_value_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.default_tv:
                type = 1;
                break;
            case R.id.about_expire_lay:
                type = 2;
                break;
            case R.id.max_face_value_lay:
                type = 3;
                break;
        }
        chooseStatus();
    }

    private void chooseStatus() {
        // The selected tab turns red and bold and the others go black and regular. For example,
        // type 3 makes the max-face-value text red and bold and checks its icon, while the other
        // two tabs revert.
        defaultTv.setTextColor(type == 1 ? ColorUtils.getColor(R.color.red_text_40) : ColorUtils.getColor(R.color.black_font_1b));
        aboutExpireTv.setTextColor(type == 2 ? ColorUtils.getColor(R.color.red_text_40) : ColorUtils.getColor(R.color.black_font_1b));
        maxFaceValueTv.setTextColor(type == 3 ? ColorUtils.getColor(R.color.red_text_40) : ColorUtils.getColor(R.color.black_font_1b));
        // Only the expiry and face-value tabs have an icon, so the default tab changes just its
        // colour and weight.
        aboutExpireIv.setImageResource(type == 2 ? R.drawable.icon_filter_sort_checked : R.drawable.icon_filter_sort_normal);
        maxFaceValueIv.setImageResource(type == 3 ? R.drawable.icon_filter_sort_checked : R.drawable.icon_filter_sort_normal);
        defaultTv.setTypeface(type == 1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        aboutExpireTv.setTypeface(type == 2 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        maxFaceValueTv.setTypeface(type == 3 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // The success or failure callback of refreshData hides this toast.
        showLoadingSmallToast();
        refreshData();
    }

    @Override
    public void onLoadMore() {
        loadMoreData();
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Item at the tapped row; its isget flag decides whether a claim is attempted.
        SPCoupon coupon = (SPCoupon) adapter.getItem(position);
        // 已领取的优惠券不再领取
        if (coupon.getIsget() == 1) {
            return;
        }
        switch (view.getId()) {
            case R.id.now_get_btn:
                showLoadingSmallToast();
                // Claims by coupon ID. On success the row is flagged as claimed locally instead of
                // reloading the list, and a broadcast lets any receiver registered for that action
                // react. On failure only the server message is shown.
                SPPersonRequest.gainCoupon(coupon.getCouponID(), new SPSuccessListener() {
                    @Override
                    public void onResponse(String msg, Object obj) {
                        hideLoadingSmallToast();
                        showToast(msg);
                        notifyAdapterChange(coupon.getCouponID());
                        sendBroadcast(new Intent("com.welderex.yo.coupon_change"));
                    }
                }, new SPFailuredListener() {
                    @Override
                    public void onResponse(String msg, int errorCode) {
                        hideLoadingSmallToast();
                        showToast(msg);
                    }
                });
                break;
        }
    }

    public void refreshData() {
        mPageIndex = 1;
        // Page 1 is passed directly. The reset above matters only for the next loadMoreData, which
        // then asks for page 2.
        SPPersonRequest.getCouponCenterWithCategoryId(1, type, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                hideLoadingSmallToast();
                couponRv.setRefreshing(false);
                // A non-empty ArrayList replaces the whole list. Any other result, including an
                // empty list or an object of another type, shows the empty view and leaves the
                // adapter alone.
                if (obj instanceof ArrayList && ((ArrayList) obj).size() > 0) {
                    coupons = (List<SPCoupon>) obj;
                    mAdapter.setNewData(coupons);
                    couponRv.showData();
                } else {
                    couponRv.showEmpty();
                }
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                hideLoadingSmallToast();
                // The spinner is stopped on failure just as on success.
                couponRv.setRefreshing(false);
                showFailedToast(msg);
            }
        });
    }

    public void loadMoreData() {
        mPageIndex++;
        SPPersonRequest.getCouponCenterWithCategoryId(mPageIndex, type, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                couponRv.setLoadingMore(false);
                // Non-empty pages are appended to the adapter; an empty result adds nothing.
                if (obj instanceof ArrayList && ((ArrayList) obj).size() > 0) {
                    mAdapter.addData((List<SPCoupon>) obj);
                }
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                couponRv.setLoadingMore(false);
                showFailedToast(msg);
                // Steps the page back so the next load-more asks for the same page again. For
                // example, a failed page 3 leaves mPageIndex at 2, and the retry requests 3.
                mPageIndex--;
            }
        });
    }

    /**
     * 更新adapter的状态
     */
    private void notifyAdapterChange(String couponID) {
        if (coupons == null) {
            return;
        }
        // Linear search that stops at the first coupon whose ID matches. If none matches, nothing
        // is flagged, but the list is still redrawn.
        for (SPCoupon coupon : coupons) {
            if (coupon.getCouponID().equals(couponID)) {
                coupon.setIsget(1);
                break;
            }
        }
        // Redraws every row so that the flagged coupon is shown as claimed.
        mAdapter.notifyDataSetChanged();
    }
}
