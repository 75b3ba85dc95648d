/*
 * Shows the goods thumbnails inside one shipment row, building each image address from its goods
 * id and drawing it with rounded corners. The image list is the one handed in when the adapter is
 * built.
 */
package com.welderex.yo.activity_new.order.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderex.yo.R;
import com.welderex.yo.activity_new.entity.MultipleShipBean;
import com.welderex.yo.utils.GlideHelper;
import com.welderex.yo.utils.SPCommonUtils;

import java.util.List;

/**
 * 多地址物流
 */
public class MultipleShipListImgAdapter extends BaseQuickAdapter<MultipleShipBean.ListBean.ImgBean, BaseViewHolder> {

    public MultipleShipListImgAdapter(List<MultipleShipBean.ListBean.ImgBean> data) {
        super(R.layout.item_multiple_ship_list_pic,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultipleShipBean.ListBean.ImgBean item) {

        // The goods id is turned into a string to fill the template's final %s placeholder; the
        // two %d placeholders are not filled here.
        String url = SPCommonUtils.getThumbnail("https://mall.shop.example/index.php?m=Api&c=Goods&a=goodsThumImages&width=%d&height=%d&goods_id=%s",
                String.valueOf(item.getGoods_id()));


        GlideHelper.loadImageWithRound(mContext,url,(ImageView)helper.getView(R.id.iv_goods),8);

    }

}
