/*
 * Shows a paged two-column grid of goods from the shop API and lets the user open a product or
 * jump to similar goods. initSubViews builds the grid and adapter, and initData starts the first
 * load through onRefresh. The list widget calls onRefresh and onLoadMore back, because this
 * activity is registered as both listeners. Every load goes through loadPage, which takes the
 * filter from putParams and adds the page number held in pageIndex. Subclasses change the list
 * only by overriding getListTitle and putParams. A refresh replaces the adapter data and toggles
 * the empty view, while a load-more appends.
 */
package com.welderex.yo.activity.shop;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.loopj.android.http.RequestParams;
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.adapter.SPProductListHomeAdapter;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.shop.SPShopRequest;
import com.welderex.yo.model.SPProduct;
import com.welderex.yo.widget.swipetoloadlayout.OnLoadMoreListener;
import com.welderex.yo.widget.swipetoloadlayout.OnRefreshListener;
import com.welderex.yo.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 商品列表: the goods of a category ("category_id") or of a coupon ("coupon_id"), two per row,
 * paged. Subclasses filter the same list by other extras.
 */
public class SPProductListActivity extends SPBaseActivity implements OnRefreshListener, OnLoadMoreListener, SPProductListHomeAdapter.OnItemClickListener {

    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.super_recycler_view)
    SuperRefreshRecyclerView refreshRecyclerView;

    private SPProductListHomeAdapter mAdapter;
    /**
     * Page number sent as "p", starting at 1. onRefresh resets it, onLoadMore raises it, and a
     * failed load-more lowers it again.
     */
    private int pageIndex;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_product_list;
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
        titleBar.setTitle(getListTitle());
        refreshRecyclerView.setEmptyView(findViewById(R.id.v_common_empty));
        // Two columns, with this activity passed as both the refresh listener and the load-more
        // listener.
        refreshRecyclerView.init(new GridLayoutManager(this, 2), this, this);
        refreshRecyclerView.setRefreshEnabled(true);
        refreshRecyclerView.setLoadingMoreEnable(true);
        mAdapter = new SPProductListHomeAdapter(this);
        refreshRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        // The first page goes through the same path as pull-to-refresh, so it also shows the
        // loading toast.
        onRefresh();
    }

    protected String getListTitle() {
        // Any coupon_id extra gives the coupon title, even when a category_id is also present.
        return getIntent().hasExtra("coupon_id") ? "优惠券商品" : "商品列表";
    }

    /**
     * The filter of the list; the extras are sent as they come (numbers or strings).
     */
    protected void putParams(RequestParams params) {
        // Without extras no filter is added, and only the page number is sent.
        if (getIntent().getExtras() == null) {
            return;
        }
        // Extras are read as Object so int, long or String ids all work, and toString sends an int
        // 12 as "12". The category goes out under the key "id", not "category_id".
        Object categoryId = getIntent().getExtras().get("category_id");
        if (categoryId != null) {
            params.put("id", categoryId.toString());
        }
        Object couponId = getIntent().getExtras().get("coupon_id");
        if (couponId != null) {
            params.put("coupon_id", couponId.toString());
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1, whatever page load-more had reached.
        pageIndex = 1;
        showLoadingSmallToast();
        loadPage(true);
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request is sent, and the failure handler undoes it.
        pageIndex++;
        loadPage(false);
    }

    private void loadPage(final boolean isRefresh) {
        RequestParams params = new RequestParams();
        // putParams runs for every page, so the filter is read from the intent again each time.
        putParams(params);
        params.put("p", pageIndex);
        SPShopRequest.getProductList(params, new SPSuccessListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(String msg, Object obj) {
                hideLoadingSmallToast();
                // Anything other than a List counts as an empty page. A refresh then shows the
                // empty view, and a load-more appends nothing.
                List<SPProduct> products = obj instanceof List ? (List<SPProduct>) obj : new ArrayList<SPProduct>();
                if (isRefresh) {
                    refreshRecyclerView.setRefreshing(false);
                    mAdapter.setNewData(products);
                    if (products.isEmpty()) {
                        refreshRecyclerView.showEmpty();
                    } else {
                        refreshRecyclerView.showData();
                    }
                } else {
                    refreshRecyclerView.setLoadingMore(false);
                    mAdapter.addData(products);
                }
            }
        }, new SPFailuredListener(this) {
            @Override
            public void onResponse(String msg, int errorCode) {
                hideLoadingSmallToast();
                if (isRefresh) {
                    refreshRecyclerView.setRefreshing(false);
                } else {
                    refreshRecyclerView.setLoadingMore(false);
                    // Steps back so the next load-more asks for the failed page again. For
                    // example, if page 3 fails, pageIndex returns to 2, and the next pull requests
                    // 3.
                    pageIndex--;
                }
                showFailedToast(msg);
            }
        });
    }

    @Override
    public void onItemClick(SPProduct product) {
        Intent intent = new Intent(this, SPProductDetailActivity.class);
        intent.putExtra("goodsID", product.getGoodsID());
        intent.putExtra("itemID", product.getItemId());
        startActivity(intent);
    }

    @Override
    public void onSimilarClick(SPProduct product) {
        Intent intent = new Intent(this, SPProductListActivity.class);
        // Opens a new plain list filtered by the product's cat_id3, which reaches the server
        // through the category_id branch of putParams.
        intent.putExtra("category_id", product.getCat_id3());
        startActivity(intent);
    }
}
