/*
 * Shows a one-column list of goods, each with image, name, price and quantity, and opens a
 * product's detail page on tap. When the intent carries a "goodsId" string, the goods are
 * requested from the server by that value. Otherwise the screen shows whatever list the
 * application singleton holds at that moment. The list is filled once and is neither paged nor
 * refreshed.
 */
package com.welderex.yo.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.shop.SPShopRequest;
import com.welderex.yo.model.SPProduct;
import com.welderex.yo.utils.SPUtils;

import java.util.List;

/**
 * 商品清单：订单的全部商品，或推送消息里的商品
 */
public class SPProductShowListActivity extends SPBaseActivity {

    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.product_recyclerview)
    RecyclerView recyclerView;

    /**
     * Null until initSubViews creates it; initEvent and initData both use it.
     */
    private BaseQuickAdapter<SPProduct, BaseViewHolder> mAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_product_show_list;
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
        titleBar.setTitle("商品清单");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<SPProduct, BaseViewHolder>(R.layout.collect_list_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, SPProduct item) {
                helper.setText(R.id.tv_collect_name, item.getGoodsName());
                // The quantity is appended only when positive. For example, price 9.90 with 3
                // gives "¥9.90  x3", and with 0 just "¥9.90".
                helper.setText(R.id.tv_collect_desc, "¥" + item.getShopPrice() + (item.getGoodsNum() > 0 ? "  x" + item.getGoodsNum() : ""));
                // SPUtils turns the stored image path into a full URL before Glide loads it.
                Glide.with(mContext).load(SPUtils.getImageUrl(item.getGoodsImg())).into((ImageView) helper.getView(R.id.iv_collect_img));
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SPProductShowListActivity.this, SPProductDetailActivity.class);
                // Only goodsID is passed, unlike the grid list, which also sends itemID.
                intent.putExtra("goodsID", mAdapter.getItem(position).getGoodsID());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        String goodsId = getIntent().getStringExtra("goodsId");
        // With no id string the goods come from the shared application list, and no request is
        // made.
        if (goodsId == null) {
            mAdapter.setNewData(SPMobileApplication.getInstance().list);
            return;
        }
        showLoadingSmallToast();
        // On failure the list stays empty and only a toast is shown.
        SPShopRequest.getProductListByIds(goodsId, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                hideLoadingSmallToast();
                mAdapter.setNewData((List<SPProduct>) obj);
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
