/*
 * Lists goods waiting to be put in the user's shop, lets the user tick some of them and submits
 * the ids of the ticked goods. The tick state lives on each SPProduct as its select flag (1
 * ticked, 0 not). The add button is enabled only while at least one item is ticked. After a
 * successful submit the screen broadcasts a change action and reloads the list, which disables the
 * button again.
 */
package com.welderex.yo.activity.person.distribution;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.loopj.android.http.RequestParams;
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.activity.shop.SPProductDetailActivity;
import com.welderex.yo.adapter.SPDistributeListAdapter;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.shop.SPShopRequest;
import com.welderex.yo.model.SPProduct;
import com.welderex.yo.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 待上架商品：勾选后上架到我的小店
 */
public class SPDistributeListActivity extends SPBaseActivity implements SPDistributeListAdapter.OnItemClickListener {

    private SuperRefreshRecyclerView refreshRecyclerView;
    private SPDistributeListAdapter mAdapter;
    /**
     * The same list the adapter shows; each load replaces it, and checkProductFromCart and
     * addGoods read the tick state from it.
     */
    private List<SPProduct> products = new ArrayList<>();
    private TextView addTv;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_distribute_list;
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
        ((TitleBarLayout) findViewById(R.id.title_bar)).setTitle("待上架商品");
        refreshRecyclerView = (SuperRefreshRecyclerView) findViewById(R.id.super_recycler_view);
        refreshRecyclerView.setEmptyView(findViewById(R.id.empty_layout));
        // No refresh listener is passed and refresh and load-more are off, so the list changes
        // only through initData.
        refreshRecyclerView.init(new LinearLayoutManager(this), null, null);
        refreshRecyclerView.setRefreshEnabled(false);
        refreshRecyclerView.setLoadingMoreEnable(false);
        // The hasshop intent extra, false when absent, is passed to the adapter.
        mAdapter = new SPDistributeListAdapter(this, this, getIntent().getBooleanExtra("hasshop", false));
        mAdapter.updateData(products);
        refreshRecyclerView.setAdapter(mAdapter);
        addTv = (TextView) findViewById(R.id.add_tv);
        // Starts disabled because nothing is ticked before any data arrives.
        addTv.setEnabled(false);
    }

    @Override
    public void initEvent() {
        addTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addGoods();
            }
        });
    }

    @Override
    public void initData() {
        showLoadingSmallToast();
        SPShopRequest.getWaitDistributeList(new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                hideLoadingSmallToast();
                // A null result is treated as an empty list, so the size check below always has a
                // list to read.
                products = obj != null ? (List<SPProduct>) obj : new ArrayList<SPProduct>();
                // The button is disabled after each load and is enabled again only by a tick
                // through checkProductFromCart.
                addTv.setEnabled(false);
                mAdapter.updateData(products);
                if (products.size() > 0) {
                    refreshRecyclerView.showData();
                } else {
                    refreshRecyclerView.showEmpty();
                }
            }
        }, new SPFailuredListener(this) {
            @Override
            public void onResponse(String msg, int status) {
                hideLoadingSmallToast();
                showFailedToast(msg);
            }
        });
    }

    @Override
    public void onItemClick(SPProduct product) {
        Intent intent = new Intent(this, SPProductDetailActivity.class);
        intent.putExtra("goodsID", product.getGoodsID());
        startActivity(intent);
    }

    @Override
    public void checkProductFromCart(SPProduct product, boolean isChecked) {
        product.setSelect(isChecked ? 1 : 0);
        boolean hasCheck = false;
        for (SPProduct p : products) {
            // Ors the flags of every product, so the result is true if any item is ticked, not
            // only the clicked one; e.g. unticking one of two ticked items keeps the button
            // enabled.
            hasCheck |= p.getSelect() == 1;
        }
        addTv.setEnabled(hasCheck);
        // Pushes the changed flag back into the adapter so the row redraws.
        mAdapter.updateData(products);
    }

    private void addGoods() {
        // Collects the ids of ticked items only; the button that leads here is disabled while none
        // is ticked.
        List<Object> goodsIds = new ArrayList<>();
        for (SPProduct p : products) {
            if (p.getSelect() == 1) {
                goodsIds.add(p.getGoodsID());
            }
        }
        RequestParams params = new RequestParams();
        params.put("goods_ids", goodsIds);
        showLoadingSmallToast();
        SPShopRequest.addDistributeGoods(params, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                hideLoadingSmallToast();
                showSuccessToast(msg);
                // Announces the change under this action; initData then reloads the waiting list
                // from the server.
                sendBroadcast(new Intent("com.welderex.yos.distribut_change"));
                initData();
            }
        }, new SPFailuredListener(this) {
            @Override
            public void onResponse(String msg, int status) {
                hideLoadingSmallToast();
                showFailedToast(msg);
            }
        });
    }
}
