/*
 * Adapter for the home-screen article list, binding a thumbnail, title, description and time in
 * each row. Tapping a row opens the shared web screen with the article title and a detail URL
 * built from the Article/detail request address plus the article ID. The list is held by reference
 * with no update method, and a null list shows no rows.
 */
package com.welderex.yo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPCommonWebActivity;
import com.welderex.yo.http.base.SPMobileHttptRequest;
import com.welderex.yo.model.SPNews;
import com.welderex.yo.utils.GlideHelper;
import com.welderex.yo.utils.SPUtils;

import java.util.List;

/**
 * 首页资讯列表，点击打开文章详情网页
 */
public class HomeAutoNewsAdapter extends RecyclerView.Adapter<HomeAutoNewsAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Not copied; changes made by the owner show only after a notify call from outside, since this
     * adapter never calls one.
     */
    private List<SPNews> newsList;

    public HomeAutoNewsAdapter(Context context, List<SPNews> newsList) {
        this.mContext = context;
        this.newsList = newsList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.home_auto_news_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SPNews news = newsList.get(position);
        // The thumbnail path is resolved through SPUtils.getImageUrl before GlideHelper loads it.
        GlideHelper.loadPicCommon(mContext, SPUtils.getImageUrl(news.getThumb()), holder.thumbImg);
        holder.titleTv.setText(news.getTitle());
        holder.descTv.setText(news.getDescription());
        holder.timeTv.setText(news.getTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SPCommonWebActivity.class);
                intent.putExtra("web_title", news.getTitle());
                // The ID is joined with & rather than ? after the address that getRequestUrl
                // builds for Article and detail; for example, article 12 appends &article_id=12.
                intent.putExtra("web_url", SPMobileHttptRequest.getRequestUrl("Article", "detail") + "&article_id=" + news.getArticleId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return newsList == null ? 0 : newsList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbImg;
        TextView titleTv;
        TextView descTv;
        TextView timeTv;

        ViewHolder(View view) {
            super(view);
            thumbImg = view.findViewById(R.id.news_thumb_img);
            titleTv = view.findViewById(R.id.news_title_tv);
            descTv = view.findViewById(R.id.news_desc_tv);
            timeTv = view.findViewById(R.id.news_time_tv);
        }
    }
}
