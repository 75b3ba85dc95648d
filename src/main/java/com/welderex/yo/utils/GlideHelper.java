/*
 * Thin wrappers over Glide that load a URL into an ImageView, optionally with a placeholder,
 * center crop or rounded corners. loadImg chooses between a plain load and loadImageWithRound by
 * radius. The round path converts dp to px through SPCommonUtils.dip2px.
 */
package com.welderex.yo.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 加载图片
 */
public class GlideHelper {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, String url, int placeholderRes, ImageView imageView) {
        // The same resource is shown while loading and again on failure.
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }

    public static void loadImg(Context context, String url, ImageView imageView) {
        loadImg(context, url, imageView, 0);
    }

    /** radius: 圆角 (dp), 0 为直角 */
    public static void loadImg(Context context, String url, ImageView imageView, int radius) {
        // A radius of zero or less falls back to a plain load with no crop.
        if (radius > 0) {
            loadImageWithRound(context, url, imageView, radius);
        } else {
            Glide.with(context).load(url).into(imageView);
        }
    }

    /** 裁剪后加圆角 (dp) */
    public static void loadImageWithRound(Context context, String url, ImageView imageView, int radius) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped image. For
        // example, radius 8 on a density-2 screen gives 16 px.
        Glide.with(context).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(SPCommonUtils.dip2px(context, radius))))
                .into(imageView);
    }

    /** 居中裁剪 */
    public static void loadPicCommon(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
