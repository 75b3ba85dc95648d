/*
 * Adapter for group-buy products on the home screen. showType, fixed at construction, chooses
 * between a grid-item layout and a list-item layout. Both layouts are bound the same way: picture,
 * name, group price, struck-through shop price and group size. A tap opens the group product
 * detail screen with the team and goods IDs. The list is held by reference, and this class has no
 * update method.
 */
package com.welderex.yo.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welderex.yo.R;
import com.welderex.yo.activity.shop.SPGroupProductDetailActivity;
import com.welderex.yo.model.shop.SPFightGroupsGood;
import com.welderex.yo.utils.GlideHelper;
import com.welderex.yo.utils.SPUtils;

import java.util.List;

/**
 * 首页拼团商品；showType 0 为两列网格，其它为单列列表。点击进入拼团商品详情
 */
public class HomeActivityProductAdapter extends RecyclerView.Adapter<HomeActivityProductAdapter.ViewHolder> {

    private Context mContext;
    /**
     * 0 selects the grid-item layout and any other value selects the list-item layout. The choice
     * applies to every row because viewType is ignored.
     */
    private int showType;
    private List<SPFightGroupsGood> groupsGoods;

    public HomeActivityProductAdapter(Context context, int showType, List<SPFightGroupsGood> groupsGoods) {
        this.mContext = context;
        this.showType = showType;
        this.groupsGoods = groupsGoods;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts must contain the five view IDs that ViewHolder looks up; otherwise
        // findViewById leaves those fields null.
        int layout = showType == 0 ? R.layout.home_activity_product_grid_item : R.layout.home_activity_product_list_item;
        return new ViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SPFightGroupsGood good = groupsGoods.get(position);
        GlideHelper.loadPicCommon(mContext, SPUtils.getImageUrl(good.getOriginalImg()), holder.picImg);
        holder.nameTv.setText(good.getGoodsName());
        holder.teamPriceTv.setText("¥" + good.getTeamPrice());
        holder.shopPriceTv.setText("¥" + good.getShopPrice());
        // setFlags replaces all paint flags, so anti-aliasing is set together with strike-through.
        // Because holders are recycled, the flags are applied again on every bind.
        holder.shopPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The group size gets a suffix; for example, a needer value of 3 reads 3人团.
        holder.neederTv.setText(good.getNeeder() + "人团");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SPGroupProductDetailActivity.class);
                intent.putExtra("team_id", good.getTeamId());
                intent.putExtra("goods_id", good.getGoodsId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return groupsGoods == null ? 0 : groupsGoods.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView picImg;
        TextView nameTv;
        TextView teamPriceTv;
        TextView shopPriceTv;
        TextView neederTv;

        ViewHolder(View view) {
            super(view);
            picImg = view.findViewById(R.id.product_pic_img);
            nameTv = view.findViewById(R.id.product_name_tv);
            teamPriceTv = view.findViewById(R.id.product_team_price_tv);
            shopPriceTv = view.findViewById(R.id.product_shop_price_tv);
            neederTv = view.findViewById(R.id.product_needer_tv);
        }
    }
}
