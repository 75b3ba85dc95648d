/*
 * Shows one product's detail page inside its host detail activity: a banner of images or a video,
 * price and promotion state, stock, coupons, comments, seller notes, delivery fee and a web
 * description, and it also wires the activity's bottom bar for cart, purchase and sharing.
 * onCreateView runs initView, initListener, initDatas and loadCartCount in that order, and
 * initDatas reads product, store, spec maps and address from the activity before refreshPriceView
 * asks the server for the current promotion through getGoodsActivity, whose reply drives
 * refreshActivityView and refreshDispatch. The selected spec, base price, stock, sold-out flag and
 * delivery flag live in fields shared by these methods, by the two broadcast receivers and by the
 * bottom dialog that opens for cart or purchase. A self-restarting runnable advances the banner
 * every 3000 ms, and share actions build WeChat requests or save the poster, with storage
 * permission checked through PermissionsDispatcher.
 */
package com.welderex.yo.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bm.library.PhotoView;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.welderex.baselib.util.NumUtils;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.BadgeView;
import com.welderex.yo.activity.person.address.SPConsigneeAddressListActivity;
import com.welderex.yo.activity.shop.SPGroupProductDetailActivity;
import com.welderex.yo.activity.shop.SPProductDetailActivity;
import com.welderex.yo.activity.shop.SPShopCartActivity;
import com.welderex.yo.activity_new.goods.activity.CommentListActivity;
import com.welderex.yo.activity_new.goods.dialog.GoodsDetailShareDialog;
import com.welderex.yo.activity_new.person.coupon.CouponDialog;
import com.welderex.yo.adapter.ItemRecommendGoodsAdapter;
import com.welderex.yo.adapter.SPBannerAdapter;
import com.welderex.yo.adapter.SPProductDetailCommentAdapter;
import com.welderex.yo.common.SPMobileConstants;
import com.welderex.yo.entity.SPActivityItem;
import com.welderex.yo.entity.SerializableMap;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.global.SPSaveData;
import com.welderex.yo.global.SPShopCartManager;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.shop.SPShopRequest;
import com.welderex.yo.model.SPProduct;
import com.welderex.yo.model.SPSpecPriceModel;
import com.welderex.yo.model.entity.CouponEntity;
import com.welderex.yo.model.person.SPConsigneeAddress;
import com.welderex.yo.model.shop.SPPriceLadder;
import com.welderex.yo.model.shop.SPStore;
import com.welderex.yo.model.shop.SPView;
import com.welderex.yo.utils.CommonUtils;
import com.welderex.yo.utils.GlideApp;
import com.welderex.yo.utils.ImageUtils;
import com.welderex.yo.utils.NumberUtils;
import com.welderex.yo.utils.SPCommonUtils;
import com.welderex.yo.utils.SPDialogUtils;
import com.welderex.yo.utils.SPShopUtils;
import com.welderex.yo.utils.SPStringUtils;
import com.welderex.yo.utils.SPUtils;
import com.welderex.yo.utils.downloadimage.DownImageUtil;
import com.welderex.yo.utils.downloadimage.ImageCallBack;
import com.welderex.yo.widget.BottomPopUpDialog;
import com.welderex.yo.widget.CountdownView;
import com.welderex.yo.widget.NoScrollGridView;
import com.welderex.yo.widget.NoScrollWebView;
import com.welderex.yo.widget.SPDrawableHorizontalButton;
import com.welderex.yo.widget.SimpleVideoView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 商品页面
 */
@RuntimePermissions
public class SPProductInfoFragment extends SPBaseFragment implements View.OnClickListener, GoodsDetailShareDialog.OnShareClickListener {


    /**
     * Starts true and drops to false only when refreshDispatch gets a negative fee;
     * refreshActivityView reads it together with stock to decide the sold-out state of the bottom
     * bar.
     */
    private boolean isDispatch = true;
    /**
     * Written only in the on-sale branch at the end of refreshActivityView, so while the product
     * is off sale it keeps whatever value the last on-sale refresh left.
     */
    private boolean isSell;
    private RelativeLayout storeInfoRl;
    public SimpleVideoView videoView;
    private TextView indicator;
    /**
     * Index of the banner page on screen; setCountTime advances it modulo the image count and
     * onPageSelected copies swipes into it, so the indicator text is always built as currentItem +
     * 1 over the image count.
     */
    private int currentItem;
    /**
     * Set to true in setBanner when the product has a video path; the video and picture tab
     * listeners in initListener do nothing while it is false.
     */
    public boolean hasVideo;
    private RelativeLayout bannerLayout;
    /**
     * The single auto-advance task allowed to act: every restart stops the previous instance
     * before posting a new one, so older posts that still fire find their own stop flag set and
     * return without moving the pager.
     */
    private ViewPageRunnable runnable;
    private TextView titleVideo;
    private TextView titlePic;
    private LinearLayout joinLl;
    private RelativeLayout couponRal;
    private LinearLayout couponInfoLl;
    /**
     * Filled by the coupon list reply in getGoodsCouponList and read by the coupon row click,
     * which copies it into the list handed to the coupon dialog; it stays null until the first
     * reply arrives.
     */
    private List<CouponEntity> spCoupons;
    private LinearLayout llSendAddr;
    private LinearLayout llCurrentSpec;
    /**
     * Host activity set in onAttach; nearly every method reads the product, store, images, spec
     * maps and bottom bar views from it rather than from arguments.
     */
    public SPProductDetailActivity activity;
    private ViewPager viewPager;
    /**
     * One PhotoView per banner image URL, rebuilt by setBanner and handed to the banner adapter
     * together with the URL list.
     */
    private List<SPView> viewList = new ArrayList<>();
    private TextView activityNameTv;
    private CountdownView groupCountDownView;
    private TextView tvGroupNum;
    private TextView tvGoodsTitle;
    private TextView tvGoodsDesc;
    private TextView tvGoodsPrice;
    private FloatingActionButton fabUpSlide;
    private RadioButton rbGoods;
    private RadioButton rbComment;
    private RadioButton rbDetail;
    private NestedScrollView mNSView;
    private RelativeLayout mRlTitle;
    private ImageView mIvBack;
    private ImageView ivBrand;
    private AppBarLayout mAppBarLayout;

    /**
     * Time in milliseconds of the last off-sale toast; refreshActivityView shows the toast again
     * only when more than 3000 ms have passed, so two refreshes one second apart give a single
     * toast.
     */
    private long time1 = 0;
    private SPProduct mProduct;

    /**
     * Base shop price captured in initDatas before any spec or activity refresh writes into
     * mProduct; it is the fallback whenever a selected spec has no own price or matches no item.
     */
    private String shopPrice;
    /**
     * Address used for delivery fee lookups and for hiding address rows of virtual goods; set in
     * initDatas and replaced by the address picker result in onActivityResult.
     */
    private SPConsigneeAddress selectRegionConsignee; //当前选择的地址
    private Map<String, String> selectSpecMap; //商品属性集
    /**
     * Spec price models shared with the activity, looked up through SPShopUtils with the key built
     * from the selected spec values to get item id, price, stock, spec text and team id.
     */
    private Map<String, SPSpecPriceModel> specPriceMap;
    private SpecChangeReceiver mSpecChangeReceiver;
    private NoScrollWebView mWebView;
    private TextView tvDetailTitle;
    private ShopCartChangeReceiver mShopCartChangeReceiver;
    /**
     * Cart count badge on the top bar cart icon, created in initView; loadCartCount shows it only
     * for logged-in users on non-gift products.
     */
    private BadgeView mTopBadgeView;
    private BadgeView badge;
    private RelativeLayout rlGroupInfo;
    private RelativeLayout rlGoodsPrice;
    private TextView tvDays;
    private ImageView promote;
    private TextView tvMarketPrice;
    private TextView tvIntegralPrice;
    private TextView tvSendIntegral;
    private TextView tvSaleCount;
    private TextView tvStoreCount;
    private TextView joinTxt;
    private TextView tvCurrentSpec;
    private TextView tvServiceStore;
    private LinearLayout llComment;
    private TextView tvSendAddr;
    private TextView tvCommentCount;
    private TextView tvCommentPercent;
    private NoScrollGridView gvRecommend;
    private Button btnCustomer;
    private Button btnEnterStore;
    private TextView tvStoreName;
    private TextView tvSellerName;
    private LinearLayout llSeller;
    private LinearLayout llSellerInfo;
    private LinearLayout llCollect;
    private LinearLayout dispatchFeeLl;
    private TextView dispatchFeeTv;
    private SPDrawableHorizontalButton certifiedBtn;
    private SPDrawableHorizontalButton qitianBtn;
    private View intervalView;
    /**
     * Bottom sheet for spec choice, cart and purchase, created once in initView; the refresh
     * methods keep its price, stock, minimum count, delivery, presale and group flags in step with
     * what the page shows.
     */
    private BottomPopUpDialog dialog;
    UMShareAPI shareAPI;
    private RelativeLayout mRlMyShopCart;
    private SPDrawableHorizontalButton serviceDateBtn;
    private LinearLayout priceLadderLayout;
    private LinearLayout priceLadderLl;
    private RecyclerView rcComment;
    private LinearLayout llRecommend;
    /**
     * Set only when the collect or share entry is tapped in onClick; the poster dialog, the WeChat
     * poster share and the poster download all read it afterwards.
     */
    private String posterImageUrl;
    /**
     * Created in onCreate with the app id from SPMobileConstants; every WeChat request built in
     * this class is sent through it.
     */
    private IWXAPI wxApi;

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // The cast means this fragment can only be attached to SPProductDetailActivity; any other
        // host makes the cast throw ClassCastException.
        activity = (SPProductDetailActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both receivers are registered on the activity, not on the fragment, so onDestroy
        // unregisters them on that same activity; RECEIVER_NOT_EXPORTED keeps other apps from
        // delivering these actions.
        IntentFilter intentFilter = new IntentFilter("com.welderex.yo.spec_change");
        mSpecChangeReceiver = new SpecChangeReceiver();
        ContextCompat.registerReceiver(activity, mSpecChangeReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        intentFilter = new IntentFilter("com.welderex.yo.shoprcart_change");
        mShopCartChangeReceiver = new ShopCartChangeReceiver();
        ContextCompat.registerReceiver(activity, mShopCartChangeReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        //商品分享三方加载
        shareAPI = UMShareAPI.get(SPMobileApplication.getInstance());
        wxApi = WXAPIFactory.createWXAPI(activity, SPMobileConstants.pluginWeixinAppid);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-advance starts only when the banner has images; the old runnable is stopped first
        // so two timers never move the pager together after a pause and resume.
        if (activity.getImgUrls().size() > 0) {

            if (runnable != null)
                runnable.stop();

            runnable = new ViewPageRunnable();

            new Handler().postDelayed(runnable, 3000);
        }

        // Badges are reread on every resume as well as on the cart-change broadcast and at view
        // creation.
        loadCartCount();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pausing stops the banner timer; onResume starts a fresh one.
        if (runnable != null)
            runnable.stop();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 视图
        View view = inflater.inflate(R.layout.fragment_goods_info, null);

        // Order matters: initView creates the views, badges and bottom dialog, initListener binds
        // them, initDatas fills them and sets mProduct, and loadCartCount reads
        // mProduct.getIsGift, so it can only run after initDatas.
        initView(view);

        initListener();

        initDatas();

        loadCartCount();

        return view;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initView(View view) {
        mWebView = view.findViewById(R.id.common_webview);
        tvDetailTitle = view.findViewById(R.id.tv_detail_title);
        // JavaScript and window opening are enabled for the description page that loadWeb loads,
        // and the plain WebViewClient keeps link navigation inside this WebView.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setSupportMultipleWindows(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());

        //设置是否允许webview使用缩放的功能
        mWebView.getSettings().setBuiltInZoomControls(false);
        //设置不显示webview缩放按钮
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setSupportZoom(false);
        //设置是否为viewport理，这个很重要

        mWebView.getSettings().setUseWideViewPort(true);

        //是否使用overview模式加载页面
        mWebView.getSettings().setLoadWithOverviewMode(true);

        // The strict greater-than allows mixed content from API 22 upward only; on API 21 the
        // WebView keeps its default mixed-content mode.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWebView.getSettings().setBlockNetworkImage(false);

        bannerLayout = view.findViewById(R.id.banner_layout);
        // The banner is made square, width and height both equal to the window width, e.g. 1080 x
        // 1080 px on a 1080 px wide window; onConfigurationChanged replaces this in landscape.
        CollapsingToolbarLayout.LayoutParams params = new CollapsingToolbarLayout.LayoutParams(SPUtils.getWindowWidth(activity), SPUtils.getWindowWidth(activity));
        bannerLayout.setLayoutParams(params);
        videoView = view.findViewById(R.id.videoview);
        viewPager = view.findViewById(R.id.viewPager);
        indicator = view.findViewById(R.id.indicator);
        titleVideo = view.findViewById(R.id.title_video);
        titlePic = view.findViewById(R.id.title_pic);
        // Picture mode when there is no product or no video: the picture tab and indicator appear
        // only if images exist, the pager replaces the video view and the picture tab gets the
        // selected background.
        if (activity != null && (activity.getProduct() == null || SPStringUtils.isEmpty(activity.getProduct().getVideo()))) {
            if (activity.getImgUrls() == null || activity.getImgUrls().isEmpty()) {
                titlePic.setVisibility(View.GONE);
                indicator.setVisibility(View.GONE);
            } else {
                titlePic.setVisibility(View.VISIBLE);
                indicator.setVisibility(View.VISIBLE);
            }
            videoView.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            titleVideo.setVisibility(View.GONE);

            titlePic.setBackgroundResource(R.drawable.button_shape);
            titleVideo.setBackgroundResource(R.drawable.light_gary_button_shape);
        } else if (activity != null) {
            if (activity.getImgUrls().size() <= 0) {
                titlePic.setVisibility(View.GONE);
            }
            indicator.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            titleVideo.setVisibility(View.VISIBLE);

            titleVideo.setBackgroundResource(R.drawable.button_shape);
            titlePic.setBackgroundResource(R.drawable.light_gary_button_shape);
        }
        // Whichever branch ran above, these three labels end hidden here; only the branch's
        // video/pager visibility and the tab backgrounds remain in effect.
        titlePic.setVisibility(View.GONE);
        titleVideo.setVisibility(View.GONE);
        indicator.setVisibility(View.GONE);
        activityNameTv = view.findViewById(R.id.activity_name_tv);
        groupCountDownView = view.findViewById(R.id.group_coutdownv);
        tvDays = view.findViewById(R.id.tv_days);
        promote = view.findViewById(R.id.promote);
        tvGroupNum = view.findViewById(R.id.tv_group_num);
        rlGroupInfo = view.findViewById(R.id.rl_group_info);
        rlGoodsPrice = view.findViewById(R.id.rl_goods_price);
        tvGoodsTitle = view.findViewById(R.id.tv_goods_title);
        tvGoodsDesc = view.findViewById(R.id.tv_goods_desc);
        tvGoodsPrice = view.findViewById(R.id.tv_goods_price);
        tvMarketPrice = view.findViewById(R.id.tv_market_price);
        tvIntegralPrice = view.findViewById(R.id.tv_integral_price);
        tvSendIntegral = view.findViewById(R.id.tv_send_integral);
        tvSaleCount = view.findViewById(R.id.tv_sale_count);
        tvStoreCount = view.findViewById(R.id.tv_store_count);
        joinLl = view.findViewById(R.id.join_ll);
        joinTxt = view.findViewById(R.id.join_txt);
        llCurrentSpec = view.findViewById(R.id.ll_current_spec);
        tvCurrentSpec = view.findViewById(R.id.tv_current_spec);
        tvServiceStore = view.findViewById(R.id.tv_service_store);
        llSendAddr = view.findViewById(R.id.ll_send_addr);
        tvSendAddr = view.findViewById(R.id.tv_send_addr);
        dispatchFeeLl = view.findViewById(R.id.dispatch_fee_ll);
        dispatchFeeTv = view.findViewById(R.id.dispatch_fee_tv);
        certifiedBtn = view.findViewById(R.id.certified_btn);
        qitianBtn = view.findViewById(R.id.qitian_btn);
        llComment = view.findViewById(R.id.ll_comment);
        tvCommentCount = view.findViewById(R.id.tv_comment_count);
        tvCommentPercent = view.findViewById(R.id.tv_comment_percent);
        gvRecommend = view.findViewById(R.id.gv_recommend_goods);
        ivBrand = view.findViewById(R.id.iv_brand);
        btnCustomer = view.findViewById(R.id.btn_contact_customer);
        btnEnterStore = view.findViewById(R.id.btn_enter_store);
        tvStoreName = view.findViewById(R.id.tv_store_name);
        tvSellerName = view.findViewById(R.id.tv_seller_name);
        llSeller = view.findViewById(R.id.ll_saller);
        llSellerInfo = view.findViewById(R.id.ll_saller_info);
        llCollect = view.findViewById(R.id.ll_collect);
        intervalView = view.findViewById(R.id.interval_view);
        storeInfoRl = view.findViewById(R.id.rl_store_info);
        couponRal = view.findViewById(R.id.coupon_ral);
        couponInfoLl = view.findViewById(R.id.coupon_info_ll);
        rcComment = view.findViewById(R.id.hight_comment_rv);
        priceLadderLayout = view.findViewById(R.id.price_ladder_layout);
        priceLadderLl = view.findViewById(R.id.price_ladder_ll);
        fabUpSlide = view.findViewById(R.id.fab_up_slide);
        serviceDateBtn = view.findViewById(R.id.service_date_btn);
        llRecommend = view.findViewById(R.id.ll_recommend);
        // This badge is attached to the activity's cart count view, so the host must have that
        // view ready before this fragment's view is created.
        badge = new BadgeView(activity, activity.rlCartCount);
        // Reads the activity's recommend list now, so that list must already be loaded when the
        // view is created.
        setRecommendGoods();


        // OR-ing the flag keeps the paint's existing flags and adds the strike-through, so the
        // market price shows crossed out.
        tvMarketPrice.getPaint().setFlags(tvMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        fabUpSlide.hide();
        // Built from the activity's product at view creation; every later price, stock and flag
        // change is pushed into this instance, so the refresh methods assume it is non-null.
        dialog = new BottomPopUpDialog.Builder().setDialogData(activity,activity.getProduct()).create();
        rbGoods = view.findViewById(R.id.rb_goods);
        rbComment = view.findViewById(R.id.rb_comment);
        rbDetail = view.findViewById(R.id.rb_detail);
        mNSView = view.findViewById(R.id.nsc);
        mRlTitle = view.findViewById(R.id.rl_title);
        mIvBack = view.findViewById(R.id.iv_back);
        mAppBarLayout = view.findViewById(R.id.app_bar_layout);
        mRlMyShopCart = view.findViewById(R.id.rl_my_shop_cart);
        mTopBadgeView = new BadgeView(getContext(), mRlMyShopCart);
        mTopBadgeView.setBadgePosition(2);
        // The goods tab starts checked; the scroll listener and the tab clicks move the check
        // afterwards.
        rbGoods.setChecked(true);
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        fabUpSlide.setOnClickListener(this);
        llCurrentSpec.setOnClickListener(this);
        llCollect.setOnClickListener(this);
        // These controls belong to the host's bottom bar, but their clicks come to this fragment's
        // onClick, which switches on view ids.
        activity.llShare.setOnClickListener(this);
        activity.llBuyMakeMoney.setOnClickListener(this);
        activity.llAttention.setOnClickListener(this);

        llSendAddr.setOnClickListener(this);
        joinTxt.setOnClickListener(this);
        llComment.setOnClickListener(this);
        activity.rlEnterStore.setOnClickListener(this);
        btnEnterStore.setOnClickListener(this);
        btnCustomer.setOnClickListener(this);
        activity.rlBottomCart.setOnClickListener(this);//底部购物车
        activity.btnPromptlyBuy.setOnClickListener(this);
        activity.btnAddCart.setOnClickListener(this);
        couponRal.setOnClickListener(this);
        rbGoods.setOnClickListener(this);
        rbComment.setOnClickListener(this);
        rbDetail.setOnClickListener(this);
        // Every 1000 ms the day label is refreshed from the countdown view's remaining whole days.
        groupCountDownView.setOnCountdownIntervalListener(1000, new CountdownView.OnCountdownIntervalListener() {
            @Override
            public void onInterval(CountdownView cv, long remainTime) {
                tvDays.setText(getString(R.string.days, cv.getDay()));
            }
        });
        gvRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), SPProductDetailActivity.class);
                // The position is looked up in mProduct.getRecommends(), while the grid is fed
                // activity.getRecommendProducts() in setRecommendGoods, so both must hold the same
                // items in the same order.
                intent.putExtra("goodsID", mProduct.getRecommends().get(position).getGoodsID());
                startActivity(intent);
            }
        });
        titleVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to video hides the pager and indicator and stops the banner timer so
                // the hidden pager does not keep moving.
                if (hasVideo) {
                    if (!videoView.isPlaying()) {
                        videoView.pause();
                    }
                    indicator.setVisibility(View.GONE);
                    videoView.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.GONE);
                    titleVideo.setBackgroundResource(R.drawable.button_shape);
                    titlePic.setBackgroundResource(R.drawable.light_gary_button_shape);
                    if (runnable != null)
                        runnable.stop();
                }
            }
        });
        titlePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to pictures resets to the first image, pauses a playing video and
                // restarts the 3000 ms auto-advance with a new runnable after stopping the old
                // one.
                if (hasVideo) {
                    currentItem = 0;
                    if (videoView.isPlaying()) {
                        videoView.pause();
                    }
                    indicator.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.GONE);
                    viewPager.setVisibility(View.VISIBLE);
                    titleVideo.setBackgroundResource(R.drawable.light_gary_button_shape);
                    titlePic.setBackgroundResource(R.drawable.button_shape);
                    viewPager.setCurrentItem(currentItem);
                    if (runnable != null)
                        runnable.stop();

                    runnable = new ViewPageRunnable();

                    new Handler().postDelayed(runnable, 3000);
                }
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Uses currentItem, not the scroll position, so during a drag the indicator keeps
                // the last selected page; with 4 images and index 1 selected it reads 2/4 until
                // onPageSelected changes it.
                indicator.setText((currentItem + 1) + "/" + activity.getImgUrls().size());
            }

            @Override
            public void onPageSelected(int position) {
                // A swipe updates the index and restarts the timer, so the next automatic move
                // comes 3000 ms after the manual one.
                currentItem = position;
                indicator.setText((currentItem + 1) + "/" + activity.getImgUrls().size());
                if (runnable != null)
                    runnable.stop();

                runnable = new ViewPageRunnable();
                new Handler().postDelayed(runnable, 3000);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mRlMyShopCart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Logged-out users are sent to login with request code 1001 instead of opening the
                // cart.
                if (!SPMobileApplication.getInstance().isLogined()) {
                    showToastUnLogin();
                    toLoginPage("productDetail", 1001);
                } else {
                    Intent intent = new Intent(getContext(), SPShopCartActivity.class);
                    startActivity(intent);
                }
            }
        });

        // The scroll listener is only set from API 23; on older devices the tabs change only when
        // tapped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mNSView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Thresholds are section tops minus title bar and status bar height; e.g. with
                    // that height 200, comments at y 1000 and detail at 3000, scrollY 500 checks
                    // goods, 1500 comments and 3200 detail.
                    int titleHeight = mRlTitle.getMeasuredHeight() + BarUtils.getStatusBarHeight();
                    if (scrollY < tvDetailTitle.getY() - titleHeight && scrollY >= llComment.getY() - titleHeight) {
                        rbComment.setChecked(true);
                    } else if (scrollY >= tvDetailTitle.getY() - titleHeight) {
                        rbDetail.setChecked(true);
                    } else {
                        rbGoods.setChecked(true);
                    }
                }
            });
        }
    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Display rotation decides the layout rather than newConfig.orientation: 90 and 270 count
        // as landscape, 0 as portrait, and 180 matches neither branch so nothing changes.
        int orientation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
        if (orientation == Surface.ROTATION_90 || orientation == Surface.ROTATION_270) {
            // Landscape fills the window with the banner (window width by window height), stops
            // swiping of the host's content pager and hides the title, bottom bar and banner
            // labels.
            CollapsingToolbarLayout.LayoutParams params = new CollapsingToolbarLayout.LayoutParams(SPUtils.getWindowWidth(activity), SPUtils.getWindowheight(activity));
            bannerLayout.setLayoutParams(params);
            activity.vpContent.setNoScroll(true);
            mRlTitle.setVisibility(View.GONE);
            activity.normalProductLayout.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
            titleVideo.setVisibility(View.GONE);
            titlePic.setVisibility(View.GONE);
        } else if (orientation == Surface.ROTATION_0) {
            // Portrait restores the square banner, pager swiping and title, rereads mProduct from
            // the activity, and shows the picture tab only when images exist.
            CollapsingToolbarLayout.LayoutParams params = new CollapsingToolbarLayout.LayoutParams(SPUtils.getWindowWidth(activity), SPUtils.getWindowWidth(activity));
            bannerLayout.setLayoutParams(params);
            activity.vpContent.setNoScroll(false);
            mRlTitle.setVisibility(View.VISIBLE);
            mProduct = activity.getProduct();
            activity.normalProductLayout.setVisibility(View.VISIBLE);
            titleVideo.setVisibility(View.VISIBLE);
            if (activity.getImgUrls().size() > 0) {
                titlePic.setVisibility(View.VISIBLE);
            } else {
                titlePic.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onShareClick(GoodsDetailShareDialog.ShareType shareType) {
        // Maps the share dialog's choice to an action; the poster choices use posterImageUrl, so
        // they depend on the share entry having set it first.
        switch (shareType) {
            case WX:
                shareMiniProgram(activity.getProduct());
                break;
            case WXCIRCLE:
                // Circle and poster go through the generated permission dispatcher, which calls
                // shareCircle or sharePost once write permission for external storage is granted.
                SPProductInfoFragmentPermissionsDispatcher.shareCircleWithPermissionCheck(this);
                break;
            case WX_OPEN:
                // Builds a new-task launcher intent for the WeChat app; its component is set only
                // when the package manager finds a launch intent for that package.
                PackageManager packageManager = SPMobileApplication.getInstance().getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                Intent it = new Intent(Intent.ACTION_MAIN);
                it.addCategory(Intent.CATEGORY_LAUNCHER);
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent != null) {
                    it.setComponent(intent.getComponent());
                }
                startActivity(it);
                break;
            case POSTER:
                SPProductInfoFragmentPermissionsDispatcher.sharePostWithPermissionCheck(this);
                break;
            case POSTER_WX:
                // Poster sharing reuses one method and picks chat or timeline through the request
                // scene constant.
                share(SendMessageToWX.Req.WXSceneSession);
                break;
            case POSTER_WXCIRCLE:
                share(SendMessageToWX.Req.WXSceneTimeline);
                break;
            case POSTER_SAVE:
                // false saves only the poster, with a success toast, and skips downloading product
                // images and copying the name.
                shareCircleDownload(false);
                break;
        }
    }


    private void setCountTime() {

        if (activity.getImgUrls().size() > 0) {
            // Wraps to the first image after the last, e.g. with 3 images the index goes 0, 1, 2,
            // 0; with no images only the indicator is hidden and the pager is set to the unchanged
            // index.
            currentItem = (currentItem + 1) % activity.getImgUrls().size();
        } else {
            indicator.setVisibility(View.GONE);
        }
        viewPager.setCurrentItem(currentItem);

        // Each run posts its successor, so the banner keeps advancing every 3000 ms until onPause,
        // a tab switch or onDestroy stops the current runnable.
        if (runnable != null)
            runnable.stop();

        runnable = new ViewPageRunnable();

        new Handler().postDelayed(runnable, 3000);

    }

    @SuppressLint("SetTextI18n")
    public void initDatas() {
        //商品信息
        setBanner();

        // Spec selection and spec prices are references shared with the activity and must be read
        // before refreshPriceView below uses them.
        selectSpecMap = this.activity.getSelectSpecMap();
        specPriceMap = this.activity.getSpecPriceMap();
        String goodsTitle = activity.getProduct().getGoodsName();
        String desc = activity.getProduct().getGoodsRemark();
        if (TextUtils.isEmpty(desc)) {
            tvGoodsDesc.setVisibility(View.GONE);
        } else {
            tvGoodsDesc.setVisibility(View.VISIBLE);
            tvGoodsDesc.setText(desc);
        }

        if (!SPStringUtils.isEmpty(goodsTitle))
            tvGoodsTitle.setText(goodsTitle);
        tvMarketPrice.setText("\u00A5" + activity.getProduct().getMarketPrice());

        SPStore store = activity.getStore();
        mProduct = activity.getProduct();
        // setPriceLadder reads mProduct, so it only runs after mProduct is taken from the activity
        // on the line above.
        setPriceLadder();

        //分享赚
        activity.normalProductLayout.setVisibility(View.VISIBLE);
        // compareTo below 1 means the distribution amount is zero or less, e.g. "0" hides the
        // share-earn label and "5" shows it; the value must parse as a BigDecimal or the
        // constructor throws.
        if (new BigDecimal(mProduct.getDistribute()).compareTo(BigDecimal.valueOf(0)) < 1) {
            activity.shareMakeMoney.setVisibility(View.GONE);
        } else {
            activity.shareMakeMoney.setVisibility(View.VISIBLE);
            activity.shareMakeMoney.setText("最多赚 ¥ " + CommonUtils.formatPrice(mProduct.getDistribute()));
        }
        // NumberUtils.compare returns 1 here for a rebate above zero; any other result hides the
        // rebate label.
        if (NumberUtils.compare(mProduct.getRateMoney(), 0 + "") == 1) {
            activity.buyMakeMoney.setText("返 ¥ " + CommonUtils.formatPrice(mProduct.getRateMoney()));
        } else {
            activity.buyMakeMoney.setVisibility(View.GONE);
        }
        // Can_buy 0 gives the normal buy label and any other value the new-customer label;
        // showBottom refuses to open the dialog when the value is 1.
        activity.buyNowTv.setText(mProduct.getCan_buy() == 0 ? "立即购买" : "新人专享");
        // Kept before any refresh, because the spec and activity refreshes later overwrite
        // mProduct's price.
        shopPrice = mProduct.getShopPrice();
        loadWeb();

        if (mProduct.getGiveIntegral() > 0) {
            tvSendIntegral.setVisibility(View.VISIBLE);
            tvSendIntegral.setText("赠送" + mProduct.getGiveIntegral() + "积分");
        } else {
            tvSendIntegral.setVisibility(View.GONE);
        }

        // Without a store, everything below is skipped, including the address, comment summary,
        // refreshPriceView and minimum count, and selectRegionConsignee stays null.
        if (store == null)
            return;

        // A value of 0 hides each store badge; any other value shows it.
        if (store.getQiTian() == 0) {
            qitianBtn.setVisibility(View.GONE);
        } else {
            qitianBtn.setVisibility(View.VISIBLE);
        }
        if (store.getCertified() == 0) {
            certifiedBtn.setVisibility(View.GONE);
        } else {
            certifiedBtn.setVisibility(View.VISIBLE);
        }
        // The store logo path is appended to the site host to form an absolute image URL, with the
        // default goods icon shown while loading or on failure.
        String storeLogo = "https://mall.shop.example" + store.getStoreLogo();
        GlideApp.with(this)
                .asDrawable()
                .load(storeLogo)
                .placeholder(R.drawable.default_goods_icon)
                .into(ivBrand);
        tvStoreName.setText(store.getStoreName());
        tvSellerName.setText("关注人数：" + store.getStoreCollect() + "      商品数量：" + store.getGoodsCount());
        tvSellerName.setVisibility(View.GONE);
        //商家联系客服和进店
        btnEnterStore.setVisibility(View.GONE);
        serviceDateBtn.setText(store.getServiceDate() + "天保修");

        // The total in brackets comes from the comment title model; zero or less shows 0 in
        // full-width brackets instead.
        if (mProduct != null && mProduct.getCommentTitleModel().getTotalSum() > 0) {
            tvCommentCount.setText(" (" + mProduct.getCommentTitleModel().getTotalSum() + ")");
        } else {
            tvCommentCount.setText("（0）");
        }

        // Sales shown are real plus virtual sales, e.g. 120 + 30 shows 150.
        tvSaleCount.setText("销量：" + (mProduct.getSalesSum() + mProduct.getVirtualSalesSum()));
        String desTxt = "本商品由" + store.getStoreName() + "为您提供售后服务";
        // The fixed text has 4 characters before the store name and 8 after it, so the span covers
        // just the name; e.g. a 3-character name gives length 15 and a span from 4 to 7.
        int lastPoint = desTxt.length() - 8;
        SpannableString spanStr = new SpannableString(desTxt);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ColorUtils.getColor(R.color.black));
        spanStr.setSpan(foregroundColorSpan, 4, lastPoint, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvServiceStore.setText(spanStr);
        // The high rate goes through NumUtils.clearZero before the percent sign is added.
        tvCommentPercent.setText("好评" + NumUtils.clearZero(String.valueOf(mProduct.getCommentTitleModel().getHighRate())) + "%");
        // The saved address is preferred; when its id is empty the activity's consignee address is
        // used instead.
        selectRegionConsignee = SPSaveData.getAddress(activity);
        if (SPStringUtils.isEmpty(selectRegionConsignee.getAddressID())) {
            selectRegionConsignee = activity.getConsigneeAddress();
        }
        tvSendAddr.setText(selectRegionConsignee.getAddress());
        refreshPriceView();
        getShopCommentHighPraise();
        // The saved cart_count value holds the product's minimum order count while this page
        // lives; onDestroy writes 1 back.
        SPSaveData.putValue(activity, "cart_count", mProduct.getMin_num());
        if (dialog != null) {
            dialog.setMinNumCount(mProduct.getMin_num());
        }

    }

    @SuppressLint("SetTextI18n")
    private void setBanner() {

        // A null image list is treated as empty and a missing product as having no video, so the
        // banner can always be built.
        List<String> imgUrls = activity.getImgUrls() == null ? new ArrayList<String>() : activity.getImgUrls();
        String videoUrl = activity.getProduct() == null ? "" : activity.getProduct().getVideo();

        if (!SPStringUtils.isEmpty(videoUrl)) {
            hasVideo = true;
            // The video path is relative and prefixed with the site host; when images exist the
            // first one is loaded as the video's cover.
            videoView.setVideoUrl("https://mall.shop.example" + videoUrl);
            //设置封面
            if (imgUrls.size() > 0) {
                setVideoCover(imgUrls.get(0));
            }
        }

        if (imgUrls.size() > 0) {
            // The indicator starts at page 1 over the image count and is hidden when there are no
            // images.
            indicator.setText("1/" + imgUrls.size());
        } else {
            indicator.setVisibility(View.GONE);
        }

        // Clearing first means a repeated call rebuilds the pages instead of appending duplicates.
        viewList.clear();

        for (int i = 0; i < imgUrls.size(); i++) {
            PhotoView imageView = new PhotoView(activity);
            SPView spView = new SPView();
            spView.setView(imageView);
            spView.setUrlPath(imgUrls.get(i));
            viewList.add(spView);
        }

        SPBannerAdapter adapter = new SPBannerAdapter(getActivity(), viewList, imgUrls);
        viewPager.setAdapter(adapter);
    }

    private void setVideoCover(final String imgUrl) {

        // The cover is fetched on the io scheduler and set on the main thread; the stream is
        // closed in finally even if decoding throws, and the empty error consumer leaves the video
        // without a cover when anything fails.
        Observable.create(new ObservableOnSubscribe<Drawable>() {
            @Override
            public void subscribe(ObservableEmitter<Drawable> emitter) throws Exception {
                URL url = new URL(imgUrl);
                InputStream stream = url.openStream();
                try {
                    Drawable drawable = Drawable.createFromStream(stream, "video.jpg");
                    emitter.onNext(drawable);
                } finally {
                    stream.close();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Drawable>() {
                    @Override
                    public void accept(Drawable drawable) throws Exception {
                        if (drawable != null) {
                            videoView.setInitPicture(drawable);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * 刷新产品信息
     */
    @SuppressLint("SetTextI18n")
    private void refreshPriceView() {
        // Three cases: a spec is selected and matches an item, a spec is selected but matches
        // none, or no spec is selected and the product's own promotion decides the price and
        // stock.
        if (selectSpecMap != null && selectSpecMap.size() > 0) {
            List<String> values = new ArrayList<String>(selectSpecMap.values());
            // The key built from the selected values finds the spec's item id in specPriceMap; 0
            // means no item matches.
            String selectKey = SPShopUtils.getPriceModelkey(values);

            int itemId = SPShopUtils.getItemId(selectKey, specPriceMap);
            if (itemId != 0) {
                // A matched item asks the server for its activity; the price itself is redrawn
                // later by refreshActivityView, so here only the spec text and the buy button's
                // stock state change.
                getGoodsActivity(itemId);
                String spec = SPShopUtils.getGoodsSpec(selectKey, specPriceMap);
                int count = SPShopUtils.getShopStoreCount(selectKey, specPriceMap);
                // Zero or negative spec stock disables the buy button and greys its background.
                if (count <= 0) {
                    activity.btnPromptlyBuy.setEnabled(false);
                    activity.btnPromptlyBuy.setBackgroundColor(this.getResources().getColor(R.color.button_bg_gray));
                } else {
                    activity.btnPromptlyBuy.setEnabled(true);
                    activity.btnPromptlyBuy.setBackgroundResource(R.drawable.button_selector_right_corner);
                }
                tvCurrentSpec.setText(spec);
            } else {
                // No matching item: the base price is shown and pushed into mProduct and the
                // dialog, stock shows 0 and buying is disabled.
                String priceStr = "\u00A5" + shopPrice;
                showGoodPrice(shopPrice);
                mProduct.setShopPrice(shopPrice);
                dialog.setPrice(priceStr);
                tvIntegralPrice.setVisibility(View.GONE);
                activity.btnPromptlyBuy.setEnabled(false);
                activity.btnPromptlyBuy.setBackgroundResource(R.drawable.button_bg_gray_999999);
                llSeller.setVisibility(View.GONE);
                tvCurrentSpec.setText("默认规格");
                tvStoreCount.setText(getString(R.string.product_store_count, 0));
                dialog.setCount(0);
                // Virtual goods have no delivery, so with a known district their address and fee
                // rows are hidden.
                if (!SPStringUtils.isEmpty(selectRegionConsignee.getDistrict()) && mProduct.getIsVirtual() == 1) {
                    llSendAddr.setVisibility(View.GONE);
                    dispatchFeeLl.setVisibility(View.GONE);
                }

            }

        } else {
            int storeCount = 0;
            // Types 1, 2 and 3 show the countdown row; every other type shows the plain price row
            // with an optional integral label.
            if (mProduct.getActivity().getPromType() == 1 || mProduct.getActivity().getPromType() == 2 || mProduct.getActivity().getPromType() == 3) { //1抢购 2团购
                rlGroupInfo.setVisibility(View.VISIBLE);
                rlGoodsPrice.setVisibility(View.VISIBLE);
                // Both times are seconds from the server, so their difference times 1000 is the
                // countdown length in ms; e.g. an end 7200 s after the current time gives
                // 7,200,000 ms.
                long endDiffTime = mProduct.getActivity().getEndTime() * 1000 - (mProduct.getActivity().getCurTime() * 1000);
                groupCountDownView.start(endDiffTime);
                tvDays.setText(groupCountDownView.getDay() + "天");
                showGoodPrice(mProduct.getActivity().getPromPrice() + "");
                // Type 2 hides the sales count; types 1 and 3 show it.
                if (mProduct.getActivity().getPromType() == 2) {//团购活动
                    tvSaleCount.setVisibility(View.GONE);
                } else {
                    tvSaleCount.setVisibility(View.VISIBLE);
                }
            } else {
                rlGroupInfo.setVisibility(View.GONE);
                rlGoodsPrice.setVisibility(View.VISIBLE);
                tvSaleCount.setVisibility(View.VISIBLE);
                showGoodPrice(shopPrice);
                if (mProduct.getExchangeIntegral() > 0) {
                    String integralStr = String.valueOf(mProduct.getExchangeIntegral());
                    // Cash part is price minus integral divided by point rate, e.g. price 100, 500
                    // points, rate 100 gives 95 cash plus 500 points; the rate must divide the
                    // points exactly, since BigDecimal.divide without a scale throws on a
                    // non-terminating quotient.
                    BigDecimal bdA = new BigDecimal(shopPrice);
                    BigDecimal bdB = new BigDecimal(integralStr);
                    BigDecimal bdC = new BigDecimal(mProduct.getPointRate());
                    double priceA = bdA.subtract(bdB.divide(bdC)).doubleValue();
                    String priceA1 = "可用: ¥" + bdA.subtract(bdB.divide(bdC)) + "+" + integralStr + "积分";
                    // When the points cover the whole price the label becomes points only, price
                    // times rate rounded up, e.g. price 100 and rate 100 give 10000 points.
                    if (priceA <= 0) {
                        priceA1 = "可用: " + (int) Math.ceil(bdA.multiply(bdC).doubleValue()) + "积分";
                    }
                    tvIntegralPrice.setText(priceA1);

                    tvIntegralPrice.setVisibility(View.VISIBLE);
                    // The dialog gets the same label without its leading prefix.
                    dialog.setPrice(priceA1.replace("可用: ", ""));
                } else {
                    tvIntegralPrice.setVisibility(View.GONE);
                }

            }
            // Type 6 shows the join-group row, whose click opens the group detail page.
            if (mProduct.getActivity().getPromType() == 6) {
                joinLl.setVisibility(View.VISIBLE);
            } else {
                joinLl.setVisibility(View.GONE);
            }
            // Virtual goods never show seller notes; physical goods show them only when no
            // integral is given and the activity has at least one note.
            if (mProduct.getIsVirtual() == 1) {
                llSeller.setVisibility(View.GONE);
            } else {
                List<SPActivityItem> datas = mProduct.getActivity().getDatas();
                if (mProduct.getGiveIntegral() <= 0 && datas != null && datas.size() > 0) {
                    llSeller.setVisibility(View.VISIBLE);
                    // The container is emptied before refilling so repeated refreshes do not stack
                    // duplicate notes.
                    llSellerInfo.removeAllViews();//清空容器视图
                    for (SPActivityItem item : datas) {
                        View itemView = LayoutInflater.from(activity).inflate(R.layout.saller_info_item, null);
                        TextView tvType = itemView.findViewById(R.id.tv_saller_type);
                        TextView tvInfo = itemView.findViewById(R.id.tv_saller_info);
                        tvType.setText(item.getTitle());
                        tvInfo.setText(item.getContent());
                        llSellerInfo.addView(itemView);
                    }
                } else {
                    llSeller.setVisibility(View.GONE);
                }

            }
            // Only types 1 and 2 take stock from the promotion; type 3 and all others use the
            // product's own stock.
            if (mProduct.getActivity().getPromType() == 1 || mProduct.getActivity().getPromType() == 2) {
                storeCount = mProduct.getActivity().getPromStoreCount();
            } else {
                storeCount = mProduct.getStoreCount();
            }
            tvStoreCount.setText(getString(R.string.product_store_count, storeCount));
            dialog.setCount(storeCount);
            // The same stock drives the label, the dialog count and whether the buy button is
            // enabled.
            if (storeCount <= 0) {
                activity.btnPromptlyBuy.setEnabled(false);
                activity.btnPromptlyBuy.setBackgroundResource(R.drawable.button_bg_right_gray);
            } else {
                activity.btnPromptlyBuy.setEnabled(true);
                activity.btnPromptlyBuy.setBackgroundResource(R.drawable.button_selector_right_corner);
            }

            String tvSpec = "默认规格";
            // Source 1 takes its spec text from SPShopUtils.getSuNingGoodsSpec with the activity's
            // spec list; other sources keep the default spec text.
            if (mProduct.getSource() == 1) {
                tvSpec = SPShopUtils.getSuNingGoodsSpec(mProduct.getGoodsID(), activity.getSuNingSepcList());
            }
            tvCurrentSpec.setText(tvSpec);
            if (!SPStringUtils.isEmpty(selectRegionConsignee.getDistrict()) && mProduct.getIsVirtual() == 1) {
                llSendAddr.setVisibility(View.GONE);
                dispatchFeeLl.setVisibility(View.GONE);
            }
            // Item id 0 asks the server for the product-level activity, since no spec is selected.
            getGoodsActivity(0);

        }
    }


    @Override
    public void onClick(View v) {
        // Clicks from this fragment's views and the host's bottom bar all arrive here, keyed by
        // view id.
        switch (v.getId()) {
            case R.id.btn_add_cart:
            case R.id.rl_bottom_cart:
                // Cart actions are ignored while the product is off sale or not sold in the
                // current area.
                if (mProduct.getIs_on_sale() == 0 || mProduct.getAdd_on_sale() == 0) {
                    return;
                }
                showBottom(2);
                break;
            case R.id.btn_promptly_buy:
            case R.id.ll_goods_info_buy:
                // Off sale: buying is replaced by scrolling to the recommendations, collapsing the
                // app bar and scrolling so the list's bottom sits above the stock notice and
                // bottom bar.
                if (mProduct.getIs_on_sale() == 0 || mProduct.getAdd_on_sale() == 0) {
                    mAppBarLayout.setExpanded(false);
                    int maxScrollDistance = SPProductInfoFragment.this.activity.stockPointTv.getMeasuredHeight() + SPProductInfoFragment.this.activity.normalProductLayout.getMeasuredHeight();
                    if (BarUtils.isNavBarVisible(getActivity())) {
                        // E.g. list bottom 3000, screen height 1920, notice plus bar 200 and a 100
                        // px navigation bar give scroll position 1380; without the navigation bar
                        // it is 1280.
                        mNSView.scrollTo(0, llRecommend.getBottom() + BarUtils.getNavBarHeight() - ScreenUtils.getScreenHeight() + maxScrollDistance);
                    } else {
                        mNSView.scrollTo(0, llRecommend.getBottom() - ScreenUtils.getScreenHeight() + maxScrollDistance);
                    }
                    return;
                }
                // showBottom's type tells the dialog how it was opened: 1 from buy, 2 from cart
                // and 3 from the spec row.
                showBottom(1);
                break;
            case R.id.ll_current_spec:
                if (mProduct.getIs_on_sale() == 0 || mProduct.getAdd_on_sale() == 0) {
                    return;
                }
                showBottom(3);
                break;
            case R.id.ll_collect:
            case R.id.ll_goods_info_share:
                if (!SPMobileApplication.getInstance().isLogined()) {
                    activity.showToastUnLogin();
                    activity.toLoginPage("ProductDetail", 1001);
                    return;
                }
                String parentId = SPMobileApplication.getInstance().getLoginUser().getUserID();
                // The poster URL carries goods id, item 0, promotion id, store id, promotion type
                // and the logged-in user's id as leader; the share dialog then opens with index 1.
                posterImageUrl = SPUtils.getImageUrl(SPMobileConstants.BASE_HOST + "/api/goods/goodsSharePoster?id=" + activity.getProduct().getGoodsID() + "&item_id=0&prom_id=" + activity.getProduct().getPromId() + "&store_id=" + activity.getProduct().getStoreId() + "&prom_type=" + activity.getProduct().getPromType() + "&leader_id=" + parentId);
                showShareDialog(1);
                break;
            case R.id.fab_up_slide:
            case R.id.rb_goods:
                scrollToTop();
                break;
            case R.id.iv_back:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.ll_send_addr:
                if (!SPMobileApplication.getInstance().isLogined()) {
                    activity.showToastUnLogin();
                    activity.toLoginPage("ProductDetail", 1001);
                    return;
                }
                Intent intent = new Intent(activity, SPConsigneeAddressListActivity.class);
                intent.putExtra("getAddress", "1");
                // Opens the address picker with request code 100; onActivityResult applies the
                // chosen address.
                startActivityForResult(intent, 100);
                break;
            case R.id.join_txt:
                int teamId;
                int itemId = 0;
                // With a spec selected, team and item ids come from the spec model; otherwise the
                // product's promotion id is used with item 0.
                if (selectSpecMap != null && selectSpecMap.size() > 0) {
                    List<String> values = new ArrayList<String>(selectSpecMap.values());
                    String selectKey = SPShopUtils.getPriceModelkey(values);
                    teamId = SPShopUtils.getPromId(selectKey, specPriceMap);
                    itemId = SPShopUtils.getItemId(selectKey, specPriceMap);
                } else {
                    teamId = mProduct.getPromId();
                }
                Intent groupIntent = new Intent(activity, SPGroupProductDetailActivity.class);
                groupIntent.putExtra("team_id", "" + teamId);
                groupIntent.putExtra("item_id", "" + itemId);
                startActivity(groupIntent);
                break;
            case R.id.ll_comment:
                Intent commentIntent = new Intent(getActivity(), CommentListActivity.class);
                commentIntent.putExtra("model", activity.getProduct().getCommentTitleModel());
                commentIntent.putExtra("goodsId", mProduct.getGoodsID());
                commentIntent.putExtra("type", 1);
                startActivity(commentIntent);
                break;
            case R.id.rb_comment:
                mAppBarLayout.setExpanded(false);
                // Collapses the header and scrolls so the comment section's top lands just below
                // the title bar and status bar.
                int maxScrollPosition = llComment.getTop() - mRlTitle.getMeasuredHeight() - BarUtils.getStatusBarHeight();
                mNSView.scrollTo(0, maxScrollPosition);
                break;
            case R.id.rb_detail:
                mAppBarLayout.setExpanded(false);

                // Same as the comment tab but aimed at the detail title above the web description.
                int detailScrollDistance = tvDetailTitle.getTop() - mRlTitle.getMeasuredHeight() - BarUtils.getStatusBarHeight();
                mNSView.scrollTo(0, detailScrollDistance);
                break;
            case R.id.rl_enter_store:
                // Logged in, this entry calls SPUtils.ContactCustomerService; logged out, it goes
                // to login without a request code.
                if (!SPMobileApplication.getInstance().isLogined()) {
                    showToastUnLogin();
                    toLoginPage("productDetail");
                } else {
                    SPUtils.ContactCustomerService(activity);
                }
                break;
            case R.id.coupon_ral:
                if (!SPMobileApplication.getInstance().isLogined()) {
                    showToastUnLogin();
                    toLoginPage("productDetail");
                } else {
                    // The coupons are copied into an ArrayList, the type CouponDialog.newInstance
                    // accepts.
                    ArrayList<CouponEntity> couponEntities = new ArrayList<>();
                    couponEntities.addAll(spCoupons);
                    showCouponDialog(couponEntities);
                }
                break;
        }
    }

    /**
     * 加入购物车和购买
     */
    private void showBottom(int type) {
        // Checks run in order and the first failing one stops with a toast: login,
        // new-customer-only, sold out, then bought-once gift.
        if (!SPMobileApplication.getInstance().isLogined()) {
            activity.showToastUnLogin();
            activity.toLoginPage("ProductDetail", 1001);
            return;
        }
        if (mProduct.getCan_buy() == 1) {
            showToast("此商品仅限新客购买");
            return;
        }
        if (isSell) {
            showToast("此商品已售罄");
            return;
        }
        // A minimum above 1 only warns; the dialog still opens.
        if (mProduct.getMin_num() > 1) {
            showToast("最小起订量为" + mProduct.getMin_num() + "件");
        }
        if (mProduct != null && mProduct.getCan_buy_gift() == 1) {
            showToast("此商品仅可购买一次");
            return;
        }
        // The type must be set before show so the dialog opens in the right mode.
        dialog.setType(type);
        dialog.show(getChildFragmentManager(), "tag");
    }

    private void setRecommendGoods() {
        List<SPProduct> lists = activity.getRecommendProducts();
        // The grid shows the activity's recommend list; item clicks look up mProduct's recommend
        // list.
        ItemRecommendGoodsAdapter adapter = new ItemRecommendGoodsAdapter(getContext(), lists);
        gvRecommend.setAdapter(adapter);
    }

    /**
     * @param item 商品属性Id
     */
    private void getGoodsActivity(int item) {
        RequestParams params = new RequestParams();
        params.put("goods_id", mProduct.getGoodsID());
        params.put("item_id", item);
        // The current consignee's id is sent, or "0" when there is none.
        String addressId = activity.getConsigneeAddress().getAddressID();
        if (TextUtils.isEmpty(addressId)) addressId = "0";
        params.put("address_id", addressId);
        SPShopRequest.getGoodActivity(params, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                // The reply replaces the activity view, then the delivery fee is fetched only for
                // physical goods with a known district.
                hideLoadingSmallToast();
                SPProduct product = (SPProduct) obj;
                refreshActivityView(product);
                if (!SPStringUtils.isEmpty(selectRegionConsignee.getDistrict()) && mProduct.getIsVirtual() != 1) {
                    refreshDispatch(selectRegionConsignee.getDistrict());
                }
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String msg, int statusCode) {
                // On failure only the server message is shown; the page keeps its previous price
                // and stock.
                showToast(msg);
            }
        });
        // Coupons are requested on every call, beside the activity request rather than after its
        // reply.
        getGoodsCouponList();
    }

    /**
     * 刷新活动
     * @param product
     */
    private void refreshActivityView(SPProduct product) {
        // The key uses selectSpecMap.values(), so selectSpecMap must be non-null here even when it
        // is empty.
        String key = SPShopUtils.getPriceModelkey(selectSpecMap.values());
        // Sale state and minimum count from the reply are copied into mProduct so click handlers
        // and showBottom see the latest values.
        mProduct.setIs_on_sale(product.getIs_on_sale());
        mProduct.setAdd_on_sale(product.getAdd_on_sale());
        mProduct.setMin_num(product.getMin_num());
        // A nonzero reply keeps the stock already held instead of taking the reply's number.
        mProduct.setStoreCount(product.getStoreCount() == 0 ? 0 : mProduct.getStoreCount());//新请求的库存为0时置为0
        int count = 0;
        // A null or "0" activity flag means no promotion: the plain price row is shown with the
        // spec price, base price or reply price.
        if (product.getActivityIsOn() == null || product.getActivityIsOn().equals("0")) {
            rlGroupInfo.setVisibility(View.GONE);
            rlGoodsPrice.setVisibility(View.VISIBLE);
            String shopPriceA;
            // A spec with no own price falls back to the base price captured in initDatas.
            if (selectSpecMap != null && selectSpecMap.size() > 0) {
                shopPriceA = SPShopUtils.getShopprice(key, specPriceMap);
                if (TextUtils.isEmpty(shopPriceA)) {
                    shopPriceA = shopPrice;
                }
            } else {
                shopPriceA = product.getShopPrice();
            }
            // Presale is cleared here and set again only for type 4.
            activity.setIsPreSell(false);
            String priceStrA = "\u00A5" + shopPriceA;
            showGoodPrice(shopPriceA);
            mProduct.setShopPrice(shopPriceA);
            if (mProduct.getExchangeIntegral() > 0) {
                String integralStr = String.valueOf(mProduct.getExchangeIntegral());
                BigDecimal bdA = new BigDecimal(shopPriceA);
                BigDecimal bdB = new BigDecimal(integralStr);
                BigDecimal bdC = new BigDecimal(mProduct.getPointRate());
                double priceA = bdA.subtract(bdB.divide(bdC)).doubleValue();
                String priceA1 = "可用: ¥" + bdA.subtract(bdB.divide(bdC)) + "+" + integralStr + "积分";
                if (priceA <= 0) {
                    priceA1 = "可用: " + (int) Math.ceil(bdA.multiply(bdC).doubleValue()) + "积分";
                }
                tvIntegralPrice.setText(priceA1);

                tvIntegralPrice.setVisibility(View.VISIBLE);
                dialog.setPrice(priceA1.replace("可用: ", ""));
            } else {
                tvIntegralPrice.setVisibility(View.GONE);
                dialog.setPrice(priceStrA);
            }
            joinLl.setVisibility(View.GONE);
            dialog.isGroupTeam(false);
            dispatchFeeLl.setVisibility(View.VISIBLE);
            activity.normalProductLayout.setVisibility(View.VISIBLE);
            // Stock comes from the selected spec, or from the product when no spec is selected.
            if (selectSpecMap != null && selectSpecMap.size() >= 1) {
                count = SPShopUtils.getShopStoreCount(key, specPriceMap);
            } else
                count = mProduct.getStoreCount();
            tvSaleCount.setVisibility(View.VISIBLE);
            dialog.setPreSell(false);
        } else {
            dispatchFeeLl.setVisibility(View.VISIBLE);
            activity.normalProductLayout.setVisibility(View.VISIBLE);
            dialog.setPreSell(false);
            activity.setIsPreSell(false);
            // Types 1 and 2 set their own activity name; type 3 clears it and shows the discount
            // badge image instead.
            if (product.getPromType() == 1 || product.getPromType() == 2 || product.getPromType() == 3) { //1抢购 2团购
                if (product.getPromType() == 1) {
                    activityNameTv.setText("商城抢购活动");
                } else if (product.getPromType() == 2) {
                    activityNameTv.setText("商城团购活动");
                } else if (product.getPromType() == 3) {
                    activityNameTv.setText("");
                    promote.setVisibility(View.VISIBLE);
                    promote.setImageResource(R.drawable.icon_promote_discount);
                }
                rlGroupInfo.setVisibility(View.VISIBLE);
                rlGoodsPrice.setVisibility(View.VISIBLE);
                // This countdown uses the device clock: end seconds times 1000 minus
                // System.currentTimeMillis(), unlike refreshPriceView which uses the server's
                // current time.
                long endDiffTime = product.getEndTime() * 1000 - System.currentTimeMillis();
                groupCountDownView.start(endDiffTime);
                tvDays.setText(getString(R.string.days, groupCountDownView.getDay()));
                showGoodPrice(product.getShopPrice());
                if (product.getPromType() == 2) {
                    tvSaleCount.setVisibility(View.VISIBLE);
                    tvGroupNum.setVisibility(View.VISIBLE);
                    tvGroupNum.setText(getString(R.string.group_join_count, product.getVirtualNum()));
                }
            } else if (product.getPromType() == 4) {
                activityNameTv.setText("商城预售活动");
                rlGroupInfo.setVisibility(View.VISIBLE);
                rlGoodsPrice.setVisibility(View.VISIBLE);
                long endDiffTime = product.getEndTime() * 1000 - System.currentTimeMillis();
                groupCountDownView.start(endDiffTime);
                tvDays.setText(getString(R.string.days, groupCountDownView.getDay()));
                showGoodPrice(product.getShopPrice());
                tvMarketPrice.setVisibility(View.VISIBLE);
                llSeller.setVisibility(View.GONE);
                dispatchFeeLl.setVisibility(View.GONE);
                tvSaleCount.setVisibility(View.VISIBLE);
                dialog.setPreSell(true);
                activity.setIsPreSell(true);
            } else {
                rlGroupInfo.setVisibility(View.GONE);
                rlGoodsPrice.setVisibility(View.VISIBLE);
                String shopPriceB;
                if (selectSpecMap != null && selectSpecMap.size() > 0) {
                    shopPriceB = SPShopUtils.getShopprice(key, specPriceMap);
                    if (TextUtils.isEmpty(shopPriceB)) {
                        shopPriceB = shopPrice;
                    }
                } else {
                    shopPriceB = product.getShopPrice();
                }
                String priceStrB = "\u00A5" + shopPriceB;
                showGoodPrice(shopPriceB);
                mProduct.setShopPrice(shopPriceB);
                if (mProduct.getExchangeIntegral() > 0) {
                    String integralStr = String.valueOf(mProduct.getExchangeIntegral());
                    BigDecimal bdA = new BigDecimal(shopPriceB);
                    BigDecimal bdB = new BigDecimal(integralStr);
                    BigDecimal bdC = new BigDecimal(mProduct.getPointRate());
                    double priceA = bdA.subtract(bdB.divide(bdC)).doubleValue();
                    String priceA1 = "可用: ¥" + bdA.subtract(bdB.divide(bdC)) + "+" + integralStr + "积分";
                    if (priceA <= 0) {
                        priceA1 = "可用: " + (int) Math.ceil(bdA.multiply(bdC).doubleValue()) + "积分";
                    }
                    tvIntegralPrice.setText(priceA1);

                    tvIntegralPrice.setVisibility(View.VISIBLE);
                    dialog.setPrice(priceA1.replace("可用: ", ""));
                } else {
                    tvIntegralPrice.setVisibility(View.GONE);
                    dialog.setPrice(priceStrB);
                }
                joinLl.setVisibility(View.GONE);
                dialog.isGroupTeam(false);
                tvSaleCount.setVisibility(View.VISIBLE);
            }
            // Only type 6 shows the join row and puts the dialog in group-team mode.
            if (product.getPromType() == 6) {
                joinLl.setVisibility(View.VISIBLE);
                dialog.isGroupTeam(true);
            } else {
                joinLl.setVisibility(View.GONE);
                dialog.isGroupTeam(false);
            }
            // In every promotion case mProduct's price ends as the reply's price, and the integral
            // label and dialog price below are recomputed from it, replacing the values set above.
            mProduct.setShopPrice(product.getShopPrice() + "");
            if (mProduct.getExchangeIntegral() > 0) {
                String integralStr = String.valueOf(mProduct.getExchangeIntegral());
                BigDecimal bdA = new BigDecimal(String.valueOf(product.getShopPrice()));
                BigDecimal bdB = new BigDecimal(integralStr);
                BigDecimal bdC = new BigDecimal(mProduct.getPointRate());
                double priceA = bdA.subtract(bdB.divide(bdC)).doubleValue();
                String priceA1 = "可用: ¥" + bdA.subtract(bdB.divide(bdC)) + "+" + integralStr + "积分";
                if (priceA <= 0) {
                    priceA1 = "可用: " + (int) Math.ceil(bdA.multiply(bdC).doubleValue()) + "积分";
                }
                tvIntegralPrice.setText(priceA1);
                dialog.setPrice(priceA1.replace("可用: ",""));
            } else {
                tvIntegralPrice.setVisibility(View.GONE);
                dialog.setPrice("\u00A5" + product.getShopPrice());
            }
            // Stock comes from the reply for types 1, 2, 3, 4 and 6, and from the selected spec
            // for any other type.
            if (product.getPromType() == 1 || product.getPromType() == 2 || product.getPromType() == 3 || product.getPromType() == 4 || product.getPromType() == 6) {
                count = product.getStoreCount();
            } else {
                count = SPShopUtils.getShopStoreCount(key, specPriceMap);
            }

        }

        // Three bottom-bar layouts: virtual goods only hide seller notes, gifts hide comments,
        // recommendations, store info, cart and share, and normal goods show them all.
        if (mProduct.getIsVirtual() == 1) {
            llSeller.setVisibility(View.GONE);
        } else if (mProduct.getIsGift() == 1) {//赠品隐藏评论、推荐和店铺信息
            // Removing the behavior detaches the title bar from the coordinator's scroll handling
            // for gifts.
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mRlTitle.getLayoutParams();
            params.setBehavior(null);
            mRlTitle.setLayoutParams(params);
            llComment.setVisibility(View.GONE);
            llRecommend.setVisibility(View.GONE);
            intervalView.setVisibility(View.GONE);
            storeInfoRl.setVisibility(View.GONE);
            activity.rlEnterStore.setVisibility(View.VISIBLE);
            activity.rlBottomCart.setVisibility(View.GONE);
            activity.llShare.setVisibility(View.GONE);
            activity.llBuyMakeMoney.setVisibility(View.VISIBLE);
            activity.llBuyMakeMoney.setBackgroundResource(mProduct.getCan_buy() == 0 ? R.drawable.button_selector_corner : R.drawable.button_bg_gray_corner);
            activity.buyMakeMoney.setVisibility(View.GONE);
        } else {
            activity.rlEnterStore.setVisibility(View.VISIBLE);
            activity.rlBottomCart.setVisibility(View.VISIBLE);
            activity.llShare.setVisibility(View.VISIBLE);
            activity.llBuyMakeMoney.setVisibility(View.VISIBLE);
            // Can_buy 0 gives the active right-corner background; any other value the grey one.
            activity.llBuyMakeMoney.setBackgroundResource(mProduct.getCan_buy() == 0 ? R.drawable.button_selector_right_corner : R.drawable.button_bg_right_gray);
            // The rebate label shows only when buying is open and the rebate is above zero.
            activity.buyMakeMoney.setVisibility(mProduct.getCan_buy() == 0 && NumberUtils.compare(String.valueOf(mProduct.getRateMoney()), 0 + "") == 1 ? View.VISIBLE : View.GONE);
            List<SPActivityItem> datas = mProduct.getActivity().getDatas();
            // Presale (type 4) never shows seller notes even when the activity has some.
            if (mProduct.getGiveIntegral() <= 0 && datas != null && datas.size() > 0 && product.getPromType() != 4) {
                llSeller.setVisibility(View.VISIBLE);
                llSellerInfo.removeAllViews();//清空容器视图
                for (SPActivityItem item : datas) {
                    View itemView = LayoutInflater.from(activity).inflate(R.layout.saller_info_item, null);
                    TextView tvType = itemView.findViewById(R.id.tv_saller_type);
                    TextView tvInfo = itemView.findViewById(R.id.tv_saller_info);
                    tvType.setText(item.getTitle());
                    tvInfo.setText(item.getContent());
                    llSellerInfo.addView(itemView);
                }
            } else {
                llSeller.setVisibility(View.GONE);
            }

        }
        dialog.setCount(count);

        // The stock notice is visible exactly when the product is off sale or not sold in this
        // area.
        activity.stockPointTv.setVisibility(mProduct.getIs_on_sale() == 0 || mProduct.getAdd_on_sale() == 0 ? View.VISIBLE : View.GONE);
        if (mProduct.getIs_on_sale() == 0 || mProduct.getAdd_on_sale() == 0) {
            long time2 = System.currentTimeMillis();
            if (mProduct.getIs_on_sale() == 0 || (mProduct.getIs_on_sale() == 0 && mProduct.getAdd_on_sale() == 0)) {
                // The off-sale toast is throttled to once every 3000 ms through time1; the notice
                // text is set every time.
                if (time2 - time1 > 3000) {
                    time1 = time2;
                    showToast("该商品已下架");
                }
                activity.stockPointTv.setText("该商品已下架");
            } else if (mProduct.getAdd_on_sale() == 0) {
                if (time2 - time1 > 3000) {
                    time1 = time2;
                }
                activity.stockPointTv.setText("该商品在该地区暂不支持销售,非常抱歉!");
            }
            // Off sale: buying is disabled, the cart icon is greyed but kept, share is hidden, and
            // the main button turns into a "see similar products" button.
            activity.btnPromptlyBuy.setEnabled(false);
            activity.btnPromptlyBuy.setBackgroundResource(R.drawable.button_bg_right_gray);
            activity.llShare.setVisibility(View.GONE);
            activity.rlBottomCart.setVisibility(View.VISIBLE);
            activity.ivBottomCart.setColorFilter(ColorUtils.getColor(R.color.c_d8));
            activity.tvBottomCart.setTextColor(ColorUtils.getColor(R.color.c_d8));
            activity.llBuyMakeMoney.setVisibility(View.VISIBLE);
            activity.llBuyMakeMoney.setBackgroundResource(R.drawable.select_yellow_new);
            activity.buyMakeMoney.setVisibility(View.GONE);
            activity.buyNowTv.setText("查看类似商品");
            activity.buyNowTv.setTextColor(ColorUtils.getColor(R.color.white));
            if (mProduct.getIsGift() == 1) {
                activity.normalProductLayout.setVisibility(View.GONE);
            }
        } else {
            // Stock shown is clamped at 0, e.g. -2 shows 0.
            tvStoreCount.setText(getString(R.string.product_store_count, Math.max(count, 0)));
            // isDispatch is only ever set to false in this class, so once an area is found
            // undeliverable the product stays shown as sold out for this fragment. isSell is true
            // while the product shows as sold out, and showBottom then refuses to open.
            if (count <= 0 || isDispatch == false) {
                activity.btnPromptlyBuy.setEnabled(false);
                activity.btnPromptlyBuy.setBackgroundResource(R.drawable.button_bg_right_gray);
                activity.llShare.setVisibility(View.GONE);
                activity.llBuyMakeMoney.setVisibility(View.VISIBLE);
                activity.llBuyMakeMoney.setBackgroundResource(R.drawable.button_bg_gray_corner);
                activity.buyMakeMoney.setVisibility(View.GONE);
                activity.buyNowTv.setText("该商品已售罄");
                activity.buyNowTv.setTextColor(ColorUtils.getColor(R.color.black6));
                isSell = true;
            } else {
                isSell = false;
                activity.ivBottomCart.setColorFilter(0);
                activity.tvBottomCart.setTextColor(ColorUtils.getColor(R.color.black6));
                activity.btnPromptlyBuy.setEnabled(true);
                activity.btnPromptlyBuy.setBackgroundResource(R.drawable.button_selector_right_corner);
            }
        }
    }

    private void loadCartCount() {
        // Zero or fewer items triggers a cart reload and hides both badges; the bottom badge is
        // hidden in every case and only the top badge can become visible.
        int shopCount = SPShopCartManager.getInstance(activity).getShopCount();
        if (shopCount <= 0) {
            SPShopCartManager.getInstance(activity).reloadCart();

            badge.setText(String.valueOf(0));
            badge.hide();
            mTopBadgeView.setText(String.valueOf(0));
            mTopBadgeView.hide();
        } else {
            badge.setText(String.valueOf(shopCount));
            badge.hide();
            if (SPMobileApplication.getInstance().isLogined()) {
                // Counts below 99 are shown as is and 99 or more as "99+", e.g. 98 shows 98 and 99
                // shows 99+.
                if (shopCount < 99) {
                    mTopBadgeView.setText(String.valueOf(shopCount));
                } else {
                    mTopBadgeView.setText("99+");
                }
                // mProduct must be set before this runs, which is why onCreateView calls this
                // after initDatas.
                if (mProduct.getIsGift() == 1) {
                    mTopBadgeView.hide();
                } else {
                    mTopBadgeView.show();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 is the address picker; any other code goes to the share SDK so its callbacks
        // complete.
        if (requestCode == 100) {
            if (data != null && data.getSerializableExtra("consignee") != null) {
                selectRegionConsignee = (SPConsigneeAddress) data.getSerializableExtra("consignee");
                // The display address is rebuilt from province, city and district names and stored
                // back into the address object.
                String sendAddrStr = selectRegionConsignee.getProvinceName() + selectRegionConsignee.getCityName() + selectRegionConsignee.getDistrictName();
                selectRegionConsignee.setAddress(sendAddrStr);
                tvSendAddr.setText(sendAddrStr);
                refreshDispatch(selectRegionConsignee.getDistrict());
                if (dialog != null) {
                    dialog.setAddressId(selectRegionConsignee.getAddressID());
                }
                // The host reloads the product details for the new address, since stock, sale area
                // and price can depend on it.
                activity.getProductDetails(true, selectRegionConsignee.getAddressID());

            }
        } else {
            UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
        }
    }


    private void refreshDispatch(final String area) {
        RequestParams params = new RequestParams();
        params.put("goods_id", activity.getProduct().getGoodsID());
        params.put("region_id", area);
        SPShopRequest.getDispatch(params, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                // The stock is read back from the label by removing its prefix, so the label must
                // hold only that prefix and an integer; other text makes parseInt throw.
                int count = Integer.parseInt(tvStoreCount.getText().toString().replace("库存：", ""));
                // A fee above zero is shown in yuan and a fee of exactly zero shows "包邮". A
                // negative fee means the area cannot be served: the message is
                // shown, isDispatch drops to false and the dialog is told delivery is impossible.
                double dispatchFee = (double) obj;
                if (dispatchFee > 0) {
                    dispatchFeeTv.setText(dispatchFee + "元");
                    dialog.canDispatch(true);
                } else if (dispatchFee == 0) {
                    dispatchFeeTv.setText("包邮");
                    dialog.canDispatch(true);
                } else {
                    dispatchFeeTv.setText(msg);
                    isDispatch = false;
                    dialog.canDispatch(false);
                }
                // Buying is enabled only when the fee is zero or more and the stock read above is
                // positive.
                if (dispatchFee < 0 || count <= 0 ) {
                    activity.btnPromptlyBuy.setEnabled(false);
                    activity.btnPromptlyBuy.setBackgroundResource(R.drawable.button_bg_right_gray);
                } else {
                    activity.btnPromptlyBuy.setEnabled(true);
                    activity.btnPromptlyBuy.setBackgroundResource(R.drawable.button_selector_right_corner);
                }
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String msg, int statusCode) {
                // On failure the fee label shows an error text and buying state is left as it was.
                dispatchFeeTv.setText("运费信息错误");
                showToast(msg);
            }
        });
    }

    private void loadWeb() {
        // The description page is chosen by goods id and shown in the WebView set up in initView.
        String url = String.format("https://mall.shop.example/index.php?m=api&c=goods&a=goodsContent&id=%s", mProduct.getGoodsID());
        mWebView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share API, unregisters both receivers from the activity they were
        // registered on, resets cart_count to 1 and stops the banner timer.
        shareAPI.release();

        activity.unregisterReceiver(mSpecChangeReceiver);
        activity.unregisterReceiver(mShopCartChangeReceiver);
        SPSaveData.putValue(activity, "cart_count", 1);

        if (runnable != null)
            runnable.stop();
    }

    private void getGoodsCouponList() {
        SPShopRequest.getGooodCouponList(mProduct.getGoodsID(), new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                // At most three coupons are listed as condition and discount, e.g. five coupons
                // show the first three; an empty list hides the coupon row.
                spCoupons = (List<CouponEntity>) obj;
                if (spCoupons.size() > 0) {
                    int maxShowSize = Math.min(spCoupons.size(), 3);
                    couponRal.setVisibility(View.VISIBLE);
                    couponInfoLl.removeAllViews();
                    for (int i = 0; i < maxShowSize; i++) {
                        CouponEntity entity = spCoupons.get(i);
                        View view = LayoutInflater.from(activity).inflate(R.layout.item_coupon_show, null);
                        TextView tvCoupon = view.findViewById(R.id.coupon_tv);
                        tvCoupon.setText("满" + NumUtils.clearZero(entity.getCondition()) + "减" + NumUtils.clearZero(entity.getMoney()));
                        couponInfoLl.addView(view);
                    }
                } else {
                    couponRal.setVisibility(View.GONE);
                }
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String msg, int statusCode) {
                showFailedToast(msg);
            }
        });
    }

    private void getShopCommentHighPraise() {
        // With no comments the list is left without an adapter.
        if (activity.getCommentList() == null || activity.getCommentList().isEmpty())
            return;
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        rcComment.setLayoutManager(manager);
        SPProductDetailCommentAdapter adapter = new SPProductDetailCommentAdapter(activity);
        rcComment.setAdapter(adapter);
        // Both the image click and the item click open the full comment list with the same extras.
        adapter.setData(activity.getCommentList(), 2);
        adapter.setOnImageListener(new SPProductDetailCommentAdapter.OnImageClickListener() {
            @Override
            public void onClickListener(List<String> images, int currentItem) {
                Intent intent = new Intent(getActivity(), CommentListActivity.class);
                intent.putExtra("model", activity.getProduct().getCommentTitleModel());
                intent.putExtra("goodsId", mProduct.getGoodsID());
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        adapter.setOnItemClickListener(new SPProductDetailCommentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), CommentListActivity.class);
                intent.putExtra("model", activity.getProduct().getCommentTitleModel());
                intent.putExtra("goodsId", mProduct.getGoodsID());
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
    }


    private class ShopCartChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked for emptiness before comparing, so a broadcast without an
            // action is ignored.
            if (!TextUtils.isEmpty(intent.getAction()) && intent.getAction().equals("com.welderex.yo.shoprcart_change")) {
                loadCartCount();
            }
        }
    }

    private class SpecChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.welderex.yo.spec_change")) {
                // The broadcast carries the new spec map and a count; the map replaces
                // selectSpecMap before the key is built.
                SerializableMap specMap = (SerializableMap) intent.getSerializableExtra("spec");
                int count = intent.getIntExtra("count", 0);
                selectSpecMap = specMap.getMap();

                List<String> values = new ArrayList<String>(selectSpecMap.values());
                String selectKey = SPShopUtils.getPriceModelkey(values);
                int itemId = SPShopUtils.getItemId(selectKey, specPriceMap);
                // A matching item refreshes the activity and spec text through the server, as
                // refreshPriceView does.
                if (itemId != 0) {
                    getGoodsActivity(itemId);
                    String spec = SPShopUtils.getGoodsSpec(selectKey, specPriceMap);
                    tvCurrentSpec.setText(spec);

                } else {
                    String priceStr = "\u00A5" + shopPrice;
                    int storeCount = mProduct.getStoreCount();
                    // Integral products keep their integral label; only others fall back to the
                    // base price and plain price text.
                    if (mProduct.getExchangeIntegral() <= 0) {
                        showGoodPrice(shopPrice);
                        mProduct.setShopPrice(shopPrice);
                        dialog.setPrice(priceStr);
                        tvIntegralPrice.setVisibility(View.GONE);
                    }
                    // With a spec selected but no matching item, buying is disabled.
                    if (selectSpecMap != null && selectSpecMap.size() > 0) {
                        activity.btnPromptlyBuy.setEnabled(false);
                        activity.btnPromptlyBuy.setBackgroundResource(R.drawable.button_bg_right_gray);
                    }
                    // Unlike refreshPriceView, the count from the broadcast is shown as the spec
                    // text here.
                    tvCurrentSpec.setText(count + "件");
                    tvStoreCount.setText(getString(R.string.product_store_count, storeCount));
                    dialog.setCount(storeCount);
                }
            }
        }
    }

    private class ViewPageRunnable implements Runnable {
        /**
         * Each instance carries its own flag, so stopping one never affects the replacement posted
         * after it.
         */
        private boolean isStop = false;

        private void stop() {
            this.isStop = true;
        }

        public void run() {
            // A stopped runnable still runs when its delay ends but returns without moving the
            // pager.
            if (!isStop)
                setCountTime();
        }
    }

    private void showCouponDialog(ArrayList<CouponEntity> list) {
        // A new coupon dialog is built on every tap and shown through the child fragment manager.
        CouponDialog dialog = CouponDialog.newInstance(list);
        dialog.show(getChildFragmentManager(), "coupon_dialog");

    }

    private static String buildTransaction(final String type) {
        // Request ids are the type name followed by the current time in milliseconds, or the time
        // alone when the type is null.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private void shareMiniProgram(SPProduct product) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        // The logged-in user's id is put in both links as the first leader; logged out it is
        // empty.
        String parentId = SPMobileApplication.getInstance().isLogined() ? SPMobileApplication.getInstance().getLoginUser().getUserID() : "";
        // The web page URL is used by clients that cannot open the mini program.
        miniProgramObj.webpageUrl = "https://mall.shop.example/index.php?m=Mobile&c=Goods&a=goodsInfo&id=" + product.getGoodsID() + "&first_leader=" + parentId; // 兼容不支持小程序的低版本

        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID";
        miniProgramObj.path = "/pages/goods/goodsInfo/goodsInfo?goods_id=" + product.getGoodsID() + "&item_id=" + 0 + "&first_leader=" + parentId;

        final WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = product.getGoodsName();
        msg.description = product.getGoodsRemark();

        String imgUrl = SPUtils.getImageUrl(product.getGoodsImg());
        // The thumbnail is loaded asynchronously and the request is sent only when the image
        // arrives, so a failed image load sends nothing.
        GlideApp.with(this)
                .asBitmap()
                .load(imgUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The thumbnail is compressed to at most 32 * 1024 = 32768 bytes.
                        msg.thumbData = ImageUtils.compressByQuality(resource, 32 * 1024, false);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("miniProgram");
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        wxApi.sendReq(req);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    private void share(final int type) {
        // Reads posterImageUrl, which the share or collect entry in onClick must have set first.
        Bitmap bitmap = ImageUtils.getBitMBitmap(SPUtils.getImageUrl(posterImageUrl));
        //初始化一个WXImageObject对象
        WXImageObject imageObject = new WXImageObject(bitmap);
        //用WXImageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        //设置缩略图
        msg.thumbData = ImageUtils.compressByQuality(bitmap, 32 * 1024, true);
        // The bitmap is recycled once the image object and thumbnail are built from it.
        bitmap.recycle();

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = type;

        //发送
        wxApi.sendReq(req);
    }

    /**
     * 下载海报；分享朋友圈时同时下载商品图片并复制商品名称
     */
    private void shareCircleDownload(boolean isCopy) {
        SPProduct product = activity.getProduct();
        DownImageUtil downImageUtil = new DownImageUtil(getContext());
        // The poster file name uses the goods id parsed as an int, so a non-numeric id throws
        // NumberFormatException.
        downImageUtil.onDownLoad(posterImageUrl, "poster_" + Integer.parseInt(product.getGoodsID()), "image");
        if (isCopy) {
            // With copying, every product image is downloaded too, named by product id and index,
            // e.g. the third image gets suffix _2.
            if (activity.getImgUrls() != null && activity.getImgUrls().size() > 0) {
                for (int i = 0; i < activity.getImgUrls().size(); i++) {
                    downImageUtil.onDownLoad(activity.getImgUrls().get(i), activity.getProductId() + "_" + i, "image");
                }
            }
            // 获取系统剪贴板
            if (getContext() != null) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);

                // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
                if (!TextUtils.isEmpty(product.getGoodsName())) {
                    // Escaped line-break tags in the name are turned into real newlines before the
                    // name goes to the clipboard.
                    ClipData clipDataContent = ClipData.newPlainText("Label", product.getGoodsName().replaceAll("&lt;br/&gt;", "\n"));
                    // 把数据集设置（复制）到剪贴板
                    clipboard.setPrimaryClip(clipDataContent);
                }
            }
            downImageUtil.setImageCallBack(new ImageCallBack() {
                @Override
                public void onSuccess(String filePath) {
                }

                @Override
                public void onFailed() {
                }
            });
        } else {
            // Only the poster-only save shows a toast on success; the copy path's callbacks are
            // empty.
            downImageUtil.setImageCallBack(new ImageCallBack() {
                @Override
                public void onSuccess(String filePath) {
                    SPDialogUtils.showToast(getContext(), "图片保存成功");
                }

                @Override
                public void onFailed() {

                }
            });
        }
    }

    @SuppressLint("SetTextI18n")
    private void setPriceLadder() {

        // A null or empty ladder hides the whole section.
        List<SPPriceLadder> priceLadderList = mProduct.getPriceLadderList();
        if (priceLadderList == null || priceLadderList.size() <= 0) {
            priceLadderLayout.setVisibility(View.GONE);
            return;
        }
        priceLadderLayout.setVisibility(View.VISIBLE);
        priceLadderLl.removeAllViews();
        RelativeLayout ladderRl;
        TextView ladderPriceTv;
        TextView ladderAmountTv;
        for (int i = 0; i < priceLadderList.size(); i++) {
            View view = LayoutInflater.from(activity).inflate(R.layout.price_ladder_layout, null);
            ladderRl = view.findViewById(R.id.ladder_price_rl);
            ladderPriceTv = view.findViewById(R.id.ladder_price_tv);
            ladderAmountTv = view.findViewById(R.id.ladder_amount_tv);
            // Each card is 100 dp wide; the first gets 10 dp on both sides and the rest only 10 dp
            // on the right, so the gaps between cards stay equal.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(SPCommonUtils.dip2px(activity, 100), ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i == 0) {
                params.setMargins(SPCommonUtils.dip2px(activity, 10), 0, SPCommonUtils.dip2px(activity, 10), 0);
            } else {
                params.setMargins(0, 0, SPCommonUtils.dip2px(activity, 10), 0);
            }

            ladderRl.setLayoutParams(params);
            SPPriceLadder spPriceLadder = priceLadderList.get(i);
            ladderPriceTv.setText(spPriceLadder.getPrice());
            // Each card shows the price and the minimum amount, e.g. amount 10 shows "≥10件".
            ladderAmountTv.setText("≥" + spPriceLadder.getAmount() + "件");
            priceLadderLl.addView(view);
        }
    }

    private void showShareDialog(int index) {
        GoodsDetailShareDialog dialog;
        // Only index 3 passes the poster URL to the dialog; the listener is set after show and
        // receives choices in onShareClick.
        if (index == 3) {
            dialog = GoodsDetailShareDialog.newInstance(index, posterImageUrl);
        } else {
            dialog = GoodsDetailShareDialog.newInstance(index);
        }
        dialog.show(getChildFragmentManager(), "share_dialog");
        dialog.setOnShareClickListener(this);
    }

    private void scrollToTop() {
        // Scrolls the content back to the top and re-expands the app bar with the banner.
        mNSView.scrollTo(0, 0);
        mAppBarLayout.setExpanded(true);
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void shareCircle() {
        // The poster, product images and name are saved and copied before the circle share dialog
        // opens.
        shareCircleDownload(true);
        showShareDialog(2);
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void sharePost() {
        // The poster dialog opens only after permission, since saving the poster from it writes to
        // storage.
        showShareDialog(3);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are passed to the generated dispatcher, which calls the annotated methods below.
        SPProductInfoFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showRationaleForPermission(PermissionRequest request) {
        // The rationale dialog receives the request so it can proceed or cancel it.
        showRationaleForPermissionDialog(request, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showDeniedForPermission() {
        SPProductInfoFragmentPermissionsDispatcher.shareCircleWithPermissionCheck(this);
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showNeverAskForPermission() {
        // When the user chose never to be asked again, a dialog explains the storage permission
        // instead.
        showNeverAskForPermissionDialog(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 设置商品价格
     * @param goodPrice
     */
    private void showGoodPrice(String goodPrice) {
        // All price labels go through this one style helper with the app's price color.
        CommonUtils.showCommonPriceStyleNew(tvGoodsPrice, goodPrice, R.color.c_d5251d, 16, 24, 16);

    }


    /**
     * These base-class hooks are empty; the fragment's setup runs from onCreateView instead.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initSubView(View view) {

    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }
}
