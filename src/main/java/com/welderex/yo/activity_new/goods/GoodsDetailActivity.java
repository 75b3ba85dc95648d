/*
 * Shows a product: initData reads the goods and item ids from the Intent and asks the presenter
 * for details, which come back in onGetGoodsDetail. That callback fills the text fields, collects
 * gallery URLs, chooses the video or image banner, builds the pager pages and loads the content
 * page into the WebView. Image pages auto-advance every 3000 ms. Each restart stops the
 * ViewPageRunnable held in runnable and posts a fresh one, so only that one can still move the
 * pager, and onPause stops it. The video cover comes from the first gallery image on a worker
 * thread and is applied through mHandler.
 */
package com.welderex.yo.activity_new.goods;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ScreenUtils;
import com.bm.library.PhotoView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.welderex.baselib.widget.RoundImageView;
import com.welderex.yo.R;
import com.welderex.yo.activity_new.entity.GoodsBean;
import com.welderex.yo.activity_new.entity.GoodsDetailBean;
import com.welderex.yo.activity_new.goods.contract.GoodsDetailContract;
import com.welderex.yo.activity_new.goods.model.GoodsDetailModel;
import com.welderex.yo.activity_new.goods.presenter.GoodsDetailPresenter;
import com.welderex.yo.adapter.SPBannerAdapter;
import com.welderex.yo.base.BaseActivity;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.model.shop.SPView;
import com.welderex.yo.utils.CommonUtils;
import com.welderex.yo.utils.SPStringUtils;
import com.welderex.yo.widget.NoScrollWebView;
import com.welderex.yo.widget.SimpleVideoView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class GoodsDetailActivity extends BaseActivity<GoodsDetailPresenter, GoodsDetailModel> implements GoodsDetailContract.View {
    private RelativeLayout bannerLayaout;
    private SimpleVideoView videoview;
    private ViewPager viewPager;
    private TextView indicator;
    private TextView titleVideo;
    private TextView titlePic;
    private TextView tvGoodsTitle;
    private TextView tvGoodsDesc;
    private TextView tvGoodsPrice;
    private TextView tvMarketPrice;
    private TextView tvSaleCount;
    private LinearLayout llCurrentSpec;
    private TextView tvCurrentSpec;
    private LinearLayout dispatchFeeLl;
    private TextView tvSendAddr;
    private LinearLayout llSendAddr;
    private TextView dispatchFeeTv;
    private LinearLayout llComment;
    private TextView tvCommentCount;
    private TextView tvPraiseRate;
    private RecyclerView hightCommentRv;
    private RelativeLayout rlStoreInfo;
    private RoundImageView ivBrand;
    private TextView tvStoreName;
    private LinearLayout llRecommend;
    private RecyclerView recommendRv;
    private NoScrollWebView mWebView;

    /**
     * Set only by setBanner when the goods have a video path; both tab click handlers do nothing
     * while it is false.
     */
    public boolean hasVideo;
    /**
     * Index of the shown gallery page. setCountTime wraps it by the image count, so with 4 images,
     * 3 becomes 0.
     */
    private int currentItem;
    /**
     * The only auto-advance step that can still act. Every place that replaces it stops the old
     * one first, so steps posted earlier run as no-ops.
     */
    private ViewPageRunnable runnable;

    private GoodsDetailBean mGoodsDetailBean;

    private String mGoodsID, mItemID;
    private boolean showOrderItem = false;

    /**
     * Gallery URLs in server order. Index 0 also supplies the video cover, and the size drives the
     * indicator text and the wrap in setCountTime.
     */
    private List<String> mImageUrls = new ArrayList<>();
    /**
     * One page per gallery URL, rebuilt by setBanner and handed to SPBannerAdapter.
     */
    private List<SPView> viewList = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();
        // The status bar is transparent and content is not inset for system windows, so the banner
        // can extend under the bar.
        ImmersionBar.with(this).transparentStatusBar().fitsSystemWindows(false).init();
        bannerLayaout = findViewById(R.id.banner_layout);
        videoview = findViewById(R.id.videoview);
        viewPager = findViewById(R.id.viewPager);
        indicator = findViewById(R.id.indicator);
        titleVideo = findViewById(R.id.title_video);
        titlePic = findViewById(R.id.title_pic);
        tvGoodsTitle = findViewById(R.id.tv_goods_title);
        tvGoodsDesc = findViewById(R.id.tv_goods_desc);
        tvGoodsPrice = findViewById(R.id.tv_goods_price);
        tvMarketPrice = findViewById(R.id.tv_market_price);
        tvSaleCount = findViewById(R.id.tv_sale_count);
        llCurrentSpec = findViewById(R.id.ll_current_spec);
        tvCurrentSpec = findViewById(R.id.tv_current_spec);
        dispatchFeeLl = findViewById(R.id.dispatch_fee_ll);
        tvSendAddr = findViewById(R.id.tv_send_addr);
        llSendAddr = findViewById(R.id.ll_send_addr);
        dispatchFeeTv = findViewById(R.id.dispatch_fee_tv);
        llComment = findViewById(R.id.ll_comment);
        tvCommentCount = findViewById(R.id.tv_comment_count);
        tvPraiseRate = findViewById(R.id.tv_praise_rate);
        hightCommentRv = findViewById(R.id.hight_comment_rv);
        rlStoreInfo = findViewById(R.id.rl_store_info);
        ivBrand = findViewById(R.id.iv_brand);
        tvStoreName = findViewById(R.id.tv_store_name);
        llRecommend = findViewById(R.id.ll_recommend);
        recommendRv = findViewById(R.id.recommend_rv);
        mWebView = findViewById(R.id.common_webview);

        // JavaScript and multi-window support are turned on for the content page that loadWeb
        // later loads.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setSupportMultipleWindows(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setSupportZoom(false);
        // A wide viewport with overview mode fits the page to the WebView width; all zoom controls
        // are off.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 允许https页面加载http资源
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // 设置是否加载图片资源
        mWebView.getSettings().setBlockNetworkImage(false);

        // This client replaces the plain one set above. After a page finishes it resizes the view
        // to the page's measured content height, so the whole page is laid out at full height
        // inside the activity's layout.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // 重新测量
                int h = ((NoScrollWebView) view).getMeasureContentHeight();

                // The width becomes the screen width and the height the measured content height,
                // for example 1080 by 4200 pixels for a long page; setLayoutParams then triggers a
                // new layout.
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = getResources().getDisplayMetrics().widthPixels;
                params.height = h;
                view.setLayoutParams(params);

                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
        // 加载html
        mWebView.loadUrl("about:blank");


        // Makes the banner a square whose sides equal the screen width, for example 1080 by 1080
        // pixels.
        CollapsingToolbarLayout.LayoutParams linearParams = new CollapsingToolbarLayout.LayoutParams(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth());
        bannerLayaout.setLayoutParams(linearParams);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // Each id is taken only when its extra exists, so a missing extra leaves the field null.
        if (intent.getStringExtra("goodsID") != null) {
            mGoodsID = intent.getStringExtra("goodsID");
        }
        if (intent.getStringExtra("itemID") != null) {
            mItemID = intent.getStringExtra("itemID");
        }
        showOrderItem = intent.getBooleanExtra("ShowOrderItem", false);
        // An empty goods id falls back to the application-wide data field before the request is
        // made.
        if (SPStringUtils.isEmpty(mGoodsID)) {
            mGoodsID = SPMobileApplication.getInstance().data;
        }
        // The reply is delivered to onGetGoodsDetail.
        mPresenter.getGoodsDetail(mGoodsID, mItemID);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Auto-advance restarts only when gallery URLs are loaded. The old step is stopped first,
        // so two steps never move the pager together.
        if (mImageUrls != null && !mImageUrls.isEmpty()) {
            if (runnable != null) {
                runnable.stop();
            }
            runnable = new ViewPageRunnable();
            // The first automatic advance comes 3000 ms after resume.
            new Handler().postDelayed(runnable, 3000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Setting the stop flag is enough: the posted callback stays queued but does nothing when
        // it runs.
        if (runnable != null) {
            runnable.stop();
        }
    }


    @Override
    protected void initListener() {
        super.initListener();
        // The video tab shows the video view, hides the pager and its indicator, swaps the tab
        // backgrounds and stops auto-advance. It has no effect when the goods have no video.
        titleVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasVideo) {
                    if (!videoview.isPlaying()) {
                        videoview.pause();
                    }
                    indicator.setVisibility(View.GONE);
                    videoview.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.GONE);
                    titleVideo.setBackgroundResource(R.drawable.button_shape);
                    titlePic.setBackgroundResource(R.drawable.light_gary_button_shape);

                    if (runnable != null) {
                        runnable.stop();// 关闭轮播
                    }

                }
            }
        });

        titlePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasVideo) {
                    // The picture tab pauses any playing video, returns to page 0 and starts a
                    // fresh auto-advance 3000 ms later.
                    currentItem = 0;
                    if (videoview.isPlaying()) {
                        videoview.pause();
                    }
                    indicator.setVisibility(View.VISIBLE);
                    videoview.setVisibility(View.GONE);
                    viewPager.setVisibility(View.VISIBLE);
                    titleVideo.setBackgroundResource(R.drawable.light_gary_button_shape);
                    titlePic.setBackgroundResource(R.drawable.button_shape);
                    viewPager.setCurrentItem(currentItem);

                    if (runnable != null) {
                        runnable.stop();// 关闭轮播
                    }
                    runnable = new ViewPageRunnable();
                    new Handler().postDelayed(runnable, 3000);
                }
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a scroll the text uses currentItem, which still holds the previous page
                // until onPageSelected updates it. With currentItem 2 and 5 images it reads 3/5.
                indicator.setText(currentItem + 1 + "/" + mImageUrls.size());
            }

            @Override
            public void onPageSelected(int position) {
                // Any page change, by swipe or by setCountTime, resets the 3000 ms timer, so a
                // manual swipe delays the next automatic one.
                currentItem = position;
                indicator.setText(currentItem + 1 + "/" + mImageUrls.size());
                if (runnable != null) {
                    runnable.stop();// 关闭轮播
                }
                runnable = new ViewPageRunnable();
                new Handler().postDelayed(runnable, 3000);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected GoodsDetailPresenter getPresenter() {
        return new GoodsDetailPresenter();
    }

    @Override
    protected GoodsDetailModel getModel() {
        return new GoodsDetailModel();
    }

    @Override
    public void onGetGoodsDetail(GoodsDetailBean goodsDetailBean) {
        mGoodsDetailBean = goodsDetailBean;
        // A null bean leaves the page unchanged.
        if (mGoodsDetailBean != null) {
            refreshGoodsData();

            // Gallery URLs are appended to mImageUrls in order. setBanner below builds pages from
            // them, so they must be collected before it runs.
            for (int i = 0; i < mGoodsDetailBean.getGallery().size(); i++) {
                mImageUrls.add(mGoodsDetailBean.getGallery().get(i).getImage_url());
            }

            // Without a video the pager is shown and the picture tab is marked selected; the
            // picture tab and indicator are made visible only when at least one image exists.
            if (SPStringUtils.isEmpty(mGoodsDetailBean.getGoods().getVideo())) {
                if (mImageUrls.size() <= 0) {
                    titlePic.setVisibility(View.GONE);
                    indicator.setVisibility(View.GONE);
                } else {
                    titlePic.setVisibility(View.VISIBLE);
                    indicator.setVisibility(View.VISIBLE);
                }
                videoview.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                titleVideo.setVisibility(View.GONE);
                titlePic.setBackgroundResource(R.drawable.button_shape);
                titleVideo.setBackgroundResource(R.drawable.light_gary_button_shape);
            } else {
                // With a video the video view starts visible and the pager hidden; the picture tab
                // appears only if there are images.
                if (mImageUrls.size() <= 0) {
                    titlePic.setVisibility(View.GONE);
                } else {
                    titlePic.setVisibility(View.VISIBLE);
                }
                indicator.setVisibility(View.GONE);
                videoview.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.GONE);
                titleVideo.setVisibility(View.VISIBLE);
                titleVideo.setBackgroundResource(R.drawable.button_shape);
                titlePic.setBackgroundResource(R.drawable.light_gary_button_shape);
            }

            // Without a video the tabs do nothing, so both tabs and the indicator are hidden; with one
            // the branch's choice stands and 图片 brings back the gallery.
            if (SPStringUtils.isEmpty(mGoodsDetailBean.getGoods().getVideo())) {
                titlePic.setVisibility(View.GONE);
                titleVideo.setVisibility(View.GONE);
                indicator.setVisibility(View.GONE);
            }

            // setBanner needs mImageUrls filled and the tab states set, and loadWeb needs
            // mGoodsDetailBean assigned, which is why both run last.
            setBanner(mGoodsDetailBean.getGoods().getVideo());
            loadWeb();
        }
    }

    private void refreshGoodsData() {
        GoodsBean goodsBean = mGoodsDetailBean.getGoods();
        tvGoodsTitle.setText(goodsBean.getGoods_name());
        tvGoodsDesc.setText(goodsBean.getGoods_remark());
        // The shop price is drawn by the shared price-style helper in colour c_d5251d, with the
        // three size values 16, 24 and 16 passed through.
        CommonUtils.showCommonPriceStyle(tvGoodsPrice,goodsBean.getShop_price(),ContextCompat.getColor(this,R.color.c_d5251d),new int[]{16,24,16});
        // Strike-through is added to the paint's existing flags.
        tvMarketPrice.getPaint().setFlags(tvMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvMarketPrice.setText("¥" + goodsBean.getMarket_price());
        // The parentheses make the real and virtual sales values combine first; only then is the
        // result joined to the label text.
        tvSaleCount.setText("销量：" + (goodsBean.getSales_sum() + goodsBean.getVirtual_sales_sum()));
    }

    private void setBanner(String videoUrl) {
        // A non-empty path marks the goods as having video and is appended to the shop host to
        // form the player URL, so a path of /public/1.mp4 becomes the host followed by
        // /public/1.mp4.
        if (!SPStringUtils.isEmpty(videoUrl)) {
            hasVideo = true;
            videoview.setVideoUrl("https://mall.shop.example" + videoUrl);
            // 用第一张图片作为视频封面
            new Thread(new Runnable() {

                @Override
                public void run() {
                    // The cover is downloaded off the main thread because Android forbids network
                    // reads there. The drawable goes back as a what=1 message, so the video view
                    // is touched only on the main thread.
                    try {
                        // With no gallery images no cover is fetched. An IOException is only
                        // printed, and the video is left without a cover.
                        if (mImageUrls.size() > 0) {
                            URL url = new URL(mImageUrls.get(0));
                            Drawable cover;
                            try (InputStream in = url.openStream()) {
                                cover = Drawable.createFromStream(in, "video.jpg");
                            }
                            Message message = new Message();
                            message.what = 1;
                            message.obj = cover;
                            mHandler.sendMessage(message);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }

        // The indicator starts at 1/N, for example 1/4; with no images it is hidden.
        if (mImageUrls.size() > 0) {
            indicator.setText("1" + "/" + mImageUrls.size());
        } else {
            indicator.setVisibility(View.GONE);
        }
        // Pages are rebuilt from scratch on each call. Each page pairs a PhotoView with its URL,
        // and SPBannerAdapter loads the image into it.
        viewList.clear();
        for (int i = 0; i < mImageUrls.size(); i++) {
            PhotoView imageView = new PhotoView(this);
            SPView view = new SPView();
            view.setView(imageView);
            view.setUrlPath(mImageUrls.get(i));
            viewList.add(view);
        }
        SPBannerAdapter adapter = new SPBannerAdapter(GoodsDetailActivity.this, viewList, mImageUrls);
        viewPager.setAdapter(adapter);
    }

    /**
     * Created on the main thread, so it handles messages there. A what=1 message carries the
     * downloaded cover drawable for the video view.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                Drawable drawable = (Drawable) msg.obj;
                videoview.setInitPicture(drawable);
            }
        }

    };

    /**
     * One auto-advance step. stop() turns it into a no-op, so a copy that is already posted is
     * cancelled without removing it from its Handler.
     */
    private class ViewPageRunnable implements Runnable {
        private boolean isStop = false;

        private void stop() {
            isStop = true;
        }

        @Override
        public void run() {
            if (!isStop) {
                setCountTime();
            }
        }
    }

    private void setCountTime() {
        if (mImageUrls != null && !mImageUrls.isEmpty()) {
            // The advance wraps around, so with 3 images the pages go 0, 1, 2, 0. An empty list
            // leaves currentItem unchanged and hides the indicator.
            currentItem = (currentItem + 1) % mImageUrls.size();
        } else {
            indicator.setVisibility(View.GONE);
        }
        viewPager.setCurrentItem(currentItem);
        if (runnable != null) {
            runnable.stop();// 关闭轮播
        }
        // Each step schedules the next, so the carousel keeps cycling every 3000 ms until the
        // current step is stopped.
        runnable = new ViewPageRunnable();
        new Handler().postDelayed(runnable, 3000);
    }

    public void loadWeb() {
        // The goods id fills the %s in the content URL, so id 42 ends the query with id=42. This
        // replaces the blank page loaded in initView, and onPageFinished then resizes the view.
        String webHtml = String.format("https://mall.shop.example/index.php?m=api&c=goods&a=goodsContent&id=%s", mGoodsDetailBean.getGoods().getGoods_id());
        mWebView.loadUrl(webHtml);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_goods_detail;
    }
}
