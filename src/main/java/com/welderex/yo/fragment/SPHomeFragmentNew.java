/*
 * Builds the shop home screen from a list of layout blocks fetched from the server, but only when
 * SPServerUtils.isBlockIndex() returns 1. requestAutoData fetches the blocks, empties the header
 * container and prepares the product adapter. refreshAutoView then inflates one view per block
 * into parentLayout, which sits inside headerView, the first row of the product RecyclerView. A
 * goods block stores its selected tab's query in mGoodsListSqlWhere, and getGoodsList pages
 * products under that header, with SmartRefreshLayout's pull-up asking for the next page. A
 * broadcast, the end of a flash-sale countdown and the error view's reload can all restart the
 * fetch; an EventBus message, onResume and the click handlers drive scrolling, the unread badge
 * and navigation.
 */
package com.welderex.yo.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.material.appbar.AppBarLayout;
import com.loopj.android.http.RequestParams;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.welderex.yo.R;
import com.welderex.yo.SPMainActivity;
import com.welderex.yo.activity.common.PinYinActivity;
import com.welderex.yo.activity.common.SPNewListActivity;
import com.welderex.yo.activity.common.SPSearchCommonActivity;
import com.welderex.yo.activity.shop.SPBrandStreetActivity;
import com.welderex.yo.activity.shop.SPDiscountActivity;
import com.welderex.yo.activity.shop.SPFlashSaleActivity;
import com.welderex.yo.activity.shop.SPGroupListActivity;
import com.welderex.yo.activity.shop.SPIntegralMallActivity;
import com.welderex.yo.activity.shop.SPProductDetailActivity;
import com.welderex.yo.activity.shop.SPProductListActivity;
import com.welderex.yo.activity_new.person.coupon.CouponCenterActivity;
import com.welderex.yo.activity_new.person.msge.view.SPMessageCenterActivityNew;
import com.welderex.yo.adapter.DividerGridItemDecoration;
import com.welderex.yo.adapter.HomeActivityProductAdapter;
import com.welderex.yo.adapter.HomeAutoCouponAdapter;
import com.welderex.yo.adapter.HomeAutoNewsAdapter;
import com.welderex.yo.adapter.HomeAutoProductAdapter;
import com.welderex.yo.adapter.HomeAutoStoreAdapter;
import com.welderex.yo.adapter.HomeGoodsLoopAdapter;
import com.welderex.yo.adapter.ListDividerItemDecoration;
import com.welderex.yo.adapter.NetworkImageHolderView;
import com.welderex.yo.adapter.SPProductListHomeAdapter;
import com.welderex.yo.base.BaseEventBusMsg;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.global.SPSaveData;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.home.SPHomeRequest;
import com.welderex.yo.model.SPAutoBlock;
import com.welderex.yo.model.SPAutoNav;
import com.welderex.yo.model.SPHomeBanners;
import com.welderex.yo.model.SPProduct;
import com.welderex.yo.model.shop.SPFlashSale;
import com.welderex.yo.utils.GlideHelper;
import com.welderex.yo.utils.SPCommonUtils;
import com.welderex.yo.utils.SPConfirmDialog;
import com.welderex.yo.utils.SPServerUtils;
import com.welderex.yo.utils.SPShopUtils;
import com.welderex.yo.utils.SPStringUtils;
import com.welderex.yo.utils.SPUtils;
import com.welderex.yo.widget.CommonEmptyView;
import com.welderex.yo.widget.CountdownView;
import com.welderex.yo.widget.SPProductScrollView;
import com.welderex.yo.widget.SimpleVideoView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 商城首页新
 */
public class SPHomeFragmentNew extends SPBaseFragment implements View.OnClickListener, SPProductListHomeAdapter.OnItemClickListener, SPConfirmDialog.ConfirmDialogListener, OnLoadMoreListener {

    /**
     * Shown instead of the content when initData finds no network. Its reload callback runs the
     * block setup and the network check again, so it also acts as a retry for a failed first load.
     */
    private CommonEmptyView mNetErrorView;
    /**
     * Container for the block-based home. autoNumIv and the customer-service button are looked up
     * inside it even when block mode is off. The rest of its children are looked up only by
     * initCustomView.
     */
    private View homeAutoView;
    private EditText autoSearchEt1;
    private RelativeLayout autoSearchView;
    private ImageView autoMessageImg;
    private ImageView autoToTopImg;
    private RecyclerView recyclerView;
    private LinearLayout parentLayout;
    private ImageView autoNumIv;
    /**
     * Adapter of the main RecyclerView. It holds headerView as its header and receives the goods
     * pages. requestAutoData throws it away and creates a new one on every successful fetch.
     * getGoodsList writes into whichever instance is current when a reply arrives.
     */
    private HomeAutoProductAdapter autoProductAdapter;
    /**
     * Inflated again on every initCustomView call. Its parentLayout collects every block view, and
     * the whole header becomes the adapter's position 0. That is why the two-column grid makes
     * position 0 span both columns.
     */
    private View headerView;

    /**
     * Number of shortcut blocks (type "2") in the current list. It is counted before any view is
     * built, so each shortcut block can tell whether it is the first, a middle one or the last.
     */
    private int shortcutSpaceTwoNum;
    /**
     * Position of the shortcut block being built, running from 0 to shortcutSpaceTwoNum - 1.
     * refreshAutoView resets both counters at the start of each rebuild.
     */
    private int shortcutSpaceTwoNumSign;
    /**
     * Count of notice flips. The visible notice is index % noticeNavList.size(). The click handler
     * uses the same expression, so a tap opens the notice currently on screen.
     */
    private int index = 0;
    private TextSwitcher navSwitcher;
    /**
     * Read by switcherRunnable before every flip. onDestroy sets it to false, so a flip that is
     * already running does not queue another.
     */
    private boolean isFlipping = false;
    /**
     * Bound to the looper of the thread that creates the fragment. Both the delayed first notice
     * and every later flip are posted here, and onDestroy removes all of them at once.
     */
    private Handler handler = new Handler();
    /**
     * Items of the most recently built notice block. A later notice block in the same list
     * replaces this reference, so only the last notice block flips and takes clicks.
     */
    private List<SPAutoNav> noticeNavList;
    /**
     * Video view of the most recently built video block. onStop pauses it and onDestroy clears it;
     * earlier video blocks in the same list are not tracked.
     */
    private SimpleVideoView mVideoView;
    /**
     * Query of the selected goods tab, sent as a string with each page request. getGoodsList and
     * onLoadMore do nothing while it is null. Replies are matched against it by object reference,
     * not by content.
     */
    private JSONObject mGoodsListSqlWhere;
    /**
     * Page of the goods list most recently requested, starting at 1. A tab change resets it to 1,
     * each load-more raises it before the request, and an empty or failed load-more page lowers it
     * again.
     */
    private int mGoodsListPage = 1;
    private AppBarLayout mAppBarLayout;
    private SmartRefreshLayout refreshLayout;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it stays active for the fragment's
     * whole life rather than only while a view exists.
     */
    private HomeAutoDataChangeReceiver homeAutoDataChangeReceiver;

    /**
     * Factory used by the host. The fragment reads no arguments, so the bundle stays empty.
     */
    public static SPHomeFragmentNew newInstance() {
        Bundle args = new Bundle();
        SPHomeFragmentNew fragment = new SPHomeFragmentNew();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One receiver per fragment instance, listening for the product-list-change action. It is
        // registered on the host activity only when one is attached. onDestroy unregisters it
        // through getContext(), which for an attached fragment is that same activity.
        homeAutoDataChangeReceiver = new HomeAutoDataChangeReceiver();
        IntentFilter intentFilter= new IntentFilter("com.welderex.yo.product_list_change");
        //注册广播
        if (getActivity() != null) {
            getActivity().registerReceiver(homeAutoDataChangeReceiver, intentFilter);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, null, false);
        super.init(view);
        // Paired with the unregister in onDestroyView. EventBus refuses to register the same
        // subscriber twice, so a recreated view can register again only because the old view
        // unregistered.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void initSubView(View view) {
        mNetErrorView = view.findViewById(R.id.v_error_net);
        homeAutoView = view.findViewById(R.id.home_auto_view);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        mAppBarLayout = view.findViewById(R.id.app_bar_layout);
        // The badge and the customer-service button are looked up whatever the block mode is.
        // requestMsgNum still checks the mode before changing the badge.
        autoNumIv = homeAutoView.findViewById(R.id.auto_num_iv);
        homeAutoView.findViewById(R.id.iv_kefu).setOnClickListener(this);
        // Runs after homeAutoView has been found above, because initCustomView looks up every
        // block widget inside it.
        initCustomView();
    }

    private void initCustomView() {
        // The home view is shown, its widgets found and data requested only in block mode
        // (isBlockIndex() == 1). In any other mode these fields stay null. initEvent, scrollTop
        // and the scroll-to-top handler test the same flag before touching them.
        if (SPServerUtils.isBlockIndex() == 1) {
            homeAutoView.setVisibility(View.VISIBLE);
            autoSearchView = homeAutoView.findViewById(R.id.auto_search_view);
            autoSearchEt1 = homeAutoView.findViewById(R.id.auto_search_et1);
            autoMessageImg = homeAutoView.findViewById(R.id.auto_message_img);
            autoToTopImg = homeAutoView.findViewById(R.id.auto_to_top_img);
            recyclerView = homeAutoView.findViewById(R.id.product_recycler_view);
            // A fresh header is inflated each time this runs, including on reload. The adapter
            // that requestAutoData builds afterwards receives this newest headerView and its
            // parentLayout.
            headerView = LayoutInflater.from(getContext()).inflate(R.layout.home_header,null);
            parentLayout = headerView.findViewById(R.id.parent_layout);
            requestAutoData();
        }
    }

    @Override
    public void initEvent() {
        mNetErrorView.setOnReloadListener(new CommonEmptyView.OnReloadListener() {
            @Override
            public void onReload() {
                // Reload repeats the whole setup: the views are looked up again, a new header is
                // inflated and the blocks are fetched again. The connectivity check then hides or
                // shows the error view again.
                initCustomView();
                initData();
            }
        });
        // Listeners are attached only in block mode, which is the only mode in which
        // initCustomView has looked these views up.
        if (SPServerUtils.isBlockIndex() == 1) {
            autoSearchEt1.setOnClickListener(this);
            autoMessageImg.setOnClickListener(this);
            autoToTopImg.setOnClickListener(this);
        }
        // Only pull-up paging is used; pulling down does nothing. requestAutoData turns load-more
        // off again when the fetched list has no goods block, and back on when it has one.
        refreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        refreshLayout.setEnableAutoLoadMore(true);//是否在列表不满一页时候开启上拉加载功能
        // Each pull-up reaches onLoadMore, which asks getGoodsList for the next page of the
        // current tab.
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initData() {
        // Only toggles the error view from current connectivity; no data is requested here.
        if (SPCommonUtils.isNetworkAvaiable(getContext())) {
            mNetErrorView.setVisibility(View.GONE);
        } else {
            mNetErrorView.showNetError();
            mNetErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecieveEventBusMsg(BaseEventBusMsg msg) {
        // Handles the scroll-to-top message sent from elsewhere in the app. After 200 ms the list
        // jumps to its first row, and 200 ms after that the app bar is expanded. The header row
        // and the bar therefore come back in that order, about 400 ms after the message.
        if ("msg_home_totop".equals(msg.getMsg())) {
            if (SPServerUtils.isBlockIndex() == 1 ) {
                // recyclerView stays null until initCustomView has run in block mode, so the
                // message is ignored before then.
                if (recyclerView != null) {
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.scrollToPosition(0);
                            mAppBarLayout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mAppBarLayout.setExpanded(true);
                                }
                            }, 200);
                        }
                    }, 200);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the subscription here lets onCreateView register again for the next view
        // without a duplicate registration.
        EventBus.getDefault().unregister(this);
    }

    private void requestAutoData() {
        // A small loading toast covers the request. On success the header and adapter are reset
        // and every block is rebuilt. On failure the old blocks stay on screen and only a toast
        // appears.
        showLoadingSmallToast();
        SPHomeRequest.getBlockIndexData(new SPSuccessListener() {
            @Override
            public void onResponse(String message, Object data) {
                hideLoadingSmallToast();
                List<SPAutoBlock> list = (List<SPAutoBlock>) data;
                //初始化时就删除以前所有控件
                parentLayout.removeAllViews();
                // The header is detached from the previous adapter before that adapter is dropped,
                // because the same headerView is added to the new adapter below.
                if (autoProductAdapter != null) {
                    autoProductAdapter.removeAllHeaderView();
                    autoProductAdapter = null;
                }
                // Scans the list in arrival order for the first goods block (type "3"). The break
                // keeps any later goods block from replacing it. refreshAutoView sorts the list
                // afterwards, so the goods block chosen here is picked by arrival order, not by
                // sort order.
                for (int i = 0; i < list.size(); i++) {
                    SPAutoBlock autoBlock = list.get(i);
                    if (autoBlock.getBlockType().equals("3")) {
                        // headerView can sit in only one adapter's header at a time.
                        if (autoProductAdapter != null) {
                            autoProductAdapter.removeAllHeaderView();
                        }
                        // The same show type decides the layout manager in refreshAutoView: 0
                        // gives a two-column grid, any other value a single column.
                        autoProductAdapter = new HomeAutoProductAdapter(autoBlock.getShowType());
                        autoProductAdapter.addHeaderView(headerView);
                        recyclerView.setAdapter(autoProductAdapter);
                        // Paging is switched back on because an earlier fetch with no goods block
                        // may have turned it off.
                        refreshLayout.setEnableLoadMore(true);
                        break;
                    }
                }

                // autoProductAdapter is cleared before the loop, so this fallback runs whenever
                // the block list has no goods block. Without a goods block there is no query
                // to page through, which is why load-more is turned off and a plain linear layout
                // is set here. With a goods block, the layout manager is set by case "3" instead.
                if (autoProductAdapter == null) {
                    refreshLayout.setEnableLoadMore(false);
                    autoProductAdapter = new HomeAutoProductAdapter();
                    autoProductAdapter.addHeaderView(headerView);
                    LinearLayoutManager manager = new LinearLayoutManager(getContext());
                    recyclerView.setLayoutManager(manager);
                    recyclerView.setAdapter(autoProductAdapter);
                }
                // Must run after the adapter is in place. Building a goods block requests page 1
                // straight away, and that reply is written into autoProductAdapter.
                refreshAutoView(list);
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String message, int errorCode) {
                // The header and adapter are left untouched, so a failed refresh keeps whatever
                // the previous fetch built.
                hideLoadingSmallToast();
                showFailedToast(message);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The unread badge is requested again on every resume, so it follows messages read on
        // other screens.
        requestMsgNum();
    }

    private void requestMsgNum() {
        SPHomeRequest.getUserMessageNoReadCount(new SPSuccessListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(String message, Object data) {
                // The count arrives as an Object and is unboxed as an int. Zero or less hides the
                // badge and any positive count shows it, but only in block mode.
                if ((int) data <= 0) {
                    if (SPServerUtils.isBlockIndex() == 1) {
                        autoNumIv.setVisibility(View.GONE);
                    }
                } else {
                    if (SPServerUtils.isBlockIndex() == 1) {
                        autoNumIv.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String message, int errorCode) {
                // A failed count request hides the badge rather than leaving an old count visible.
                if (SPServerUtils.isBlockIndex() == 1) {
                    autoNumIv.setVisibility(View.GONE);
                }
            }
        });
    }

    @SuppressLint({"RtlHardcoded", "SetTextI18n","ClickableViewAccessibility"})
    private void refreshAutoView(final List<SPAutoBlock> list) {
        // A null list builds nothing. An empty list also builds nothing, because neither loop
        // runs.
        if (list == null) {
            return;
        }

        // One try encloses the whole loop. An exception in any block therefore stops the build at
        // that block: views already added stay, the remaining blocks are skipped, and the trace is
        // printed. Causes include too few nav entries, a malformed colour or a non-numeric size or
        // time.
        try {
            // Sorts the caller's list in place using SPAutoBlock's own ordering. That order is the
            // order in which views are stacked in parentLayout.
            Collections.sort(list);
            // Both counters restart on every rebuild. The count must be complete before the first
            // shortcut block is styled, which is why it gets its own pass.
            shortcutSpaceTwoNum = 0;
            shortcutSpaceTwoNumSign = 0;
            // Counts type "2" blocks over the whole sorted list, whether or not they are next to
            // each other.
            for (final SPAutoBlock autoBlock : list) {
                if (TextUtils.equals("2", autoBlock.getBlockType())) {
                    shortcutSpaceTwoNum ++ ;
                }
            }

            for (final SPAutoBlock autoBlock : list) {
                View parentView;
                LinearLayout.LayoutParams paramsForContainer;
                // The block type is compared as a string. A type not listed falls through to
                // default and adds nothing.
                switch (autoBlock.getBlockType()) {
                    case "0"://广告图模块
                        //SpacingTop
                        int spacingTop = autoBlock.getSpacing();
                        //控件配置
                        parentView = LayoutInflater.from(getContext()).inflate(R.layout.home_poster_view, null);
                        paramsForContainer = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Here the block's spacing is converted from dp to pixels and used as the
                        // bottom margin, so the gap appears below the poster.
                        paramsForContainer.setMargins(0,0,0,SizeUtils.dp2px(spacingTop));
                        parentView.setLayoutParams(paramsForContainer);
                        //控件细节配置
                        final SimpleDraweeView posterImg = parentView.findViewById(R.id.home_poster_img);
                        //监听图片的宽高，按图片原始宽高比设置高度
                        posterImg.setTag(counter);
                        // counter is only incremented here and never reset, so poster tags keep
                        // rising across rebuilds.
                        counter++;
                        // Fresco loads the expanded URL. setOldController reuses the view's
                        // previous controller, and the listener resizes the view once the real
                        // image size is known.
                        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(SPUtils.getTotalUrl(autoBlock.getPic())))
                                .build();
                        PipelineDraweeController controller =
                                (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                                        .setOldController(posterImg.getController())
                                        .setControllerListener(new ControllerListener<ImageInfo>() {
                                            @Override
                                            public void onSubmit(String id, Object callerContext) {
                                            }
                                            @Override
                                            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                                                // The cast needs the poster's parent inside
                                                // home_poster_view to be a LinearLayout.
                                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) posterImg.getLayoutParams();
                                                // Keeps the image's aspect ratio across the window
                                                // width minus 20 dp. Example: a 750 by 300 image on
                                                // a 1080 px window at density 3 gives a width of
                                                // 1080 - 60 = 1020 and a height of 300 / 750 × 1020
                                                // = 408 px.
                                                params.height = (int) (((float) imageInfo.getHeight()) / imageInfo.getWidth() * (SPUtils.getWindowWidth(getContext()) - SPUtils.dipToPx(getContext(), 20)));
                                                params.width = SPUtils.getWindowWidth(getContext()) - SPUtils.dipToPx(getContext(), 20);
                                                posterImg.setLayoutParams(params);
                                            }
                                            @Override
                                            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                                            }
                                            @Override
                                            public void onFailure(String id, Throwable throwable) {
                                                // Load failures are only printed. The poster keeps
                                                // whatever size its layout gives it.
                                                throwable.printStackTrace();
                                            }
                                            @Override
                                            public void onRelease(String id) {
                                            }
                                            @Override
                                            public void onIntermediateImageFailed(String id, Throwable throwable) {
                                                throwable.printStackTrace();
                                            }
                                        })
                                        .setImageRequest(request)
                                        .setAutoPlayAnimations(true) // 设置加载图片完成后是否直接进行播放
                                        .build();
                        posterImg.setController(controller);

                        posterImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // homeToPage chooses the destination from the block's URL type and
                                // app URL. Most tappable blocks below hand their own pair to the
                                // same call.
                                SPUtils.homeToPage(getContext(), autoBlock.getUrlType(), autoBlock.getAppUrl());
                            }
                        });
                        //添加控件到父控件中
                        parentLayout.addView(parentView);
                        break;
                    case "1"://广告条模块
                        //控件配置
                        parentView = LayoutInflater.from(getContext()).inflate(R.layout.home_banner_view, null);
                        //控件细节配置
                        autoSearchView.setVisibility(View.VISIBLE);
                        // A banner block also reveals the search bar in the home view. Without
                        // one, the bar keeps the visibility set in its layout.
                        autoSearchEt1.setVisibility(View.VISIBLE);
                        // For auto-turning, the roll time's last character is dropped and the rest
                        // is parsed as seconds, then converted to milliseconds. For example, "5s"
                        // becomes 5 and then 5000 ms. A remainder that is not a number throws and
                        // ends the build through the catch.
                        final ConvenientBanner banner = parentView.findViewById(R.id.home_banner_cbanner);
                        //设置底部圆点
                        banner.setPageIndicator(new int[]{R.drawable.indicator_gray_shape, R.drawable.indicator_white_shape});
                        //设置圆点对齐方式
                        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                        //设置自动切换（同时设置了切换时间间隔）
                        banner.startTurning(Long.parseLong(autoBlock.getRollTime().substring(0, autoBlock.getRollTime().length() - 1)) * 1000);
                        List<String> networkImages = new ArrayList<>();
                        final List<SPAutoNav> bannerNavList = autoBlock.getAutoNavList();
                        for (SPAutoNav autoNav : bannerNavList) {
                            // An empty picture still adds an empty URL. That keeps each image
                            // position aligned with bannerNavList, which the click handler indexes
                            // by the same position.
                            if (SPStringUtils.isEmpty(autoNav.getPic())) {
                                networkImages.add("");
                            } else {
                                networkImages.add(SPUtils.getTotalUrl(autoNav.getPic()));
                            }
                        }
                        // Each URL string becomes one page rendered by a NetworkImageHolderView.
                        banner.setPages(new CBViewHolderCreator() {
                            @Override
                            public Object createHolder() {
                                return new NetworkImageHolderView();
                            }
                        }, networkImages);

                        // A tapped page opens the entry at the same index in bannerNavList,
                        // relying on the one-to-one image list built above.
                        banner.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                if (bannerNavList != null) {
                                    SPUtils.homeToPage(getContext(), bannerNavList.get(position).getUrlType(), bannerNavList.get(position).getAppUrl());
                                }
                            }
                        });

                        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageSelected(int position) {
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }
                        });

                        //添加控件到父控件中
                        parentLayout.addView(parentView);
                        break;
                    case "2"://快捷入口模块----style[0/1]
                        int spacingTop1 = autoBlock.getSpacing();
                        // Shape type 0 uses the plain shortcut layout and any other value the
                        // circle layout. Both branches style the card and fill five slots in the
                        // same way.
                        if (autoBlock.getShapeType() == 0) {
                            //控件配置
                            parentView = LayoutInflater.from(getContext()).inflate(R.layout.home_shortcut_view, null);
                            LinearLayout homeShortcutViewLl = parentView.findViewById(R.id.home_shortcut_view_ll);
                            LinearLayout homeMenuLayout1 = parentView.findViewById(R.id.home_menu_categroy_layout1);
                            ImageView homeMenuIv1 = parentView.findViewById(R.id.home_menu_categroy_imgv1);
                            TextView homeMenuTv1 = parentView.findViewById(R.id.home_menu_categroy_txtv1);
                            LinearLayout homeMenuLayout2 = parentView.findViewById(R.id.home_menu_categroy_layout2);
                            ImageView homeMenuIv2 = parentView.findViewById(R.id.home_menu_categroy_imgv2);
                            TextView homeMenuTv2 = parentView.findViewById(R.id.home_menu_categroy_txtv2);
                            LinearLayout homeMenuLayout3 = parentView.findViewById(R.id.home_menu_categroy_layout3);
                            ImageView homeMenuIv3 = parentView.findViewById(R.id.home_menu_categroy_imgv3);
                            TextView homeMenuTv3 = parentView.findViewById(R.id.home_menu_categroy_txtv3);
                            final LinearLayout homeMenuLayout4 = parentView.findViewById(R.id.home_menu_categroy_layout4);
                            ImageView homeMenuIv4 = parentView.findViewById(R.id.home_menu_categroy_imgv4);
                            TextView homeMenuTv4 = parentView.findViewById(R.id.home_menu_categroy_txtv4);
                            final LinearLayout homeMenuLayout5 = parentView.findViewById(R.id.home_menu_categroy_layout5);
                            ImageView homeMenuIv5 = parentView.findViewById(R.id.home_menu_categroy_imgv5);
                            TextView homeMenuTv5 = parentView.findViewById(R.id.home_menu_categroy_txtv5);
                            //控件细节配置（展示配置）
                            if (shortcutSpaceTwoNum > 1) {
                                // When there are several shortcut blocks they are styled as one
                                // card. With three, the first gets the top-rounded background and
                                // 10 dp top padding; the second plain white and 8 dp top padding;
                                // the third the bottom-rounded background with 8 dp top and 10 dp
                                // bottom padding.
                                if (shortcutSpaceTwoNumSign == 0) {
                                    homeShortcutViewLl.setPadding(0, SizeUtils.dp2px(10), 0, 0);
                                    homeShortcutViewLl.setBackgroundResource(R.drawable.shape_solid_white_corners_6dp_for_top);
                                } else if (shortcutSpaceTwoNumSign == shortcutSpaceTwoNum - 1) {
                                    homeShortcutViewLl.setPadding(0, SizeUtils.dp2px(8), 0, SizeUtils.dp2px(10));
                                    homeShortcutViewLl.setBackgroundResource(R.drawable.shape_solid_white_corners_6dp_for_bottom);
                                } else {
                                    homeShortcutViewLl.setPadding(0, SizeUtils.dp2px(8), 0, 0);
                                    homeShortcutViewLl.setBackgroundResource(R.color.white);
                                }
                                shortcutSpaceTwoNumSign ++ ;

                            } else {
                                // A single shortcut block is a standalone card with all corners
                                // rounded, keeping the layout's own padding.
                                homeShortcutViewLl.setBackgroundResource(R.drawable.shape_solid_white_corners_6dp);
                            }
                            // Slots one to three are filled without checks, so a shortcut block
                            // needs at least three entries. Fewer throw IndexOutOfBoundsException
                            // and end the build through the catch. Slots four and five become
                            // visible only when the list has that many entries; entries past the
                            // fifth are ignored.
                            final List<SPAutoNav> shortcutNavList = autoBlock.getAutoNavList();
                            //控件细节配置（数据配置）
                            Glide.with(this).load(SPUtils.getTotalUrl(shortcutNavList.get(0).getPic())).fitCenter().placeholder(R.drawable.default_goods_icon).into(homeMenuIv1);
                            homeMenuTv1.setText(shortcutNavList.get(0).getTitleName());
                            homeMenuLayout1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(getContext(), shortcutNavList.get(0).getUrlType(), shortcutNavList.get(0).getAppUrl());
                                }
                            });
                            Glide.with(this).load(SPUtils.getTotalUrl(shortcutNavList.get(1).getPic())).fitCenter().placeholder(R.drawable.default_goods_icon).into(homeMenuIv2);
                            homeMenuTv2.setText(shortcutNavList.get(1).getTitleName());
                            homeMenuLayout2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(getContext(), shortcutNavList.get(1).getUrlType(), shortcutNavList.get(1).getAppUrl());
                                }
                            });
                            Glide.with(this).load(SPUtils.getTotalUrl(shortcutNavList.get(2).getPic())).fitCenter().placeholder(R.drawable.default_goods_icon).into(homeMenuIv3);
                            homeMenuTv3.setText(shortcutNavList.get(2).getTitleName());
                            homeMenuLayout3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(getContext(), shortcutNavList.get(2).getUrlType(), shortcutNavList.get(2).getAppUrl());
                                }
                            });
                            if (shortcutNavList.size() >= 4) {
                                Glide.with(this).load(SPUtils.getTotalUrl(shortcutNavList.get(3).getPic())).fitCenter().placeholder(R.drawable.default_goods_icon).into(homeMenuIv4);
                                homeMenuTv4.setText(shortcutNavList.get(3).getTitleName());
                                homeMenuLayout4.setVisibility(View.VISIBLE);
                                homeMenuLayout4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SPUtils.homeToPage(getContext(), shortcutNavList.get(3).getUrlType(), shortcutNavList.get(3).getAppUrl());
                                    }
                                });
                            }
                            if (shortcutNavList.size() >= 5) {
                                Glide.with(this).load(SPUtils.getTotalUrl(shortcutNavList.get(4).getPic())).fitCenter().placeholder(R.drawable.default_goods_icon).into(homeMenuIv5);
                                homeMenuTv5.setText(shortcutNavList.get(4).getTitleName());
                                homeMenuLayout5.setVisibility(View.VISIBLE);
                                homeMenuLayout5.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SPUtils.homeToPage(getContext(), shortcutNavList.get(4).getUrlType(), shortcutNavList.get(4).getAppUrl());
                                    }
                                });
                            }
                        } else {
                            //控件配置
                            parentView = LayoutInflater.from(getContext()).inflate(R.layout.home_shortcut_circle_view, null);
                            // The circle variant keeps the same slots, card styling and minimum of
                            // three entries; only the layout and its root id differ.
                            LinearLayout homeShortcutViewLl = parentView.findViewById(R.id.home_shortcut_circle_view_ll);
                            LinearLayout homeMenuLayout1 = parentView.findViewById(R.id.home_menu_categroy_layout1);
                            ImageView homeMenuIv1 = parentView.findViewById(R.id.home_menu_categroy_imgv1);
                            TextView homeMenuTv1 = parentView.findViewById(R.id.home_menu_categroy_txtv1);
                            LinearLayout homeMenuLayout2 = parentView.findViewById(R.id.home_menu_categroy_layout2);
                            ImageView homeMenuIv2 = parentView.findViewById(R.id.home_menu_categroy_imgv2);
                            TextView homeMenuTv2 = parentView.findViewById(R.id.home_menu_categroy_txtv2);
                            LinearLayout homeMenuLayout3 = parentView.findViewById(R.id.home_menu_categroy_layout3);
                            ImageView homeMenuIv3 = parentView.findViewById(R.id.home_menu_categroy_imgv3);
                            TextView homeMenuTv3 = parentView.findViewById(R.id.home_menu_categroy_txtv3);
                            final LinearLayout homeMenuLayout4 = parentView.findViewById(R.id.home_menu_categroy_layout4);
                            ImageView homeMenuIv4 = parentView.findViewById(R.id.home_menu_categroy_imgv4);
                            TextView homeMenuTv4 = parentView.findViewById(R.id.home_menu_categroy_txtv4);
                            final LinearLayout homeMenuLayout5 = parentView.findViewById(R.id.home_menu_categroy_layout5);
                            ImageView homeMenuIv5 = parentView.findViewById(R.id.home_menu_categroy_imgv5);
                            TextView homeMenuTv5 = parentView.findViewById(R.id.home_menu_categroy_txtv5);
                            //控件细节配置（展示配置）
                            if (shortcutSpaceTwoNum > 1) {
                                if (shortcutSpaceTwoNumSign == 0) {
                                    homeShortcutViewLl.setPadding(0, SizeUtils.dp2px(10), 0, 0);
                                    homeShortcutViewLl.setBackgroundResource(R.drawable.shape_solid_white_corners_6dp_for_top);
                                } else if (shortcutSpaceTwoNumSign == shortcutSpaceTwoNum - 1) {
                                    homeShortcutViewLl.setPadding(0, SizeUtils.dp2px(8), 0, SizeUtils.dp2px(10));
                                    homeShortcutViewLl.setBackgroundResource(R.drawable.shape_solid_white_corners_6dp_for_bottom);
                                } else {
                                    homeShortcutViewLl.setPadding(0, SizeUtils.dp2px(8), 0, 0);
                                    homeShortcutViewLl.setBackgroundResource(R.color.white);
                                }
                                shortcutSpaceTwoNumSign ++ ;

                            } else {
                                homeShortcutViewLl.setBackgroundResource(R.drawable.shape_solid_white_corners_6dp);
                            }
                            final List<SPAutoNav> shortcutNavList = autoBlock.getAutoNavList();
                            //控件细节配置（数据配置）
                            Glide.with(this).load(SPUtils.getTotalUrl(shortcutNavList.get(0).getPic())).fitCenter().placeholder(R.drawable.default_goods_icon).into(homeMenuIv1);
                            homeMenuTv1.setText(shortcutNavList.get(0).getTitleName());
                            homeMenuLayout1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(getContext(), shortcutNavList.get(0).getUrlType(), shortcutNavList.get(0).getAppUrl());
                                }
                            });
                            Glide.with(this).load(SPUtils.getTotalUrl(shortcutNavList.get(1).getPic())).fitCenter().placeholder(R.drawable.default_goods_icon).into(homeMenuIv2);
                            homeMenuTv2.setText(shortcutNavList.get(1).getTitleName());
                            homeMenuLayout2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(getContext(), shortcutNavList.get(1).getUrlType(), shortcutNavList.get(1).getAppUrl());
                                }
                            });
                            Glide.with(this).load(SPUtils.getTotalUrl(shortcutNavList.get(2).getPic())).fitCenter().placeholder(R.drawable.default_goods_icon).into(homeMenuIv3);
                            homeMenuTv3.setText(shortcutNavList.get(2).getTitleName());
                            homeMenuLayout3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(getContext(), shortcutNavList.get(2).getUrlType(), shortcutNavList.get(2).getAppUrl());
                                }
                            });
                            if (shortcutNavList.size() >= 4) {
                                Glide.with(this).load(SPUtils.getTotalUrl(shortcutNavList.get(3).getPic())).fitCenter().placeholder(R.drawable.default_goods_icon).into(homeMenuIv4);
                                homeMenuTv4.setText(shortcutNavList.get(3).getTitleName());
                                homeMenuLayout4.setVisibility(View.VISIBLE);
                                homeMenuLayout4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SPUtils.homeToPage(getContext(), shortcutNavList.get(3).getUrlType(), shortcutNavList.get(3).getAppUrl());
                                    }
                                });
                            }
                            if (shortcutNavList.size() >= 5) {
                                Glide.with(this).load(SPUtils.getTotalUrl(shortcutNavList.get(4).getPic())).fitCenter().placeholder(R.drawable.default_goods_icon).into(homeMenuIv5);
                                homeMenuTv5.setText(shortcutNavList.get(4).getTitleName());
                                homeMenuLayout5.setVisibility(View.VISIBLE);
                                homeMenuLayout5.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SPUtils.homeToPage(getContext(), shortcutNavList.get(4).getUrlType(), shortcutNavList.get(4).getAppUrl());
                                    }
                                });
                            }
                        }
                        //控件细节配置
                        LinearLayout.LayoutParams paramsForShortcut = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Unlike the poster, the shortcut spacing goes straight to setMargins, so
                        // it is taken as pixels. It is also applied as the bottom margin.
                        paramsForShortcut.setMargins(0, 0, 0, spacingTop1);
                        parentView.setLayoutParams(paramsForShortcut);
                        //添加控件到父控件中
                        parentLayout.addView(parentView);
                        break;
                    case "3"://优惠商品模块
                        //控件配置
                        parentView = LayoutInflater.from(getContext()).inflate(R.layout.home_product_view, null);
                        //控件细节配置
                        LinearLayout productTitleLl = parentView.findViewById(R.id.product_title_ll);
                        // The tab row appears only when nameShow is 1. With any other value the
                        // tabs are hidden, but the first tab's products still load.
                        if (autoBlock.getNameShow() == 1) {
                            productTitleLl.setVisibility(View.VISIBLE);
                        } else {
                            productTitleLl.setVisibility(View.GONE);
                        }
                        final RelativeLayout titleRl1 = parentView.findViewById(R.id.title_rl1);
                        RelativeLayout titleRl2 = parentView.findViewById(R.id.title_rl2);
                        RelativeLayout titleRl3 = parentView.findViewById(R.id.title_rl3);
                        RelativeLayout titleRl4 = parentView.findViewById(R.id.title_rl4);
                        final TextView titleTv1 = parentView.findViewById(R.id.title_tv1);
                        final TextView titleTv2 = parentView.findViewById(R.id.title_tv2);
                        final TextView titleTv3 = parentView.findViewById(R.id.title_tv3);
                        final TextView titleTv4 = parentView.findViewById(R.id.title_tv4);
                        final View titleView1 = parentView.findViewById(R.id.title_view1);
                        final View titleView2 = parentView.findViewById(R.id.title_view2);
                        final View titleView3 = parentView.findViewById(R.id.title_view3);
                        final View titleView4 = parentView.findViewById(R.id.title_view4);
                        // Sets the main list's layout manager, not one inside this block. With
                        // show type 0, products sit two per row and position 0, the header with
                        // all blocks, spans both columns. Any other show type lists products in
                        // one column.
                        if (autoBlock.getShowType() == 0) {
                            GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
                            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                @Override
                                public int getSpanSize(int position) {
                                    if (position == 0) {
                                        return 2;
                                    }
                                    return 1;
                                }
                            });
                            recyclerView.setLayoutManager(manager);
                        } else {
                            LinearLayoutManager manager = new LinearLayoutManager(getContext());
                            recyclerView.setLayoutManager(manager);
                        }
                        // Up to four tabs are supported. Each entry present reveals its tab and
                        // binds a click that switches the query. Entries past the fourth are
                        // ignored. With no entries, no request is started here.
                        final List<SPAutoNav> productNavList = autoBlock.getAutoNavList();
                        if (productNavList.size() >= 1) {
                            // The first tab is selected as soon as the block is built: its query
                            // is stored and page 1 is requested before any tap.
                            mGoodsListSqlWhere = productNavList.get(0).getSqlWhere();
                            titleTv1.setText(productNavList.get(0).getTabTitle());
                            titleTv1.setTypeface(Typeface.DEFAULT_BOLD);
                            getGoodsList(false);
                            titleRl1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Each tab click shows only its own indicator view and bolds
                                    // only its own title, then replaces the query and restarts at
                                    // page 1. getGoodsList discards any reply still in flight for
                                    // the previous tab.
                                    titleView1.setVisibility(View.VISIBLE);
                                    titleView2.setVisibility(View.GONE);
                                    titleView3.setVisibility(View.GONE);
                                    titleView4.setVisibility(View.GONE);
                                    titleTv1.setTypeface(Typeface.DEFAULT_BOLD);
                                    titleTv2.setTypeface(Typeface.DEFAULT);
                                    titleTv3.setTypeface(Typeface.DEFAULT);
                                    titleTv4.setTypeface(Typeface.DEFAULT);

                                    mGoodsListSqlWhere = productNavList.get(0).getSqlWhere();
                                    getGoodsList(false);
                                }
                            });
                        }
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
                                    titleTv1.setTypeface(Typeface.DEFAULT);
                                    titleTv2.setTypeface(Typeface.DEFAULT_BOLD);
                                    titleTv3.setTypeface(Typeface.DEFAULT);
                                    titleTv4.setTypeface(Typeface.DEFAULT);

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
                                    titleTv1.setTypeface(Typeface.DEFAULT);
                                    titleTv2.setTypeface(Typeface.DEFAULT);
                                    titleTv3.setTypeface(Typeface.DEFAULT_BOLD);
                                    titleTv4.setTypeface(Typeface.DEFAULT);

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
                                    titleTv1.setTypeface(Typeface.DEFAULT);
                                    titleTv2.setTypeface(Typeface.DEFAULT);
                                    titleTv3.setTypeface(Typeface.DEFAULT);
                                    titleTv4.setTypeface(Typeface.DEFAULT_BOLD);

                                    mGoodsListSqlWhere = productNavList.get(3).getSqlWhere();
                                    getGoodsList(false);
                                }
                            });
                        }

                        parentView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        //添加控件到父控件中
                        parentLayout.addView(parentView);
                        break;
                    case "4"://广告模块----windowStyle 0~8
                        //SpacingTop
                        int spacingTop2 = autoBlock.getSpacing();
                        //广告模块样式
                        int windowStyle = autoBlock.getWindowStyle();
                        //控件配置
                        View parentView1 = null;
                        // Each window style reads a fixed number of entries: style 0 one, style 1
                        // two, styles 2 to 4 three, and styles 5 to 8 four. A shorter list throws
                        // and stops the build. A style outside 0 to 8 leaves parentView1 null and
                        // adds nothing.
                        final List<SPAutoNav> adNavList = autoBlock.getAutoNavList();
                        if (windowStyle == 0) {
                            parentView1 = LayoutInflater.from(getContext()).inflate(R.layout.home_ad_layout1, null);
                            //控件细节配置
                            final ImageView adImg1 = parentView1.findViewById(R.id.home_ad_layout1_img);
                            // The last argument given to GlideHelper.loadImg is 10 for most styles
                            // and 0 for style 8. Style 2 uses the overload without that argument.
                            GlideHelper.loadImg(getContext(), SPUtils.getTotalUrl(adNavList.get(0).getPic()), adImg1, 10);
                            adImg1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(getContext(), adNavList.get(0).getUrlType(), adNavList.get(0).getAppUrl());
                                }
                            });
                        } else if (windowStyle == 1) {
                            parentView1 = LayoutInflater.from(getContext()).inflate(R.layout.home_ad_layout2, null);
                            //控件细节配置
                            final ImageView adImg1 = parentView1.findViewById(R.id.home_ad_layout2_img1);
                            final ImageView adImg2 = parentView1.findViewById(R.id.home_ad_layout2_img2);
                            GlideHelper.loadImg(getContext(), SPUtils.getTotalUrl(adNavList.get(0).getPic()), adImg1, 10);
                            GlideHelper.loadImg(getContext(), SPUtils.getTotalUrl(adNavList.get(1).getPic()), adImg2, 10);
                            adImg1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(getContext(), adNavList.get(0).getUrlType(), adNavList.get(0).getAppUrl());
                                }
                            });
                            adImg2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(getContext(), adNavList.get(1).getUrlType(), adNavList.get(1).getAppUrl());
                                }
                            });
                        } else if (windowStyle == 2) {
                            parentView1 = LayoutInflater.from(getContext()).inflate(R.layout.home_ad_layout3, null);
                            //控件细节配置
                            final ImageView adImg1 = parentView1.findViewById(R.id.home_ad_layout3_img1);
                            final ImageView adImg2 = parentView1.findViewById(R.id.home_ad_layout3_img2);
                            final ImageView adImg3 = parentView1.findViewById(R.id.home_ad_layout3_img3);
                            GlideHelper.loadImg(getContext(), SPUtils.getTotalUrl(adNavList.get(0).getPic()), adImg1);
                            GlideHelper.loadImg(getContext(), SPUtils.getTotalUrl(adNavList.get(1).getPic()), adImg2);
                            GlideHelper.loadImg(getContext(), SPUtils.getTotalUrl(adNavList.get(2).getPic()), adImg3);
                            adImg1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(getContext(), adNavList.get(0).getUrlType(), adNavList.get(0).getAppUrl());
                                }
                            });
                            adImg2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(getContext(), adNavList.get(1).getUrlType(), adNavList.get(1).getAppUrl());
                                }
                            });
                            adImg3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(getContext(), adNavList.get(2).getUrlType(), adNavList.get(2).getAppUrl());
                                }
                            });
                        } else if (windowStyle == 3) {
                            parentView1 = LayoutInflater.from(getContext()).inflate(R.layout.home_ad_layout4, null);
                            //控件细节配置
                            final ImageView adImg1 = parentView1.findViewById(R.id.home_ad_layout4_img1);
                            final ImageView adImg2 = parentView1.findViewById(R.id.home_ad_layout4_img2);
                            final ImageView adImg3 = parentView1.findViewById(R.id.home_ad_layout4_img3);
                            GlideHelper.loadImg(getContext(), SPUtils.getTotalUrl(adNavList.get(0).getPic()), adImg1, 10);
                            GlideHelper.loadImg(getContext(), SPUtils.getTotalUrl(adNavList.get(1).getPic()), adImg2, 10);
                            GlideHelper.loadImg(getContext(), SPUtils.getTotalUrl(adNavList.get(2).getPic()), adImg3, 10);
                            adImg1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(getContext(), adNavList.get(0).getUrlType(), adNavList.get(0).getAppUrl());
                                }
                            });
                            adImg2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(getContext(), adNavList.get(1).getUrlType(), adNavList.get(1).getAppUrl());
                                }
                            });
                            adImg3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(getContext(), adNavList.get(2).getUrlType(), adNavList.get(2).getAppUrl());
                                }
                            });
                        } else if (windowStyle == 4) {
                            parentView1 = LayoutInflater.from(getContext()).inflate(R.layout.home_ad_layout5, null);
                            //控件细节配置
                            final ImageView adImg1 = parentView1.findViewById(R.id.home_ad_layout5_img1);
                            final ImageView adImg2 = parentView1.findViewById(R.id.home_ad_layout5_img2);
                            final ImageView adImg3 = parentView1.findViewById(R.id.home_ad_layout5_img3);
                            GlideHelper.loadImg(getContext(), SPUtils.getTotalUrl(adNavList.get(0).getPic()), adImg1, 10);
                            GlideHelper.loadImg(getContext(), SPUtils.getTotalUrl(adNavList.get(1).getPic()), adImg2, 10);
                            GlideHelper.loadImg(getContext(), SPUtils.getTotalUrl(adNavList.get(2).getPic()), adImg3, 10);
                            adImg1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(getContext(), adNavList.get(0).getUrlType(), adNavList.get(0).getAppUrl());
                                }
                            });
                            adImg2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(getContext(), adNavList.get(1).getUrlType(), adNavList.get(1).getAppUrl());
                                }
                            });
                            adImg3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(getContext(), adNavList.get(2).getUrlType(), adNavList.get(2).getAppUrl());
                                }
                            });
                        } else if (windowStyle == 5) {
                            parentView1 = LayoutInflater.from(getContext()).inflate(R.layout.home_ad_layout6, null);
                            //控件细节配置
                            final ImageView adImg1 = parentView1.findViewById(R.id.home_ad_layout6_img1);
                            final ImageView adImg2 = parentView1.findViewById(R.id.home_ad_layout6_img2);
                            final ImageView adImg3 = parentView1.findViewById(R.id.home_ad_layout6_img3);
                            final ImageView adImg4 = parentView1.findViewById(R.id.home_ad_layout6_img4);
                            GlideHelper.loadImg(getContext(), SPUtils.getTotalUrl(adNavList.get(0).getPic()), adImg1, 10);
                            GlideHelper.loadImg(getContext(), SPUtils.getTotalUrl(adNavList.get(1).getPic()), adImg2, 10);
                            GlideHelper.loadImg(getContext(), SPUtils.getTotalUrl(adNavList.get(2).getPic()), adImg3, 10);
                            GlideHelper.loadImg(getContext(), SPUtils.getTotalUrl(adNavList.get(3).getPic()), adImg4, 10);
                            adImg1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(getContext(), adNavList.get(0).getUrlType(), adNavList.get(0).getAppUrl());
                                }
                            });
                            adImg2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(getContext(), adNavList.get(1).getUrlType(), adNavList.get(1).getAppUrl());
                                }
                            });
                            adImg3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(getContext(), adNavList.get(2).getUrlType(), adNavList.get(2).getAppUrl());
                                }
                            });
                            adImg4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(getContext(), adNavList.get(3).getUrlType(), adNavList.get(3).getAppUrl());
                                }
                            });
                        } else if (windowStyle == 6) {
                            parentView1 = LayoutInflater.from(getContext()).inflate(R.layout.home_ad_layout7, null);
                            //控件细节配置
                            final ImageView adImg1 = parentView1.findViewById(R.id.home_ad_layout7_img1);
                            final ImageView adImg2 = parentView1.findViewById(R.id.home_ad_layout7_img2);
                            final ImageView adImg3 = parentView1.findViewById(R.id.home_ad_layout7_img3);
                            final ImageView adImg4 = parentView1.findViewById(R.id.home_ad_layout7_img4);
                            GlideHelper.loadImg(getContext(), SPUtils.getTotalUrl(adNavList.get(0).getPic()), adImg1, 10);
                            GlideHelper.loadImg(getContext(), SPUtils.getTotalUrl(adNavList.get(1).getPic()), adImg2, 10);
                            GlideHelper.loadImg(getContext(), SPUtils.getTotalUrl(adNavList.get(2).getPic()), adImg3, 10);
                            GlideHelper.loadImg(getContext(), SPUtils.getTotalUrl(adNavList.get(3).getPic()), adImg4, 10);
                            adImg1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(getContext(), adNavList.get(0).getUrlType(), adNavList.get(0).getAppUrl());
                                }
                            });
                            adImg2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(getContext(), adNavList.get(1).getUrlType(), adNavList.get(1).getAppUrl());
                                }
                            });
                            adImg3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(getContext(), adNavList.get(2).getUrlType(), adNavList.get(2).getAppUrl());
                                }
                            });
                            adImg4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(getContext(), adNavList.get(3).getUrlType(), adNavList.get(3).getAppUrl());
                                }
                            });
                        } else if (windowStyle == 7) {
                            parentView1 = LayoutInflater.from(getContext()).inflate(R.layout.home_ad_layout8, null);
                            //控件细节配置
                            final ImageView adImg1 = parentView1.findViewById(R.id.home_ad_layout8_img1);
                            final ImageView adImg2 = parentView1.findViewById(R.id.home_ad_layout8_img2);
                            final ImageView adImg3 = parentView1.findViewById(R.id.home_ad_layout8_img3);
                            final ImageView adImg4 = parentView1.findViewById(R.id.home_ad_layout8_img4);
                            GlideHelper.loadImg(getContext(), SPUtils.getTotalUrl(adNavList.get(0).getPic()), adImg1, 10);
                            GlideHelper.loadImg(getContext(), SPUtils.getTotalUrl(adNavList.get(1).getPic()), adImg2, 10);
                            GlideHelper.loadImg(getContext(), SPUtils.getTotalUrl(adNavList.get(2).getPic()), adImg3, 10);
                            GlideHelper.loadImg(getContext(), SPUtils.getTotalUrl(adNavList.get(3).getPic()), adImg4, 10);
                            adImg1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(getContext(), adNavList.get(0).getUrlType(), adNavList.get(0).getAppUrl());
                                }
                            });
                            adImg2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(getContext(), adNavList.get(1).getUrlType(), adNavList.get(1).getAppUrl());
                                }
                            });
                            adImg3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(getContext(), adNavList.get(2).getUrlType(), adNavList.get(2).getAppUrl());
                                }
                            });
                            adImg4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(getContext(), adNavList.get(3).getUrlType(), adNavList.get(3).getAppUrl());
                                }
                            });
                        } else if (windowStyle == 8) {
                            parentView1 = LayoutInflater.from(getContext()).inflate(R.layout.home_ad_layout9, null);
                            //控件细节配置
                            final ImageView adImg1 = parentView1.findViewById(R.id.home_ad_layout9_img1);
                            final ImageView adImg2 = parentView1.findViewById(R.id.home_ad_layout9_img2);
                            final ImageView adImg3 = parentView1.findViewById(R.id.home_ad_layout9_img3);
                            final ImageView adImg4 = parentView1.findViewById(R.id.home_ad_layout9_img4);
                            GlideHelper.loadImg(getContext(), SPUtils.getTotalUrl(adNavList.get(0).getPic()), adImg1, 0);
                            GlideHelper.loadImg(getContext(), SPUtils.getTotalUrl(adNavList.get(1).getPic()), adImg2, 0);
                            GlideHelper.loadImg(getContext(), SPUtils.getTotalUrl(adNavList.get(2).getPic()), adImg3, 0);
                            GlideHelper.loadImg(getContext(), SPUtils.getTotalUrl(adNavList.get(3).getPic()), adImg4, 0);
                            adImg1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(getContext(), adNavList.get(0).getUrlType(), adNavList.get(0).getAppUrl());
                                }
                            });
                            adImg2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(getContext(), adNavList.get(1).getUrlType(), adNavList.get(1).getAppUrl());
                                }
                            });
                            adImg3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(getContext(), adNavList.get(2).getUrlType(), adNavList.get(2).getAppUrl());
                                }
                            });
                            adImg4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(getContext(), adNavList.get(3).getUrlType(), adNavList.get(3).getAppUrl());
                                }
                            });
                        }
                        //添加控件到父控件中
                        if (parentView1 != null) {
                            parentLayout.addView(parentView1);
                        }
                        break;
                    case "5"://文字导航模块
                        //SpacingTop
                        int spacingTop3 = autoBlock.getSpacing();
                        //控件配置
                        parentView = LayoutInflater.from(getContext()).inflate(R.layout.home_text_navigation_view, null);
                        //控件细节配置
                        RelativeLayout.LayoutParams paramsForTextView = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // The spacing is used as a raw pixel bottom margin.
                        paramsForTextView.setMargins(0, 0, 0, spacingTop3);
                        parentView.setLayoutParams(paramsForTextView);
                        RelativeLayout navRelayout = parentView.findViewById(R.id.navRl);
                        TextView navTxtv = parentView.findViewById(R.id.nav_txtv);
                        // Colours go through Color.parseColor, which throws
                        // IllegalArgumentException on a malformed value and so ends the build at
                        // this block.
                        navRelayout.setBackgroundColor(Color.parseColor(autoBlock.getTextBgColor()));
                        // Alignment values other than left, center and right leave the gravity
                        // from the layout. Left and right set only the horizontal gravity.
                        switch (autoBlock.getTextAlign()) {
                            case "left":
                                navTxtv.setGravity(Gravity.LEFT);
                                break;
                            case "center":
                                navTxtv.setGravity(Gravity.CENTER);
                                break;
                            case "right":
                                navTxtv.setGravity(Gravity.RIGHT);
                                break;
                        }
                        navTxtv.setTextColor(Color.parseColor(autoBlock.getTextFontColor()));
                        // The font value is parsed as an integer and applied in scaled pixels, the
                        // unit setTextSize(float) uses. A non-numeric value throws.
                        navTxtv.setTextSize(Integer.parseInt(autoBlock.getTextFont()));
                        navTxtv.setText(autoBlock.getTxtTitle());
                        navRelayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SPUtils.homeToPage(getContext(), autoBlock.getUrlType(), autoBlock.getAppUrl());
                            }
                        });
                        //添加控件到父控件中
                        parentLayout.addView(parentView);
                        break;
                    case "6"://活动模块----style:0团购、1秒杀
                        //控件配置
                        if (autoBlock.getActivityType() == 0) {
                            parentView = LayoutInflater.from(getContext()).inflate(R.layout.home_product_view, null);
                            LinearLayout teamTitleLl = parentView.findViewById(R.id.product_title_ll);
                            RelativeLayout teamTitleRl = parentView.findViewById(R.id.title_rl1);
                            TextView teamTitleTv = parentView.findViewById(R.id.title_tv1);
                            teamTitleTv.setText(autoBlock.getTabTitle());
                            // The title row appears whenever a tab title exists, even an empty
                            // one, and is hidden only when the title is null.
                            if (autoBlock.getTabTitle() != null) {
                                teamTitleLl.setVisibility(View.VISIBLE);
                            } else {
                                teamTitleLl.setVisibility(View.GONE);
                            }
                            RecyclerView teamRecyleView = parentView.findViewById(R.id.product_recycler_view);
                            // Show type 0 gives a two-column grid with grid dividers. Any other
                            // value gives a single column with list dividers.
                            if (autoBlock.getShowType() == 0) {
                                teamRecyleView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                                Drawable divider = ResourceUtils.getDrawable(R.drawable.divider_list_shape);
                                teamRecyleView.addItemDecoration(new DividerGridItemDecoration(divider));
                            } else {
                                teamRecyleView.setLayoutManager(new LinearLayoutManager(getContext()));
                                Drawable divider = ResourceUtils.getDrawable(R.drawable.divider_list_shape);
                                teamRecyleView.addItemDecoration(new ListDividerItemDecoration(divider));
                            }
                            teamRecyleView.setHasFixedSize(true);
                            // With nested scrolling off, this inner list lays out inside the
                            // header and the outer product list handles scrolling.
                            teamRecyleView.setNestedScrollingEnabled(false);
                            teamRecyleView.setAdapter(new HomeActivityProductAdapter(getContext(), autoBlock.getShowType(), autoBlock.getTeamGoodList()));
                        } else {
                            parentView = LayoutInflater.from(getContext()).inflate(R.layout.home_auto_flash_sale_new, null);
                            TextView tvDay = parentView.findViewById(R.id.flash_time_tv);
                            CountdownView countdownView = parentView.findViewById(R.id.flash_countdown_view);
                            RelativeLayout flashMoreLayout = parentView.findViewById(R.id.flash_more_rl);
                            RelativeLayout flashTopRal = parentView.findViewById(R.id.flash_top_ral);
                            SPProductScrollView scrollView = parentView.findViewById(R.id.flash_sale_scroll_view);
                            // Both times arrive in seconds and are scaled to milliseconds with
                            // long arithmetic, so large values do not overflow.
                            long startTime;
                            long endTime;
                            tvDay.setText("距离结束");
                            List<SPFlashSale> flashSales = autoBlock.getFlashSales();
                            // With flash sales, the countdown spans the first sale's start to its
                            // end, and the horizontal list is shown under a top-rounded header.
                            // With none, it spans the block's server time to its end time, and the
                            // header is a fully rounded card on its own. Example: 1000 and 4600
                            // give 3,600,000 ms.
                            if (flashSales != null && flashSales.size() > 0) {
                                startTime = flashSales.get(0).getStartTime() * 1000L;
                                endTime = flashSales.get(0).getEndTime() * 1000L;
                                scrollView.setDataSource(flashSales);
                                scrollView.setVisibility(View.VISIBLE);
                                flashTopRal.setBackgroundResource(R.drawable.shape_solid_white_corners_6dp_for_top);
                            } else {
                                startTime = autoBlock.getServerTime() * 1000L;
                                endTime = autoBlock.getEndTime() * 1000L;
                                scrollView.setVisibility(View.GONE);
                                flashTopRal.setBackgroundResource(R.drawable.shape_solid_white_corners_6dp);
                            }
                            countdownView.start(endTime - startTime);
                            final View activityView = parentView;
                            // When the countdown ends, the card is hidden and the whole page is
                            // fetched and rebuilt, which replaces this view along with every other
                            // block.
                            countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                                @Override
                                public void onEnd(CountdownView cv) {
                                    activityView.setVisibility(View.GONE);
                                    requestAutoData();
                                }
                            });
                            flashMoreLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(getContext(), SPFlashSaleActivity.class));
                                }
                            });
                        }
                        //控件细节配置
                        int spacing4 = autoBlock.getSpacing();
                        // The bottom margin applies to both activity variants.
                        LinearLayout.LayoutParams paramsForContainer4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        paramsForContainer4.setMargins(0, 0, 0, spacing4);
                        parentView.setLayoutParams(paramsForContainer4);
                        //添加控件到父控件中
                        parentLayout.addView(parentView);
                        break;
                    case "7"://卡券模块
                        //SpacingTop
                        int spacingTop7 = autoBlock.getSpacing();
                        //控件配置
                        parentView = LayoutInflater.from(getContext()).inflate(R.layout.home_coupon_view, null);
                        //控件细节配置
                        LinearLayout.LayoutParams paramsForContainer7 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        paramsForContainer7.setMargins(0, 0, 0, spacingTop7);
                        parentView.setLayoutParams(paramsForContainer7);
                        RecyclerView couponRecyleView = parentView.findViewById(R.id.coupon_recycler_view);
                        // Coupon style "0" shows three coupons per row and any other style two.
                        // The same style string is passed on to the adapter.
                        if (autoBlock.getCouponStyle().equals("0")) {
                            couponRecyleView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                            Drawable couponDivider = ResourceUtils.getDrawable(R.drawable.divider_list_shape);
                            couponRecyleView.addItemDecoration(new DividerGridItemDecoration(couponDivider));
                        } else {
                            couponRecyleView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                            Drawable couponDivider = ResourceUtils.getDrawable(R.drawable.divider_list_shape);
                            couponRecyleView.addItemDecoration(new DividerGridItemDecoration(couponDivider));
                        }
                        couponRecyleView.setHasFixedSize(true);
                        couponRecyleView.setNestedScrollingEnabled(false);
                        couponRecyleView.setAdapter(new HomeAutoCouponAdapter(getContext(), autoBlock.getCouponStyle(), autoBlock.getAutoNavList()));
                        //添加控件到父控件中
                        parentLayout.addView(parentView);
                        break;
                    case "10"://消息公告模块
                        //SpacingTop
                        int spacingTop8 = autoBlock.getSpacing();
                        //控件配置
                        parentView = LayoutInflater.from(getContext()).inflate(R.layout.home_notice_view_new, null);
                        //控件细节配置
                        LinearLayout.LayoutParams paramsForContainer8 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        paramsForContainer8.setMargins(0, 0, 0, spacingTop8);
                        parentView.setLayoutParams(paramsForContainer8);

                        RelativeLayout noticeRl = parentView.findViewById(R.id.notice_rl);
                        ImageView noticeImg = parentView.findViewById(R.id.notice_img);
                        // A field rather than a local, so switcherRunnable can reach it. A later
                        // notice block replaces it.
                        navSwitcher = parentView.findViewById(R.id.nav_switcher);

                        // Background and font colours are parsed from the block and throw on
                        // malformed values.
                        noticeRl.setBackgroundColor(Color.parseColor(autoBlock.getMsgBgColor()));
                        // 设置Factory
                        navSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
                            @SuppressLint("ResourceType")
                            public View makeView() {
                                // ViewSwitcher calls the factory once for each of its two
                                // children. Both text views therefore get the same single-line,
                                // ellipsized style, the block's size and colour, and 25 px side
                                // padding.
                                TextView t = new TextView(getContext());
                                t.setSingleLine();
                                t.setTextSize(Integer.parseInt(autoBlock.getTextFont()));
                                t.setTextColor(Color.parseColor(autoBlock.getMsgFontColor()));
                                t.setEllipsize(TextUtils.TruncateAt.END);
                                t.setSingleLine();
                                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                layoutParams1.gravity = Gravity.CENTER;
                                t.setLayoutParams(layoutParams1);
                                t.setPadding(25, 0, 25, 0);
                                return t;
                            }
                        });
                        // Assigned before the size checks, so startFlipping and the runnable read
                        // this block's items.
                        noticeNavList = autoBlock.getAutoNavList();
                        // A single notice is shown at once and never flips or takes clicks. With
                        // no notices the switcher stays blank.
                        if (noticeNavList.size() == 1) {
                            navSwitcher.setText(noticeNavList.get(0).getNoticeInfo());
                            index = 0;
                        }
                        // With several notices, the first appears after 1 s. Flipping then starts
                        // with the slide animations, and a click handler opens whichever notice is
                        // visible.
                        if (noticeNavList.size() > 1) {
                            // 这里我预设显示第一条数据，同时更新index跟size同步
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The delayed first text also resets index, so later flips
                                    // count from the first notice.
                                    navSwitcher.setText(noticeNavList.get(0).getNoticeInfo());
                                    index = 0;
                                }
                            }, 1000);

                            // 设置翻页的效果
                            navSwitcher.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom));  //资源文件的移入动画效果
                            navSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_top));  //资源文件的移出动画效果

                            // 数据条目大于1才进行点击监听，否则不进行点击监听
                            navSwitcher.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(getContext(), noticeNavList.get(index % noticeNavList.size()).getUrlType(), noticeNavList.get(index % noticeNavList.size()).getAppUrl());
                                }
                            });
                            // startFlipping queues the first flip 3 s after this call, so it comes
                            // about 2 s after the first text appears.
                            startFlipping();
                        }

                        // The notice icon loads whatever the number of notices is.
                        Glide.with(this).load(SPUtils.getTotalUrl(autoBlock.getNoticePic())).fitCenter().placeholder(R.drawable.default_goods_icon).into(noticeImg);
                        //添加控件到父控件中
                        parentLayout.addView(parentView);

                        break;
                    case "12"://新闻中心模块
                        //控件配置
                        parentView = LayoutInflater.from(getContext()).inflate(R.layout.home_news_view_new, null);
                        //控件细节配置
                        TextView newsTitleTv = parentView.findViewById(R.id.news_title_tv);
                        TextView newsMoreTv = parentView.findViewById(R.id.news_more_tv);
                        newsMoreTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getContext(), SPNewListActivity.class);
                                startActivity(intent);
                            }
                        });
                        RecyclerView newsRecyleView = parentView.findViewById(R.id.news_recycler_view);
                        newsTitleTv.setText(autoBlock.getNewTitle());
                        newsRecyleView.setLayoutManager(new LinearLayoutManager(getContext()));
                        Drawable newsDivider = ResourceUtils.getDrawable(R.drawable.divider_list_shape);
                        newsRecyleView.addItemDecoration(new ListDividerItemDecoration(newsDivider));
                        newsRecyleView.setHasFixedSize(true);
                        newsRecyleView.setNestedScrollingEnabled(false);
                        //控件数据配置
                        List homeNewsList = autoBlock.getNewsList();
                        // The block's news list is sorted in place by its elements' own ordering
                        // before the adapter receives it.
                        Collections.sort(homeNewsList);
                        newsRecyleView.setAdapter(new HomeAutoNewsAdapter(getContext(), homeNewsList));
                        //spacingTop
                        int spacingTop9 = autoBlock.getSpacing();
                        LinearLayout.LayoutParams paramsForContainer9 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        paramsForContainer9.setMargins(0, 0, 0, spacingTop9);
                        parentView.setLayoutParams(paramsForContainer9);
                        //添加控件到父控件中
                        parentLayout.addView(parentView);
                        break;
                    case "13"://商品轮播模块
                        //SpacingTop
                        int spacingTop10 = autoBlock.getSpacing();
                        List<SPProduct> loopProducts = autoBlock.getProducts();
                        //控件配置
                        parentView = LayoutInflater.from(getContext()).inflate(R.layout.home_multicast_view, null);
                        LinearLayout.LayoutParams paramsForContainer10 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        paramsForContainer10.setMargins(0, 0, 0, spacingTop10);
                        parentView.setLayoutParams(paramsForContainer10);
                        //控件细节配置
                        TextView multiTitleTv = parentView.findViewById(R.id.multi_title_tv);
                        ConvenientBanner multiBanner = parentView.findViewById(R.id.multi_convenient_banner);
                        LinearLayout.LayoutParams multiBannerParams = (LinearLayout.LayoutParams) multiBanner.getLayoutParams();
                        if (autoBlock.getNameShow() == 1) {
                            multiTitleTv.setText(autoBlock.getTabTitle());
                            multiTitleTv.setVisibility(View.VISIBLE);
                        } else {
                            multiTitleTv.setVisibility(View.GONE);
                        }
                        // The banner height is a third of the screen width less 46 dp, plus room
                        // below the goods: 65 dp for up to three products, or 75 dp with page dots
                        // when there are more. Example at density 3 on a 1080 px screen: (1080 -
                        // 138) / 3 = 314, plus 195 gives 509 px, or plus 225 gives 539 px. With no
                        // products the banner is hidden.
                        if (loopProducts != null && loopProducts.size() > 0) {
                            if (loopProducts.size() <= 3) {
                                multiBanner.setVisibility(View.VISIBLE);
                                multiBannerParams.height = (ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(46)) / 3 + SizeUtils.dp2px(65);
                            } else {
                                //多于一页时显示底部圆点
                                multiBannerParams.height = (ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(46)) / 3 + SizeUtils.dp2px(75);
                                multiBanner.setVisibility(View.VISIBLE);
                                multiBanner.setPageIndicator(new int[]{R.drawable.indicator_d5251d_shape, R.drawable.indicator_f8f8f8_shape});
                                multiBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                            }
                        } else {
                            multiBanner.setVisibility(View.GONE);
                        }
                        // SPShopUtils groups the products into pages. With exactly one page,
                        // swiping is turned off here and looping on the next line.
                        List<List<SPProduct>> loopGoods = SPShopUtils.handleHomeLoopGoods(loopProducts);
                        //只有一页时不可翻页、不循环
                        multiBanner.setManualPageable(loopGoods.size() != 1);
                        // Looping stays on for two or more pages, and also for a page count of
                        // zero.
                        multiBanner.setCanLoop(loopGoods.size() != 1);
                        // Each banner position is one page, a list of products rendered by
                        // HomeGoodsLoopAdapter.
                        multiBanner.setPages(new CBViewHolderCreator() {
                            @Override
                            public Object createHolder() {
                                return new HomeGoodsLoopAdapter();
                            }
                        }, loopGoods);
                        //添加控件到父控件中
                        parentLayout.addView(parentView);
                        break;
                    case "14"://视频模块
                        //SpacingTop
                        int spacingTop14 = autoBlock.getSpacing();
                        //控件配置
                        parentView = LayoutInflater.from(getContext()).inflate(R.layout.home_video_view, null);
                        //控件细节配置
                        LinearLayout.LayoutParams paramsForContainer8Video = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        paramsForContainer8Video.setMargins(0, 0, 0, spacingTop14);
                        parentView.setLayoutParams(paramsForContainer8Video);
                        LinearLayout parentViewLl = parentView.findViewById(R.id.video_view_ll);
                        mVideoView = parentView.findViewById(R.id.simple_video_view);
                        // The player container takes the full window width and a height of width ×
                        // 287 / 411 in integer pixels. For example, a 1080 px window gives 309960
                        // / 411 = 754 px.
                        parentViewLl.setLayoutParams(new LinearLayout.LayoutParams(SPUtils.getWindowWidth(getContext()), SPUtils.getWindowWidth(getContext())*287/411));
                        // The video URL is expanded through getTotalUrl, while the cover image is
                        // passed on as given.
                        mVideoView.setVideoUrl(SPUtils.getTotalUrl(autoBlock.getVideoUrl()));
                        mVideoView.setInitPicture(autoBlock.getVideoImg());
                        mVideoView.hideFullScreenButton();
                        //添加控件到父控件中
                        parentLayout.addView(parentView);
                        break;
                    case "15"://图文类数据模块----ArticleType为0 1 2 3 4
                        //控件配置
                        View parentViewA = null;
                        // Article types 0 to 2 read one picture, type 3 reads two and type 4 reads
                        // three, so the nav list must hold at least that many. A type outside 0 to
                        // 4 adds nothing.
                        int articleType = autoBlock.getArticleType();
                        //SPacingTop
                        int spacingTop15 = autoBlock.getSpacing();
                        //控件细节配置
                        final List<SPAutoNav> articleNavList = autoBlock.getAutoNavList();
                        if (articleType == 0) {
                            parentViewA = LayoutInflater.from(getContext()).inflate(R.layout.home_chart_list_view1, null);
                            //控件细节配置
                            final ImageView chartImg = parentViewA.findViewById(R.id.chart_list_img);
                            TextView chartTitleTv = parentViewA.findViewById(R.id.chart_list_title_tv);
                            TextView chartContentTv = parentViewA.findViewById(R.id.chart_list_content_tv);
                            Glide.with(this).load(SPUtils.getTotalUrl(articleNavList.get(0).getPic())).fitCenter().placeholder(R.drawable.default_goods_icon).into(chartImg);
                            chartTitleTv.setText(autoBlock.getTitle());
                            chartContentTv.setText(autoBlock.getContent());
                            LinearLayout.LayoutParams paramsForContainer4A = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            paramsForContainer4A.setMargins(0, 0, 0, spacingTop15);
                            parentViewA.setLayoutParams(paramsForContainer4A);
                        } else if (articleType == 1) {
                            parentViewA = LayoutInflater.from(getContext()).inflate(R.layout.home_chart_list_view2, null);
                            //控件细节配置
                            final ImageView chartImg = parentViewA.findViewById(R.id.chart_list_img);
                            TextView chartTitleTv = parentViewA.findViewById(R.id.chart_list_title_tv);
                            TextView chartContentTv = parentViewA.findViewById(R.id.chart_list_content_tv);
                            Glide.with(this).load(SPUtils.getTotalUrl(articleNavList.get(0).getPic())).fitCenter().placeholder(R.drawable.default_goods_icon).into(chartImg);
                            chartTitleTv.setText(autoBlock.getTitle());
                            chartContentTv.setText(autoBlock.getContent());
                            LinearLayout.LayoutParams paramsForContainer4A = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            paramsForContainer4A.setMargins(0, 0, 0, spacingTop15);
                            parentViewA.setLayoutParams(paramsForContainer4A);
                        } else if (articleType == 2) {
                            parentViewA = LayoutInflater.from(getContext()).inflate(R.layout.home_chart_list_view3, null);
                            //控件细节配置
                            final ImageView chartImg = parentViewA.findViewById(R.id.chart_list_img);
                            TextView chartTitleTv = parentViewA.findViewById(R.id.chart_list_title_tv);
                            TextView chartContentTv = parentViewA.findViewById(R.id.chart_list_content_tv);
                            // Type 2 sizes its picture to the full width and a height of width ×
                            // 19 / 27. For example, 1080 px gives 760 px.
                            chartImg.setLayoutParams( new LinearLayout.LayoutParams(SPUtils.getWindowWidth(getContext()), SPUtils.getWindowWidth(getContext())*19/27));
                            Glide.with(this).load(SPUtils.getTotalUrl(articleNavList.get(0).getPic())).fitCenter().placeholder(R.drawable.default_goods_icon).into(chartImg);
                            chartTitleTv.setText(autoBlock.getTitle());
                            chartContentTv.setText(autoBlock.getContent());
                            LinearLayout.LayoutParams paramsForContainer4A = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            paramsForContainer4A.setMargins(0, 0, 0, spacingTop15);
                            parentViewA.setLayoutParams(paramsForContainer4A);
                        } else if (articleType == 3) {
                            parentViewA = LayoutInflater.from(getContext()).inflate(R.layout.home_chart_list_view4, null);
                            //控件细节配置
                            final ImageView chartImg1 = parentViewA.findViewById(R.id.chart_list_img1);
                            final ImageView chartImg2 = parentViewA.findViewById(R.id.chart_list_img2);
                            TextView chartTitleTv = parentViewA.findViewById(R.id.chart_list_title_tv);
                            TextView chartContentTv = parentViewA.findViewById(R.id.chart_list_content_tv);
                            // Type 3 shares one params object between both pictures: half the
                            // width each and a height of width × 19 / 54, so 540 by 380 px on a
                            // 1080 px window.
                            LinearLayout.LayoutParams paramsForImg4 = new LinearLayout.LayoutParams(SPUtils.getWindowWidth(getContext())/2, SPUtils.getWindowWidth(getContext())*19/54);
                            chartImg1.setLayoutParams(paramsForImg4);
                            chartImg2.setLayoutParams(paramsForImg4);
                            Glide.with(this).load(SPUtils.getTotalUrl(articleNavList.get(0).getPic())).fitCenter().placeholder(R.drawable.default_goods_icon).into(chartImg1);
                            Glide.with(this).load(SPUtils.getTotalUrl(articleNavList.get(1).getPic())).fitCenter().placeholder(R.drawable.default_goods_icon).into(chartImg2);
                            chartTitleTv.setText(autoBlock.getTitle());
                            chartContentTv.setText(autoBlock.getContent());
                            LinearLayout.LayoutParams paramsForContainer4A = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            paramsForContainer4A.setMargins(0, 0, 0, spacingTop15);
                            parentViewA.setLayoutParams(paramsForContainer4A);
                        } else if (articleType == 4) {
                            parentViewA = LayoutInflater.from(getContext()).inflate(R.layout.home_chart_list_view5, null);
                            //控件细节配置
                            final ImageView chartImg1 = parentViewA.findViewById(R.id.chart_list_img1);
                            final ImageView chartImg2 = parentViewA.findViewById(R.id.chart_list_img2);
                            final ImageView chartImg3 = parentViewA.findViewById(R.id.chart_list_img3);
                            TextView chartTitleTv = parentViewA.findViewById(R.id.chart_list_title_tv);
                            TextView chartContentTv = parentViewA.findViewById(R.id.chart_list_content_tv);
                            Glide.with(this).load(SPUtils.getTotalUrl(articleNavList.get(0).getPic())).fitCenter().placeholder(R.drawable.default_goods_icon).into(chartImg1);
                            Glide.with(this).load(SPUtils.getTotalUrl(articleNavList.get(1).getPic())).fitCenter().placeholder(R.drawable.default_goods_icon).into(chartImg2);
                            Glide.with(this).load(SPUtils.getTotalUrl(articleNavList.get(2).getPic())).fitCenter().placeholder(R.drawable.default_goods_icon).into(chartImg3);
                            chartTitleTv.setText(autoBlock.getTitle());
                            chartContentTv.setText(autoBlock.getContent());
                            // Type 4 gives each picture a third of the width and a height of width
                            // × 19 / 81, so 360 by 253 px on a 1080 px window after integer
                            // division.
                            LinearLayout.LayoutParams paramsForImg5 = new LinearLayout.LayoutParams(SPUtils.getWindowWidth(getContext())/3, SPUtils.getWindowWidth(getContext())*19/81);
                            chartImg1.setLayoutParams(paramsForImg5);
                            chartImg2.setLayoutParams(paramsForImg5);
                            chartImg3.setLayoutParams(paramsForImg5);
                            LinearLayout.LayoutParams paramsForContainer4A = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            paramsForContainer4A.setMargins(0, 0, 0, spacingTop15);
                            parentViewA.setLayoutParams(paramsForContainer4A);
                        }
                        // The whole block, not each picture, opens the block's link.
                        if (parentViewA != null) {
                            parentViewA.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPUtils.homeToPage(getContext(), autoBlock.getUrlType(), autoBlock.getAppUrl());
                                }
                            });

                            parentLayout.addView(parentViewA);
                        }
                        break;
                    case "16"://通用块文本模块
                        //控件配置
                        parentView = LayoutInflater.from(getContext()).inflate(R.layout.home_rich_text_view, null);
                        //控件细节配置
                        int spacingTop16 = autoBlock.getSpacing();
                        LinearLayout.LayoutParams paramsForContainer16 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        paramsForContainer16.setMargins(0, 0, 0, spacingTop16);
                        parentView.setLayoutParams(paramsForContainer16);
                        WebView webView = parentView.findViewById(R.id.rich_web_view);
                        // The background is set only when a colour is given. An empty value keeps
                        // the WebView's default.
                        if (!SPStringUtils.isEmpty(autoBlock.getBgColor())) {
                            webView.setBackgroundColor(Color.parseColor(autoBlock.getBgColor()));
                        }
                        webView.loadDataWithBaseURL(null, autoBlock.getContent(),"text/html","utf-8", null);
                        // Returning false leaves the touch to the WebView, so links and scrolling
                        // in the content still work. Only a tap also opens the block's link; the
                        // lift at the end of a scroll does not.
                        webView.setOnTouchListener(new View.OnTouchListener() {
                            // The detector is created once per listener, so it sees the whole
                            // touch sequence. It needs the down event to judge whether the later
                            // lift counts as a tap.
                            final GestureDetector tapDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                                @Override
                                public boolean onSingleTapUp(MotionEvent e) {
                                    //这里可以执行WebView所在布局的点击事件了
                                    SPUtils.homeToPage(getContext(), autoBlock.getUrlType(), autoBlock.getAppUrl());
                                    return true;
                                }
                            });

                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                //只有轻点（不是滑动）抬起才触发
                                tapDetector.onTouchEvent(event);
                                //返回true，就屏蔽了webview的点击事件，
                                return false;
                            }
                        });

                        //添加控件到父控件中
                        parentLayout.addView(parentView);
                        break;
                    case "17":
                        //控件配置
                        parentView = LayoutInflater.from(getContext()).inflate(R.layout.home_single_text_view, null);
                        //控件细节配置
                        int spacingTop17 = autoBlock.getSpacing();
                        LinearLayout.LayoutParams paramsForContainer17 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        paramsForContainer17.setMargins(0, 0, 0, spacingTop17);
                        parentView.setLayoutParams(paramsForContainer17);
                        TextView textView = parentView.findViewById(R.id.single_tv);
                        // Left and right keep the text centred vertically. Any other alignment
                        // value leaves the layout's gravity.
                        switch (autoBlock.getTextAlign()) {
                            case "left":
                                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                                break;
                            case "center":
                                textView.setGravity(Gravity.CENTER);
                                break;
                            case "right":
                                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                                break;
                        }
                        // Colours and font size are parsed as in the text navigation block and
                        // throw on malformed values.
                        textView.setBackgroundColor(Color.parseColor(autoBlock.getTextBgColor()));
                        textView.setTextColor(Color.parseColor(autoBlock.getTextFontColor()));
                        textView.setTextSize(Integer.parseInt(autoBlock.getTextFont()));
                        textView.setText(autoBlock.getTxtTitle());
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SPUtils.homeToPage(getContext(), autoBlock.getUrlType(), autoBlock.getAppUrl());
                            }
                        });

                        //添加控件到父控件中
                        parentLayout.addView(parentView);
                        break;
                    case "18"://店铺模块
                        //控件配置
                        parentView = LayoutInflater.from(getContext()).inflate(R.layout.home_store_view, null);
                        //控件细节配置
                        int spacingTop18 = autoBlock.getSpacing();
                        LinearLayout.LayoutParams paramsForContainer18 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        paramsForContainer18.setMargins(0, 0, 0, spacingTop18);
                        parentView.setLayoutParams(paramsForContainer18);
                        TextView storeTitleTv = parentView.findViewById(R.id.store_title_tv);
                        TextView storeLocationTv = parentView.findViewById(R.id.location_address_tv);
                        final RecyclerView storeRecyleView = parentView.findViewById(R.id.store_recycler_view);
                        storeRecyleView.setLayoutManager(new LinearLayoutManager(getContext()));
                        Drawable divider = getResources().getDrawable(R.drawable.divider_list_shape);
                        storeRecyleView.addItemDecoration(new ListDividerItemDecoration(divider));
                        storeRecyleView.setHasFixedSize(true);
                        storeRecyleView.setNestedScrollingEnabled(false);
                        storeTitleTv.setText(autoBlock.getTopTitle());
                        // The location label shows the saved location text exactly as stored.
                        storeLocationTv.setText(SPSaveData.getString(getContext(), "location_key"));

                        //请求商家列表
                        if (!SPStringUtils.isEmpty(SPSaveData.getString(getContext(), "longitude")) && !SPStringUtils.isEmpty(SPSaveData.getString(getContext(), "latitude")) && !SPStringUtils.isEmpty(SPSaveData.getString(getContext(), "province"))) {
                            // Shops are requested only when the saved longitude, latitude and
                            // province are all non-empty. Otherwise the list never gets an adapter
                            // and stays empty. The block's own search radius is sent with them.
                            RequestParams params5 = new RequestParams();
                            params5.put("lng", SPSaveData.getString(getContext(), "longitude"));
                            params5.put("lat", SPSaveData.getString(getContext(), "latitude"));
                            params5.put("province", SPSaveData.getString(getContext(), "province"));
                            params5.put("search_radius", autoBlock.getSearchRadius());//获取搜索半径
                            // The request is asynchronous: the block is added to the header right
                            // away and its adapter is set when the reply arrives. A failure only
                            // shows a toast.
                            SPHomeRequest.getShopList(params5, new SPSuccessListener() {
                                @Override
                                public void onResponse(String message, Object data) {
                                    List shopList = (List) data;
                                    HomeAutoStoreAdapter shopAdapter = new HomeAutoStoreAdapter(getContext(), shopList);
                                    storeRecyleView.setAdapter(shopAdapter);
                                }
                            }, new SPFailuredListener() {
                                @Override
                                public void onResponse(String message, int errorCode) {
                                    showFailedToast(message);
                                }
                            });
                        }
                        //添加控件到父控件中
                        parentLayout.addView(parentView);
                        break;
                    // Unknown block types add no view and do not stop the loop.
                    default:break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 循环执行
    private void startFlipping() {
        // Needs noticeNavList to be set; with one item or fewer nothing is queued. Removing the
        // pending runnable first keeps at most one flip queued. Calling this again, from a rebuild
        // or from the runnable itself, therefore never speeds up flipping.
        if (noticeNavList.size() > 1) {
            // 三秒翻一次
            handler.removeCallbacks(switcherRunnable);
            isFlipping = true;
            handler.postDelayed(switcherRunnable, 3000);
        }
    }

    // 循环执行
    private Runnable switcherRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run shows the next notice and queues another run through startFlipping. Example
            // with three notices: index goes 1, 2, 3 and shows items 1, 2 and 0 (3 % 3). At 3 it
            // is reset to 0, so the next run shows item 1 again. Runs stop once isFlipping is
            // false or the switcher is gone.
            if (navSwitcher == null) return;
            if (!isFlipping) return;
            index++;
            navSwitcher.setText(noticeNavList.get(index % noticeNavList.size()).getNoticeInfo());
            if (index == noticeNavList.size()) {
                index = 0;
            }
            startFlipping();
        }
    };

    @Override
    public void onLoadMore(@NonNull RefreshLayout refresh) {
        // Does nothing when no goods query exists. requestAutoData already turns load-more off
        // when the list has no goods block.
        if (mGoodsListSqlWhere != null) {
            getGoodsList(true);
        }
    }

    @Override
    public void clickOk(int id) {

    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        try {
            // The tag is used only by the ad image ids; the other cases ignore it.
            SPHomeBanners ad = (SPHomeBanners) v.getTag(R.id.image_tag);
            switch (v.getId()) {
                case R.id.auto_search_et1:
                    Intent intent = new Intent(getContext(), SPSearchCommonActivity.class);
                    startActivity(intent);
                    break;
                case R.id.auto_message_img:
                    // Messages, coupons and customer service require a login. Without one, a toast
                    // is shown, the login page opens with "Home" as its source, and the click goes
                    // no further.
                    if (!SPMobileApplication.getInstance().isLogined()) {
                        showToastUnLogin();
                        toLoginPage("Home");
                        return;
                    }
                    startActivity(new Intent(getContext(), SPMessageCenterActivityNew.class));
                    break;
                case R.id.auto_to_top_img:
                    scrollTop();
                    break;
                case R.id.home_ad_img1:
                case R.id.home_ad_img2:
                case R.id.home_ad_img3:
                case R.id.home_ad_img4:
                case R.id.home_ad_img5:
                case R.id.home_ad_img6:
                case R.id.home_ad_img7:
                case R.id.home_ad_img8:
                case R.id.home_ad_img9:
                case R.id.home_ad_img10:
                case R.id.home_ad_img11:
                case R.id.home_ad_img12:
                case R.id.home_ad_img13:
                    // Ad images pass their SPHomeBanners tag to adToPage, which chooses the
                    // destination from it.
                    SPUtils.adToPage(getContext(), ad);
                    break;
                // Switches tabs on the host activity.
                case R.id.home_menu_category_layout:
                    ((SPMainActivity)getActivity()).onTabSelect(SPMainActivity.INDEX_CATEGORY);
                    break;
                // Like the category case, this needs the host activity to be SPMainActivity.
                case R.id.home_menu_user_layout:
                    ((SPMainActivity)getActivity()).onTabSelect(SPMainActivity.INDEX_PERSON);
                    break;
                case R.id.home_menu_group_layout:
                    startActivity(new Intent(getContext(), SPGroupListActivity.class));
                    break;
                case R.id.home_menu_promote_layout:
                    startActivity(new Intent(getContext(), SPDiscountActivity.class));
                    break;
                case R.id.home_menu_coupon_layout:
                    if (!SPMobileApplication.getInstance().isLogined()) {
                        showToastUnLogin();
                        toLoginPage("Home");
                        return;
                    }
                    startActivity(new Intent(getContext(), CouponCenterActivity.class));
                    break;
                case R.id.home_menu_integral_layout:
                    startActivity(new Intent(getContext(), SPIntegralMallActivity.class));
                    break;
                case R.id.home_menu_brand_layout:
                    startActivity(new Intent(getContext(), SPBrandStreetActivity.class));
                    break;
                case R.id.city_tv:
                    startActivity(new Intent(getActivity(), PinYinActivity.class));
                    break;
                case R.id.flash_more_ll:
                    startActivity(new Intent(getContext(), SPFlashSaleActivity.class));
                    break;
                case R.id.iv_kefu:
                    if (!SPMobileApplication.getInstance().isLogined()) {
                        showToastUnLogin();
                        toLoginPage("Home");
                        return;
                    }
                    SPUtils.ContactCustomerService(getContext());
                    break;
                default: break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void scrollTop() {
        // Works only in block mode: it jumps to the first row and hides the to-top button. Unlike
        // the EventBus handler, it does not expand the app bar.
        if (SPServerUtils.isBlockIndex() == 1) {
            recyclerView.scrollToPosition(0);
            autoToTopImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(SPProduct product) {
        // Opens the product detail page with the product's goods id and item id as extras.
        Intent productDetailIntent = new Intent(getContext(), SPProductDetailActivity.class);
        productDetailIntent.putExtra("goodsID", product.getGoodsID());
        productDetailIntent.putExtra("itemID", product.getItemId());
        startActivity(productDetailIntent);
    }

    @Override
    public void onSimilarClick(SPProduct product) {
        // Opens a product list for the value of getCat_id3(), passed under the category_id key.
        Intent intent = new Intent(getContext(), SPProductListActivity.class);
        intent.putExtra("category_id", product.getCat_id3());
        startActivity(intent);
    }

    /**
     * An inner class, so it calls requestAutoData on the fragment that registered it and rebuilds
     * every block when the product-list-change action arrives.
     */
    class HomeAutoDataChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.welderex.yo.product_list_change")) {
                requestAutoData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases what outlives the view: the video, the receiver registered in onCreate and the
        // notice handler. Clearing isFlipping and every queued message keeps the delayed first
        // notice and pending flips from touching the switcher afterwards.
        if (mVideoView != null) {
            mVideoView.clearVideo();
        }
        if (getContext() != null) {
            getContext().unregisterReceiver(homeAutoDataChangeReceiver);
        }
        isFlipping = false;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Running tag for poster images, starting at 0.
     */
    int counter = 0;

    private void getGoodsList(final boolean isLoadMore) {
        // Returns at once while no tab query is set, so no page number changes.
        if (mGoodsListSqlWhere == null) {
            return;
        }
        // Load-more moves to the next page before the request is sent. Any other call starts again
        // at page 1.
        if (isLoadMore) {
            mGoodsListPage++;
        } else {
            mGoodsListPage = 1;
        }
        // The page and the query object are captured so each reply can be compared with the state
        // when it arrives.
        final int requestPage = mGoodsListPage;
        final JSONObject requestSqlWhere = mGoodsListSqlWhere;
        SPHomeRequest.getHomeGoodsList(mGoodsListSqlWhere.toString(), mGoodsListPage, new SPSuccessListener() {
            @Override
            public void onResponse(String message, Object data) {
                List<SPProduct> list = (List<SPProduct>) data;
                // A reply is dropped if the page or the query object changed after the request was
                // sent. Example: page 2 of tab one is loading when tab two is tapped. The page
                // becomes 1 with a new query, so the late page-2 reply fails both checks and the
                // list is left alone.
                if (requestPage != mGoodsListPage || requestSqlWhere != mGoodsListSqlWhere) {
                    return;
                }
                // Page 1 replaces the list and clears any earlier no-more-data state, so paging
                // can resume after a tab change.
                if (mGoodsListPage == 1) {
                    refreshLayout.setNoMoreData(false);
                    refreshLayout.finishLoadMore();
                    autoProductAdapter.setNewData(list);
                } else {
                    // An empty or null later page steps the page back and marks the end of the
                    // data. Further load-more then stays off until a page-1 reply clears that
                    // state.
                    if (list == null || list.isEmpty()) {
                        mGoodsListPage--;
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    // Non-empty later pages are appended in order, after which the loading
                    // indicator is closed.
                    autoProductAdapter.addData(list);
                    refreshLayout.finishLoadMore();
                }
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String message, int errorCode) {
                // Failures are matched to the current page and query with the same check as
                // replies, so a stale failure changes nothing.
                if (requestPage != mGoodsListPage || requestSqlWhere != mGoodsListSqlWhere) {
                    return;
                }
                // Failure ends the loading indicator and steps a load-more page number back, so
                // the same page is requested again.
                if (isLoadMore) {
                    mGoodsListPage--;
                }
                refreshLayout.finishLoadMore();
                Log.e("peolpe",message);

            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses the video only if it is playing. The player itself is kept until onDestroy clears
        // it.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }
}
