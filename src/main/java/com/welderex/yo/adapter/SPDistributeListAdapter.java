/*
 * Lists distributable products with image, name and shop price, adding a highest-earnings line
 * when the adapter is built with isStore. Clicks are handled by listeners set once per holder:
 * image and name report the product at the holder's layout position, and the check button reports
 * the product in its tag with the opposite of its current selection. The adapter never changes a
 * product's select value itself, so the listener must update the model and call updateData or a
 * notify method before the check icon changes.
 */
package com.welderex.yo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welderex.yo.R;
import com.welderex.yo.model.SPProduct;
import com.welderex.yo.utils.SPUtils;
import com.welderex.yo.widget.SPBorderImageView;

import java.util.List;

public class SPDistributeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced only by a non-null list through updateData; it is stored by reference.
     */
    private List<SPProduct> products;
    private Context mContext;
    private boolean isStore;

    private OnItemClickListener mListener;

    /**
     * Implemented by the screen owning the list; onItemClick comes from image or name taps,
     * checkProductFromCart from the check button with the requested new state.
     */
    public interface OnItemClickListener {
        void onItemClick(SPProduct product);

        void checkProductFromCart(SPProduct product, boolean isChecked);
    }

    public SPDistributeListAdapter(Context context, OnItemClickListener listener, boolean isStore) {
        this.mListener = listener;
        this.mContext = context;
        this.isStore = isStore;
    }

    /**
     * A null argument is ignored, so the previous list and display stay as they were.
     */
    public void updateData(List<SPProduct> datas) {
        if (datas == null) return;
        products = datas;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false applies the parent's layout params
        // without adding the view twice.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.distribute_list_product_item, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final SPProduct product = products.get(position);
        viewHolder.nameTv.setText(product.getGoodsName());
        String price = "¥" + product.getShopPrice();
        viewHolder.shopPriceTv.setText(price);

        // The GONE branch is needed because holders are recycled; without it a row could keep a
        // label bound earlier.
        if (isStore) {
            viewHolder.priceTv.setText("最高收益：" + product.getDistribute());
            viewHolder.priceTv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.priceTv.setVisibility(View.GONE);
        }

        Glide.with(mContext).load(SPUtils.getTotalUrl(product.getGoodsImg())).fitCenter().placeholder(R.drawable.default_goods_icon).into(viewHolder.picImg);
        // Only select == 1 counts as checked; any other value shows the unchecked icon.
        if (product.getSelect() == 1) {
            viewHolder.checkBtn.setBackgroundResource(R.drawable.icon_checked);
        } else {
            viewHolder.checkBtn.setBackgroundResource(R.drawable.icon_checkno);
        }

        // The tag holds the product bound now, so the listener created in the holder constructor
        // reads the current item rather than the first one bound.
        viewHolder.checkBtn.setTag(product);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        SPBorderImageView picImg;
        TextView nameTv;
        TextView priceTv;
        TextView shopPriceTv;
        Button checkBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            checkBtn = (Button) itemView.findViewById(R.id.check_btn);
            picImg = (SPBorderImageView) itemView.findViewById(R.id.pic_img);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            priceTv = (TextView) itemView.findViewById(R.id.product_spec_tv);
            shopPriceTv = (TextView) itemView.findViewById(R.id.shop_price_tv);

            // The position is resolved at click time through getLayoutPosition, so the reported
            // product follows the row's current place in the list.
            picImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener == null) return;
                    int pos = getLayoutPosition();
                    mListener.onItemClick(products.get(pos));
                }
            });

            nameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener == null) return;
                    int pos = getLayoutPosition();
                    mListener.onItemClick(products.get(pos));
                }
            });

            checkBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SPProduct product = (SPProduct) checkBtn.getTag();
                    int select = product.getSelect();
                    // Inverts the stored state: select 1 reports false, any other value reports
                    // true; the product itself is left unchanged.
                    boolean isChecked = select != 1;
                    if (mListener != null)
                        mListener.checkProductFromCart(product, isChecked);
                }
            });
        }
    }
}
