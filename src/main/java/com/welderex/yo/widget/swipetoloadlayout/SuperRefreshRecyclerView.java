/*
 * Wraps a RecyclerView inside a SmartRefreshLayout, with plain progress spinners as header and
 * footer, and offers a small facade over both. Call init to give the list a layout manager and to
 * wire the pull callbacks. The remaining methods pass settings through or switch between the list
 * and an empty view that the caller owns.
 */
package com.welderex.yo.widget.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;

/**
 * 下拉刷新、上拉加载更多的列表；数据为空时显示 setEmptyView 给的视图
 */
public class SuperRefreshRecyclerView extends FrameLayout {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Not added to this layout: the caller places it, and showData and showEmpty only change its
     * visibility.
     */
    private View mEmptyView;

    public SuperRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public SuperRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshLayout = new SmartRefreshLayout(context);
        // The wrappers turn a bare ProgressBar into the header and footer types that the library
        // expects.
        mRefreshLayout.setRefreshHeader(new RefreshHeaderWrapper(new ProgressBar(context)));
        mRefreshLayout.setRefreshFooter(new RefreshFooterWrapper(new ProgressBar(context)));
        mRecyclerView = new RecyclerView(context);
        // The list is the refresh layout's content and fills it; the refresh layout in turn fills
        // this frame.
        mRefreshLayout.addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * A RecyclerView with no layout manager lays out no items, so this call belongs before data
     * arrives.
     */
    public void init(RecyclerView.LayoutManager layoutManager, final OnRefreshListener onRefreshListener,
                     final OnLoadMoreListener onLoadMoreListener) {
        mRecyclerView.setLayoutManager(layoutManager);
        // A null listener turns the matching gesture off instead of leaving it to spin with
        // nothing to answer it.
        mRefreshLayout.setEnableRefresh(onRefreshListener != null);
        mRefreshLayout.setEnableLoadMore(onLoadMoreListener != null);
        if (onRefreshListener != null) {
            // The library's layout argument is dropped, so callers only learn that a refresh was
            // asked for.
            mRefreshLayout.setOnRefreshListener(layout -> onRefreshListener.onRefresh());
        }
        if (onLoadMoreListener != null) {
            mRefreshLayout.setOnLoadMoreListener(layout -> onLoadMoreListener.onLoadMore());
        }
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshLayout.setEnableRefresh(enabled);
    }

    public void setLoadingMoreEnable(boolean enabled) {
        mRefreshLayout.setEnableLoadMore(enabled);
    }

    /**
     * true starts a refresh as though the user had pulled; false ends the running refresh, which
     * the caller does when its load completes.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            mRefreshLayout.autoRefresh();
        } else {
            mRefreshLayout.finishRefresh();
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            mRefreshLayout.autoLoadMore();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Call after data arrives. A null empty view is skipped, so only the list is shown.
     */
    public void showData() {
        mRecyclerView.setVisibility(View.VISIBLE);
        if (mEmptyView != null) mEmptyView.setVisibility(View.GONE);
    }

    public void showEmpty() {
        // GONE takes the list out of layout, leaving room for the empty view wherever the caller
        // placed it.
        mRecyclerView.setVisibility(View.GONE);
        if (mEmptyView != null) mEmptyView.setVisibility(View.VISIBLE);
    }
}
