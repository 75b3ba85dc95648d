/*
 * Fills a ListView-style list with order-confirmation products that can no longer be bought. Each
 * row shows the product's picture, name, count, reason, price and spec. Views are looked up once
 * when a row is inflated and cached in its tag, and each later getView call only rebinds text and
 * the image for the current position. The product list is held by reference and must be non-null,
 * since getCount reads its size directly.
 */
package com.welderex.yo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welderex.yo.R;
import com.welderex.yo.model.ProductInvalidBean;
import com.welderex.yo.utils.CommonUtils;
import com.welderex.yo.utils.GlideHelper;
import com.welderex.yo.utils.SPUtils;

import java.util.List;

/**
 * 确认订单失效商品列表
 */
public class ConfirmOrderInvalidProductAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<ProductInvalidBean> products;

    public ConfirmOrderInvalidProductAdapter(Context context, List<ProductInvalidBean> products) {
        this.context = context;
        this.products = products;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with no parent, so the row root's layout attributes are not applied and the
            // ListView supplies default layout params.
            convertView = layoutInflater.inflate(R.layout.item_order_confirm_invalid_product, null);
            viewHolder.productImgv = (ImageView) convertView.findViewById(R.id.product_pic_imgv);
            viewHolder.productNameTxtv = (TextView) convertView.findViewById(R.id.product_name_txtv);
            viewHolder.tvReason = (TextView) convertView.findViewById(R.id.tv_invalid_reason);
            viewHolder.productPriceTxtv = (TextView) convertView.findViewById(R.id.product_price_txtv);
            viewHolder.productSpecTxtv = (TextView) convertView.findViewById(R.id.product_spec_txtv);
            viewHolder.productCountTxtv = (TextView) convertView.findViewById(R.id.product_count_txtv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ProductInvalidBean product = products.get(position);
        viewHolder.productNameTxtv.setText(product.getGoodsName());/*商品名称*/
        // A count of 3 displays as "x3".
        viewHolder.productCountTxtv.setText("x" + product.getGoodsNum());/*商品数量*/
        viewHolder.tvReason.setText(product.getReason());/*失效原因*/

        //设置价格样式
        CommonUtils.showCommonPriceStyle(viewHolder.productPriceTxtv, product.getShopPrice(),
                ContextCompat.getColor(context,R.color.black9), new int[]{6,12,6});

        //商品规格
        String specKeyName = product.getSpecKeyName();
        // A null or empty spec shows a default-spec label instead of a blank line.
        if (TextUtils.isEmpty(specKeyName)){
            specKeyName = "规格:默认规格";
        }
        viewHolder.productSpecTxtv.setText(specKeyName);/*商品规格*/

        //商品图片
        String url = SPUtils.getImageUrl(product.getOriginalImg());
        // The stored image value is first passed through SPUtils.getImageUrl, and
        // GlideHelper.loadPicCommon then loads the resulting string into the cached ImageView.
        GlideHelper.loadPicCommon(context, url, viewHolder.productImgv);

        return convertView;
    }

    /**
     * Caches the six row views so findViewById runs only once per inflated row.
     */
    class ViewHolder {
        TextView productCountTxtv;
        TextView productNameTxtv;
        TextView productPriceTxtv;
        TextView productSpecTxtv;
        TextView tvReason;
        ImageView productImgv;
    }
}
