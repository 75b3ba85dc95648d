/*
 * Shows the user's browsed products in a pull-to-refresh list that loads more pages on scroll, and
 * opens product details on tap. Refresh and load-more both fetch a page through
 * SPPersonRequest.getBrowsingHistory. The shared mPageIndex tracks the last requested page: a
 * refresh resets it to 1 and replaces the adapter data, while load-more advances it and appends.
 * initData starts the first load by calling onRefresh.
 */
package com.welderex.yo.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.activity.shop.SPProductDetailActivity;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.person.SPPersonRequest;
import com.welderex.yo.model.SPProduct;
import com.welderex.yo.utils.SPUtils;
import com.welderex.yo.widget.swipetoloadlayout.OnLoadMoreListener;
import com.welderex.yo.widget.swipetoloadlayout.OnRefreshListener;
import com.welderex.yo.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.util.List;

/**
 * 浏览记录
 */
public class SPBrowsingHistoryActivity extends SPBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.super_recyclerview)
    SuperRefreshRecyclerView refreshRecyclerView;

    private BaseQuickAdapter<SPProduct, BaseViewHolder> mAdapter;
    /**
     * 1-based number of the most recently requested page.
     */
    private int mPageIndex = 1;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_browsing_history;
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
        titleBar.setTitle("浏览记录");
        refreshRecyclerView.setEmptyView(findViewById(R.id.empty_lstv));
        // The activity is passed as both the refresh listener and the load-more listener it
        // implements.
        refreshRecyclerView.init(new LinearLayoutManager(this), this, this);
        refreshRecyclerView.setRefreshEnabled(true);
        refreshRecyclerView.setLoadingMoreEnable(true);
        // Each row shows the goods name, the price prefixed with "¥", and the goods image that
        // Glide loads from the URL built by SPUtils.
        mAdapter = new BaseQuickAdapter<SPProduct, BaseViewHolder>(R.layout.collect_list_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, SPProduct item) {
                helper.setText(R.id.tv_collect_name, item.getGoodsName());
                helper.setText(R.id.tv_collect_desc, "¥" + item.getShopPrice());
                Glide.with(mContext).load(SPUtils.getImageUrl(item.getGoodsImg())).into((ImageView) helper.getView(R.id.iv_collect_img));
            }
        };
        refreshRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SPBrowsingHistoryActivity.this, SPProductDetailActivity.class);
                // The goods ID comes from the adapter's current data at the tapped position and
                // goes to the detail page under "goodsID".
                intent.putExtra("goodsID", mAdapter.getItem(position).getGoodsID());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Reset before the request so that the next load-more asks for page 2.
        mPageIndex = 1;
        SPPersonRequest.getBrowsingHistory(mPageIndex, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                // The refresh indicator is stopped on both outcomes.
                refreshRecyclerView.setRefreshing(false);
                List<SPProduct> products = (List<SPProduct>) obj;
                // A null or empty first page shows the empty view. Any other result replaces the
                // whole list, dropping pages appended earlier.
                if (products != null && products.size() > 0) {
                    mAdapter.setNewData(products);
                    refreshRecyclerView.showData();
                } else {
                    refreshRecyclerView.showEmpty();
                }
            }
        }, new SPFailuredListener(this) {
            @Override
            public void onResponse(String msg, int status) {
                refreshRecyclerView.setRefreshing(false);
                showFailedToast(msg);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request: after a refresh (page 1), the first load-more asks for page
        // 2.
        mPageIndex++;
        SPPersonRequest.getBrowsingHistory(mPageIndex, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                refreshRecyclerView.setLoadingMore(false);
                List<SPProduct> products = (List<SPProduct>) obj;
                // A null or empty page appends nothing.
                if (products != null && products.size() > 0) {
                    mAdapter.addData(products);
                }
            }
        }, new SPFailuredListener(this) {
            @Override
            public void onResponse(String msg, int status) {
                refreshRecyclerView.setLoadingMore(false);
                // Undoes the advance so the next load-more retries the same page; a failed page 3
                // leaves mPageIndex at 2. Unlike a failed refresh, no toast is shown.
                mPageIndex--;
            }
        });
    }
}
