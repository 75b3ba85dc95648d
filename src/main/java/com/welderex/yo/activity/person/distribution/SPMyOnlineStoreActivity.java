/*
 * Shows the user's distribution store: a header with banner, avatar, name and goods counts, and a
 * two-column grid of store goods with pull-to-refresh and paged load-more. refreshData resets to
 * page 1 and fires two requests: one for store details (setStoreDetails then refreshView) and one
 * for the first goods page. loadMoreData appends later pages. A DistributChangeReceiver,
 * registered in initData and unregistered in onDestroy, reloads everything when the management
 * screen broadcasts distribut_change, and onResume refetches the store details. The title bar's
 * two text buttons open the goods management and pending-goods screens.
 */
package com.welderex.yo.activity.person.distribution;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.headerfooter.songhang.library.SmartRecyclerAdapter;
import com.loopj.android.http.RequestParams;
import com.umeng.socialize.UMShareAPI;
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.adapter.Distribution.SPMicroShopGoodAdapter;
import com.welderex.yo.adapter.DividerGridItemDecoration;
import com.welderex.yo.common.SPMobileConstants;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.person.SPPersonRequest;
import com.welderex.yo.model.distribute.SPStoreGood;
import com.welderex.yo.model.distribute.SPStoreInfo;
import com.welderex.yo.utils.SPStringUtils;
import com.welderex.yo.utils.SPUtils;
import com.welderex.yo.widget.swipetoloadlayout.OnLoadMoreListener;
import com.welderex.yo.widget.swipetoloadlayout.OnRefreshListener;
import com.welderex.yo.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SPMyOnlineStoreActivity extends SPBaseActivity implements OnLoadMoreListener, OnRefreshListener, View.OnClickListener {

    /**
     * Filled by SPMyOnlineStoreActivity_ViewBinding; the other view fields are looked up by hand
     * from the inflated header layout.
     */
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    // 待上架商品
    private LinearLayout stayUpperShelfGoodsLl;
    private LinearLayout hasGoodsLl;
    @BindView(R.id.super_recycler_view)
    SuperRefreshRecyclerView refreshRecyclerView;
    private TextView stayUpperShelfGoodsTv;
    private TextView newGoodsTv;
    private TextView storeNameTv;
    private TextView addShopTv;
    private SPMicroShopGoodAdapter mAdapter;
    /**
     * Points at the latest refresh response list; load-more pages are appended onto it.
     */
    private List<SPStoreGood> storeGoods;
    private SPStoreInfo storeInfo;
    /**
     * Page number sent as the p parameter: reset to 1 on refresh, incremented before each
     * load-more and rolled back when that page fails or comes back empty.
     */
    private int mPageIndex = 1;
    private ImageView storeBanner;
    private ImageView storeImg;
    private RelativeLayout emptyLstv;//空布局
    private DistributChangeReceiver mReceiver;//分销状态变化的广播接收者

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.newInit();
    }

    @Override
    public void initSubViews() {
        titleBar.setTitle("小店商品");
        // Two-column grid; the two this arguments make the activity the refresh and load-more
        // listener.
        refreshRecyclerView.init(new GridLayoutManager(this, 2), this, this);
        Drawable dividerDrawable = getResources().getDrawable(R.drawable.divider_grid_normal_shape);
        refreshRecyclerView.addItemDecoration(new DividerGridItemDecoration(dividerDrawable));
        refreshRecyclerView.setRefreshEnabled(true);
        refreshRecyclerView.setLoadingMoreEnable(true);

        View headerView = LayoutInflater.from(this).inflate(R.layout.spmicro_shop_header, null);
        storeBanner = (ImageView) headerView.findViewById(R.id.store_banner);
        storeImg = (ImageView) headerView.findViewById(R.id.store_img);
        stayUpperShelfGoodsLl = (LinearLayout) headerView.findViewById(R.id.all_goods_ll);
        hasGoodsLl = (LinearLayout) headerView.findViewById(R.id.has_goods_ll);
        storeNameTv = (TextView) headerView.findViewById(R.id.store_name_tv);
        stayUpperShelfGoodsTv = (TextView) headerView.findViewById(R.id.all_goods_tv);
        newGoodsTv = (TextView) headerView.findViewById(R.id.new_goods_tv);
        addShopTv = (TextView) headerView.findViewById(R.id.add_shop_tv);
        emptyLstv = (RelativeLayout) headerView.findViewById(R.id.empty_lstv);


        storeGoods = new ArrayList<>();
        mAdapter = new SPMicroShopGoodAdapter(this, storeGoods);
        // The goods adapter is wrapped in a SmartRecyclerAdapter, and the list holds the wrapper
        // rather than mAdapter itself.
        SmartRecyclerAdapter headerAdapter = new SmartRecyclerAdapter(mAdapter);
        refreshRecyclerView.setAdapter(headerAdapter);
    }

    @Override
    public void initData() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.welderex.yos.distribut_change");
        mReceiver = new DistributChangeReceiver();
        // Registered here and unregistered in onDestroy, so broadcasts reach the receiver between
        // those two calls.
        registerReceiver(mReceiver, filter);
        refreshData();
    }

    @Override
    public void initEvent() {
        stayUpperShelfGoodsLl.setOnClickListener(this);
        hasGoodsLl.setOnClickListener(this);
        addShopTv.setOnClickListener(this);
        titleBar.setOnTitleRightTextClickListener(new TitleBarLayout.OnTitleMoreRightTextClickListener() {
            @Override
            public void onRightRTextClick(TextView textView) {
                //进入商品管理,该界面删除商品
                SPMicroShopDistributeActivity.jumpTo(SPMyOnlineStoreActivity.this);
            }

            @Override
            public void onRightLTextClick(TextView textView) {
                //进入待上架商品
                Intent intent = new Intent(SPMyOnlineStoreActivity.this, SPDistributeListActivity.class);
                intent.putExtra("hasshop",true);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_distribution_online_store;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the Umeng share SDK so its share callbacks are delivered.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean isUseStatusBar() {
        return true;
    }


    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onLoadMore() {
        loadMoreData();
    }

    public void refreshData() {
        // A refresh always restarts paging, so the next load-more asks for page 2.
        mPageIndex = 1;
        showLoadingSmallToast();

        RequestParams params = new RequestParams();
        // Store details are requested alongside the goods page, and each response hides the
        // loading toast, so it disappears when the first of the two answers.
        params.put("p", mPageIndex);
        // 获取分销店
        setStoreDetails();
        // 获取商品
        SPPersonRequest.getDistributionStoreGoods(params, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                hideLoadingSmallToast();
                refreshRecyclerView.setRefreshing(false);
                // A null result leaves the current list and empty view untouched; only the loading
                // and refresh indicators are cleared.
                if (obj == null) {
                    return;
                }
                // Replaces rather than appends: the first page becomes the whole list, and the
                // header's empty view shows when it has no items.
                storeGoods = (List<SPStoreGood>) obj;
                mAdapter.updateData(storeGoods);
                if (storeGoods != null && storeGoods.size() > 0) {
                    emptyLstv.setVisibility(View.GONE);
                } else {
                    emptyLstv.setVisibility(View.VISIBLE);
                }
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                hideLoadingSmallToast();
                refreshRecyclerView.setRefreshing(false);
                showFailedToast(msg);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the store header on every resume, e.g. after returning from the management or
        // pending-goods screen, so the goods counts are current.
        setStoreDetails();
    }

    @SuppressLint("SetTextI18n")
    private void refreshView(SPStoreInfo info) {
        // 头像
        Glide.with(this).load(SPMobileConstants.KEY_HEAD_PIC).fitCenter().placeholder(R.drawable.person_default_head).into(storeImg);
        // Concatenating with an empty string turns the counts into text.
        stayUpperShelfGoodsTv.setText(info.getWaitAdd() + "");
        newGoodsTv.setText(info.getHadAdd() + "");
        String storeName = "";
        if (SPStringUtils.isEmpty(info.getStorePic().getStoreName()) == false) {
            storeName = info.getStorePic().getStoreName();
        }
        storeNameTv.setText(storeName);
        // 背景图
        String bannerUrl = "";
        // With no stored image the banner URL stays empty and SPUtils.getTotalUrl is skipped.
        if (SPStringUtils.isEmpty(info.getStorePic().getStoreImg()) == false) {
            bannerUrl = SPUtils.getTotalUrl(info.getStorePic().getStoreImg());
        }
        Glide.with(this).load(bannerUrl)
                .placeholder(R.drawable.my_store_bg).into(storeBanner);

    }

    public void loadMoreData() {
        // Incremented before the request so p names the next page. After pages 1 and 2 this asks
        // for 3; if page 3 fails or is empty the index drops back to 2, so the next scroll asks
        // for 3 again.
        mPageIndex++;

        RequestParams params = new RequestParams();
        params.put("p", mPageIndex);

        SPPersonRequest.getDistributionStoreGoods(params, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                refreshRecyclerView.setLoadingMore(false);

                // Only a non-empty ArrayList counts as a page; anything else is treated like the
                // end of data.
                if (obj != null && obj instanceof ArrayList && ((ArrayList) obj).size() > 0) {
                    storeGoods.addAll((List<SPStoreGood>) obj);
                    mAdapter.updateData(storeGoods);

                } else {
                    mPageIndex--;
                }
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                refreshRecyclerView.setLoadingMore(false);
                showFailedToast(msg);
                mPageIndex--;

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


        }
    }

    /**
     * An inner class so it can call refreshData on this activity; it reacts only to the
     * distribut_change action, which SPMicroShopDistributeActivity sends after deleting goods.
     */
    class DistributChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.welderex.yos.distribut_change")) {
                refreshData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initData.
        unregisterReceiver(mReceiver);
    }

    /**
     * 获取分销店信息
     */
    private void setStoreDetails() {
        // Each response replaces storeInfo and redraws the header. obj is cast directly to
        // SPStoreInfo.
        SPPersonRequest.getDistributionStore(new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                // Also clears the loading toast and refresh spinner, since a refresh waits on this
                // request too.
                hideLoadingSmallToast();
                refreshRecyclerView.setRefreshing(false);
                storeInfo = (SPStoreInfo) obj;
                refreshView(storeInfo);

            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                hideLoadingSmallToast();
                refreshRecyclerView.setRefreshing(false);
                showFailedToast(msg);
            }
        });
    }

}
