/*
 * Pages through a list of prepared SPView image views in a ViewPager, loading each one's URL with
 * GlideHelper. Tapping a page stores the full URL list on the application singleton and opens
 * SPImagePreviewActivity at that page's index. mViewList sets the page count, and mImgUrls is only
 * passed on to the preview. The preview index is a position in mViewList, so the two lists are
 * matched by position.
 */
package com.welderex.yo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.welderex.yo.activity.common.SPImagePreviewActivity;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.model.shop.SPView;
import com.welderex.yo.utils.GlideHelper;

import java.util.List;

/**
 * 商品图片轮播；点击图片进入大图浏览
 */
public class SPBannerAdapter extends PagerAdapter {

    private Context mContext;
    private List<SPView> mViewList;
    private List<String> mImgUrls;

    public SPBannerAdapter(Context context, List<SPView> viewList, List<String> imgUrls) {
        mContext = context;
        mViewList = viewList;
        mImgUrls = imgUrls;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A page is keyed by its view, because instantiateItem returns the ImageView itself as the
        // page object.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        SPView spView = mViewList.get(position);
        // The view held by SPView is reused as the page. It must be an ImageView, and it must have
        // no parent when it is added below.
        ImageView imageView = (ImageView) spView.getView();
        GlideHelper.loadImage(mContext, spView.getUrlPath(), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL list travels through the application object rather than the Intent. Only
                // the starting page goes into the "index" extra.
                SPMobileApplication.getInstance().setImageUrl(mImgUrls);
                Intent intent = new Intent(mContext, SPImagePreviewActivity.class);
                intent.putExtra("index", position);
                mContext.startActivity(intent);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removing the view from the container lets the same SPView instance be added again when
        // its page is recreated.
        container.removeView((View) object);
    }
}
