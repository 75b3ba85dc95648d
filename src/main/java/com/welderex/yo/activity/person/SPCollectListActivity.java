/*
 * Shows the user's favourites in two tabs, goods and stores, using SPTabListActivity's tab pages.
 * createPageAdapter gives tab 0 a goods adapter and the other tab a store adapter, and each opens
 * the matching detail page on tap. initData requests page 1 of each tab and passes the result to
 * pageLoaded, which fills that tab. Coming back to this screen reloads both tabs.
 */
package com.welderex.yo.activity.person;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderex.yo.R;
import com.welderex.yo.activity.shop.SPProductDetailActivity;
import com.welderex.yo.activity.shop.SPStoreAboutActivity;
import com.welderex.yo.http.person.SPPersonRequest;
import com.welderex.yo.model.SPProduct;
import com.welderex.yo.model.shop.SPStore;
import com.welderex.yo.utils.SPUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 我的收藏：商品 / 店铺
 */
public class SPCollectListActivity extends SPTabListActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.collect_view_pager)
    ViewPager mViewPager;

    /**
     * The number of titles sets how many pages are built and how many requests initData sends.
     * Each title's index is also the list type passed to getCollectList.
     */
    private final String[] mTitles = {"商品", "店铺"};

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_collect_list;
    }

    @Override
    public void initSubViews() {
        initPages(mMagicIndicator, mViewPager, mTitles);
    }

    @Override
    protected BaseQuickAdapter createPageAdapter(int index) {
        // Index 0 gets goods; any other index gets stores.
        BaseQuickAdapter adapter = index == 0 ? new GoodsAdapter() : new StoreAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Object item = adapter.getItem(position);
                // The target page is chosen from the item's runtime type, not the tab index; any
                // item that is not a product is treated as a store and opened by its storeId.
                if (item instanceof SPProduct) {
                    Intent intent = new Intent(SPCollectListActivity.this, SPProductDetailActivity.class);
                    intent.putExtra("goodsID", ((SPProduct) item).getGoodsID());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(SPCollectListActivity.this, SPStoreAboutActivity.class);
                    intent.putExtra("storeId", ((SPStore) item).getStoreId());
                    startActivity(intent);
                }
            }
        });
        return adapter;
    }

    @Override
    public void initData() {
        for (int i = 0; i < mTitles.length; i++) {
            // Only page 1 is requested per tab; the result fills page i, and "暂无收藏" is shown when
            // it is empty.
            SPPersonRequest.getCollectList(i, 1, pageLoaded(i, "暂无收藏"), pageFailed());
        }
    }

    /** 从商品或店铺页返回时重新加载, 那里可能已取消收藏 */
    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

    /**
     * Goods row: the name, the "¥" price and the goods image in the shared collect_list_item
     * layout.
     */
    private class GoodsAdapter extends BaseQuickAdapter<SPProduct, BaseViewHolder> {
        GoodsAdapter() {
            super(R.layout.collect_list_item);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, SPProduct item) {
            helper.setText(R.id.tv_collect_name, item.getGoodsName());
            helper.setText(R.id.tv_collect_desc, "¥" + item.getShopPrice());
            Glide.with(mContext).load(SPUtils.getImageUrl(item.getGoodsImg())).into((ImageView) helper.getView(R.id.iv_collect_img));
        }
    }

    /**
     * Store row: the name, the goods count followed by "件商品", and the store logo, in the same
     * layout as goods.
     */
    private class StoreAdapter extends BaseQuickAdapter<SPStore, BaseViewHolder> {
        StoreAdapter() {
            super(R.layout.collect_list_item);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, SPStore item) {
            helper.setText(R.id.tv_collect_name, item.getStoreName());
            helper.setText(R.id.tv_collect_desc, item.getGoodsCount() + "件商品");
            Glide.with(mContext).load(SPUtils.getImageUrl(item.getStoreLogo())).into((ImageView) helper.getView(R.id.iv_collect_img));
        }
    }
}
