/*
 * Pairs an Android View for a product image page with the image URL it shows. Both are set and
 * read only through setters and getters.
 */
package com.welderex.yo.model.shop;

import android.view.View;

/**
 * 商品图片页（图片视图和地址）
 * <p>
 * packageName：com.welderex.yo.model.shop
 */
public class SPView {
    private View view;
    private String urlPath;

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }
}
