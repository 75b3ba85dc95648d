/*
 * Shows the coupon-center list with pull-to-refresh, paging and three sort tabs, and lets the user
 * claim a coupon or open its goods. Tab clicks set type, restyle the tabs and reload page 1.
 * Refresh and load-more call the presenter with mPageIndex and type, and the results come back
 * through onGetCouponCenterSuccess. A successful claim marks the matching item as claimed and
 * sends a broadcast. An EventBus coupon-change message from elsewhere updates the list the same
 * way.
 */
package com.welderex.yo.activity_new.person.coupon;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.welderex.yo.R;
import com.welderex.yo.activity.shop.SPProductDetailActivity;
import com.welderex.yo.activity.shop.SPProductListActivity;
import com.welderex.yo.activity_new.person.coupon.adapter.CouponCenterListAdapter;
import com.welderex.yo.activity_new.person.coupon.model.CouponCenterModel;
import com.welderex.yo.activity_new.person.coupon.presenter.CouponCenterPresenter;
import com.welderex.yo.base.BaseActivity;
import com.welderex.yo.base.BaseEventBusMsg;
import com.welderex.yo.model.entity.CouponEntity;
import com.welderex.yo.model.shop.SPCoupon;
import com.welderex.yo.widget.swipetoloadlayout.OnLoadMoreListener;
import com.welderex.yo.widget.swipetoloadlayout.OnRefreshListener;
import com.welderex.yo.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponCenterActivity extends BaseActivity<CouponCenterPresenter, CouponCenterModel> implements CouponCenterPresenter.CouponCenterView, BaseQuickAdapter.OnItemChildClickListener, OnLoadMoreListener, OnRefreshListener {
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
    //当前类型
    private int type = 1;
    //当前页
    private int mPageIndex = 1;
    private List<SPCoupon> coupons = new ArrayList<>();
    /**
     * Holds the displayed CouponEntity items; claim updates change its data in place rather than
     * reloading.
     */
    private CouponCenterListAdapter mAdapter;


    @Override
    protected int getLayoutResId() {
        return R.layout.coupon_center_new;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.title_coupon_center));
        View emptyView = findViewById(R.id.empty_rlayout);
        couponRv.setEmptyView(emptyView);
        // This activity serves as the list's refresh and load-more listener, so pulls and
        // scroll-to-end come back to onRefresh and onLoadMore.
        couponRv.init(new LinearLayoutManager(this), this, this);
        couponRv.setRefreshEnabled(true);
        couponRv.setLoadingMoreEnable(true);
        // The adapter is created here, before any data arrives, so that the first refresh from
        // initData can fill it.
        mAdapter = new CouponCenterListAdapter();
        mAdapter.setOnItemChildClickListener(this);
        couponRv.setAdapter(mAdapter);

        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .titleBar(R.id.title_bar)
                .init();
    }

    @Override
    public void initData() {
        // The first load shows loading and fetches page 1 of the default type, 1.
        showLoading();
        onRefresh();
    }

    @Override
    protected CouponCenterPresenter getPresenter() {
        return new CouponCenterPresenter();
    }

    @Override
    protected CouponCenterModel getModel() {
        return new CouponCenterModel();
    }

    @OnClick({R.id.default_tv, R.id.about_expire_lay, R.id.max_face_value_lay})
    public void onViewClicked(View view) {
        // Maps the tapped view to type: 1 for default_tv, 2 for about_expire_lay, 3 for
        // max_face_value_lay; any other id keeps the current type but still reloads.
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
        // Only the selected tab turns red and bold. The default tab has no sort icon, so only the
        // other two icons switch between checked and normal.
        defaultTv.setTextColor(type == 1 ? getResources().getColor(R.color.red_text_40) : getResources().getColor(R.color.black_font_1b));
        aboutExpireTv.setTextColor(type == 2 ? getResources().getColor(R.color.red_text_40) : getResources().getColor(R.color.black_font_1b));
        maxFaceValueTv.setTextColor(type == 3 ? getResources().getColor(R.color.red_text_40) : getResources().getColor(R.color.black_font_1b));

        aboutExpireIv.setImageResource(type == 2 ? R.drawable.icon_filter_sort_checked : R.drawable.icon_filter_sort_normal);
        maxFaceValueIv.setImageResource(type == 3 ? R.drawable.icon_filter_sort_checked : R.drawable.icon_filter_sort_normal);

        defaultTv.setTypeface(type == 1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        aboutExpireTv.setTypeface(type == 2 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        maxFaceValueTv.setTypeface(type == 3 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

        // Changing the tab always restarts from page 1 with the new type.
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
        // Items are read as CouponEntity, and a null item ends the handler without action.
        CouponEntity couponEntity = (CouponEntity) adapter.getItem(position);
        if (couponEntity == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.now_get_btn:
                // An isget other than 1 means not yet claimed, so the button claims the coupon. A
                // claimed coupon instead opens the product list with its id as the coupon_id
                // extra.
                if (couponEntity.getIsget() != 1) {
                    mPresenter.gainCoupon(couponEntity.getId());
                } else {
                    Intent intent = new Intent(this, SPProductListActivity.class);
                    intent.putExtra("coupon_id", couponEntity.getId());
                    startActivity(intent);
                }
                break;
            // The three goods images map to coupon_img positions 0, 1 and 2.
            case R.id.iv_goods1:
                gotoDetail(couponEntity, 0);
                break;
            case R.id.iv_goods2:
                gotoDetail(couponEntity, 1);
                break;
            case R.id.iv_goods3:
                gotoDetail(couponEntity, 2);
                break;
            default:
                break;
        }
    }

    public void refreshData() {
        // The page index resets to 1 before the request, so a later load-more asks for page 2.
        mPageIndex = 1;
        mPresenter.getCouponCenterList(mPageIndex, type);
    }

    public void loadMoreData() {
        // Incremented before the request. For example, after a refresh at page 1 the first
        // load-more requests page 2 and the next requests page 3.
        mPageIndex++;
        mPresenter.getCouponCenterList(mPageIndex, type);
    }


    private void notifyAdapterChange(String id) {
        if (coupons == null) {
            return;
        }
        // Marks only the first item whose id equals id as claimed, then redraws the whole list; an
        // id that matches no item changes nothing but still redraws.
        for (CouponEntity entity : mAdapter.getData()) {
            if (entity.getId().equals(id)) {
                entity.setIsget(1);
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetCouponCenterSuccess(List<CouponEntity> data, boolean isLoadMore) {
        couponRv.setRefreshing(false);
        // When isLoadMore is true, data is appended and an empty page turns load-more off;
        // otherwise data replaces the list, or the empty view is shown.
        if (isLoadMore) {
            if (data == null || data.isEmpty()) {
                couponRv.setLoadingMore(false);
                showToast("没有更多了");
                // After an empty page, load-more stays off until a non-empty refresh turns it on
                // again.
                couponRv.setLoadingMoreEnable(false);
            } else {
                mAdapter.addData(data);
                couponRv.showData();
                couponRv.setLoadingMore(false);
            }
        } else {
            if (data == null || data.isEmpty()) {
                couponRv.showEmpty();
            } else {
                mAdapter.setNewData(data);
                couponRv.showData();
                couponRv.setLoadingMoreEnable(true);
            }
            couponRv.setRefreshing(false);
        }
    }

    @Override
    public void onGainCouponSuccess(final String id) {
        hideLoading();
        // Updates the list locally instead of reloading, so the loaded pages and scroll position
        // are kept.
        notifyAdapterChange(id);
        // Other screens learn of the claim through the com.welderex.yo.coupon_change broadcast.
        sendBroadcast(new Intent("com.welderex.yo.coupon_change"));
    }

    /**
     * 进入商品详情
     *
     * @param couponEntity model
     * @param position     第几个商品
     */
    private void gotoDetail(CouponEntity couponEntity, int position) {
        // Returns without navigating when the coupon has no goods image at that position, for
        // example position 2 when it has only two images.
        if (couponEntity.coupon_img == null || couponEntity.coupon_img.size() <= position) {
            return;
        }
        Intent intent = new Intent(this, SPProductDetailActivity.class);
        // The product detail screen receives the goods id under the goodsID extra.
        intent.putExtra("goodsID", couponEntity.coupon_img.get(position).goods_id);
        startActivity(intent);
    }

    /**
     * 监听优惠券状态变化
     *
     * @param message 事件消息，data 为优惠券ID
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCouponStatusChanged(BaseEventBusMsg message) {
        // Only msg_coupon_change messages are handled. Their data is compared, as a string, with
        // each item id, and the first match is marked claimed and redrawn.
        if ("msg_coupon_change".equals(message.getMsg())) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i).getId().equals(message.getData().toString())) {
                    mAdapter.getData().get(i).setIsget(1);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    protected boolean isUseEventBus() {
        // Tells BaseActivity that this screen uses EventBus, which onCouponStatusChanged relies on
        // to receive messages.
        return true;
    }
}
