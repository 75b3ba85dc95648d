/*
 * Shows a web page in a WebView with JavaScript and DOM storage turned on. The title bar is set up
 * from the intent before super.onCreate runs. When a user is logged in and the page is on the
 * shop's own host, the token and user id are appended to the URL. The back key steps back through
 * page history and shows the close image, unless web_finish is set. The WebView is destroyed
 * before the activity.
 */
package com.welderex.yo.activity.common;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welderex.yo.R;
import com.welderex.yo.common.SPMobileConstants;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.model.person.SPUser;

/**
 * Shows the web page "web_url" under the title "web_title". Back walks the page history unless
 * "web_finish" is set, in which case it closes the screen.
 */
public class SPCommonWebActivity extends SPBaseActivity {

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCustomerTitle(true, getIntent().getBooleanExtra("web_finish", false), true, getIntent().getStringExtra("web_title"));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        super.initWithWebTitle();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initSubViews() {
        mWebView = findViewById(R.id.common_webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("web_url");
        SPUser user = SPMobileApplication.getInstance().getLoginUser();
        // The shop's own pages learn the logged-in user from token and user_id, as SPMineShopFragment
        // passes them to my_shop.
        if (user != null && url != null && url.startsWith(SPMobileConstants.BASE_HOST + "/")) {
            // Appends with "&" if the URL already has a query and with "?" if not: ".../a?b=1"
            // becomes ".../a?b=1&token=T&user_id=U", while ".../a" becomes
            // ".../a?token=T&user_id=U".
            url += (url.contains("?") ? "&" : "?") + "token=" + user.getToken() + "&user_id=" + user.getUserID();
        }
        mWebView.loadUrl(url);
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With an empty history or web_finish set, the key goes to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack() && !getIntent().getBooleanExtra("web_finish", false)) {
            mWebView.goBack();
            showCloseImageView();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is released before the activity's own teardown.
        mWebView.destroy();
        super.onDestroy();
    }
}
