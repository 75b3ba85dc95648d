/*
 * Builds a configurable page from a list of layout blocks fetched for the page id passed in the
 * intent. initData requests the blocks, and its success callback picks or creates the product-list
 * adapter. refreshAutoView then sorts the blocks and inflates one view per block type into
 * parentLayout, which sits inside headerView, the adapter's header, so every block scrolls above
 * the product rows in a single RecyclerView. A product-list block stores its selected tab's filter
 * in mGoodsListSqlWhere, and getGoodsList pages matching goods into that adapter, with load-more
 * driven by the refresh layout. Notice blocks rotate text through a shared Handler and index, and
 * the video block's player is paused in onStop and cleared in onDestroy.
 */
package com.welderex.yo.activity.common;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.welderex.yo.R;
import com.welderex.yo.activity.shop.SPFlashSaleActivity;
import com.welderex.yo.activity_new.person.msge.view.SPMessageCenterActivityNew;
import com.welderex.yo.adapter.DividerGridItemDecoration;
import com.welderex.yo.adapter.HomeActivityProductAdapter;
import com.welderex.yo.adapter.HomeAutoCouponAdapter;
import com.welderex.yo.adapter.HomeAutoNewsAdapter;
import com.welderex.yo.adapter.HomeAutoProductAdapter;
import com.welderex.yo.adapter.HomeAutoStoreAdapter;
import com.welderex.yo.adapter.HomeRecommendAdapter;
import com.welderex.yo.adapter.ListDividerItemDecoration;
import com.welderex.yo.adapter.NetworkImageHolderView;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.global.SPSaveData;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.home.SPHomeRequest;
import com.welderex.yo.model.SPAutoBlock;
import com.welderex.yo.model.SPAutoNav;
import com.welderex.yo.model.SPProduct;
import com.welderex.yo.model.shop.SPFlashSale;
import com.welderex.yo.utils.GlideHelper;
import com.welderex.yo.utils.SPShopUtils;
import com.welderex.yo.utils.SPStringUtils;
import com.welderex.yo.utils.SPUtils;
import com.welderex.yo.widget.CountdownView;
import com.welderex.yo.widget.SPProductScrollView;
import com.welderex.yo.widget.SimpleVideoView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the click listener for the top-bar views and the back-to-top button through onClick.
 * Views built for individual blocks get their own anonymous listeners instead. Setup is split
 * across the base class's hooks: initSubViews must inflate headerView and find parentLayout before
 * the initData callback fills them.
 */
public class SPCustomActivity extends SPBaseActivity implements View.OnClickListener {

    /**
     * Bound to image_left; onClick treats a tap on it as closing the page rather than opening
     * anything.
     */
    @BindView(R.id.image_left)
    ImageView scanImg;
    @BindView(R.id.image_right)
    ImageView msgImg;
    /**
     * The three search fields are not used for typing here; a click on any of them opens
     * SPSearchCommonActivity.
     */
    @BindView(R.id.search_key_et1)
    EditText searchKeyEt1;
    @BindView(R.id.search_key_et2)
    EditText searchKeyEt2;
    @BindView(R.id.search_key_et3)
    EditText searchKeyEt3;
    /**
     * Shows the intent's "title" extra, or the app name when that extra is empty.
     */
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.message_rl)
    View messageRl;
    /**
     * The single scrolling list of the page: the adapter's header holds every block view and the
     * adapter's items are the goods loaded by getGoodsList.
     */
    @BindView(R.id.recycler_view)
    RecyclerView rc;
    @BindView(R.id.home_search_view)
    RelativeLayout homeSearchView;
    /**
     * Pull-to-refresh stays off for the whole life of the page; load-more starts off and is
     * switched on only when a product-list block is built.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Not bound by ButterKnife because it lives in the inflated headerView rather than in the
     * activity layout; initSubViews looks it up, and every block view is appended to it in sorted
     * block order.
     */
    LinearLayout parentLayout;
    /**
     * Shown once the list has scrolled at least 550 pixels down and hidden again above that; a tap
     * jumps back to the first row.
     */
    @BindView(R.id.to_top_img)
    ImageView toTopImg;
    /**
     * Created in the initData callback and replaced on each reload; the grid span lookup,
     * getGoodsList and the empty-page check at the end of refreshAutoView all read this field, so
     * they act on whichever adapter is current.
     */
    private HomeAutoProductAdapter autoProductAdapter;
    /**
     * Inflated once in initSubViews and reused across reloads: each new adapter gets this same
     * view as its header after the old adapter has released it.
     */
    private View headerView;
    /**
     * Holds the player of the last video block built; if a page has several video blocks, only
     * this last one is paused in onStop and cleared in onDestroy.
     */
    private SimpleVideoView mVideoView;
    /**
     * Entries of the last notice block built; switcherRunnable and the switcher's click listener
     * both index into it with index modulo its size.
     */
    private List<SPAutoNav> noticeNavList;
    /**
     * The TextSwitcher of the last notice block; switcherRunnable returns early while it is null.
     */
    private TextSwitcher navSwitcher;
    /**
     * Position of the notice currently shown; it counts up on each rotation and is reset to 0 when
     * it reaches the list size.
     */
    private int index = 0;
    /**
     * Set by startFlipping and cleared in onDestroy; switcherRunnable does nothing once it is
     * false, which ends the rotation chain.
     */
    private boolean isFlipping = false;
    /**
     * Created on the thread that constructs the activity, so posted runnables run on the UI thread
     * and may touch views; onDestroy removes everything still queued on it.
     */
    private Handler handler = new Handler();
    /**
     * Sent as the "id" request parameter when fetching the page's blocks.
     */
    private String pageId;
    private String titleStr;
    /**
     * Filter JSON of the currently selected product tab. getGoodsList compares reply-time values
     * to it by reference, so a new tab selection makes replies for the old one stale.
     */
    private JSONObject mGoodsListSqlWhere;
    /**
     * One-based page of the goods list: it goes back to 1 for a fresh load, is incremented before
     * a load-more request and is decremented again when that request fails or returns nothing.
     */
    private int mGoodsListPage = 1;
    boolean sIsScrolling;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window's pixel format is set before the base onCreate runs, ahead of any content
        // being attached.
        getWindow().setFormat(PixelFormat.TRANSPARENT);
        super.onCreate(savedInstanceState);
        // Gives the status bar a white background with dark icons; titleBar on the search bar
        // makes ImmersionBar offset that bar so the status bar does not cover it.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .titleBar(R.id.home_search_view)
                .init();

        newInit();
    }

    /**
     * Reads the intent extras and prepares the header that holds every block. The "id" extra is
     * required, while the title falls back to the app name, so an intent carrying only an id still
     * gets a sensible heading.
     */
    @Override
    public void initSubViews() {
        // getStringExtra returns null for a missing key, so the emptiness check covers both an
        // absent and a blank id before either is used as the page id.
        if (!SPStringUtils.isEmpty(getIntent().getStringExtra("id"))) {
            pageId = getIntent().getStringExtra("id");
        } else {
            // Without a page id there is nothing to request, so the activity is asked to close.
            finish();
        }
        if (!SPStringUtils.isEmpty(getIntent().getStringExtra("title"))) {
            titleStr = getIntent().getStringExtra("title");
        } else {
            titleStr = getString(R.string.app_name);
        }
        title_tv.setText(titleStr);
        // Both gestures start off; the product-list block later enables load-more, and refresh is
        // never switched on.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // Inflated with no parent, so it is not attached anywhere yet; it is added to the list
        // only when an adapter takes it as a header in initData.
        headerView = LayoutInflater.from(this).inflate(R.layout.home_header, null);
        parentLayout = headerView.findViewById(R.id.parent_layout);
    }


    /**
     * Wires the scroll watcher for the back-to-top button, the top-bar click targets and the
     * load-more callback; none of these depend on the page data, so they can be set before any
     * block arrives.
     */
    @Override
    public void initEvent() {

        rc.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // computeVerticalScrollOffset reports how far the content has scrolled in pixels:
                // at 600 the button shows, at 300 it hides, and exactly 550 still shows it.
                if (recyclerView.computeVerticalScrollOffset() >= 550) {
                    toTopImg.setVisibility(View.VISIBLE);
                } else {
                    toTopImg.setVisibility(View.GONE);
                }
            }
        });

        searchKeyEt1.setOnClickListener(this);
        searchKeyEt2.setOnClickListener(this);
        searchKeyEt3.setOnClickListener(this);
        scanImg.setOnClickListener(this);
        msgImg.setOnClickListener(this);
        toTopImg.setOnClickListener(this);

        // Load-more is ignored until a product tab has set a filter; with one set,
        // getGoodsList(true) advances the page number and appends the reply.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (mGoodsListSqlWhere != null) {
                    getGoodsList(true);
                }
            }
        });
    }

    /**
     * Requests the blocks for pageId and rebuilds the page from them. Besides the first load, this
     * runs again when a flash-sale countdown ends, so every step here must cope with a page that
     * has already been built once.
     */
    @Override
    public void initData() {
        showLoadingSmallToast();
        RequestParams params = new RequestParams();
        params.put("id", pageId);
        SPHomeRequest.getBlockPageData(params, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object object) {
                hideLoadingSmallToast();
                // The success object is cast straight to a block list; the request layer is relied
                // on to deliver that type for this call.
                final List<SPAutoBlock> list = (List<SPAutoBlock>) object;

                // Clearing first keeps a reload from stacking a second copy of every block below
                // the first.
                parentLayout.removeAllViews();
                // Only the first block of type "3" is looked for here, because the adapter needs
                // that block's show type when it is constructed, before refreshAutoView builds any
                // views.
                for (int i = 0; i < list.size(); i++) {
                    SPAutoBlock block = list.get(i);
                    if (block.getBlockType().equals("3")) {
                        // On a reload headerView still sits in the old adapter's header.
                        if (autoProductAdapter != null) {
                            autoProductAdapter.removeAllHeaderView();
                        }
                        autoProductAdapter = new HomeAutoProductAdapter(block.getShowType());
                        autoProductAdapter.addHeaderView(headerView);
                        rc.setAdapter(autoProductAdapter);
                        break;
                    }
                }
                // When the page has no product-list block and no adapter exists yet, a default
                // adapter with a vertical list still carries the header, so the other blocks are
                // shown.
                if (autoProductAdapter == null) {
                    autoProductAdapter = new HomeAutoProductAdapter();
                    autoProductAdapter.addHeaderView(headerView);
                    LinearLayoutManager layoutMgr = new LinearLayoutManager(SPCustomActivity.this);
                    rc.setLayoutManager(layoutMgr);
                    rc.setAdapter(autoProductAdapter);
                }

                // Views are built only after the adapter is attached, because the product-list
                // case reads autoProductAdapter for its grid span lookup and for the goods it
                // loads.
                refreshAutoView(list);

            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String failureString, int errroCode) {
                // On failure the loader is dismissed and the server's message is shown;
                // parentLayout has already been left as it was, so a failed reload keeps the
                // previous page.
                hideLoadingSmallToast();
                showFailedToast(failureString);
            }
        });
    }

    /**
     * Turns the sorted blocks into views appended to parentLayout, one branch per block type
     * string; types with no branch add nothing. Every branch follows the same pattern: inflate a
     * layout, fill it from the block, wire clicks to SPUtils.homeToPage with the block's or
     * entry's url type and app url, then add the view with the block's spacing as its bottom
     * margin.
     */
    @SuppressLint({"RtlHardcoded", "SetTextI18n", "ClickableViewAccessibility"})
    private void refreshAutoView(List<SPAutoBlock> blockList) {
        if (blockList == null) {
            return;
        }
        try {
            // The blocks are sorted in place by SPAutoBlock's own ordering, so the on-screen order
            // follows that ordering, not the order the server sent.
            Collections.sort(blockList);
            for (final SPAutoBlock autoBlock : blockList) {
                // Shared by several branches; each one assigns a fresh instance before using it,
                // so no branch sees another block's margins.
                LinearLayout.LayoutParams params;
                String blockType = autoBlock.getBlockType();
                switch (blockType) {
                    case "0":// 图片
                        int picSpacing = autoBlock.getSpacing();
                        // Inflating with a null parent discards the layout root's own size
                        // attributes, which is why each block sets full width, wrap height and a
                        // bottom margin in pixels equal to the block's spacing.
                        View posterView = LayoutInflater.from(this).inflate(R.layout.home_poster_copy_view, null);
                        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 0, 0, picSpacing);
                        posterView.setLayoutParams(params);
                        ImageView posterImgv = posterView.findViewById(R.id.home_poster_img);

                        // Height style 0 forces a 375:200 frame across the full window width: a
                        // 1080-pixel-wide window gives 1080 * 200 / 375 = 576 pixels of height,
                        // using integer division. Any other style leaves the size to the layout
                        // and loads through a different helper.
                        if (autoBlock.getHeightStyle() == 0) {
                            posterImgv.setLayoutParams(new LinearLayout.LayoutParams(
                                    SPUtils.getWindowWidth(this), SPUtils.getWindowWidth(this) * 200 / 375)
                            );
                            GlideHelper.loadImg(this, SPUtils.getTotalUrl(autoBlock.getPic()), posterImgv);
                        } else {
                            GlideHelper.loadImage(this, SPUtils.getTotalUrl(autoBlock.getPic()), posterImgv);
                        }

                        // The click uses the block's own url type and app url, not a per-image
                        // entry, since a poster block has a single picture.
                        posterImgv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SPUtils.homeToPage(SPCustomActivity.this, autoBlock.getUrlType(), autoBlock.getAppUrl());
                            }
                        });
                        // The poster is added only when the block reports a width; without one the
                        // view is built but never shown.
                        if (autoBlock.getWidth() != null) {
                            parentLayout.addView(posterView);
                        }
                        break;
                    case "1":// 轮播
                        // A carousel block: one page per navigation entry, rotating on a timer
                        // taken from the block's roll time.
                        int spacing = autoBlock.getSpacing();
                        View bannerView = LayoutInflater.from(this).inflate(R.layout.home_banner_copy_view, null);
                        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 0, 0, spacing);
                        bannerView.setLayoutParams(params);
                        final ConvenientBanner convenientBanner = bannerView.findViewById(R.id.home_banner_cbanner);
                        convenientBanner.setPageIndicator(new int[]{R.drawable.indicator_gray_shape, R.drawable.indicator_white_shape})   //设置圆点指示图片组，逗号隔开，顺序就是点点的位置顺序
                                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL); //轮播图标的摆放位置
                        // The last character of the roll time is dropped and the rest is read as
                        // whole seconds, then multiplied to milliseconds: "5s" becomes "5", then
                        // 5000. If the rest is not a number, parseLong throws, the outer catch
                        // shows its message, and the blocks after this one are not built.
                        convenientBanner.startTurning(Long.parseLong(autoBlock.getRollTime().substring(0, autoBlock.getRollTime().length() - 1)) * 1000);

                        // An entry without a picture still adds an empty string, so image position
                        // i always matches entry i of bannerNavList and a tap on page i opens
                        // entry i's link.
                        final List<String> images = new ArrayList<>();
                        final List<SPAutoNav> bannerNavList = autoBlock.getAutoNavList();
                        for (SPAutoNav autoNav : bannerNavList) {
                            if (!SPStringUtils.isEmpty(autoNav.getPic())) {
                                images.add(SPUtils.getTotalUrl(autoNav.getPic()));
                            } else {
                                images.add("");
                            }
                        }
                        convenientBanner.setPages(new CBViewHolderCreator() {
                            @Override
                            public Object createHolder() {
                                return new NetworkImageHolderView();
                            }
                        }, images);
                        // The banner reports the page position, which indexes bannerNavList
                        // directly because the image list was built one-to-one with it.
                        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                if (bannerNavList == null) {
                                    return;
                                }
                                SPUtils.homeToPage(SPCustomActivity.this, bannerNavList.get(position).getUrlType(), bannerNavList.get(position).getAppUrl());
                            }
                        });
                        parentLayout.addView(bannerView);

                        break;
                    // A product-list block: builds the tab strip above the goods and switches the
                    // outer list's layout to match the block's show type. The goods themselves are
                    // not children of this view; they are items of autoProductAdapter, filled by
                    // getGoodsList.
                    case "3":// 商品列表
                        int navSpacing = autoBlock.getSpacing();
                        View fallsView = LayoutInflater.from(this).inflate(R.layout.home_product_copy_view, null);
                        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 0, 0, navSpacing);
                        fallsView.setLayoutParams(params);

                        LinearLayout productTitleLl = fallsView.findViewById(R.id.product_title_ll);
                        // With names shown, the tab strip is added to the page; otherwise the view
                        // is never added, so its tabs cannot be tapped, but the first tab's goods
                        // still load below.
                        if (autoBlock.getNameShow() == 1) {
                            productTitleLl.setVisibility(View.VISIBLE);
                            parentLayout.addView(fallsView);
                        } else {
                            productTitleLl.setVisibility(View.GONE);
                        }

                        RelativeLayout titleRl1 = fallsView.findViewById(R.id.title_rl1);
                        RelativeLayout titleRl2 = fallsView.findViewById(R.id.title_rl2);
                        RelativeLayout titleRl3 = fallsView.findViewById(R.id.title_rl3);
                        RelativeLayout titleRl4 = fallsView.findViewById(R.id.title_rl4);
                        TextView titleTv1 = fallsView.findViewById(R.id.title_tv1);
                        TextView titleTv2 = fallsView.findViewById(R.id.title_tv2);
                        TextView titleTv3 = fallsView.findViewById(R.id.title_tv3);
                        TextView titleTv4 = fallsView.findViewById(R.id.title_tv4);

                        final View titleView1 = fallsView.findViewById(R.id.title_view1);
                        final View titleView2 = fallsView.findViewById(R.id.title_view2);
                        final View titleView3 = fallsView.findViewById(R.id.title_view3);
                        final View titleView4 = fallsView.findViewById(R.id.title_view4);

                        // From here on, scrolling near the end of the goods asks for the next page
                        // through the load-more listener set in initEvent.
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.setEnableAutoLoadMore(true);

                        // Show type 0 gives two columns. The span lookup makes header positions
                        // take both columns, so the block views stay full width: with one header,
                        // position 0 spans 2 and every product from position 1 on spans 1.
                        if (autoBlock.getShowType() == 0) {// 多列
                            GridLayoutManager glm = new GridLayoutManager(this, 2);
                            glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                @Override
                                public int getSpanSize(int position) {
                                    LogUtils.d("aaaaa=", autoProductAdapter.getHeaderLayoutCount());
                                    // Positions 0 to headerCount - 1 are the header rows; the
                                    // count is read at layout time, so it follows the header being
                                    // removed when the page has no block views.
                                    if (position <= autoProductAdapter.getHeaderLayoutCount() - 1) {
                                        return 2;
                                    } else {
                                        return 1;
                                    }
                                }
                            });
                            rc.setLayoutManager(glm);
                            Drawable drawable = getResources().getDrawable(R.drawable.divider_grid_normal_shape);
                            // The divider is added only while the list has no decoration at all,
                            // so reloads reuse the existing one instead of stacking another
                            // divider on each rebuild.
                            if (rc.getItemDecorationCount() == 0) {
                                rc.addItemDecoration(new DividerGridItemDecoration(drawable));
                            }

                            autoProductAdapter.getHeaderLayoutCount();

                        } else {
                            // Any other show type lays the goods out one per row, with the header
                            // above them as usual.
                            LinearLayoutManager llm = new LinearLayoutManager(this);
                            rc.setLayoutManager(llm);
                        }

                        // Up to four tabs are filled from the entries; any beyond the fourth are
                        // ignored. The first entry becomes the active filter at once and its first
                        // page is requested, so goods appear without a tap.
                        final List<SPAutoNav> productNavList = autoBlock.getAutoNavList();
                        if (productNavList.size() >= 1) {
                            titleTv1.setText(productNavList.get(0).getTabTitle());
                            mGoodsListSqlWhere = productNavList.get(0).getSqlWhere();
                            getGoodsList(false);
                            // Each tab click shows only its own underline view, swaps in its
                            // filter and reloads from page 1; because the filter reference
                            // changes, getGoodsList drops any late reply for the previously
                            // selected tab.
                            titleRl1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    titleView1.setVisibility(View.VISIBLE);
                                    titleView2.setVisibility(View.GONE);
                                    titleView3.setVisibility(View.GONE);
                                    titleView4.setVisibility(View.GONE);
                                    mGoodsListSqlWhere = productNavList.get(0).getSqlWhere();
                                    getGoodsList(false);
                                }
                            });
                        }
                        // Tabs two to four are made visible only when a matching entry exists, so
                        // a block with two entries shows two tabs.
                        if (productNavList.size() >= 2) {
                            titleTv2.setText(productNavList.get(1).getTabTitle());
                            titleRl2.setVisibility(View.VISIBLE);
                            titleRl2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    titleView1.setVisibility(View.GONE);
                                    titleView2.setVisibility(View.VISIBLE);
                                    titleView3.setVisibility(View.GONE);
                                    titleView4.setVisibility(View.GONE);
                                    mGoodsListSqlWhere = productNavList.get(1).getSqlWhere();
                                    getGoodsList(false);
                                }
                            });
                        }
                        if (productNavList.size() >= 3) {
                            titleTv3.setText(productNavList.get(2).getTabTitle());
                            titleRl3.setVisibility(View.VISIBLE);
                            titleRl3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    titleView1.setVisibility(View.GONE);
                                    titleView2.setVisibility(View.GONE);
                                    titleView3.setVisibility(View.VISIBLE);
                                    titleView4.setVisibility(View.GONE);
                                    mGoodsListSqlWhere = productNavList.get(2).getSqlWhere();
                                    getGoodsList(false);
                                }
                            });
                        }
                        if (productNavList.size() >= 4) {
                            titleTv4.setText(productNavList.get(3).getTabTitle());
                            titleRl4.setVisibility(View.VISIBLE);
                            titleRl4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    titleView1.setVisibility(View.GONE);
                                    titleView2.setVisibility(View.GONE);
                                    titleView3.setVisibility(View.GONE);
                                    titleView4.setVisibility(View.VISIBLE);
                                    mGoodsListSqlWhere = productNavList.get(3).getSqlWhere();
                                    getGoodsList(false);
                                }
                            });
                        }


                        break;
                    // A signboard block: the window style picks one of nine layouts, reading 1, 2,
                    // 3, 3, 3, 4, 4, 4 or 4 entries for styles 0 to 8. Each image opens its own
                    // entry's link.
                    case "4":// 招牌
                        int adSpacing = autoBlock.getSpacing();
                        final int adWindowStyle = autoBlock.getWindowStyle();
                        final List<SPAutoNav> adNavList = autoBlock.getAutoNavList();
                        View adView = null;
                        // Each style indexes adNavList from position 0 upward, so a list shorter
                        // than its style needs throws IndexOutOfBoundsException; the outer catch
                        // then ends the whole rebuild, and later blocks are missing.
                        if (adWindowStyle == 0) {
                            View adLayout = LayoutInflater.from(this).inflate(R.layout.home_ad_copy_layout1, null);
                            ImageView adImg = adLayout.findViewById(R.id.home_ad_layout1_img);
                            GlideHelper.loadImg(this, SPUtils.getTotalUrl(adNavList.get(0).getPic()), adImg);
                            adImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(SPCustomActivity.this, adNavList.get(0).getUrlType(), adNavList.get(0).getAppUrl());
                                }
                            });
                            adView = adLayout;
                        } else if (adWindowStyle == 1) {
                            View adLayout = LayoutInflater.from(this).inflate(R.layout.home_ad_copy_layout2, null);
                            ImageView adImg1 = adLayout.findViewById(R.id.home_ad_layout2_img1);
                            ImageView adImg2 = adLayout.findViewById(R.id.home_ad_layout2_img2);
                            GlideHelper.loadImg(this, SPUtils.getTotalUrl(adNavList.get(0).getPic()), adImg1);
                            GlideHelper.loadImg(this, SPUtils.getTotalUrl(adNavList.get(1).getPic()), adImg2);
                            adImg1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(SPCustomActivity.this, adNavList.get(0).getUrlType(), adNavList.get(0).getAppUrl());
                                }
                            });
                            adImg2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(SPCustomActivity.this, adNavList.get(1).getUrlType(), adNavList.get(1).getAppUrl());
                                }
                            });
                            adView = adLayout;
                        } else if (adWindowStyle == 2) {
                            View adLayout = LayoutInflater.from(this).inflate(R.layout.home_ad_copy_layout3, null);
                            ImageView adImg1 = adLayout.findViewById(R.id.home_ad_layout3_img1);
                            ImageView adImg2 = adLayout.findViewById(R.id.home_ad_layout3_img2);
                            ImageView adImg3 = adLayout.findViewById(R.id.home_ad_layout3_img3);
                            GlideHelper.loadImg(this, SPUtils.getTotalUrl(adNavList.get(0).getPic()), adImg1);
                            GlideHelper.loadImg(this, SPUtils.getTotalUrl(adNavList.get(1).getPic()), adImg2);
                            GlideHelper.loadImg(this, SPUtils.getTotalUrl(adNavList.get(2).getPic()), adImg3);
                            adImg1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(SPCustomActivity.this, adNavList.get(0).getUrlType(), adNavList.get(0).getAppUrl());
                                }
                            });
                            adImg2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(SPCustomActivity.this, adNavList.get(1).getUrlType(), adNavList.get(1).getAppUrl());
                                }
                            });
                            adImg3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(SPCustomActivity.this, adNavList.get(2).getUrlType(), adNavList.get(2).getAppUrl());
                                }
                            });
                            adView = adLayout;
                        } else if (adWindowStyle == 3) {
                            View adLayout = LayoutInflater.from(this).inflate(R.layout.home_ad_copy_layout4, null);
                            ImageView adImg1 = adLayout.findViewById(R.id.home_ad_layout4_img1);
                            ImageView adImg2 = adLayout.findViewById(R.id.home_ad_layout4_img2);
                            ImageView adImg3 = adLayout.findViewById(R.id.home_ad_layout4_img3);
                            GlideHelper.loadImg(this, SPUtils.getTotalUrl(adNavList.get(0).getPic()), adImg1);
                            GlideHelper.loadImg(this, SPUtils.getTotalUrl(adNavList.get(1).getPic()), adImg2);
                            GlideHelper.loadImg(this, SPUtils.getTotalUrl(adNavList.get(2).getPic()), adImg3);
                            adImg1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(SPCustomActivity.this, adNavList.get(0).getUrlType(), adNavList.get(0).getAppUrl());
                                }
                            });
                            adImg2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(SPCustomActivity.this, adNavList.get(1).getUrlType(), adNavList.get(1).getAppUrl());
                                }
                            });
                            adImg3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(SPCustomActivity.this, adNavList.get(2).getUrlType(), adNavList.get(2).getAppUrl());
                                }
                            });
                            adView = adLayout;
                        } else if (adWindowStyle == 4) {
                            View adLayout = LayoutInflater.from(this).inflate(R.layout.home_ad_copy_layout5, null);
                            ImageView adImg1 = adLayout.findViewById(R.id.home_ad_layout5_img1);
                            ImageView adImg2 = adLayout.findViewById(R.id.home_ad_layout5_img2);
                            ImageView adImg3 = adLayout.findViewById(R.id.home_ad_layout5_img3);
                            GlideHelper.loadImg(this, SPUtils.getTotalUrl(adNavList.get(0).getPic()), adImg1);
                            GlideHelper.loadImg(this, SPUtils.getTotalUrl(adNavList.get(1).getPic()), adImg2);
                            GlideHelper.loadImg(this, SPUtils.getTotalUrl(adNavList.get(2).getPic()), adImg3);
                            adImg1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(SPCustomActivity.this, adNavList.get(0).getUrlType(), adNavList.get(0).getAppUrl());
                                }
                            });
                            adImg2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(SPCustomActivity.this, adNavList.get(1).getUrlType(), adNavList.get(1).getAppUrl());
                                }
                            });
                            adImg3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(SPCustomActivity.this, adNavList.get(2).getUrlType(), adNavList.get(2).getAppUrl());
                                }
                            });
                            adView = adLayout;
                        } else if (adWindowStyle == 5) {
                            View adLayout = LayoutInflater.from(this).inflate(R.layout.home_ad_copy_layout6, null);
                            ImageView adImg1 = adLayout.findViewById(R.id.home_ad_layout6_img1);
                            ImageView adImg2 = adLayout.findViewById(R.id.home_ad_layout6_img2);
                            ImageView adImg3 = adLayout.findViewById(R.id.home_ad_layout6_img3);
                            ImageView adImg4 = adLayout.findViewById(R.id.home_ad_layout6_img4);
                            GlideHelper.loadImg(this, SPUtils.getTotalUrl(adNavList.get(0).getPic()), adImg1);
                            GlideHelper.loadImg(this, SPUtils.getTotalUrl(adNavList.get(1).getPic()), adImg2);
                            GlideHelper.loadImg(this, SPUtils.getTotalUrl(adNavList.get(2).getPic()), adImg3);
                            GlideHelper.loadImg(this, SPUtils.getTotalUrl(adNavList.get(3).getPic()), adImg4);
                            adImg1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(SPCustomActivity.this, adNavList.get(0).getUrlType(), adNavList.get(0).getAppUrl());
                                }
                            });
                            adImg2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(SPCustomActivity.this, adNavList.get(1).getUrlType(), adNavList.get(1).getAppUrl());
                                }
                            });
                            adImg3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(SPCustomActivity.this, adNavList.get(2).getUrlType(), adNavList.get(2).getAppUrl());
                                }
                            });
                            adImg4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(SPCustomActivity.this, adNavList.get(3).getUrlType(), adNavList.get(3).getAppUrl());
                                }
                            });
                            adView = adLayout;
                        } else if (adWindowStyle == 6) {
                            View adLayout = LayoutInflater.from(this).inflate(R.layout.home_ad_copy_layout7, null);
                            ImageView adImg1 = adLayout.findViewById(R.id.home_ad_layout7_img1);
                            ImageView adImg2 = adLayout.findViewById(R.id.home_ad_layout7_img2);
                            ImageView adImg3 = adLayout.findViewById(R.id.home_ad_layout7_img3);
                            ImageView adImg4 = adLayout.findViewById(R.id.home_ad_layout7_img4);
                            GlideHelper.loadImg(this, SPUtils.getTotalUrl(adNavList.get(0).getPic()), adImg1);
                            GlideHelper.loadImg(this, SPUtils.getTotalUrl(adNavList.get(1).getPic()), adImg2);
                            GlideHelper.loadImg(this, SPUtils.getTotalUrl(adNavList.get(2).getPic()), adImg3);
                            GlideHelper.loadImg(this, SPUtils.getTotalUrl(adNavList.get(3).getPic()), adImg4);
                            adImg1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(SPCustomActivity.this, adNavList.get(0).getUrlType(), adNavList.get(0).getAppUrl());
                                }
                            });
                            adImg2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(SPCustomActivity.this, adNavList.get(1).getUrlType(), adNavList.get(1).getAppUrl());
                                }
                            });
                            adImg3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(SPCustomActivity.this, adNavList.get(2).getUrlType(), adNavList.get(2).getAppUrl());
                                }
                            });
                            adImg4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(SPCustomActivity.this, adNavList.get(3).getUrlType(), adNavList.get(3).getAppUrl());
                                }
                            });
                            adView = adLayout;
                        } else if (adWindowStyle == 7) {
                            View adLayout = LayoutInflater.from(this).inflate(R.layout.home_ad_copy_layout8, null);
                            ImageView adImg1 = adLayout.findViewById(R.id.home_ad_layout8_img1);
                            ImageView adImg2 = adLayout.findViewById(R.id.home_ad_layout8_img2);
                            ImageView adImg3 = adLayout.findViewById(R.id.home_ad_layout8_img3);
                            ImageView adImg4 = adLayout.findViewById(R.id.home_ad_layout8_img4);
                            GlideHelper.loadImg(this, SPUtils.getTotalUrl(adNavList.get(0).getPic()), adImg1);
                            GlideHelper.loadImg(this, SPUtils.getTotalUrl(adNavList.get(1).getPic()), adImg2);
                            GlideHelper.loadImg(this, SPUtils.getTotalUrl(adNavList.get(2).getPic()), adImg3);
                            GlideHelper.loadImg(this, SPUtils.getTotalUrl(adNavList.get(3).getPic()), adImg4);
                            adImg1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(SPCustomActivity.this, adNavList.get(0).getUrlType(), adNavList.get(0).getAppUrl());
                                }
                            });
                            adImg2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(SPCustomActivity.this, adNavList.get(1).getUrlType(), adNavList.get(1).getAppUrl());
                                }
                            });
                            adImg3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(SPCustomActivity.this, adNavList.get(2).getUrlType(), adNavList.get(2).getAppUrl());
                                }
                            });
                            adImg4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(SPCustomActivity.this, adNavList.get(3).getUrlType(), adNavList.get(3).getAppUrl());
                                }
                            });
                            adView = adLayout;
                        } else if (adWindowStyle == 8) {
                            View adLayout = LayoutInflater.from(this).inflate(R.layout.home_ad_copy_layout9, null);
                            ImageView adImg1 = adLayout.findViewById(R.id.home_ad_layout9_img1);
                            ImageView adImg2 = adLayout.findViewById(R.id.home_ad_layout9_img2);
                            ImageView adImg3 = adLayout.findViewById(R.id.home_ad_layout9_img3);
                            ImageView adImg4 = adLayout.findViewById(R.id.home_ad_layout9_img4);
                            GlideHelper.loadImg(this, SPUtils.getTotalUrl(adNavList.get(0).getPic()), adImg1);
                            GlideHelper.loadImg(this, SPUtils.getTotalUrl(adNavList.get(1).getPic()), adImg2);
                            GlideHelper.loadImg(this, SPUtils.getTotalUrl(adNavList.get(2).getPic()), adImg3);
                            GlideHelper.loadImg(this, SPUtils.getTotalUrl(adNavList.get(3).getPic()), adImg4);
                            adImg1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(SPCustomActivity.this, adNavList.get(0).getUrlType(), adNavList.get(0).getAppUrl());
                                }
                            });
                            adImg2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(SPCustomActivity.this, adNavList.get(1).getUrlType(), adNavList.get(1).getAppUrl());
                                }
                            });
                            adImg3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(SPCustomActivity.this, adNavList.get(2).getUrlType(), adNavList.get(2).getAppUrl());
                                }
                            });
                            adImg4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(SPCustomActivity.this, adNavList.get(3).getUrlType(), adNavList.get(3).getAppUrl());
                                }
                            });
                            adView = adLayout;
                        }
                        // Styles outside 0 to 8 leave adView null, so the block adds nothing
                        // rather than adding an empty frame.
                        if (adView != null) {
                            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0, 0, 0, adSpacing);
                            adView.setLayoutParams(params);
                            parentLayout.addView(adView);
                        }
                        break;
                    // A text-navigation block: every styling field is optional here, and each is
                    // applied only when present, so a block with just a title still renders with
                    // the layout's defaults.
                    case "5":// 文字导航
                        int txtSpacing = autoBlock.getSpacing();
                        View txtNavView = LayoutInflater.from(this).inflate(R.layout.home_text_navigation_copy_view, null);
                        RelativeLayout.LayoutParams txtLl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        txtLl.setMargins(0, 0, 0, txtSpacing);
                        txtNavView.setLayoutParams(txtLl);
                        RelativeLayout navRl = txtNavView.findViewById(R.id.navRl);
                        TextView navTv = txtNavView.findViewById(R.id.nav_txtv);

                        if (autoBlock.getTextBgColor() != null) {
                            // Color.parseColor throws IllegalArgumentException for a string it
                            // cannot read, such as a missing leading '#'; the outer catch then
                            // stops the rebuild at this block.
                            navRl.setBackgroundColor(Color.parseColor(autoBlock.getTextBgColor()));
                        }
                        if (autoBlock.getTextAlign() != null) {
                            // Only "left", "center" and "right" change the gravity; any other
                            // value keeps the layout's own alignment.
                            switch (autoBlock.getTextAlign()) {
                                case "left":
                                    navTv.setGravity(Gravity.LEFT);
                                    break;
                                case "center":
                                    navTv.setGravity(Gravity.CENTER);
                                    break;
                                case "right":
                                    navTv.setGravity(Gravity.RIGHT);
                                    break;
                            }
                        }
                        if (autoBlock.getTextFontColor() != null) {
                            navTv.setTextColor(Color.parseColor(autoBlock.getTextFontColor()));
                        }
                        if (autoBlock.getTextFont() != null) {
                            // The font value must be an integer string; setTextSize(float) treats
                            // it as scaled pixels, so "14" gives 14sp text.
                            navTv.setTextSize(Integer.valueOf(autoBlock.getTextFont()));
                        }
                        if (autoBlock.getTxtTitle() != null) {
                            navTv.setText(autoBlock.getTxtTitle());
                        }
                        navRl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SPUtils.homeToPage(SPCustomActivity.this, autoBlock.getUrlType(), autoBlock.getAppUrl());
                            }
                        });
                        parentLayout.addView(txtNavView);
                        break;
                    // An activity block: type 0 shows a group-buy product grid or list, and any
                    // other type shows a flash-sale countdown with a scrolling product strip.
                    case "6":// 活动<秒杀活动，团购活动>

                        View activityView;
                        if (autoBlock.getActivityType() == 0) {//团购
                            activityView = LayoutInflater.from(this).inflate(R.layout.home_product_copy_view, null);
                            final RelativeLayout titleRl = activityView.findViewById(R.id.title_rl1);
                            TextView titleTv = activityView.findViewById(R.id.title_tv1);
                            titleTv.setText(autoBlock.getTabTitle());
                            // Tab type 1 shows the title row above the group-buy goods; any other
                            // value hides it, leaving just the list.
                            if (autoBlock.getTabType() == 1) {
                                titleRl.setVisibility(View.VISIBLE);
                            } else {
                                titleRl.setVisibility(View.GONE);
                            }

                            RecyclerView rv = activityView.findViewById(R.id.product_recycler_view);
                            // Two columns with grid dividers for show type 0, otherwise a vertical
                            // list with list dividers. The adapter is given the same show type so
                            // its rows match the chosen layout.
                            if (autoBlock.getShowType() == 0) {// 多列
                                rv.setLayoutManager(new GridLayoutManager(this, 2));
                                Drawable drawable = getResources().getDrawable(R.drawable.divider_list_shape);
                                rv.addItemDecoration(new DividerGridItemDecoration(drawable));
                            } else {
                                rv.setLayoutManager(new LinearLayoutManager(this));
                                Drawable drawable = getResources().getDrawable(R.drawable.divider_list_shape);
                                rv.addItemDecoration(new ListDividerItemDecoration(drawable));
                            }
                            // Nested scrolling is turned off so this inner list does not scroll on
                            // its own inside the outer RecyclerView; the outer list scrolls the
                            // whole page instead.
                            rv.setHasFixedSize(true);
                            rv.setNestedScrollingEnabled(false);

                            final HomeActivityProductAdapter activityProductAdapter =
                                    new HomeActivityProductAdapter(this, autoBlock.getShowType(), autoBlock.getTeamGoodList());
                            rv.setAdapter(activityProductAdapter);
                        } else {//秒杀
                            activityView = LayoutInflater.from(this).inflate(R.layout.home_auto_flash_sale_copy, null);
                            final TextView flashTimeTv = activityView.findViewById(R.id.flash_time_tv);
                            CountdownView htCountdownView = activityView.findViewById(R.id.flash_countdown_view);
                            RelativeLayout flashMoreRl = activityView.findViewById(R.id.flash_more_rl);
                            SPProductScrollView flashScrollView = activityView.findViewById(R.id.flash_sale_scroll_view);
                            // The heading is the block's formatted start time followed by a fixed
                            // suffix; the countdown below it is timed separately from the raw
                            // timestamps.
                            flashTimeTv.setText(autoBlock.getStartTimeFormat() + "点专场");
                            long startTime;
                            long endTime;

                            List<SPFlashSale> flashSales = autoBlock.getFlashSales();
                            // When the block carries flash sales, the first one sets the timing
                            // and the strip shows all of them; otherwise the block's own server
                            // and end times are used and the strip is hidden. Both pairs are
                            // seconds, turned into milliseconds.
                            if(flashSales != null && flashSales.size() > 0){
                                startTime = flashSales.get(0).getStartTime() * 1000L;
                                endTime = flashSales.get(0).getEndTime() * 1000L;

                                flashScrollView.setDataSource(flashSales);
                                flashScrollView.setVisibility(View.VISIBLE);
                            }else {
                                startTime = autoBlock.getServerTime()*1000L;
                                endTime = autoBlock.getEndTime()*1000L;

                                flashScrollView.setVisibility(View.GONE);
                            }

                            // The countdown runs for the gap between the chosen times: a start of
                            // 1,000 seconds and an end of 4,600 seconds give 3,600,000 ms, one
                            // hour.
                            htCountdownView.start((endTime - startTime));
                            // When the countdown reaches zero the section hides and the whole page
                            // is requested again, so the next session's timing comes from fresh
                            // data. initData clears parentLayout before rebuilding, so no
                            // duplicate sections remain.
                            htCountdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                                @Override
                                public void onEnd(CountdownView cv) {
                                    activityView.setVisibility(View.GONE);
                                    initData();
                                }
                            });

                            flashMoreRl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(SPCustomActivity.this, SPFlashSaleActivity.class));
                                }
                            });
                        }
                        // Both activity branches share this margin code, placed after the if-else
                        // so it is written only once.
                        int teamSpacing = autoBlock.getSpacing();
                        LinearLayout.LayoutParams teamParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        teamParams.setMargins(0, 0, 0, teamSpacing);
                        activityView.setLayoutParams(teamParams);
                        parentLayout.addView(activityView);

                        break;
                    // A coupon block: coupon style "0" lays coupons out in three columns, anything
                    // else in two. The adapter receives the same style string, so its cell layout
                    // can match the column count.
                    case "7":// 优惠券样式
                        int couponSpacing = autoBlock.getSpacing();
                        View couponView = LayoutInflater.from(this).inflate(R.layout.home_coupon_copy_view, null);
                        LinearLayout.LayoutParams couponParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        couponParams.setMargins(0, 0, 0, couponSpacing);
                        couponView.setLayoutParams(couponParams);
                        RecyclerView couponRv = couponView.findViewById(R.id.coupon_recycler_view);

                        if (autoBlock.getCouponStyle().equals("0")) {// 多列
                            couponRv.setLayoutManager(new GridLayoutManager(this, 3));
                            Drawable d = getResources().getDrawable(R.drawable.divider_list_shape);
                            couponRv.addItemDecoration(new DividerGridItemDecoration(d));
                        } else {
                            couponRv.setLayoutManager(new GridLayoutManager(this, 2));
                            Drawable d = getResources().getDrawable(R.drawable.divider_list_shape);
                            couponRv.addItemDecoration(new DividerGridItemDecoration(d));
                        }
                        couponRv.setHasFixedSize(true);
                        couponRv.setNestedScrollingEnabled(false);

                        HomeAutoCouponAdapter gridAdapter = new HomeAutoCouponAdapter(this,
                                autoBlock.getCouponStyle(), autoBlock.getAutoNavList());
                        couponRv.setAdapter(gridAdapter);
                        parentLayout.addView(couponView);
                        break;
                    // A notice block: a TextSwitcher shows one notice line at a time and, when
                    // there are several, rotates them on a timer driven by the shared handler,
                    // index and noticeNavList.
                    case "10":// 卡片样式一（消息公告）
                        int msgSpacing = autoBlock.getSpacing();
                        View msgView = LayoutInflater.from(this).inflate(R.layout.home_notice_copy_view, null);
                        LinearLayout.LayoutParams msgLlParam = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        msgLlParam.setMargins(0, 0, 0, msgSpacing);
                        msgView.setLayoutParams(msgLlParam);

                        RelativeLayout msgRl = msgView.findViewById(R.id.notice_rl);
                        ImageView msgImgv = msgView.findViewById(R.id.notice_img);
                        // Stored in a field because switcherRunnable updates it later; a second
                        // notice block on the same page replaces this reference, so only the last
                        // such block rotates.
                        navSwitcher = msgView.findViewById(R.id.nav_switcher);

                        msgRl.setBackgroundColor(Color.parseColor(autoBlock.getMsgBgColor()));
                        // A TextSwitcher asks its factory for its two child views, so each child
                        // gets the same single-line, ellipsized style. The font size and colour
                        // strings are parsed inside each call.
                        navSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
                            @SuppressLint("ResourceType")
                            @Override
                            public View makeView() {
                                TextView txtv = new TextView(SPCustomActivity.this);
                                txtv.setSingleLine();
                                txtv.setTextSize(Integer.valueOf(autoBlock.getTextFont()));
                                txtv.setTextColor(Color.parseColor(autoBlock.getMsgFontColor()));
                                txtv.setEllipsize(TextUtils.TruncateAt.END);
                                txtv.setSingleLine();
                                FrameLayout.LayoutParams tv_flp = new FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.MATCH_PARENT,
                                        FrameLayout.LayoutParams.MATCH_PARENT);
                                tv_flp.gravity = Gravity.CENTER;
                                txtv.setLayoutParams(tv_flp);
                                // A fixed 25-pixel inset on both sides keeps the text off the
                                // edges of the notice bar.
                                txtv.setPadding(25, 0, 25, 0);
                                return txtv;
                            }
                        });

                        noticeNavList = autoBlock.getAutoNavList();
                        // A single notice is shown at once and stays; no rotation is started for
                        // it.
                        if (noticeNavList.size() == 1) { // 只显示一条公告
                            navSwitcher.setText(noticeNavList.get(0).getNoticeInfo());
                            index = 0;
                        }

                        // With several notices, the first appears after one second and index is
                        // reset to 0. Slide-in and slide-out animations are set on the switcher,
                        // and startFlipping queues the first switch three seconds after setup, so
                        // the first notice stays up for about two seconds.
                        if (noticeNavList.size() > 1) { // 有多条公告，做轮播

                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    navSwitcher.setText(noticeNavList.get(0).getNoticeInfo());
                                    index = 0;
                                }
                            }, 1000l);

                            // 加载动画
                            Animation animIn = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
                            navSwitcher.setInAnimation(animIn);
                            Animation animOut = AnimationUtils.loadAnimation(this, R.anim.slide_out_top);
                            navSwitcher.setOutAnimation(animOut);
                            navSwitcher.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // The click opens whichever notice is showing: index modulo
                                    // the list size always lands inside the list, even before
                                    // index is reset.
                                    SPUtils.homeToPage(SPCustomActivity.this, noticeNavList.get(index % noticeNavList.size()).getUrlType(), noticeNavList.get(index % noticeNavList.size()).getAppUrl());
                                }
                            });

                            // 定时切换
                            startFlipping();
                        }
                        // fitCenter scales the notice icon to fit the view, and the placeholder
                        // shows until the image has loaded.
                        Glide.with(this).load(SPUtils.getTotalUrl(autoBlock.getNoticePic())).fitCenter()
                                .placeholder(R.drawable.default_goods_icon)
                                .into(msgImgv);
                        parentLayout.addView(msgView);
                        break;
                    // A news block: a titled, vertical list whose "more" link opens
                    // SPNewListActivity for the full list.
                    case "12":// 资讯列表
                        View newsView = LayoutInflater.from(this).inflate(R.layout.home_news_copy_view_new, null);
                        final TextView newsTitleTv = newsView.findViewById(R.id.news_title_tv);
                        TextView newsMoreTv = newsView.findViewById(R.id.news_more_tv);
                        newsMoreTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(SPCustomActivity.this, SPNewListActivity.class);
                                startActivity(intent);
                            }
                        });
                        RecyclerView newsRv = newsView.findViewById(R.id.news_recycler_view);

                        newsTitleTv.setText(autoBlock.getNewTitle());
                        newsRv.setLayoutManager(new LinearLayoutManager(this));
                        Drawable drawable = getResources().getDrawable(R.drawable.divider_list_shape);
                        newsRv.addItemDecoration(new ListDividerItemDecoration(drawable));
                        newsRv.setHasFixedSize(true);
                        newsRv.setNestedScrollingEnabled(false);

                        // The raw list is sorted in place by its elements' own ordering before the
                        // adapter receives it, so the adapter sees the sorted order.
                        List newsList = autoBlock.getNewsList();
                        Collections.sort(newsList);
                        HomeAutoNewsAdapter newsAdapter = new HomeAutoNewsAdapter(this, newsList);
                        newsRv.setAdapter(newsAdapter);

                        int newsSpacing = autoBlock.getSpacing();
                        LinearLayout.LayoutParams newsParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        newsParams.setMargins(0, 0, 0, newsSpacing);
                        newsView.setLayoutParams(newsParams);
                        parentLayout.addView(newsView);
                        break;
                    // A multi-card block: the products are grouped into banner pages and shown
                    // with an optional title above them.
                    case "13":// 卡片样式二（多播）

                        int multiSpacing = autoBlock.getSpacing();
                        View multiView = LayoutInflater.from(this).inflate(R.layout.home_multicast_copy_view, null);
                        LinearLayout.LayoutParams reLl = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        reLl.setMargins(0, 0, 0, multiSpacing);
                        multiView.setLayoutParams(reLl);
                        TextView multiTitleTv = multiView.findViewById(R.id.multi_title_tv);
                        ConvenientBanner multiBnner = multiView.findViewById(R.id.multi_convenient_banner);
                        multiBnner.setPageIndicator(new int[]{R.drawable.indicator_gray_shape, R.drawable.indicator_white_shape})   //设置圆点指示图片组，逗号隔开，顺序就是点点的位置顺序
                                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL); //轮播图标的摆放位置
                        if (autoBlock.getNameShow() == 1) {
                            multiTitleTv.setText(autoBlock.getTabTitle());
                            multiTitleTv.setVisibility(View.VISIBLE);
                        } else {
                            multiTitleTv.setVisibility(View.GONE);
                        }
                        List<SPProduct> products = autoBlock.getProducts();
                        // With no products the banner is hidden, but the view is still added, so
                        // the title alone can appear.
                        if (products != null && products.size() > 0) {
                            multiBnner.setVisibility(View.VISIBLE);
                        } else {
                            multiBnner.setVisibility(View.GONE);
                        }
                        // A single page turns off both swiping and looping, since there is nothing
                        // to move to; two or more pages allow both.
                        List<List<SPProduct>> autoProducts = SPShopUtils.handleRecommendGoods(products);
                        multiBnner.setManualPageable(autoProducts.size() == 1 ? false : true); //可手动翻页（可以禁止滑动切换)
                        multiBnner.setCanLoop(autoProducts.size() == 1 ? false : true); //是否可循环滚动

                        multiBnner.setPages(new CBViewHolderCreator() {
                            @Override
                            public Object createHolder() {
                                return new HomeRecommendAdapter();
                            }
                        }, autoProducts);
                        parentLayout.addView(multiView);
                        break;
                    // A video block: the player gets a fixed frame, a video address and a cover
                    // picture, and its full-screen button is hidden.
                    case "14":// 视频
                        int videoSpacing = autoBlock.getSpacing();
                        View videoView = LayoutInflater.from(this).inflate(R.layout.home_video_copy_view, null);
                        LinearLayout.LayoutParams videoParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        videoParams.setMargins(0, 0, 0, videoSpacing);
                        videoView.setLayoutParams(videoParams);
                        LinearLayout videoViewLl = videoView.findViewById(R.id.video_view_ll);
                        mVideoView = videoView.findViewById(R.id.simple_video_view);


                        // The frame spans the window width at 411:287: a 1080-pixel-wide window
                        // gives 1080 * 287 / 411 = 754 pixels of height after integer division.
                        videoViewLl.setLayoutParams(new LinearLayout.LayoutParams(
                                SPUtils.getWindowWidth(this), SPUtils.getWindowWidth(this) * 287 / 411)
                        );

                        mVideoView.setVideoUrl(SPUtils.getTotalUrl(autoBlock.getVideoUrl()));
                        mVideoView.setInitPicture(autoBlock.getVideoImg());
                        mVideoView.hideFullScreenButton();
                        parentLayout.addView(videoView);

                        break;
                    // An image-text block: the article type picks one of five layouts. Types 0 to
                    // 2 show one picture, type 3 shows two and type 4 shows three, each read from
                    // chartList in order, with the block's title and content as text.
                    case "15":// 图文列表
                        int chartSpacing = autoBlock.getSpacing();
                        int chartStyle = autoBlock.getArticleType();
                        final List<SPAutoNav> chartList = autoBlock.getAutoNavList();
                        LinearLayout.LayoutParams chartParams;

                        View chartView = null;
                        if (chartStyle == 0) {
                            final View chartLayout1 = LayoutInflater.from(this).inflate(R.layout.home_chart_list_copy_view1, null);
                            ImageView chartImg = chartLayout1.findViewById(R.id.chart_list_img);
                            TextView chartTitleTv = chartLayout1.findViewById(R.id.chart_list_title_tv);
                            TextView chartContentTv = chartLayout1.findViewById(R.id.chart_list_content_tv);
                            Glide.with(this)
                                    .load(SPUtils.getTotalUrl(chartList.get(0).getPic()))
                                    .fitCenter()
                                    .placeholder(R.drawable.default_goods_icon)
                                    .into(chartImg);
                            chartTitleTv.setText(autoBlock.getTitle());
                            chartContentTv.setText(autoBlock.getContent());

                            chartParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            chartParams.setMargins(0, 0, 0, chartSpacing);
                            chartLayout1.setLayoutParams(chartParams);
                            chartView = chartLayout1;
                        } else if (chartStyle == 1) {
                            final View chartLayout2 = LayoutInflater.from(this).inflate(R.layout.home_chart_list_copy_view2, null);
                            ImageView chartImg = chartLayout2.findViewById(R.id.chart_list_img);
                            TextView chartTitleTv = chartLayout2.findViewById(R.id.chart_list_title_tv);
                            TextView chartContentTv = chartLayout2.findViewById(R.id.chart_list_content_tv);
                            Glide.with(this)
                                    .load(SPUtils.getTotalUrl(chartList.get(0).getPic()))
                                    .fitCenter()
                                    .placeholder(R.drawable.default_goods_icon)
                                    .into(chartImg);
                            chartTitleTv.setText(autoBlock.getTitle());
                            chartContentTv.setText(autoBlock.getContent());

                            chartParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            chartParams.setMargins(0, 0, 0, chartSpacing);
                            chartLayout2.setLayoutParams(chartParams);
                            chartView = chartLayout2;
                        } else if (chartStyle == 2) {
                            final View chartLayout3 = LayoutInflater.from(this).inflate(R.layout.home_chart_list_copy_view3, null);
                            ImageView chartImg = chartLayout3.findViewById(R.id.chart_list_img);
                            TextView chartTitleTv = chartLayout3.findViewById(R.id.chart_list_title_tv);
                            TextView chartContentTv = chartLayout3.findViewById(R.id.chart_list_content_tv);

                            // Type 2 uses a full-width picture at 27:19: a 1080-pixel window gives
                            // 1080 * 19 / 27 = 760 pixels of height.
                            chartImg.setLayoutParams(new LinearLayout.LayoutParams(
                                    SPUtils.getWindowWidth(this), SPUtils.getWindowWidth(this) * 19 / 27)
                            );
                            Glide.with(this)
                                    .load(SPUtils.getTotalUrl(chartList.get(0).getPic()))
                                    .fitCenter()
                                    .placeholder(R.drawable.default_goods_icon)
                                    .into(chartImg);
                            chartTitleTv.setText(autoBlock.getTitle());
                            chartContentTv.setText(autoBlock.getContent());

                            chartParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            chartParams.setMargins(0, 0, 0, chartSpacing);
                            chartLayout3.setLayoutParams(chartParams);
                            chartView = chartLayout3;
                        } else if (chartStyle == 3) {
                            final View chartLayout4 = LayoutInflater.from(this).inflate(R.layout.home_chart_list_copy_view4, null);
                            ImageView chartImg1 = chartLayout4.findViewById(R.id.chart_list_img1);
                            ImageView chartImg2 = chartLayout4.findViewById(R.id.chart_list_img2);
                            TextView chartTitleTv = chartLayout4.findViewById(R.id.chart_list_title_tv);
                            TextView chartContentTv = chartLayout4.findViewById(R.id.chart_list_content_tv);

                            // Type 3 splits the width in half and keeps the same 27:19 shape: a
                            // 1080-pixel window gives two 540 by 380 pictures. Both ImageViews
                            // share one params object.
                            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(
                                    SPUtils.getWindowWidth(this) / 2, SPUtils.getWindowWidth(this) * 19 / 54);
                            chartImg1.setLayoutParams(imgParams);
                            chartImg2.setLayoutParams(imgParams);
                            Glide.with(this)
                                    .load(SPUtils.getTotalUrl(chartList.get(0).getPic()))
                                    .fitCenter()
                                    .placeholder(R.drawable.default_goods_icon)
                                    .into(chartImg1);
                            Glide.with(this)
                                    .load(SPUtils.getTotalUrl(chartList.get(1).getPic()))
                                    .fitCenter()
                                    .placeholder(R.drawable.default_goods_icon)
                                    .into(chartImg2);
                            chartTitleTv.setText(autoBlock.getTitle());
                            chartContentTv.setText(autoBlock.getContent());

                            chartParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            chartParams.setMargins(0, 0, 0, chartSpacing);
                            chartLayout4.setLayoutParams(chartParams);
                            chartView = chartLayout4;
                        } else if (chartStyle == 4) {
                            final View chartLayout5 = LayoutInflater.from(this).inflate(R.layout.home_chart_list_copy_view5, null);
                            ImageView chartImg1 = chartLayout5.findViewById(R.id.chart_list_img1);
                            ImageView chartImg2 = chartLayout5.findViewById(R.id.chart_list_img2);
                            ImageView chartImg3 = chartLayout5.findViewById(R.id.chart_list_img3);
                            TextView chartTitleTv = chartLayout5.findViewById(R.id.chart_list_title_tv);
                            TextView chartContentTv = chartLayout5.findViewById(R.id.chart_list_content_tv);
                            Glide.with(this)
                                    .load(SPUtils.getTotalUrl(chartList.get(0).getPic()))
                                    .fitCenter()
                                    .placeholder(R.drawable.default_goods_icon)
                                    .into(chartImg1);
                            Glide.with(this)
                                    .load(SPUtils.getTotalUrl(chartList.get(1).getPic()))
                                    .fitCenter()
                                    .placeholder(R.drawable.default_goods_icon)
                                    .into(chartImg2);
                            Glide.with(this)
                                    .load(SPUtils.getTotalUrl(chartList.get(2).getPic()))
                                    .fitCenter()
                                    .placeholder(R.drawable.default_goods_icon)
                                    .into(chartImg3);
                            chartTitleTv.setText(autoBlock.getTitle());
                            chartContentTv.setText(autoBlock.getContent());

                            // Type 4 uses thirds at the same shape: a 1080-pixel window gives 360
                            // by 1080 * 19 / 81 = 253 pixels, after integer division.
                            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(
                                    SPUtils.getWindowWidth(this) / 3, SPUtils.getWindowWidth(this) * 19 / 81);
                            chartImg1.setLayoutParams(imgParams);
                            chartImg2.setLayoutParams(imgParams);
                            chartImg3.setLayoutParams(imgParams);

                            chartParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            chartParams.setMargins(0, 0, 0, chartSpacing);
                            chartLayout5.setLayoutParams(chartParams);
                            chartView = chartLayout5;
                        }
                        // The whole card opens the block's link, not the single pictures. Types
                        // outside 0 to 4 leave chartView null and add nothing.
                        if (chartView != null) {
                            final View finalChartView = chartView;
                            chartView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(SPCustomActivity.this, autoBlock.getUrlType(), autoBlock.getAppUrl());
                                }
                            });
                            parentLayout.addView(finalChartView);
                        }

                        break;
                    // A rich-text block: the block's content is rendered as HTML in a WebView,
                    // with an optional background colour.
                    case "16":// 富文本
                        int richSpacing = autoBlock.getSpacing();
                        View richView = LayoutInflater.from(this).inflate(R.layout.home_rich_text_copy_view, null);
                        LinearLayout.LayoutParams richParam = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        richParam.setMargins(0, 0, 0, richSpacing);
                        richView.setLayoutParams(richParam);
                        WebView webView = richView.findViewById(R.id.rich_web_view);
                        // The colour is applied only when non-empty, so an absent value keeps the
                        // WebView's default background.
                        if (!SPStringUtils.isEmpty(autoBlock.getBgColor())) {
                            webView.setBackgroundColor(Color.parseColor(autoBlock.getBgColor()));
                        }

                        String richText = autoBlock.getContent();
                        // With a null base URL, relative links and resources in the HTML have no
                        // origin to resolve against; the string is read as UTF-8 HTML.
                        webView.loadDataWithBaseURL(null, richText, "text/html", "utf-8", null);
                        webView.setOnTouchListener(new View.OnTouchListener() {
                            // Only a tap opens the block's link; the lift at the end of a scroll does not.
                            final GestureDetector tapDetector = new GestureDetector(SPCustomActivity.this, new GestureDetector.SimpleOnGestureListener() {
                                @Override
                                public boolean onSingleTapUp(MotionEvent e) {
                                    SPUtils.homeToPage(SPCustomActivity.this, autoBlock.getUrlType(), autoBlock.getAppUrl());
                                    return true;
                                }
                            });

                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                tapDetector.onTouchEvent(event);
                                // Returning false lets the WebView still take the touch and scroll.
                                return false;
                            }
                        });
                        parentLayout.addView(richView);
                        break;
                    // A single-line text block: alignment, colours, font size and title come from
                    // the block, and a tap opens the block's link.
                    case "17":// 卡片样式三（单行文本）
                        int singleTxtSpacing = autoBlock.getSpacing();
                        View singleTxtView = LayoutInflater.from(this).inflate(R.layout.home_single_text_copy_view, null);
                        LinearLayout.LayoutParams singleTxtParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        singleTxtParams.setMargins(0, 0, 0, singleTxtSpacing);
                        singleTxtView.setLayoutParams(singleTxtParams);
                        TextView singleTxtv = singleTxtView.findViewById(R.id.single_tv);

                        // Left and right alignment also centre the text vertically, matching the
                        // centre case, which centres both ways.
                        switch (autoBlock.getTextAlign()) {
                            case "left":
                                singleTxtv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                                break;
                            case "center":
                                singleTxtv.setGravity(Gravity.CENTER);
                                break;
                            case "right":
                                singleTxtv.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                                break;
                        }

                        singleTxtv.setBackgroundColor(Color.parseColor(autoBlock.getTextBgColor()));
                        singleTxtv.setTextColor(Color.parseColor(autoBlock.getTextFontColor()));
                        singleTxtv.setTextSize(Integer.valueOf(autoBlock.getTextFont()));
                        singleTxtv.setText(autoBlock.getTxtTitle());
                        singleTxtv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SPUtils.homeToPage(SPCustomActivity.this, autoBlock.getUrlType(), autoBlock.getAppUrl());
                            }
                        });
                        parentLayout.addView(singleTxtView);
                        break;
                    // A store block: lists nearby stores found from the location saved on the
                    // device, under the block's title and the saved address label.
                    case "18":// 门店推荐
                        int shopSpacing = autoBlock.getSpacing();
                        View shopView = LayoutInflater.from(this).inflate(R.layout.home_store_copy_view, null);
                        LinearLayout.LayoutParams shopParam = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        shopParam.setMargins(0, 0, 0, shopSpacing);
                        shopView.setLayoutParams(shopParam);
                        TextView shopTitleTv = shopView.findViewById(R.id.store_title_tv);
                        TextView shopLocationTv = shopView.findViewById(R.id.location_address_tv);
                        final RecyclerView shopRv = shopView.findViewById(R.id.store_recycler_view);
                        shopRv.setLayoutManager(new LinearLayoutManager(this));
                        Drawable shopDrawable = getResources().getDrawable(R.drawable.divider_list_shape);
                        shopRv.addItemDecoration(new ListDividerItemDecoration(shopDrawable));
                        shopRv.setHasFixedSize(true);
                        shopRv.setNestedScrollingEnabled(false);
                        shopTitleTv.setText(autoBlock.getTopTitle());
                        shopLocationTv.setText(SPSaveData.getString(SPCustomActivity.this, "location_key"));

                        // The store request is sent only when longitude, latitude and province are
                        // all saved; otherwise the block still appears with its title and an empty
                        // list.
                        if (!SPStringUtils.isEmpty(SPSaveData.getString(this, "longitude")) &&
                                !SPStringUtils.isEmpty(SPSaveData.getString(this, "latitude")) &&
                                !SPStringUtils.isEmpty(SPSaveData.getString(this, "province"))) {
                            RequestParams shopParams = new RequestParams();
                            shopParams.put("lng", SPSaveData.getString(this, "longitude"));
                            shopParams.put("lat", SPSaveData.getString(this, "latitude"));
                            shopParams.put("province", SPSaveData.getString(this, "province"));
                            // The block's search radius is passed through as-is with the saved
                            // coordinates and province.
                            shopParams.put("search_radius", autoBlock.getSearchRadius());
                            // The reply arrives after the view has already been added, so the
                            // adapter is attached to the visible list later; a failure only shows
                            // a toast and leaves the list empty.
                            SPHomeRequest.getShopList(shopParams, new SPSuccessListener() {
                                @Override
                                public void onResponse(String msg, Object object) {
                                    List storeList = (List) object;

                                    HomeAutoStoreAdapter storeAdapter = new HomeAutoStoreAdapter(SPCustomActivity.this, storeList);
                                    shopRv.setAdapter(storeAdapter);
                                }
                            }, new SPFailuredListener() {
                                @Override
                                public void onResponse(String failureString, int errroCode) {
                                    showFailedToast(failureString);
                                }
                            });
                        }
                        parentLayout.addView(shopView);
                        break;
                    // A shortcut-menu block: shape type 0 uses the square layout and any other
                    // value the circle layout. Both branches fill up to five slots from the
                    // block's entries.
                    case "2":// 快捷导航
                        int menuSpacing = autoBlock.getSpacing();
                        View menuView;
                        if (autoBlock.getShapeType() == 0) {
                            menuView = LayoutInflater.from(this).inflate(R.layout.home_shortcut_copy_view, null);
                            LinearLayout shortcutLayout1 = menuView.findViewById(R.id.home_menu_categroy_layout1);
                            final ImageView shortcutImgv1 = menuView.findViewById(R.id.home_menu_categroy_imgv1);
                            TextView shortcutTxtv1 = menuView.findViewById(R.id.home_menu_categroy_txtv1);

                            LinearLayout shortcutLayout2 = menuView.findViewById(R.id.home_menu_categroy_layout2);
                            final ImageView shortcutImgv2 = menuView.findViewById(R.id.home_menu_categroy_imgv2);
                            TextView shortcutTxtv2 = menuView.findViewById(R.id.home_menu_categroy_txtv2);

                            LinearLayout shortcutLayout3 = menuView.findViewById(R.id.home_menu_categroy_layout3);
                            final ImageView shortcutImgv3 = menuView.findViewById(R.id.home_menu_categroy_imgv3);
                            TextView shortcutTxtv3 = menuView.findViewById(R.id.home_menu_categroy_txtv3);

                            LinearLayout shortcutLayout4 = menuView.findViewById(R.id.home_menu_categroy_layout4);
                            final ImageView shortcutImgv4 = menuView.findViewById(R.id.home_menu_categroy_imgv4);
                            TextView shortcutTxtv4 = menuView.findViewById(R.id.home_menu_categroy_txtv4);

                            LinearLayout shortcutLayout5 = menuView.findViewById(R.id.home_menu_categroy_layout5);
                            final ImageView shortcutImgv5 = menuView.findViewById(R.id.home_menu_categroy_imgv5);
                            TextView shortcutTxtv5 = menuView.findViewById(R.id.home_menu_categroy_txtv5);

                            // The first three entries are read unconditionally, so a list shorter
                            // than three throws and the outer catch stops the rebuild. Slots four
                            // and five are filled and made visible only when the list is long
                            // enough.
                            final List<SPAutoNav> shortcutNavList = autoBlock.getAutoNavList();
                            Glide.with(this)
                                    .load(SPUtils.getTotalUrl(shortcutNavList.get(0).getPic()))
                                    .fitCenter()
                                    .placeholder(R.drawable.default_goods_icon)
                                    .into(shortcutImgv1);
                            shortcutTxtv1.setText(shortcutNavList.get(0).getTitleName());
                            shortcutLayout1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(SPCustomActivity.this, shortcutNavList.get(0).getUrlType(), shortcutNavList.get(0).getAppUrl());
                                }
                            });

                            Glide.with(this)
                                    .load(SPUtils.getTotalUrl(shortcutNavList.get(1).getPic()))
                                    .fitCenter()
                                    .placeholder(R.drawable.default_goods_icon)
                                    .into(shortcutImgv2);
                            shortcutTxtv2.setText(shortcutNavList.get(1).getTitleName());
                            shortcutLayout2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(SPCustomActivity.this, shortcutNavList.get(1).getUrlType(), shortcutNavList.get(1).getAppUrl());
                                }
                            });

                            Glide.with(this)
                                    .load(SPUtils.getTotalUrl(shortcutNavList.get(2).getPic()))
                                    .fitCenter()
                                    .placeholder(R.drawable.default_goods_icon)
                                    .into(shortcutImgv3);
                            shortcutTxtv3.setText(shortcutNavList.get(2).getTitleName());
                            shortcutLayout3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(SPCustomActivity.this, shortcutNavList.get(2).getUrlType(), shortcutNavList.get(2).getAppUrl());
                                }
                            });
                            // A fourth entry reveals the fourth slot; without one the slot keeps
                            // the visibility the layout gives it.
                            if (shortcutNavList.size() >= 4) {
                                Glide.with(this)
                                        .load(SPUtils.getTotalUrl(shortcutNavList.get(3).getPic()))
                                        .fitCenter()
                                        .placeholder(R.drawable.default_goods_icon)
                                        .into(shortcutImgv4);
                                shortcutTxtv4.setText(shortcutNavList.get(3).getTitleName());
                                shortcutLayout4.setVisibility(View.VISIBLE);
                                shortcutLayout4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SPUtils.homeToPage(SPCustomActivity.this, shortcutNavList.get(3).getUrlType(), shortcutNavList.get(3).getAppUrl());
                                    }
                                });
                            }
                            if (shortcutNavList.size() >= 5) {
                                Glide.with(this)
                                        .load(SPUtils.getTotalUrl(shortcutNavList.get(4).getPic()))
                                        .fitCenter()
                                        .placeholder(R.drawable.default_goods_icon)
                                        .into(shortcutImgv5);
                                shortcutTxtv5.setText(shortcutNavList.get(4).getTitleName());
                                shortcutLayout5.setVisibility(View.VISIBLE);
                                shortcutLayout5.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SPUtils.homeToPage(SPCustomActivity.this, shortcutNavList.get(4).getUrlType(), shortcutNavList.get(4).getAppUrl());
                                    }
                                });
                            }
                        } else {
                            menuView = LayoutInflater.from(this).inflate(R.layout.home_shortcut_circle_copy_view, null);
                            LinearLayout shortcutLayout1 = menuView.findViewById(R.id.home_menu_categroy_layout1);
                            ImageView shortcutImgv1 = menuView.findViewById(R.id.home_menu_categroy_imgv1);
                            TextView shortcutTxtv1 = menuView.findViewById(R.id.home_menu_categroy_txtv1);

                            LinearLayout shortcutLayout2 = menuView.findViewById(R.id.home_menu_categroy_layout2);
                            ImageView shortcutImgv2 = menuView.findViewById(R.id.home_menu_categroy_imgv2);
                            TextView shortcutTxtv2 = menuView.findViewById(R.id.home_menu_categroy_txtv2);

                            LinearLayout shortcutLayout3 = menuView.findViewById(R.id.home_menu_categroy_layout3);
                            ImageView shortcutImgv3 = menuView.findViewById(R.id.home_menu_categroy_imgv3);
                            TextView shortcutTxtv3 = menuView.findViewById(R.id.home_menu_categroy_txtv3);

                            LinearLayout shortcutLayout4 = menuView.findViewById(R.id.home_menu_categroy_layout4);
                            ImageView shortcutImgv4 = menuView.findViewById(R.id.home_menu_categroy_imgv4);
                            TextView shortcutTxtv4 = menuView.findViewById(R.id.home_menu_categroy_txtv4);

                            LinearLayout shortcutLayout5 = menuView.findViewById(R.id.home_menu_categroy_layout5);
                            ImageView shortcutImgv5 = menuView.findViewById(R.id.home_menu_categroy_imgv5);
                            TextView shortcutTxtv5 = menuView.findViewById(R.id.home_menu_categroy_txtv5);

                            final List<SPAutoNav> shortcutNavList = autoBlock.getAutoNavList();
                            Glide.with(this)
                                    .load(SPUtils.getTotalUrl(shortcutNavList.get(0).getPic()))
                                    .fitCenter()
                                    .placeholder(R.drawable.default_goods_icon)
                                    .into(shortcutImgv1);
                            shortcutTxtv1.setText(shortcutNavList.get(0).getTitleName());
                            shortcutLayout1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(SPCustomActivity.this, shortcutNavList.get(0).getUrlType(), shortcutNavList.get(0).getAppUrl());
                                }
                            });

                            Glide.with(this)
                                    .load(SPUtils.getTotalUrl(shortcutNavList.get(1).getPic()))
                                    .fitCenter()
                                    .placeholder(R.drawable.default_goods_icon)
                                    .into(shortcutImgv2);
                            shortcutTxtv2.setText(shortcutNavList.get(1).getTitleName());
                            shortcutLayout2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(SPCustomActivity.this, shortcutNavList.get(1).getUrlType(), shortcutNavList.get(1).getAppUrl());
                                }
                            });

                            Glide.with(this)
                                    .load(SPUtils.getTotalUrl(shortcutNavList.get(2).getPic()))
                                    .fitCenter()
                                    .placeholder(R.drawable.default_goods_icon)
                                    .into(shortcutImgv3);
                            shortcutTxtv3.setText(shortcutNavList.get(2).getTitleName());
                            shortcutLayout3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(SPCustomActivity.this, shortcutNavList.get(2).getUrlType(), shortcutNavList.get(2).getAppUrl());
                                }
                            });
                            // Same optional fourth and fifth slots as the square layout, applied
                            // to the circle layout's views.
                            if (shortcutNavList.size() >= 4) {

                                Glide.with(this)
                                        .load(SPUtils.getTotalUrl(shortcutNavList.get(3).getPic()))
                                        .fitCenter()
                                        .placeholder(R.drawable.default_goods_icon)
                                        .into(shortcutImgv4);
                                shortcutTxtv4.setText(shortcutNavList.get(3).getTitleName());
                                shortcutLayout4.setVisibility(View.VISIBLE);
                                shortcutLayout4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SPUtils.homeToPage(SPCustomActivity.this, shortcutNavList.get(3).getUrlType(), shortcutNavList.get(3).getAppUrl());
                                    }
                                });
                            }
                            if (shortcutNavList.size() >= 5) {

                                Glide.with(this)
                                        .load(SPUtils.getTotalUrl(shortcutNavList.get(4).getPic()))
                                        .fitCenter()
                                        .placeholder(R.drawable.default_goods_icon)
                                        .into(shortcutImgv5);
                                shortcutTxtv5.setText(shortcutNavList.get(4).getTitleName());
                                shortcutLayout5.setVisibility(View.VISIBLE);
                                shortcutLayout5.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SPUtils.homeToPage(SPCustomActivity.this, shortcutNavList.get(4).getUrlType(), shortcutNavList.get(4).getAppUrl());
                                    }
                                });
                            }
                        }

                        // The margin is set after the branch so that both layouts share the same
                        // spacing code.
                        LinearLayout.LayoutParams menuParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        menuParams.setMargins(0, 0, 0, menuSpacing);
                        menuView.setLayoutParams(menuParams);
                        parentLayout.addView(menuView);
                        break;
                }
            }

            // If no block produced a view, the header is dropped so the goods list does not start
            // with an empty header; the span lookup then sees a header count of 0.
            if (parentLayout.getChildCount() == 0) {
                autoProductAdapter.removeAllHeaderView();
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast(e.getMessage());
        }
    }

    /**
     * Starts or restarts the notice rotation: any queued switch is removed first, so calling this
     * again never runs two chains at once, then the next switch is posted three seconds later. It
     * needs noticeNavList to be set, since it reads its size.
     */
    public void startFlipping() {
        if (noticeNavList.size() > 1) {
            handler.removeCallbacks(switcherRunnable);
            isFlipping = true;
            handler.postDelayed(switcherRunnable, 3000);
        }
    }

    /**
     * Advances to the next notice and queues the following one through startFlipping. With three
     * notices and index 0: the first run shows item 1, the second shows item 2, and the third
     * makes index 3, shows 3 % 3 = item 0 and resets index to 0, so the cycle is 0, 1, 2, 0.
     */
    private Runnable switcherRunnable = new Runnable() {
        @Override
        public void run() {
            // Returning here, without re-posting, ends the chain, so a switcher that was never
            // built or a stop from onDestroy ends the rotation.
            if (navSwitcher == null) {
                return;
            }
            if (!isFlipping) {
                return;
            }
            index++;
            navSwitcher.setText(noticeNavList.get(index % noticeNavList.size()).getNoticeInfo());
            if (index == noticeNavList.size()) {
                index = 0;
            }
            startFlipping();
        }
    };

    /**
     * Routes the top-bar and back-to-top taps by view id; any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_left:
                finish();
                break;
            case R.id.search_key_et1:
            case R.id.search_key_et2:
            case R.id.search_key_et3:
                startActivity(new Intent(SPCustomActivity.this, SPSearchCommonActivity.class));
                break;
            case R.id.image_right:
                // The message centre requires a signed-in user; otherwise a prompt is shown and
                // the login page is opened with "Home" as its argument.
                if (!SPMobileApplication.getInstance().isLogined()) {
                    showToastUnLogin();
                    toLoginPage("Home");
                } else {
                    startActivity(new Intent(SPCustomActivity.this, SPMessageCenterActivityNew.class));
                }
                break;
            case R.id.to_top_img:

                // The list jumps straight to the first row without animation, and the button is
                // hidden at once instead of waiting for the scroll listener.
                rc.scrollToPosition(0);
                toTopImg.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Loads one page of goods for the filter in mGoodsListSqlWhere. A fresh load (loadMore false)
     * resets to page 1 and replaces the adapter's data; a load-more fetches the next page and
     * appends it. Does nothing while no filter is set.
     */
    private void getGoodsList(final boolean loadMore) {
        if (mGoodsListSqlWhere == null) {
            return;
        }

        if (loadMore) {
            // The page is advanced before the request so the call asks for the next page; the
            // reply and failure paths step it back when nothing usable comes back.
            mGoodsListPage++;
        } else {
            // The blocking loader is shown only for a fresh load; load-more relies on the refresh
            // layout's footer instead.
            showLoadingSmallToast();

            mGoodsListPage = 1;
        }
        // The filter is captured so the callbacks can tell whether the user has switched tabs
        // while this request was in flight.
        final JSONObject requestWhere = mGoodsListSqlWhere;
        SPHomeRequest.getHomeGoodsList(mGoodsListSqlWhere.toString(), mGoodsListPage, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object object) {
                List<SPProduct> productList = (List<SPProduct>) object;
                hideLoadingSmallToast();
                // A reply for a filter that is no longer selected is dropped.
                if (requestWhere != mGoodsListSqlWhere) {
                    return;
                }
                if (refreshLayout != null) {
                    // A first page replaces the adapter's data and clears any earlier "no more
                    // data" state, so a tab that was exhausted before can load more again.
                    if (mGoodsListPage == 1) {
                        refreshLayout.resetNoMoreData();
                        refreshLayout.finishLoadMore();
                        autoProductAdapter.setNewData(productList);
                    } else {
                        // An empty later page marks the end of the list and steps the page back:
                        // after page 2 comes back empty, mGoodsListPage returns to 1, and
                        // load-more is not triggered again until a fresh load resets that state.
                        if(productList == null || productList.isEmpty()){
                            refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                            mGoodsListPage--;
                        }else {
                            refreshLayout.finishLoadMore();
                            autoProductAdapter.addData(productList);
                        }
                    }
                }
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String failureString, int errroCode) {
                hideLoadingSmallToast();
                // The page is stepped back only for a load-more on the same filter; a fresh load
                // already set it to 1, and a stale filter's page now belongs to the newer request.
                if (loadMore && requestWhere == mGoodsListSqlWhere) {
                    mGoodsListPage--;
                }
                // The load-more spinner is finished on failure too, so the footer does not stay
                // stuck in its loading state.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Stops playback when the page goes out of view, so the video does not keep playing behind
     * another screen.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // 播放视频时，如果去了其他页面，则暂停
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    /**
     * Clearing isFlipping and every queued runnable stops the notice rotation from touching views
     * after the activity is destroyed; the player is then released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isFlipping = false;
        handler.removeCallbacksAndMessages(null);
        // 清除视频
        if (mVideoView != null) {
            mVideoView.clearVideo();
        }
    }

    /**
     * Supplies activity_custom as this screen's layout resource to the base class.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_custom;
    }
}
