/*
 * Shows the news list with pull-to-refresh and load-more, one page per request from
 * SPShopRequest.getNewsList. Refresh resets to page 1 and replaces the list. Load-more asks for
 * the next page and adds it to the end. Both paths stop the refresh and load indicators and push
 * the whole list to the adapter, and an empty list shows the empty view. A failed load-more steps
 * the page back. Tapping an item opens its article detail URL in the web screen.
 */
package com.welderex.yo.activity.common;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.welderex.yo.R;
import com.welderex.yo.adapter.SPNewListAdapter;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPMobileHttptRequest;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.shop.SPShopRequest;
import com.welderex.yo.model.SPNews;
import com.welderex.yo.widget.swipetoloadlayout.OnLoadMoreListener;
import com.welderex.yo.widget.swipetoloadlayout.OnRefreshListener;
import com.welderex.yo.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 资讯: the news list, paged; a news item opens its article page.
 */
public class SPNewListActivity extends SPBaseActivity implements OnRefreshListener, OnLoadMoreListener, SPNewListAdapter.OnNewClickListener {

    /**
     * Filled by SPNewListActivity_ViewBinding from the layout.
     */
    @BindView(R.id.super_recycler_view)
    SuperRefreshRecyclerView refreshRecyclerView;

    private SPNewListAdapter mAdapter;
    private List<SPNews> mNewsList = new ArrayList<>();
    /**
     * Page numbers start at 1. It always holds the page last asked for.
     */
    private int pageIndex;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_new_list;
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
        refreshRecyclerView.setEmptyView(findViewById(R.id.v_common_empty));
        // This activity serves as both the refresh and the load-more listener.
        refreshRecyclerView.init(new LinearLayoutManager(this), this, this);
        mAdapter = new SPNewListAdapter(this, this);
        refreshRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        showLoadingSmallToast();
        // The first load is a refresh, with a loading toast that each callback hides.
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

    private void loadPage(final boolean isRefresh) {
        SPShopRequest.getNewsList(pageIndex, new SPSuccessListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(String msg, Object obj) {
                hideLoadingSmallToast();
                refreshRecyclerView.setRefreshing(false);
                refreshRecyclerView.setLoadingMore(false);
                if (isRefresh) {
                    // A fresh list replaces the old one instead of clearing it, so the adapter is
                    // handed a new list.
                    mNewsList = new ArrayList<>();
                }
                // A reply that is not a List adds nothing, and the page just shows what was
                // already loaded.
                if (obj instanceof List) {
                    mNewsList.addAll((List<SPNews>) obj);
                }
                mAdapter.updateData(mNewsList);
                if (mNewsList.isEmpty()) {
                    refreshRecyclerView.showEmpty();
                } else {
                    refreshRecyclerView.showData();
                }
            }
        }, new SPFailuredListener(this) {
            @Override
            public void onResponse(String msg, int errorCode) {
                hideLoadingSmallToast();
                refreshRecyclerView.setRefreshing(false);
                refreshRecyclerView.setLoadingMore(false);
                // A failed load-more goes back one page: if page 3 fails, pageIndex returns to 2,
                // so the next load-more asks for 3 again. A refresh stays on 1.
                if (!isRefresh) {
                    pageIndex--;
                }
                showFailedToast(msg);
            }
        });
    }

    @Override
    public void onNewClick(SPNews news) {
        // The article id is joined with "&", so it follows the query that getRequestUrl builds.
        String url = SPMobileHttptRequest.getRequestUrl("Article", "detail") + "&article_id=" + news.getArticleId();
        startWebViewActivity(url, news.getTitle(), false);
    }
}
