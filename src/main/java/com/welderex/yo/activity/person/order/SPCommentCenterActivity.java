package com.welderex.yo.activity.person.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.activity.shop.SPCommentOrderActivity;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.person.SPPersonRequest;
import com.welderex.yo.model.SPCommentData;
import com.welderex.yo.model.SPProduct;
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
 * 评价中心：待评价 / 已评价 / 服务评价
 */
public class SPCommentCenterActivity extends SPBaseActivity {

    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.order_view_pager)
    ViewPager mViewPager;

    private String[] mTitles;
    private CommentChangeReceiver mReceiver;
    private List<View> mPages = new ArrayList<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_comment_center;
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
        mTitleBar.setTitle("评价中心");
        Intent intent = getIntent();
        mTitles = new String[]{"待评价(" + intent.getIntExtra("no", 0) + ")", "已评价(" + intent.getIntExtra("had", 0) + ")",
                "服务评价(" + intent.getIntExtra("serve", 0) + ")"};
        for (int i = 0; i < mTitles.length; i++) {
            View page = LayoutInflater.from(this).inflate(R.layout.layout_tab_page_list, mViewPager, false);
            RecyclerView recyclerView = (RecyclerView) page.findViewById(R.id.rv_page);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            CommentAdapter adapter = new CommentAdapter(i == 0);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    SPProduct product = (SPProduct) adapter.getItem(position);
                    SPCommentData commentData = new SPCommentData();
                    commentData.setRecId(product.getRecId());
                    commentData.setGoodsId(product.getGoodsID());
                    commentData.setOrderId(product.getOrderID());
                    commentData.setGoodsName(product.getGoodsName());
                    Intent intent = new Intent(SPCommentCenterActivity.this, SPCommentOrderActivity.class);
                    intent.putExtra("comment", commentData);
                    startActivity(intent);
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
        mReceiver = new CommentChangeReceiver();
        registerReceiver(mReceiver, new IntentFilter("com.welderex.yos.comment_change"));
    }

    @Override
    public void initData() {
        for (int i = 0; i < mTitles.length; i++) {
            loadComments(i);
        }
    }

    private void loadComments(final int status) {
        final View page = mPages.get(status);
        SPPersonRequest.getCommentList(status, 1, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                List<SPProduct> products = obj instanceof List ? (List<SPProduct>) obj : new ArrayList<SPProduct>();
                RecyclerView recyclerView = (RecyclerView) page.findViewById(R.id.rv_page);
                ((CommentAdapter) recyclerView.getAdapter()).setNewData(products);
                ((TextView) page.findViewById(R.id.tv_page_empty)).setText("暂无商品");
                page.findViewById(R.id.tv_page_empty).setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, new SPFailuredListener(this) {
            @Override
            public void onResponse(String msg, int status) {
                showFailedToast(msg);
            }
        });
    }

    private class CommentAdapter extends BaseQuickAdapter<SPProduct, BaseViewHolder> {
        private boolean canComment;

        CommentAdapter(boolean canComment) {
            super(R.layout.comment_center_item);
            this.canComment = canComment;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, SPProduct item) {
            helper.setText(R.id.tv_goods_name, item.getGoodsName());
            helper.setText(R.id.tv_goods_spec, item.getSpecKeyName());
            helper.setGone(R.id.btn_comment, canComment);
            helper.addOnClickListener(R.id.btn_comment);
            Glide.with(mContext).load(SPUtils.getImageUrl(item.getGoodsImg())).into((ImageView) helper.getView(R.id.iv_goods_img));
        }
    }

    private class CommentChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }
}
