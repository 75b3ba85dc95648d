/*
 * Shows picked images as a quick-adapter grid in which a null entry stands for the add-picture
 * slot and any other entry is a local file path. Taps are reported as item-child clicks: on the
 * photo for the add slot, and on the delete icon for a picture.
 */
package com.welderex.yo.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderex.yo.R;

import java.io.File;
import java.util.List;

public class ApplyServiceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ApplyServiceAdapter(List<String> data) {
        super(R.layout.seriver_pic,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        ImageView img = helper.getView(R.id.photo);
        ImageView del = helper.getView(R.id.delete);
        if(item == null){//显示添加图片
            helper.setGone(R.id.delete,false);
            Glide.with(mContext)
                    .load(R.drawable.add_comment_pic)
                    .placeholder(R.drawable.default_goods_icon).into(img);
            helper.addOnClickListener(R.id.photo);
        }else{
            File imgFile = new File(item);
            Glide.with(mContext)
                    .load(imgFile)
                    .placeholder(R.drawable.default_goods_icon).into(img);
            del.setVisibility(View.VISIBLE);
            // Clears any photo listener that a recycled add-slot row left behind, so tapping a
            // real picture does not report a photo click.
            img.setOnClickListener(null);
            helper.addOnClickListener(R.id.delete);
        }
    }
}
