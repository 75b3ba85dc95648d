/*
 * Base for tabbed list screens: one RecyclerView page per title inside a ViewPager, with a
 * MagicIndicator tab strip kept in sync. Subclasses call initPages with their titles and supply
 * each tab's adapter through createPageAdapter. They then load data, passing pageLoaded(index,
 * ...) and pageFailed() as request callbacks. mPages is shared: initPages fills it, and both the
 * pager adapter and pageLoaded read it by tab index, so responses must arrive after initPages.
 */
package com.welderex.yo.activity.person;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;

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
 * 分栏列表页 (收藏 / 优惠券 / 评价中心): 每栏一页列表
 */
public abstract class SPTabListActivity extends SPBaseActivity {

    /**
     * Page views in tab order; index i is tab i in both the pager and the indicator.
     */
    private List<View> mPages = new ArrayList<>();

    /** 第 index 栏的列表适配器 (含点击监听) */
    protected abstract BaseQuickAdapter createPageAdapter(int index);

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
    public void initEvent() {
    }

    protected void initPages(MagicIndicator magicIndicator, final ViewPager viewPager, final String[] titles) {
        for (int i = 0; i < titles.length; i++) {
            // Inflated with the pager as parent for layout params but not attached;
            // instantiateItem attaches it later.
            View page = LayoutInflater.from(this).inflate(R.layout.layout_tab_page_list, viewPager, false);
            RecyclerView recyclerView = (RecyclerView) page.findViewById(R.id.rv_page);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // createPageAdapter runs once per tab, in index order, before any data arrives.
            recyclerView.setAdapter(createPageAdapter(i));
            mPages.add(page);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page view is its own key, because instantiateItem returns the view itself.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Pages stay in mPages while the pager only adds them to and removes them from the
                // container, so a page's list and data survive being scrolled out of range.
                container.addView(mPages.get(position));
                return mPages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the strip.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(titles[index]);
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.black3));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.c_d5251d));
                // Tapping a title switches the pager to that tab; ViewPagerHelper keeps the
                // indicator following swipes in the other direction.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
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
        magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /** 把第 index 栏的数据放进其列表, 无数据时显示 emptyText */
    protected SPSuccessListener pageLoaded(final int index, final String emptyText) {
        return new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                View page = mPages.get(index);
                // A non-list result, including null, is treated as an empty list.
                List list = obj instanceof List ? (List) obj : new ArrayList();
                RecyclerView recyclerView = (RecyclerView) page.findViewById(R.id.rv_page);
                ((BaseQuickAdapter) recyclerView.getAdapter()).setNewData(list);
                ((TextView) page.findViewById(R.id.tv_page_empty)).setText(emptyText);
                // The empty text is toggled per page, so one empty tab does not affect another
                // tab's list.
                page.findViewById(R.id.tv_page_empty).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }
        };
    }

    /**
     * Failure only shows a toast; the page keeps whatever data it already had.
     */
    protected SPFailuredListener pageFailed() {
        return new SPFailuredListener(this) {
            @Override
            public void onResponse(String msg, int status) {
                showFailedToast(msg);
            }
        };
    }
}
