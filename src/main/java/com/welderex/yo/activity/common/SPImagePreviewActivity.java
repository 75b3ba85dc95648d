/*
 * Full-screen image pager with a "current/total" label. The list comes from a single "url" extra
 * when present, otherwise from SPMobileApplication. Each page is a PhotoView that loads its image
 * with Glide, and a tap on it closes the screen. The first page comes from the "index" extra, and
 * every page change updates the label.
 */
package com.welderex.yo.activity.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.welderex.yo.R;
import com.welderex.yo.global.SPMobileApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen image preview: the images handed over through SPMobileApplication.setImageUrl,
 * starting at "index" (or the single "url" of jumpTo). A tap closes it.
 */
public class SPImagePreviewActivity extends SPBaseActivity {

    private ViewPager mPreviewVp;
    private TextView mIndexTv;
    private List<String> mImageUrls;

    /**
     * Passes a one-image list through the "url" extra, so no shared list or index is needed.
     */
    public static void jumpTo(Context context, String url) {
        Intent intent = new Intent(context, SPImagePreviewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTransparent();
        super.newInit();
    }

    @Override
    public void initSubViews() {
        mPreviewVp = findViewById(R.id.preview_vp);
        mIndexTv = findViewById(R.id.index_tv);
    }

    @Override
    public void initEvent() {
        mPreviewVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
    }

    @Override
    public void initData() {
        // A "url" extra wins over the application's shared list, even if that list is set.
        if (getIntent().hasExtra("url")) {
            mImageUrls = new ArrayList<>();
            mImageUrls.add(getIntent().getStringExtra("url"));
        } else {
            mImageUrls = SPMobileApplication.getInstance().getImageUrl();
        }
        mPreviewVp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImageUrls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The pages are the PhotoViews themselves, so identity is the match.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // A new PhotoView is built each time a page is created, and destroyItem removes it
                // again.
                PhotoView photoView = new PhotoView(SPImagePreviewActivity.this);
                photoView.enable();
                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // Glide loads the image in the background and fills the view when it arrives.
                Glide.with(SPImagePreviewActivity.this).load(mImageUrls.get(position)).into(photoView);
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The object is the PhotoView returned by instantiateItem.
                container.removeView((View) object);
            }
        });
        // Without an "index" extra, as with jumpTo, the pager opens at the first image.
        int index = getIntent().getIntExtra("index", 0);
        mPreviewVp.setCurrentItem(index);
        // Called directly because staying on page 0 fires no page-change event, and the label
        // would stay empty.
        showIndex(index);
    }

    @SuppressLint("SetTextI18n")
    private void showIndex(int position) {
        // Positions start at 0: the first of three images shows "1/3".
        mIndexTv.setText((position + 1) + "/" + mImageUrls.size());
    }
}
