/*
 * Adds a thin horizontal progress bar to the top of a WebView and drives it from page-load
 * progress. The constructor installs a default chrome client, and any client set later is wrapped.
 * The wrapper updates the bar first, and only the progress, title and file-chooser callbacks are
 * passed on to the caller's client.
 */
package com.welderex.yo.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 顶部带加载进度条的 WebView
 */
public class ProgressWebView extends WebView {

    private ProgressBar mProgressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // A WebView takes absolute layout params: the bar is full width, 6 px high and placed at x
        // 0, y 0 over the page.
        mProgressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 6, 0, 0));
        addView(mProgressBar);
        // This call goes through the override below, so the bar is driven even when no caller ever
        // sets a client.
        setWebChromeClient(new WebChromeClient());
    }

    @Override
    public void setWebChromeClient(final WebChromeClient client) {
        super.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value, such as 35, shows it again, so a new
                // load brings it back.
                mProgressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                mProgressBar.setProgress(newProgress);
                client.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                client.onReceivedTitle(view, title);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The caller's return value decides whether the chooser was handled and whether
                // the callback will be answered.
                return client.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }
        });
    }
}
