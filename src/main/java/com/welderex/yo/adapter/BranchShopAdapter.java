/*
 * Renders a RecyclerView list of branch shops with one row per SPBranchShopModel. Each row shows
 * the owner, class name, a level badge, the shop name, the opening time, the number of direct
 * branches and a shop image. updateData swaps the whole list and triggers a full refresh, and
 * getItemCount treats a null list as empty. Images go through SPUtils to build a Fresco URI, and a
 * bundled default head picture is used when no URI comes back.
 */
package com.welderex.yo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welderex.yo.R;
import com.welderex.yo.model.distribute.SPBranchShopModel;
import com.welderex.yo.utils.SPUtils;

import java.util.List;

public class BranchShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<SPBranchShopModel> branchShopModels;

    public BranchShopAdapter(Context mContext, List<SPBranchShopModel> branchShopModels) {
        this.mContext = mContext;
        this.branchShopModels = branchShopModels;
    }


    /**
     * Stores the given list by reference in place of the old one and redraws every row instead of
     * computing item-level changes.
     */
    public void updateData(List<SPBranchShopModel> branchShopModels) {
        this.branchShopModels = branchShopModels;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.distribution_branch_item, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only this class's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        SPBranchShopModel shopModel = branchShopModels.get(position);
        viewHolder.branchStorekeeper.setText("店主：" + shopModel.getTrue_name());
        viewHolder.branchShopType.setText(shopModel.getClass_name());
        // Levels 0 to 3 map to the four dian badges in order. Any other level sets no image, so
        // the ImageView keeps whatever it showed before.
        switch (shopModel.getDistribut_level()) {
            case 0:
                viewHolder.branchShopTypeIv.setImageResource(R.drawable.dian_one);
                break;
            case 1:
                viewHolder.branchShopTypeIv.setImageResource(R.drawable.dian_two);
                break;
            case 2:
                viewHolder.branchShopTypeIv.setImageResource(R.drawable.dian_three);
                break;
            case 3:
                viewHolder.branchShopTypeIv.setImageResource(R.drawable.dian_four);
                break;
            default:
                break;
        }
        // The "小店" suffix is added only to a non-empty name, so "Tea" becomes "Tea小店" and an empty
        // name stays empty.
        viewHolder.branchShopName.setText(shopModel.getStore_name() + (TextUtils.isEmpty(shopModel.getStore_name()) ? "" : "小店"));
        viewHolder.branchShopTime.setText("开店时间：" + shopModel.getStore_time());
        viewHolder.branchShopNumber.setText("直属分店：" + shopModel.getStore_num());

        // The store image value passes through SPUtils.getImageUrl and then getImageUri. A null
        // Uri takes the fallback branch below.
        Uri imageUri = SPUtils.getImageUri(mContext, SPUtils.getImageUrl(shopModel.getStore_img()));
        if (imageUri != null) {
            viewHolder.branchShopImg.setImageURI(imageUri);
        } else {
            // 使用本地资源作为默认头像
            Uri uri = new Uri.Builder()
                    .scheme(UriUtil.LOCAL_RESOURCE_SCHEME) // "res"
                    .path(String.valueOf(R.drawable.person_default_head))
                    .build();
            // The path is the drawable's integer id, which is how Fresco's res scheme locates a
            // bundled resource.
            viewHolder.branchShopImg.setImageURI(uri);
        }


    }

    @Override
    public int getItemCount() {
        return branchShopModels == null ? 0 : branchShopModels.size();
    }

    /**
     * Looks up each row view once at creation, so binding only sets values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView branchShopImg;
        TextView branchShopName, branchShopTime, branchShopNumber, branchStorekeeper, branchShopType;
        ImageView branchShopTypeIv;

        public ViewHolder(View view) {
            super(view);
            branchShopImg = (SimpleDraweeView) view.findViewById(R.id.branch_shop_img);
            branchShopType = (TextView) view.findViewById(R.id.tv_branch_shop_type);
            branchShopTypeIv = (ImageView) view.findViewById(R.id.tv_branch_shop_type_iv);
            branchShopName = (TextView) view.findViewById(R.id.tv_branch_store_name);
            branchStorekeeper = (TextView) view.findViewById(R.id.tv_branch_storekeeper);
            branchShopTime = (TextView) view.findViewById(R.id.tv_branch_shop_time);
            branchShopNumber = (TextView) view.findViewById(R.id.tv_branch_shop_number);
        }
    }
}
