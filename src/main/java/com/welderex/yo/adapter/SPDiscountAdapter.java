/*
 * Lists promotion cards in a RecyclerView from a list supplied through updateData. Each bind sizes
 * the card from the screen width, loads the promotion image with Glide, shows the start and end
 * times and the title, and makes the whole row open SPGoodsPromoteActivity with the promotion id.
 * The context given to the constructor is used for inflating, image loading and starting that
 * activity.
 */
package com.welderex.yo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welderex.yo.R;
import com.welderex.yo.activity.shop.SPGoodsPromoteActivity;
import com.welderex.yo.model.SPDiscount;
import com.welderex.yo.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class SPDiscountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int type;
    /**
     * Null until updateData runs; getItemCount treats null as an empty list.
     */
    private List<SPDiscount> discounts;
    private Context mContext;

    public SPDiscountAdapter(Context context) {
        mContext = context;
        this.type = type;
    }

    /**
     * A null argument becomes an empty list, so binding never reads null; a non-null list is kept
     * by reference, not copied.
     */
    public void updateData(List<SPDiscount> datas) {
        if (datas == null) {
            discounts = new ArrayList<>();
        } else {
            discounts = datas;
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_discount_view, null);
        return new ActivityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SPDiscount discount = discounts.get(position);
        ActivityViewHolder viewHolder = (ActivityViewHolder) holder;
        // Width is 340/375 of the screen and height 140/340 of the screen width, with integer
        // division; on a 1080 px screen that gives 979 by 444.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(SPUtils.getWindowWidth(mContext) * 340 / 375, SPUtils.getWindowWidth(mContext) * 140 / 340);
        if (viewHolder.cardView != null) {
            viewHolder.cardView.setLayoutParams(layoutParams);
        }
        // contains rather than startsWith, so any path holding http anywhere is treated as a full
        // address; other paths get a host prefix before getTotalUrl.
        if (discount.getPromImg().contains("http")) {
            Glide.with(mContext).load(SPUtils.getTotalUrl(discount.getPromImg())).fitCenter().placeholder(R.drawable.default_goods_icon).into(viewHolder.discountImg);

        } else {
            Glide.with(mContext).load(SPUtils.getTotalUrl("https://mall.example" + discount.getPromImg())).fitCenter().placeholder(R.drawable.default_goods_icon).into(viewHolder.discountImg);
        }
        // Both times pass through Long.parseLong, so a non-numeric value throws while binding.
        viewHolder.discountTime.setText("时间： " + SPUtils.getTimeFormPhpTime3(Long.parseLong(discount.getStartTime()), "yyyy.MM.dd HH:mm") + "--" + SPUtils.getTimeFormPhpTime3(Long.parseLong(discount.getEndTime()), "yyyy.MM.dd HH:mm"));
        viewHolder.discountTitle.setText(discount.getTitle());

        // Set on every bind so a recycled holder replaces the old listener and opens the promotion
        // it now shows.
        viewHolder.allView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SPGoodsPromoteActivity.class);
                intent.putExtra("id", discount.getId());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return discounts == null ? 0 : discounts.size();
    }

    /**
     * Views are looked up once per inflated row; findViewById returns null for an id the layout
     * lacks, and bind null-checks only cardView.
     */
    private class ActivityViewHolder extends RecyclerView.ViewHolder {
        TextView discountTime;
        TextView discountTitle;
        ImageView discountImg;
        LinearLayout allView;
        CardView cardView;

        ActivityViewHolder(View holderView) {
            super(holderView);
            discountTime = (TextView) holderView.findViewById(R.id.discount_time);
            discountTitle = (TextView) holderView.findViewById(R.id.discount_title);
            discountImg = (ImageView) holderView.findViewById(R.id.discount_iv);
            cardView = (CardView) holderView.findViewById(R.id.card_view);
            allView = (LinearLayout) holderView.findViewById(R.id.all_view);
        }
    }
}
