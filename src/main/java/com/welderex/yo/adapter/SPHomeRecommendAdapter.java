/*
 * Feeds a list view with up to five recommended products, one row each. Rows reuse a ViewHolder
 * cached on the view's tag, and each bind fills in the name, price, image, sales count and rating.
 * Tapping a row opens the product detail screen. Nothing shows until updateData supplies a
 * non-null list.
 */
package com.welderex.yo.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welderex.yo.R;
import com.welderex.yo.activity.shop.SPProductDetailActivity;
import com.welderex.yo.model.SPProduct;
import com.welderex.yo.utils.SPUtils;

import java.text.DecimalFormat;
import java.util.List;

public class SPHomeRecommendAdapter extends BaseAdapter{

    /**
     * Used to inflate rows, load images, read dimensions and start the detail activity.
     */
    private Context mContext;
    private List<SPProduct> products;

    public  SPHomeRecommendAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * A null list is ignored, so the rows already shown stay in place instead of being cleared.
     */
    public void updateData(List<SPProduct> products) {
        if(products == null) {
            return;
        }
        this.products = products;
        notifyDataSetChanged();
    }

    /**
     * Caps the row count so that positions never exceed 4; for example, 8 products give 5 rows.
     */
    public int getCount() {
        if(products == null) {
            return 0;
        }
        // Show at most five recommended products
        if(products.size() > 5) {
            return 5;
        }
        return products.size();
    }

    public Object getItem(int position) {
        return products.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the row id, so ids are not stable across calls to updateData.
        return position;
    }

    /**
     * Holds the child views looked up once per inflated row, so recycled rows skip findViewById.
     */
    class ViewHolder {
        LinearLayout recommendLl;
        ImageView productImg;
        TextView productNameTv;
        TextView productSalesNumTv;
        TextView productScoreTv;
        TextView productPriceTv;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        View mContentView;
        // A null convertView means a fresh row that needs its holder built and tagged; otherwise
        // the tag already holds it.
        if(convertView == null){
            mHolder = new ViewHolder();
            mContentView = LayoutInflater.from(mContext).inflate(R.layout.item_home_recommend, null);

            mHolder.productImg = (ImageView) mContentView.findViewById(R.id.shop_img_iv);
            mHolder.productNameTv = (TextView) mContentView.findViewById(R.id.shop_name_tv);
            mHolder.productSalesNumTv = (TextView)mContentView.findViewById(R.id.sales_num_tv);
            mHolder.productScoreTv = (TextView) mContentView.findViewById(R.id.tv_shop_score);
            mHolder.productPriceTv = (TextView) mContentView.findViewById(R.id.shop_price_tv);
            mHolder.recommendLl = (LinearLayout)mContentView.findViewById(R.id.recommend_ll);
            mContentView.setTag(mHolder);
        }else{
            mContentView = convertView;
            mHolder = (ViewHolder) convertView.getTag();
        }

        final SPProduct product = products.get(position);

        mHolder.productNameTv.setText(product.getGoodsName());
        // A null or non-numeric shop price throws here; "12.5" is shown as "¥ 12.50" after
        // formatting.
        Double price = Double.parseDouble(product.getShopPrice());
        DecimalFormat df = new DecimalFormat("0.00");
        SpannableString spannableString = SPUtils.getFirstEndThreeCharScale("¥ " + df.format(price), mContext.getResources().getDimension(R.dimen.dp_11));
            mHolder.productPriceTv.setText(spannableString);
            // The stored image path goes through SPUtils.getTotalUrl before loading, and the
            // placeholder shows until Glide finishes.
            Glide.with(mContext).load(SPUtils.getTotalUrl(product.getGoodsImg()))
                    .fitCenter()
                    .placeholder(R.drawable.default_goods_icon)
                    .into(mHolder.productImg);
        // The displayed count combines the product's sales sum with its virtual sales sum.
        mHolder.productSalesNumTv.setText("已售出 "+(product.getSalesSum() + product.getVirtualSalesSum())+"件");

        // The listener is set again on every bind, so a recycled row opens the product now bound
        // to it rather than an earlier one.
        mHolder.recommendLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SPProductDetailActivity.class);
                intent.putExtra("goodsID", product.getGoodsID());
                // This flag lets startActivity run even when mContext is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
        // A missing favorable rate is shown as 100%.
        if(product.getFavorableRate() == null) {
            mHolder.productScoreTv.setText("100%好评");
        }else {
            mHolder.productScoreTv.setText(product.getFavorableRate() + "%好评");
        }
        return mContentView;
    }

}
