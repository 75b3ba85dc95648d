package com.welderex.yo.activity.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.activity.shop.SPProductDetailActivity;
import com.welderex.yo.activity.shop.SPStoreAboutActivity;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.person.SPPersonRequest;
import com.welderex.yo.model.SPProduct;
import com.welderex.yo.model.shop.SPStore;
import com.welderex.yo.utils.SPUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏：商品 / 店铺
 */
public class SPCollectListActivity extends SPBaseActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.collect_view_pager)
    ViewPager mViewPager;

    private final String[] mTitles = {"商品", "店铺"};
    private List<View> mPages = new ArrayList<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_collect_list;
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
        for (int i = 0; i < mTitles.length; i++) {
            View page = LayoutInflater.from(this).inflate(R.layout.layout_tab_page_list, mViewPager, false);
            RecyclerView recyclerView = (RecyclerView) page.findViewById(R.id.rv_page);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            BaseQuickAdapter adapter = i == 0 ? new GoodsAdapter() : new StoreAdapter();
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Object item = adapter.getItem(position);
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
            recyclerView.setAdapter(adapter);
            mPages.add(page);
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(mPages.get(position));
                return mPages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(mTitles[index]);
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.black3));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.c_d5251d));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(ContextCompat.getColor(context, R.color.c_d5251d));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        for (int i = 0; i < mTitles.length; i++) {
            loadCollects(i);
        }
    }

    private void loadCollects(final int type) {
        final View page = mPages.get(type);
        SPPersonRequest.getCollectList(type, 1, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                List list = obj instanceof List ? (List) obj : new ArrayList();
                RecyclerView recyclerView = (RecyclerView) page.findViewById(R.id.rv_page);
                ((BaseQuickAdapter) recyclerView.getAdapter()).setNewData(list);
                ((TextView) page.findViewById(R.id.tv_page_empty)).setText("暂无收藏");
                page.findViewById(R.id.tv_page_empty).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, new SPFailuredListener(this) {
            @Override
            public void onResponse(String msg, int status) {
                showFailedToast(msg);
            }
        });
    }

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
