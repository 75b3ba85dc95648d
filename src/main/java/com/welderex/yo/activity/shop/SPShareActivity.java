/*
 * Shows a paged list of share goods with pull-to-refresh and load-more. initSubViews sets up the
 * refreshing list, registers this activity for both gestures and attaches the adapter. initData
 * and onRefresh both run refreshData, which resets pageIndex to 1 and replaces the list.
 * onLoadMore runs loadMoreData, which advances pageIndex and appends. The request callbacks share
 * pageIndex and spShareGoodsList, and a failed load-more rolls pageIndex back.
 */
package com.welderex.yo.activity.shop;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.adapter.ListDividerItemDecoration;
import com.welderex.yo.adapter.SPShareAdapter;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.shop.SPShopRequest;
import com.welderex.yo.model.shop.SPShareGoods;
import com.welderex.yo.widget.swipetoloadlayout.OnLoadMoreListener;
import com.welderex.yo.widget.swipetoloadlayout.OnRefreshListener;
import com.welderex.yo.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SPShareActivity extends SPBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.share_recyclerview)
    SuperRefreshRecyclerView refreshRecyclerView;
    private SPShareAdapter mAdapter;
    /**
     * Last page requested; it starts at 0 and refreshData sets it to 1 before any fetch, so page
     * numbers sent begin at 1.
     */
    private int pageIndex;
    /**
     * Holds every row shown so far; refreshData swaps in the response list itself, and
     * loadMoreData then appends into that same list.
     */
    private List<SPShareGoods> spShareGoodsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.newInit();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_share_layout;
    }

    @Override
    protected boolean isUseStatusBar() {
        return true;
    }

    @Override
    public void initSubViews() {
        titleBar.setTitle("每日分享");
        View emptyView = findViewById(R.id.empty_lstv);
        refreshRecyclerView.setEmptyView(emptyView);
        // Passing this twice registers the activity as both OnRefreshListener and
        // OnLoadMoreListener, so the gestures reach onRefresh and onLoadMore.
        refreshRecyclerView.init(new LinearLayoutManager(this), this, this);
        Drawable divider = getResources().getDrawable(R.drawable.divider_grid_product_list);
        refreshRecyclerView.addItemDecoration(new ListDividerItemDecoration(divider));
        refreshRecyclerView.setRefreshEnabled(true);
        refreshRecyclerView.setLoadingMoreEnable(true);
        mAdapter = new SPShareAdapter(this);
        refreshRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        refreshData();
    }

    @Override
    public void initEvent() {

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
        // Restarts paging here so later load-more calls count on from this page, e.g. 1, then 2,
        // then 3.
        pageIndex = 1;
        showLoadingSmallToast();
        SPShopRequest.getShareList(pageIndex, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object result) {
                hideLoadingSmallToast();
                refreshRecyclerView.setRefreshing(false);
                // Only a non-empty ArrayList counts as data; any other result or an empty list
                // shows the empty view and leaves the previous list and adapter contents
                // untouched.
                if (result instanceof ArrayList && ((ArrayList) result).size() > 0) {
                    spShareGoodsList = (List<SPShareGoods>) result;
                    mAdapter.updateData(spShareGoodsList);
                    refreshRecyclerView.showData();
                } else {
                    refreshRecyclerView.showEmpty();
                }
            }
        }, new SPFailuredListener(){
            @Override
            public void onResponse(String msg, int code) {
                hideLoadingSmallToast();
                refreshRecyclerView.setRefreshing(false);
                showFailedToast(msg);
            }

        });
    }

    private void loadMoreData() {
        // Incremented before the request, so with pageIndex at 2, loading more asks for page 3.
        pageIndex++;
        SPShopRequest.getShareList(pageIndex, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object result) {

                refreshRecyclerView.setLoadingMore(false);
                // An empty or non-list page appends nothing and keeps the increment, so a further
                // load-more asks for the page after it.
                if (result instanceof ArrayList && ((ArrayList) result).size() > 0) {
                    spShareGoodsList.addAll((List<SPShareGoods>) result);
                    mAdapter.updateData(spShareGoodsList);
                }

            }
        }, new SPFailuredListener(){
            @Override
            public void onResponse(String msg, int code) {
                refreshRecyclerView.setLoadingMore(false);
                showFailedToast(msg);
                // Undo the increment so a retry asks for the same page: pageIndex 3 fails, falls
                // back to 2, and the next load-more requests 3 again.
                pageIndex--;
            }

        });
    }

}
