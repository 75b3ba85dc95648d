/*
 * Binds a list of image path strings to thumbnail rows for an after-sale request, in one of two
 * modes fixed at construction. In edit mode a null entry becomes an "add picture" tile whose photo
 * click goes to the host, and any other entry is loaded from a URL when it starts with "http" or
 * else from a local file, with its delete button shown and wired up. In display-only mode the
 * delete button is hidden and every entry is passed through SPUtils.getTotalUrl before loading.
 */
package com.welderex.yo.activity_new.orderreturn.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderex.yo.R;
import com.welderex.yo.utils.SPUtils;

import java.io.File;
import java.util.List;

/**
 * @desc：申请售后图片适配器
 */
public class ApplyReeturnImgsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Defaults to true, so the list-taking constructor always yields an editable adapter; only the
     * boolean constructor can turn editing off.
     */
    private boolean mEnableDel = true;   //是否启用删除图片操作

    public ApplyReeturnImgsAdapter(List<String> data) {
        super(R.layout.item_apply_return_imgs, data);
    }

    /**
     *
     * @param enableDel true- 启用增删操作；false-只显示
     */
    public ApplyReeturnImgsAdapter(boolean enableDel) {
        super(R.layout.item_apply_return_imgs);
        mEnableDel = enableDel;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        ImageView photo = helper.getView(R.id.photo);
        ImageView delete = helper.getView(R.id.delete);
        if (mEnableDel) {
            // A null item marks the add tile, so callers add a null entry to the data to offer the
            // add button; it has no delete button and reports clicks on the photo view instead.
            if (item == null) {
                helper.setGone(R.id.delete, false);
                Glide.with(mContext).load(R.drawable.add_comment_pic).apply(RequestOptions.bitmapTransform(new RoundedCorners(SizeUtils.dp2px(6)))).centerCrop().placeholder(R.drawable.default_goods_icon).into(photo);
                helper.addOnClickListener(R.id.photo);
            } else {
                if (item.startsWith("http")) {
                    Glide.with(mContext).load(item).apply(RequestOptions.bitmapTransform(new RoundedCorners(SizeUtils.dp2px(6))))
                            .placeholder(R.drawable.default_goods_icon)
                            .into(photo);
                    // Visibility is set explicitly because rows are recycled; a holder last used
                    // for the add tile would otherwise keep the delete button hidden.
                    delete.setVisibility(View.VISIBLE);
                    helper.addOnClickListener(R.id.delete);
                } else {
                    File file = new File(item);
                    Glide.with(mContext).load(file).apply(RequestOptions.bitmapTransform(new RoundedCorners(SizeUtils.dp2px(6)))).placeholder(R.drawable.default_goods_icon).into(photo);
                    delete.setVisibility(View.VISIBLE);
                    helper.addOnClickListener(R.id.delete);
                }
            }
        } else {
            helper.setGone(R.id.delete, false);
            // The corner radius here is 6 raw pixels, passed without the dp2px conversion used in
            // edit mode.
            Glide.with(mContext).load(SPUtils.getTotalUrl(item)).apply(RequestOptions.bitmapTransform(new RoundedCorners(6)))
                    .placeholder(R.drawable.default_goods_icon)
                    .into(photo);
        }
    }
}
