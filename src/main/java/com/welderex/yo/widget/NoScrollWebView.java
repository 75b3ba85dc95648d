/*
 * A WebView that exposes its protected scroll ranges publicly, as the measured size of the loaded
 * content.
 */
package com.welderex.yo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class NoScrollWebView extends WebView {


    public NoScrollWebView(Context context) {
        super(context);

    }

    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @return 内容宽度
     */
    public int getMeasureContentWidth() {
        // The horizontal scroll range is the full content width in pixels and may exceed the
        // view's own width.
        return computeHorizontalScrollRange();
    }

    /**
     * @return 内容高度
     */
    public int getMeasureContentHeight() {
        // Likewise, the vertical range gives the full content height.
        return computeVerticalScrollRange();
    }
}
