/*
 * Shows product reviews, each with avatar, user name, star rating, text, spec and a row of photo
 * views built on bind. setData copies the given list, trims it to two entries for type 2, and
 * redraws. Photo taps report the whole URL list and the tapped index. Row taps report the
 * bind-time position. Each callback fires only if its listener has been set.
 */
package com.welderex.yo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welderex.yo.R;
import com.welderex.yo.model.shop.SPGoodsComment;
import com.welderex.yo.utils.GlideHelper;
import com.welderex.yo.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评价行：头像、昵称、星级、内容、晒图。type 2 为商品页预览，只显示前两条
 */
public class SPProductDetailCommentAdapter extends RecyclerView.Adapter<SPProductDetailCommentAdapter.ViewHolder> {

    private Context mContext;
    private List<SPGoodsComment> mComments = new ArrayList<>();
    private OnImageClickListener mOnImageClickListener;
    private OnItemClickListener mOnItemClickListener;

    public SPProductDetailCommentAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<SPGoodsComment> comments, int type) {
        // The copy keeps later changes to the caller's list out of the adapter. A null comments
        // list throws NullPointerException here.
        mComments = new ArrayList<>(comments);
        if (type == 2 && mComments.size() > 2) {
            // subList is a view over the copy. For example, five comments with type 2 leave only
            // positions 0 and 1, while any other type keeps all five.
            mComments = mComments.subList(0, 2);
        }
        notifyDataSetChanged();
    }

    public void setOnImageListener(OnImageClickListener listener) {
        mOnImageClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.product_comment_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        SPGoodsComment comment = mComments.get(position);
        GlideHelper.loadPicCommon(mContext, SPUtils.getImageUrl(comment.getHead_pic()), holder.headImg);
        holder.nameTv.setText(comment.getUsername());
        holder.rankBar.setRating(comment.getGoods_rank());
        holder.contentTv.setText(comment.getContent());
        holder.specTv.setText(comment.getSpec_key_name());
        // Holders are recycled and photos are added as new views on each bind, so the old ones are
        // cleared first.
        holder.imagesLl.removeAllViews();
        final List<String> images = new ArrayList<>();
        if (comment.getImg() != null) {
            // getImg() is read as a JSON array. Each entry is fetched with optString and turned
            // into a full URL, and the final list is shared with the click closures.
            for (int i = 0; i < comment.getImg().length(); i++) {
                images.add(SPUtils.getImageUrl(comment.getImg().optString(i)));
            }
        }
        // 80dp converted to pixels. On a density 3.0 screen that is a 240 px square, with a right
        // margin of a tenth, 24 px.
        int size = (int) (80 * mContext.getResources().getDisplayMetrics().density);
        for (int i = 0; i < images.size(); i++) {
            final int index = i;
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = size / 10;
            holder.imagesLl.addView(imageView, params);
            GlideHelper.loadPicCommon(mContext, images.get(i), imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every photo passes the same URL list and its own index, so a viewer can open
                    // at the tapped photo.
                    if (mOnImageClickListener != null) mOnImageClickListener.onClickListener(images, index);
                }
            });
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mComments.size();
    }

    /**
     * Looks up the row's fixed views once; imagesLl is repopulated on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView headImg;
        TextView nameTv;
        RatingBar rankBar;
        TextView contentTv;
        TextView specTv;
        LinearLayout imagesLl;

        ViewHolder(View view) {
            super(view);
            headImg = view.findViewById(R.id.comment_head_img);
            nameTv = view.findViewById(R.id.comment_name_tv);
            rankBar = view.findViewById(R.id.comment_rank_bar);
            contentTv = view.findViewById(R.id.comment_content_tv);
            specTv = view.findViewById(R.id.comment_spec_tv);
            imagesLl = view.findViewById(R.id.comment_images_ll);
        }
    }

    public interface OnImageClickListener {
        void onClickListener(List<String> images, int currentItem);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
