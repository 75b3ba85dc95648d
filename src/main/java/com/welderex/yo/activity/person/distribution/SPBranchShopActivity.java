/*
 * Shows a paged, pull-to-refresh list of branch shops, filtered by a level tab and by the store
 * type taken from the launching intent. A refresh or a tab click resets to page 1 and replaces the
 * list. Scrolling to the end asks for the next page and appends it. level, storeType and
 * mPageIndex are shared state sent with every request. mRequestGeneration ties each load-more
 * response to the refresh that was current when it was sent, so results from an older list are
 * dropped.
 */
package com.welderex.yo.activity.person.distribution;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.loopj.android.http.RequestParams;
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.adapter.BranchShopAdapter;
import com.welderex.yo.adapter.ListDividerItemDecoration;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.person.SPPersonRequest;
import com.welderex.yo.model.distribute.SPBranchShop;
import com.welderex.yo.model.distribute.SPBranchShopModel;
import com.welderex.yo.widget.CommonEmptyView;
import com.welderex.yo.widget.swipetoloadlayout.OnLoadMoreListener;
import com.welderex.yo.widget.swipetoloadlayout.OnRefreshListener;
import com.welderex.yo.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分店
 */
public class SPBranchShopActivity extends SPBaseActivity implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {
    /**
     * Sent as the "type" parameter. It is -1 for the first tab and 0 to 3 for the following tabs,
     * as set in onClick.
     */
    private int level = -1;
    /**
     * 0-全部分店 其他-直属分店
     */
    private int storeType;
    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.first_dis_txt)
    TextView firstDisTxt;
    @BindView(R.id.second_dis_txt)
    TextView secondDisTxt;
    @BindView(R.id.third_dis_txt)
    TextView thirdDisTxt;
    @BindView(R.id.fourth_dis_txt)
    TextView fourthDisTxt;
    @BindView(R.id.fifth_dis_txt)
    TextView fifthDisTxt;
    @BindView(R.id.super_recyclerview)
    SuperRefreshRecyclerView refreshRecyclerView;
    @BindView(R.id.v_common_empty)
    CommonEmptyView vCommonEmpty;

    /**
     * Page number of the last page requested. A refresh resets it to 1, and load-more advances it
     * before sending.
     */
    private int mPageIndex = 1;

    /**
     * Advanced by every refresh, so load-more responses started under an earlier list are ignored.
     */
    private int mRequestGeneration;

    private BranchShopAdapter mBranchShopAdapter;
    /**
     * Holds the rows shown by the adapter. A successful refresh replaces it with the response's
     * list, and load-more appends to it.
     */
    private List<SPBranchShopModel> branchShopModels;
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_branch_shop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads storeType before any other setup, so code that runs later, such as the title
        // choice in initSubViews, sees the requested store type.
        handleIntent();
        super.onCreate(savedInstanceState);
        newInit();
    }

    @Override
    protected boolean isUseStatusBar() {
        return true;
    }

    private void handleIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing "type" extra gives 0, which selects all branch shops.
            storeType = intent.getIntExtra("type", 0);
        }
    }

    @Override
    public void initSubViews() {
        // storeType 0 gives the all-branches title, and any other value gives the direct-branches
        // title.
        mTitleBar.setTitle(storeType == 0 ? "全部分店" : "直属分店");
        // Marks the first tab as selected to match the initial level of -1.
        firstDisTxt.setSelected(true);
        vCommonEmpty.setEmptyContent("还没有分店哦", R.drawable.empty_common);
        refreshRecyclerView.setEmptyView(vCommonEmpty);
        refreshRecyclerView.init(new LinearLayoutManager(this), this, this);
        refreshRecyclerView.setRefreshEnabled(true);
        refreshRecyclerView.setLoadingMoreEnable(true);
        Drawable mDivider = getResources().getDrawable(R.drawable.divider_grid_product_list);
        refreshRecyclerView.addItemDecoration(new ListDividerItemDecoration(mDivider));

        branchShopModels = new ArrayList<>();
        mBranchShopAdapter = new BranchShopAdapter(SPBranchShopActivity.this, branchShopModels);
        refreshRecyclerView.setAdapter(mBranchShopAdapter);
    }

    @Override
    public void initEvent() {
        firstDisTxt.setOnClickListener(this);
        secondDisTxt.setOnClickListener(this);
        thirdDisTxt.setOnClickListener(this);
        fourthDisTxt.setOnClickListener(this);
        fifthDisTxt.setOnClickListener(this);
    }

    @Override
    public void initData() {
        refreshData();
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onLoadMore() {
        loadMoreData();
    }

    private void refreshData() {
        // Bumping the generation makes any load-more still in flight drop its result when it
        // arrives.
        mRequestGeneration++;
        mPageIndex = 1;
        RequestParams params = new RequestParams();
        // Every request sends the tab level as "type", the page as "p" and the store type as
        // "source".
        params.put("type", level);
        params.put("p", mPageIndex);
        params.put("source", storeType);
        showLoadingSmallToast();
        SPPersonRequest.getBranchShopListData(params, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object object) {
                hideLoadingSmallToast();
                // The refresh indicator is stopped on both success and failure, so the list never
                // stays in the refreshing state.
                refreshRecyclerView.setRefreshing(false);
                SPBranchShop mBranchShop = (SPBranchShop) object;
                // A null or empty response shows the empty view and leaves the current list and
                // adapter data as they were.
                if (mBranchShop != null && mBranchShop.getBranchShopModels().size() > 0) {
                    // The response's own list becomes branchShopModels, so later load-more pages
                    // are appended into it.
                    branchShopModels = mBranchShop.getBranchShopModels();
                    mBranchShopAdapter.updateData(branchShopModels);
                    refreshRecyclerView.showData();
                } else {
                    refreshRecyclerView.showEmpty();
                }
            }
        }, new SPFailuredListener(this) {
            @Override
            public void onResponse(String msg, int errorNo) {
                hideLoadingSmallToast();
                refreshRecyclerView.setRefreshing(false);
                showFailedToast(msg);
            }
        });
    }

    public void loadMoreData() {
        // Advances the page before sending. For example, after a refresh at page 1, this requests
        // page 2.
        mPageIndex++;
        // Captures the generation current at send time, so the callbacks can tell whether a
        // refresh started while this request was in flight.
        final int generation = mRequestGeneration;
        RequestParams params = new RequestParams();
        params.put("type", level);
        params.put("p", mPageIndex);
        params.put("source", storeType);
        SPPersonRequest.getBranchShopListData(params, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object object) {
                // The loading indicator is stopped even when the response is discarded.
                refreshRecyclerView.setLoadingMore(false);
                SPBranchShop mBranchShop = (SPBranchShop) object;
                // Appends only when no refresh has happened since the request was sent. For
                // example, if page 3 is sent under generation 4 and a tab click raises the
                // generation to 5, the page-3 rows are dropped. An empty page appends nothing, and
                // the page number stays advanced.
                if (generation == mRequestGeneration && mBranchShop != null && mBranchShop.getBranchShopModels().size() > 0) {
                    branchShopModels.addAll(mBranchShop.getBranchShopModels());
                    mBranchShopAdapter.updateData(branchShopModels);
                }
            }
        }, new SPFailuredListener(this) {
            @Override
            public void onResponse(String msg, int errorNo) {
                refreshRecyclerView.setLoadingMore(false);
                showFailedToast(msg);
                // Rolls the page back only for the current list. For example, a failed page-2
                // request returns mPageIndex to 1, so the next load-more retries page 2. After a
                // refresh, the reset to 1 is left alone.
                if (generation == mRequestGeneration) {
                    mPageIndex--;
                }
            }
        });
    }

    /**
     * Each tab sets its level, highlights only itself and reloads from page 1. Clicks on any other
     * id are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.first_dis_txt:
                level = -1;
                checkType(true, false, false, false, false);
                refreshData();
                break;
            case R.id.second_dis_txt:
                level = 0;
                checkType(false, true, false, false, false);
                refreshData();
                break;
            case R.id.third_dis_txt:
                level = 1;
                checkType(false, false, true, false, false);
                refreshData();
                break;
            case R.id.fourth_dis_txt:
                level = 2;
                checkType(false, false, false, true, false);
                refreshData();
                break;
            case R.id.fifth_dis_txt:
                level = 3;
                checkType(false, false, false, false, true);
                refreshData();
                break;
        }
    }

    /**
     * Applies a selected state to all five tabs. Every call in onClick passes exactly one true, so
     * one tab is highlighted at a time.
     */
    private void checkType(boolean first, boolean second, boolean third, boolean fouth, boolean fifth) {
        firstDisTxt.setSelected(first);
        secondDisTxt.setSelected(second);
        thirdDisTxt.setSelected(third);
        fourthDisTxt.setSelected(fouth);
        fifthDisTxt.setSelected(fifth);
    }
}
