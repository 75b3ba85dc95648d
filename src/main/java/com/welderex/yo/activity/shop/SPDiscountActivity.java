/*
 * Shows the running promotions in a pull-to-refresh list that loads one page at a time. pageIndex
 * tracks the last page asked for: onRefresh resets it to 1 and replaces the list, while onLoadMore
 * advances it and appends. Both go through loadPage, which ends the spinners and switches between
 * the empty view and the data.
 */
package com.welderex.yo.activity.shop;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.adapter.SPDiscountAdapter;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.home.SPHomeRequest;
import com.welderex.yo.model.SPDiscount;
import com.welderex.yo.widget.swipetoloadlayout.OnLoadMoreListener;
import com.welderex.yo.widget.swipetoloadlayout.OnRefreshListener;
import com.welderex.yo.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠活动: the running promotions, paged; a promotion opens its goods.
 */
public class SPDiscountActivity extends SPBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    private SuperRefreshRecyclerView refreshRecyclerView;
    private SPDiscountAdapter mAdapter;
    private List<SPDiscount> mDiscounts = new ArrayList<>();
    /**
     * Counts from 1; it is moved before the request is sent, and stepped back if a load-more
     * fails.
     */
    private int pageIndex;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_discount;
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
        refreshRecyclerView = findViewById(R.id.super_recycler_view);
        refreshRecyclerView.setEmptyView(findViewById(R.id.v_common_empty));
        refreshRecyclerView.init(new LinearLayoutManager(this), this, this);
        mAdapter = new SPDiscountAdapter(this);
        refreshRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        // The first load is an ordinary refresh of page 1.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadPage(true);
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        loadPage(false);
    }

    /**
     * isRefresh decides whether the answer replaces the list or is appended, and whether a failure
     * rolls back pageIndex.
     */
    private void loadPage(final boolean isRefresh) {
        SPHomeRequest.getDisCountList(pageIndex, new SPSuccessListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(String msg, Object obj) {
                refreshRecyclerView.setRefreshing(false);
                refreshRecyclerView.setLoadingMore(false);
                if (isRefresh) {
                    // A fresh list makes page 1 replace the earlier pages; if that answer is not a
                    // list, the list stays empty and the empty view shows.
                    mDiscounts = new ArrayList<>();
                }
                // A status <= 0 comes back as an Integer: no (more) promotions.
                if (obj instanceof List) {
                    mDiscounts.addAll((List<SPDiscount>) obj);
                }
                mAdapter.updateData(mDiscounts);
                if (mDiscounts.isEmpty()) {
                    refreshRecyclerView.showEmpty();
                } else {
                    refreshRecyclerView.showData();
                }
            }
        }, new SPFailuredListener(this) {
            @Override
            public void onResponse(String msg, int errorCode) {
                refreshRecyclerView.setRefreshing(false);
                refreshRecyclerView.setLoadingMore(false);
                // A failed load-more steps back, e.g. a failure on page 3 leaves pageIndex at 2,
                // so the next attempt asks for page 3 again; a failed refresh keeps the shown
                // list.
                if (!isRefresh) {
                    pageIndex--;
                }
                showFailedToast(msg);
            }
        });
    }
}
