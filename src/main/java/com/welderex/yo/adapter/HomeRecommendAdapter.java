/*
 * Acts as a ConvenientBanner page holder where each page shows a list of products in a GridView.
 * createView inflates item_recommend and keeps the grid in a field, and UpdateUI attaches a new
 * HomeRecommendGoodsAdapter for that page's list, relying on createView having run first.
 */
package com.welderex.yo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.welderex.yo.R;
import com.welderex.yo.model.SPProduct;

import java.util.List;

/**
 * 推荐的广告位
 */

public class HomeRecommendAdapter implements Holder<List<SPProduct>> {
    private GridView recommendGoodsGrid;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommend, null);
        recommendGoodsGrid = (GridView) view.findViewById(R.id.gv_recommend_goods);

        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, List<SPProduct> spProductList) {
        recommendGoodsGrid.setAdapter(new HomeRecommendGoodsAdapter(context, spProductList));
    }

}
