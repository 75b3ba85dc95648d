/*
 * Builds one banner page for the ConvenientBanner library: createView makes an image view that
 * stretches to fill, and UpdateUI loads the page's image URL into it through GlideHelper.
 */
package com.welderex.yo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.welderex.yo.utils.GlideHelper;

/**
 * 轮播图的一页：按地址加载网络图片
 */
public class NetworkImageHolderView implements Holder<String> {

    /**
     * Set only in createView, so UpdateUI works only after createView has run on the same holder.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // FIT_XY stretches the image to the view's bounds without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String url) {
        GlideHelper.loadImage(context, url, imageView);
    }
}
