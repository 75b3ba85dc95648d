/*
 * Shows the user's distribution products as a one-column list where each item has a check box,
 * plus a select-all button and a delete action. initData loads the list and clears every
 * selection. The adapter reports item taps and check changes back through the listener methods.
 * Those methods update the select flag on the shared products list and keep the select-all icon,
 * checkAll and the delete button's enabled state in step. Deleting posts the selected goods IDs,
 * sends the distribut_change broadcast that SPMyOnlineStoreActivity listens for, and reloads the
 * list.
 */
package com.welderex.yo.activity.person.distribution;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.activity.shop.SPProductDetailActivity;
import com.welderex.yo.adapter.ListDividerItemDecoration;
import com.welderex.yo.adapter.SPDistributeListAdapter;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.shop.SPShopRequest;
import com.welderex.yo.model.SPProduct;
import com.welderex.yo.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SPMicroShopDistributeActivity extends SPBaseActivity implements SPDistributeListAdapter.OnItemClickListener, View.OnClickListener {
    private SuperRefreshRecyclerView refreshRecyclerView;
    private SPDistributeListAdapter mAdapter;
    /**
     * Same list object handed to the adapter; selection lives in each product's select field (1
     * checked, 0 not). Replaced wholesale, possibly by null, when a load response arrives.
     */
    private List<SPProduct> products;
    private Button checkAllBtn;
    /**
     * Mirrors whether every product is selected, and decides which way the select-all button
     * toggles.
     */
    private boolean checkAll = false;
    private TextView delTv;

    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, SPMicroShopDistributeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCustomerTitle(true, true, "商品管理");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro_shop_ditribute);
        ButterKnife.bind(this);
        super.init();
    }

    @Override
    public void initSubViews() {
        refreshRecyclerView = (SuperRefreshRecyclerView) findViewById(R.id.super_recycler_view);
        View emptyView = findViewById(R.id.empty_layout);
        refreshRecyclerView.setEmptyView(emptyView);

        // A one-column grid acts as a plain vertical list; the null arguments register no refresh
        // or load-more listener, matching the two disabled features below.
        refreshRecyclerView.init(new GridLayoutManager(this, 1), null, null);
        Drawable dividerDrawable = getResources().getDrawable(R.drawable.divider_list_shape);
        refreshRecyclerView.addItemDecoration(new ListDividerItemDecoration(dividerDrawable));
        refreshRecyclerView.setRefreshEnabled(false);
        refreshRecyclerView.setLoadingMoreEnable(false);

        mAdapter = new SPDistributeListAdapter(this, this, false);
        products = new ArrayList<>();
        // Gives the adapter an empty non-null list so the screen can render before the first
        // response.
        mAdapter.updateData(products);
        refreshRecyclerView.setAdapter(mAdapter);

        checkAllBtn = (Button) findViewById(R.id.check_all_btn);
        delTv = (TextView) findViewById(R.id.del_tv);
    }

    @Override
    public void initEvent() {
        checkAllBtn.setOnClickListener(this);
        delTv.setOnClickListener(this);
    }

    @Override
    public void initData() {
        showLoadingSmallToast();
        SPShopRequest.getDistributeList(new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                hideLoadingSmallToast();
                // The response list replaces the local one and may be null; the null and empty
                // cases both go to the empty view.
                products = (List<SPProduct>) obj;
                if (products != null && products.size() > 0) {
                    for (SPProduct product : products) {
                        // Every freshly loaded product starts unchecked, so after any reload,
                        // including the one after a delete, the delete button and select-all icon
                        // are reset to match.
                        product.setSelect(0);
                    }
                    delTv.setEnabled(false);
                    checkAllBtn.setBackgroundResource(R.drawable.icon_checkno);
                    checkAll = false;
                    mAdapter.updateData(products);
                    refreshRecyclerView.showData();
                } else {
                    refreshRecyclerView.showEmpty();
                }
            }
        }, new SPFailuredListener() {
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
    public void checkProductFromCart(SPProduct product, boolean check) {
        // Matches by reference, so product must be the very object from products that the adapter
        // holds. After the flag changes, both summary states are recomputed from the whole list;
        // e.g. three items flagged 1,0,1 give delete enabled and select-all unchecked.
        for (SPProduct p : products) {
            if (p == product) {
                p.setSelect(check ? 1 : 0);
                if (hasCheck()) {
                    delTv.setEnabled(true);
                } else {
                    delTv.setEnabled(false);
                }
                if (isCheckAll()) {
                    checkAllBtn.setBackgroundResource(R.drawable.icon_checked);
                    checkAll = true;
                } else {
                    checkAllBtn.setBackgroundResource(R.drawable.icon_checkno);
                    checkAll = false;
                }
            }
        }
        mAdapter.updateData(products);

    }

    /**
     * Returns true at the first product with select 1; an empty list gives false.
     */
    private boolean hasCheck() {
        for (SPProduct product : products) {
            if (product.getSelect() == 1) return true;
        }
        return false;
    }

    /**
     * Any select of 0 makes the result false; an empty list yields true, which is why the delete
     * state comes from hasCheck instead.
     */
    private boolean isCheckAll() {
        boolean isCheckAll = true;
        for (SPProduct product : products) {
            if (product.getSelect() == 0) {
                isCheckAll = false;
            }
        }
        return isCheckAll;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_all_btn:
                // Nothing to toggle without products; this also avoids iterating a null list left
                // by an empty response.
                if (products == null || products.size() < 1) return;
                // Toggles from the current checkAll: all selected clears every flag and disables
                // delete; otherwise every product is selected and delete is enabled.
                if (checkAll) {
                    for (SPProduct product : products) {
                        product.setSelect(0);
                    }
                    delTv.setEnabled(false);
                    checkAll = false;
                    checkAllBtn.setBackgroundResource(R.drawable.icon_checkno);
                } else {
                    for (SPProduct product : products) {
                        product.setSelect(1);
                    }
                    delTv.setEnabled(true);
                    checkAll = true;
                    checkAllBtn.setBackgroundResource(R.drawable.icon_checked);
                }
                mAdapter.updateData(products);
                break;
            case R.id.del_tv:
                delProduct();
                break;
        }
    }

    /**
     * 删除店商品
     */
    private void delProduct() {
        // Collects, in list order, the goods IDs of products whose select is 1.
        List<Object> productIds = new ArrayList<>();
        if (products == null || products.size() < 1) return;
        for (SPProduct product : products) {
            if (product.getSelect() == 1) {
                productIds.add(product.getGoodsID());
            }
        }
        // The delete text is normally disabled when nothing is selected, but this check still
        // stops an empty request.
        if (productIds.size() < 1) {
            showToast("您还没有选择商品");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("goods_ids", productIds);
        SPShopRequest.deleteDistributeGoods(params, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                showSuccessToast(msg);
                // Tells SPMyOnlineStoreActivity's receiver to refresh its goods; initData then
                // reloads this list and clears all selections.
                sendBroadcast(new Intent("com.welderex.yos.distribut_change"));
                checkAllBtn.setBackgroundResource(R.drawable.icon_checkno);
                checkAll = false;
                initData();
            }
        }, new SPFailuredListener(){
            @Override
            public void onResponse(String msg, int status) {
                showFailedToast(msg);
            }
        });
    }
}
