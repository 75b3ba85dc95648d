/*
 * Shows the distribution "my shop" web page in a WebView and lets that page's JavaScript open
 * native screens. initSubView sets up the WebView, exposes this fragment to page scripts under the
 * name "store" and loads the page through setWebViewUrl. initEvent must run after it, because it
 * uses the views found there; it installs clients that record each loading URL in mPageUrl and
 * restyle the status bar by URL. Every script-callable method except log first checks isShopPage
 * against mPageUrl, then starts an activity, sends a broadcast or toggles a loading toast. When
 * there is no network, the error view is shown, and its reload button retries the load.
 */
package com.welderex.yo.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.welderex.yo.R;
import com.welderex.yo.SPMainActivity;
import com.welderex.yo.activity.person.catipal.AccountManageActivity;
import com.welderex.yo.activity.person.distribution.SPBranchShopActivity;
import com.welderex.yo.activity.person.distribution.SPDistributionAllOrderActivity;
import com.welderex.yo.activity.person.distribution.SPMyOnlineStoreActivity;
import com.welderex.yo.activity.person.user.SPBindWxActivity;
import com.welderex.yo.activity.person.user.SPLoginActivity;
import com.welderex.yo.activity.shop.SPProductDetailActivity;
import com.welderex.yo.activity.shop.SPShareActivity;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.model.person.SPUser;
import com.welderex.yo.utils.SPCommonUtils;
import com.welderex.yo.widget.CommonEmptyView;
import com.welderex.yo.widget.ProgressWebView;

public class SPMineShopFragment extends SPBaseFragment {
    private View  mRoot;
    private CommonEmptyView mErrorView;
    private ProgressWebView mWebView;
    /**
     * Written on the UI thread by setWebViewUrl and onPageStarted, and read by the JavaScript
     * bridge methods, which WebView calls on a background thread; volatile makes the latest URL
     * visible to those reads.
     */
    private volatile String mPageUrl;

    public static SPMineShopFragment newInstance() {

        Bundle args = new Bundle();

        SPMineShopFragment fragment = new SPMineShopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the WebView gets new layout params with
        // match-parent width and a height equal to the full screen height in pixels.
        if (!isHidden()) {
            mWebView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.getScreenHeight()));
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout params on the XML root are not applied; the
        // fragment framework attaches the returned view.
        mRoot = inflater.inflate(R.layout.mine_shop_fragment, null, false);
        super.init(mRoot);
        return mRoot;
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    public void initSubView(View view) {
        mErrorView = view.findViewById(R.id.error_view);
        mWebView = view.findViewById(R.id.webView);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        // Page scripts can reach this fragment as the "store" object, and only the methods marked
        // @JavascriptInterface are callable from them.
        mWebView.addJavascriptInterface(this, "store");
        mWebView.setVerticalScrollBarEnabled(false);
        // Fixing text zoom at 100 keeps the page's font size from following the system font scale.
        mWebView.getSettings().setTextZoom(100);
        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示
        mWebView.setOnKeyListener(new View.OnKeyListener() {   //webview can go back
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only the first key-down of a press is handled, so holding or releasing back does
                // not step back through the history again.
                if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) && keyEvent.getRepeatCount() == 0) {
                    WebView webView = (WebView) view;
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            // With no history left, false is returned and the back press passes on
                            // to the activity.
                            if (webView.canGoBack()) {
                                webView.goBack();
                                return true;
                            }
                            break;
                    }
                }
                return false;
            }
        });
        setWebViewUrl();
        registerForContextMenu(mWebView);
    }

    @Override
    public void initEvent() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                // Tracks every navigation, including in-page links and redirects, so the bridge
                // guard checks the page that is loading now.
                mPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // On the shop page, the status-bar placeholder is hidden and the status bar is
                // made transparent with light icons, so the page draws under it (the page URL
                // carries the bar height as "top"). Any other page gets a visible placeholder with
                // a white bar and dark icons.
                if (url.contains("distribut/my_shop")) {
                    if (mRoot != null) {
                        mRoot.findViewById(R.id.view_status).setVisibility(View.GONE);
                    }
                    if (getActivity() != null) {
                        ImmersionBar.with(SPMineShopFragment.this)
                                .statusBarDarkFont(false)
                                .transparentStatusBar()
                                .init();
                    }

                } else {
                    if (mRoot != null) {
                        mRoot.findViewById(R.id.view_status).setVisibility(View.VISIBLE);
                    }
                    if (getActivity() != null) {
                        ImmersionBar.with(SPMineShopFragment.this)
                                .statusBarColor(R.color.white)
                                .statusBarDarkFont(true)
                                .statusBarView(R.id.view_status)
                                .init();
                    }

                }
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @SuppressLint("NewApi")
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

                return true;
            }
        });

        mWebView.setLongClickable(true);
        // Returning true consumes every long press, so the WebView's default long-press handling
        // never runs.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        mErrorView.setOnReloadListener(new CommonEmptyView.OnReloadListener() {
            @Override
            public void onReload() {
                // Runs the whole setWebViewUrl again, so the network is checked again before the
                // page reloads.
                setWebViewUrl();
            }
        });
    }

    public void setWebViewUrl(){
        if (SPCommonUtils.isNetworkAvaiable(getContext())) {
            mErrorView.setVisibility(View.GONE);
            SPUser user = SPMobileApplication.getInstance().getLoginUser();
            String url = "";
            if (user != null) {
                // Sends token, user_id and the status bar height in dp as "top"; for example, a 72
                // px bar on a 3.0-density screen gives top=24.
                url = "https://mall.shop.example/mobile/distribut/my_shop?token=" + user.getToken() + "&user_id=" + user.getUserID()+"&top=" + SizeUtils.px2dp(BarUtils.getStatusBarHeight());
            } else {
                // When logged out, the same URL is sent with empty token and user_id values.
                url = "https://mall.shop.example/mobile/distribut/my_shop?token=" + "&user_id=" + "&top=" + SizeUtils.px2dp(BarUtils.getStatusBarHeight());
            }
            // Set before loading, so the bridge guard already passes before onPageStarted fires
            // for this URL.
            mPageUrl = url;
            mWebView.loadUrl(url);
        } else {
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.showNetError();
        }
    }

    /**
     * True only when the current URL uses https on the shop host; both checks ignore case. The
     * path is not checked, and a null URL (nothing loaded yet) gives false.
     */
    private boolean isShopPage() {
        String url = mPageUrl;
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return "https".equalsIgnoreCase(uri.getScheme()) && "mall.shop.example".equalsIgnoreCase(uri.getHost());
    }

    @JavascriptInterface
    public void click1() {
        if (!isShopPage()) return;
        Intent intent = new Intent(getActivity(), AccountManageActivity.class);
        // Passes the logged-in user as the "user" extra, which is null when nobody is logged in.
        intent.putExtra("user", SPMobileApplication.getInstance().getLoginUser());
        startActivity(intent);
    }

    @JavascriptInterface
    public void backApp() {
        if (!isShopPage()) return;
        if (getActivity() != null){
            // WebView methods must run on the UI thread, but bridge calls arrive on a background
            // thread, so goBack is posted there.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebView.goBack();
                }
            });
        }
    }

    @JavascriptInterface
    public void click2() {
        if (!isShopPage()) return;
        Intent intent = new Intent(getActivity(), SPDistributionAllOrderActivity.class);
        // The order list is opened with skip_type "1,2"; click3 and click4 open the same screen
        // with no skip_type extra.
        intent.putExtra("skip_type", "1,2");
        startActivity(intent);
    }

    @JavascriptInterface
    public void click3() {
        if (!isShopPage()) return;
        Intent intent = new Intent(getActivity(), SPDistributionAllOrderActivity.class);
        startActivity(intent);
    }

    @JavascriptInterface
    public void click4() {
        if (!isShopPage()) return;
        Intent intent = new Intent(getActivity(), SPDistributionAllOrderActivity.class);
        startActivity(intent);
    }

    @JavascriptInterface
    public void click5(int type) {
        if (!isShopPage()) return;
        Intent intent = new Intent(getActivity(), SPBranchShopActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @JavascriptInterface
    public void click6() {
        if (!isShopPage()) return;
        Intent intent = new Intent(getActivity(), SPMyOnlineStoreActivity.class);
        startActivity(intent);
    }

    @JavascriptInterface
    public void click7() {
        if (!isShopPage()) return;
        startActivity(new Intent(getActivity(), SPShareActivity.class));
    }

    @JavascriptInterface
    public void skipBindWx() {
        if (!isShopPage()) return;
        startActivity(new Intent(getActivity(), SPBindWxActivity.class));
    }

    @JavascriptInterface
    public void skipToGoodsDetails(int goods_id) {
        if (!isShopPage()) return;
        Intent intent = new Intent(getActivity(), SPProductDetailActivity.class);
        // The numeric id is sent as a string extra, so 57 becomes "57".
        intent.putExtra("goodsID", "" + goods_id);
        startActivity(intent);
    }

    @JavascriptInterface
    public void login(String str) {
        if (!isShopPage()) return;
        // The login screen opens only when the host is the main activity with the shop tab
        // selected, so a page in a tab that isn't showing cannot push it.
        if (getActivity() != null && getActivity() instanceof SPMainActivity && ((SPMainActivity) getActivity()).mCurrentSelectIndex == SPMainActivity.INDEX_MINE_SHOP) {
            Intent intent = new Intent(getActivity(), SPLoginActivity.class);
            startActivity(intent);
        }


    }

    @JavascriptInterface
    public void log(String content) {
        // Has no page check; whatever the page passes is written to logcat at info level.
        Log.i("TAG", "log: ***** " + content);
    }

    @Override
    public void initData() {

    }

    @JavascriptInterface
    public void showBottomNavigationBar() {
        if (!isShopPage()) return;
        //显示tab;
        Intent intent = new Intent("home_tab_change");
        intent.putExtra("home_tab_type", false);
        SPMobileApplication.getInstance().sendBroadcast(intent);
    }

    @JavascriptInterface
    public void hideBottomNavigationBar() {
        if (!isShopPage()) return;
        //隐藏tab;
        Intent intent = new Intent("home_tab_change");
        intent.putExtra("home_tab_type", true);
        SPMobileApplication.getInstance().sendBroadcast(intent);
    }

    @JavascriptInterface
    public void showLoadingToast() {
        if (!isShopPage()) return;
        // The small loading toast is shown or hidden only when the main activity is on the shop
        // tab and a user is logged in.
        if (getActivity() != null && getActivity() instanceof SPMainActivity && ((SPMainActivity) getActivity()).mCurrentSelectIndex == SPMainActivity.INDEX_MINE_SHOP) {
            if (SPMobileApplication.getInstance().getLoginUser() != null) {
                showLoadingSmallToast();
            }
        }

    }

    @JavascriptInterface
    public void hideLoadingToast() {
        if (!isShopPage()) return;
        if (getActivity() != null && getActivity() instanceof SPMainActivity && ((SPMainActivity) getActivity()).mCurrentSelectIndex == SPMainActivity.INDEX_MINE_SHOP) {
            if (SPMobileApplication.getInstance().getLoginUser() != null) {
                hideLoadingSmallToast();
            }
        }

    }
}
