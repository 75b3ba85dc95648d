/*
 * Renders a shopping cart as one section per store, with a header, one row per product and a
 * footer, on top of the sectioned RecyclerView adapter. updateData supplies the store list and
 * redraws everything. The section and item counts are read from that same list, so it must not
 * change without another call. Bind methods only draw state and forward taps to a
 * ShopCarClickListener. The adapter never changes products or stores itself, so any change shows
 * only after new data is passed to updateData. A store whose id is -99 switches its header and
 * rows to the invalid layout with controls disabled.
 */
package com.welderex.yo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.welderex.yo.R;
import com.welderex.yo.model.SPProduct;
import com.welderex.yo.model.shop.SPStore;
import com.welderex.yo.utils.CommonUtils;
import com.welderex.yo.utils.SPStringUtils;
import com.welderex.yo.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车商品列表适配器.
 */

public class SPShopCartListAdapter extends SectionedRecyclerViewAdapter<SPShopCartListAdapter.HeaderViewHolder,
        SPShopCartListAdapter.ItemViewHolder,
        SPShopCartListAdapter.FooterViewHolder> {

    /**
     * Stays null until updateData runs, which is why getSectionCount checks for null.
     */
    private List<SPStore> mStores;
    private Context mContext;

    /**
     * Both colors are resolved once in the constructor and reused on every bind of a product
     * price.
     */
    private int redColor;
    private int grayColor;

    private ShopCarClickListener mShopCarClickListener;

    public SPShopCartListAdapter(Context context, ShopCarClickListener shopCarClickListener) {
        mContext = context;
        mShopCarClickListener = shopCarClickListener;
        redColor = ContextCompat.getColor(mContext, R.color.c_d5251d);
        grayColor = ContextCompat.getColor(mContext, R.color.black9);
    }

    public List<SPStore> getStores() {
        return mStores;
    }

    public void updateData(List<SPStore> stores) {
        // A null argument becomes an empty list, so the count methods never dereference null after
        // the first update.
        mStores = stores == null ? new ArrayList<SPStore>() : stores;
        notifyDataSetChanged();
    }

    @Override
    protected int getSectionCount() {
        if (mStores == null) {
            return 0;
        } else {
            return mStores.size();
        }
    }

    @Override
    protected int getItemCountForSection(int section) {
        // A null store or null product list yields zero rows, leaving only that section's header
        // and footer.
        if (mStores.get(section) != null) {
            List<SPProduct> storeProducts = mStores.get(section).getStoreProducts();
            if (storeProducts != null) {
                return storeProducts.size();
            }
        }
        return 0;
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // Every section gets a footer, and onBindSectionFooterViewHolder puts no data into it.
        return true;
    }

    @Override
    protected HeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cart_section_item, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    protected SPShopCartListAdapter.ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shopcart_list_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected FooterViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shopcart_list_item_food, parent, false);
        return new FooterViewHolder(view);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeaderViewHolder holder, final int section) {
        final SPStore store = mStores.get(section);
        // Headers are recycled across sections, so both branches set the visibility of both
        // layouts. Otherwise a reused header could show the valid and invalid parts at once.
        if (store.getStoreId() == -99) {
            holder.rlInValid.setVisibility(View.VISIBLE);
            holder.rlValid.setVisibility(View.GONE);
            holder.tvClearInvalid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mShopCarClickListener != null) {
                        mShopCarClickListener.onClearInvalidProducts();
                    }
                }
            });
        } else {
            holder.rlInValid.setVisibility(View.GONE);
            holder.rlValid.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(SPUtils.getImageUrl(store.getLogo()))
                    .placeholder(R.drawable.icon_enter_store)
                    .into(holder.storeLogo);
            holder.storeNameTxtv.setText(store.getStoreName());
            // Only the exact string "1" shows the checked icon; null or any other value shows
            // unchecked.
            if ("1".equals(store.getSelected())) {
                holder.storeCheckBtn.setImageResource(R.drawable.icon_checked);
            } else {
                holder.storeCheckBtn.setImageResource(R.drawable.icon_checkno);
            }
            holder.storeCheckBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mShopCarClickListener != null) {
                        mShopCarClickListener.onStoreCheck(store);
                    }
                }
            });
            holder.storeLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindItemViewHolder(ItemViewHolder holder, int section, int position) {
        final SPStore store = mStores.get(section);
        // Looks the store up again from mStores rather than reusing store. This assumes the store
        // and its product list are non-null for any position the sectioned base class asks for.
        final SPProduct product = mStores.get(section).getStoreProducts().get(position);
        // When the product has no spec key name, a fixed default spec label is shown instead.
        String spceName = SPStringUtils.isEmpty(product.getSpecKeyName()) ? "规格:默认规格"
                : product.getSpecKeyName();

        holder.nameTxtv.setText(product.getGoodsName());
        CommonUtils.setTvMaxLines(holder.nameTxtv, 2);
        holder.specTxtv.setText(spceName);
        holder.shopPriceTxtv.setText("¥" + product.getMemberGoodsPrice());
        holder.marketPriceTxtv.setText("¥" + product.getMarketPrice());
        holder.cartCountTxtv.setText(String.valueOf(product.getGoodsNum()));
        // ORs the strike-through flag into the existing paint flags, so repeated binds of a
        // recycled row leave the other flags and the line unchanged.
        holder.marketPriceTxtv.getPaint().setFlags(holder.marketPriceTxtv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Rows of the -99 store disable name, spec, count and both quantity buttons. The checkbox
        // is INVISIBLE rather than GONE, so it still takes its space and the row layout does not
        // shift.
        if (store.getStoreId() == -99) {
            holder.tvInvalidStatus.setVisibility(View.VISIBLE);
            holder.checkBtn.setVisibility(View.INVISIBLE);
            holder.nameTxtv.setEnabled(false);
            holder.specTxtv.setEnabled(false);
            holder.minusBtn.setEnabled(false);
            holder.plusBtn.setEnabled(false);
            holder.cartCountTxtv.setEnabled(false);
            CommonUtils.showCommonPriceStyle(holder.shopPriceTxtv, product.getMemberGoodsPrice(), grayColor, new int[]{12, 18, 12});
        } else {
            holder.tvInvalidStatus.setVisibility(View.GONE);
            holder.checkBtn.setVisibility(View.VISIBLE);
            holder.nameTxtv.setEnabled(true);
            holder.specTxtv.setEnabled(true);
            holder.cartCountTxtv.setEnabled(true);
            CommonUtils.showCommonPriceStyle(holder.shopPriceTxtv, product.getMemberGoodsPrice(), redColor, new int[]{12, 18, 12});
            // Disables minus at a quantity of 1 or less, so this button cannot request a quantity
            // below one.
            if (product.getGoodsNum() <= 1) {
                holder.minusBtn.setEnabled(false);
            } else {
                holder.minusBtn.setEnabled(true);
            }
            // The upper bound is the smaller of stock and the per-cart limit. For example, stock 5
            // with limit 3 gives max 3, so a quantity of 3 disables plus. Stock 0 disables plus
            // for any quantity of 0 or more.
            int max = Math.min(product.getStoreCount(), product.getCartMaxNum());
            if (product.getGoodsNum() >= max) {
                holder.plusBtn.setEnabled(false);
            } else {
                holder.plusBtn.setEnabled(true);
            }

            // The count click is attached only in this branch.
            holder.cartCountTxtv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mShopCarClickListener != null) {
                        mShopCarClickListener.onCountClick(product);
                    }
                }
            });
        }


        // The check shows only when stock is positive and getSelecte() is 1. An out-of-stock
        // product therefore appears unchecked even when flagged as selected.
        if (product.getStoreCount() > 0 && product.getSelecte() == 1) {
            holder.checkBtn.setImageResource(R.drawable.icon_checked);
        } else {
            holder.checkBtn.setImageResource(R.drawable.icon_checkno);
        }
        // The last row of a section gets the background with rounded bottom corners; every other
        // row gets the plain white shape. Both branches are needed because holders move between
        // positions.
        if (position == mStores.get(section).getStoreProducts().size() - 1) {
            holder.rlGoods.setBackgroundResource(R.drawable.shape_solid_white_corners_6dp_for_bottom);
        } else {
            holder.rlGoods.setBackgroundResource(R.drawable.shape_solid_white);
        }
        String imgUrl = product.getImageThumlUrl();
        Glide.with(mContext)
                .load(imgUrl)
                .fitCenter()
                .placeholder(R.drawable.default_goods_icon)
                .into(holder.picImgv);

        // This listener and those below are set for every row, including -99 ones.
        holder.checkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the opposite of the current state: selected (1) sends false, anything
                // else sends true.
                boolean allCheck = (product.getSelecte() == 1) ? false : true;
                if (mShopCarClickListener != null) {
                    mShopCarClickListener.checkProductFromCart(product, allCheck);
                }
            }
        });

        holder.minusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShopCarClickListener != null) {
                    mShopCarClickListener.minuProductFromCart(product);
                }
            }
        });

        holder.plusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShopCarClickListener != null) {
                    mShopCarClickListener.plusProductFromCart(product);
                }
            }
        });

        holder.rlGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShopCarClickListener != null) {
                    mShopCarClickListener.onDetailClick(product);
                }
            }
        });

        // Returning true consumes the long press, so releasing does not also fire the rlGoods
        // click that opens details.
        holder.rlGoods.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mShopCarClickListener != null) {
                    mShopCarClickListener.deleteProductFromCart(product);
                }
                return true;
            }
        });


    }

    @Override
    protected void onBindSectionFooterViewHolder(FooterViewHolder holder, int section) {


    }

    /**
     * Looks each child view up once when the holder is created, so binds only set values on the
     * cached references.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameTxtv;//名称
        TextView specTxtv;//规格
        TextView shopPriceTxtv;//价格
        TextView marketPriceTxtv;//划线价格
        TextView cartCountTxtv;//数量
        TextView tvInvalidStatus;//失效
        ImageView picImgv;//图片

        ImageView minusBtn;
        ImageView plusBtn;
        ImageView checkBtn;//选择按钮

        RelativeLayout rlGoods;

        ItemViewHolder(View itemView) {
            super(itemView);
            nameTxtv = itemView.findViewById(R.id.name_txtv);
            specTxtv = itemView.findViewById(R.id.product_spec_txtv);
            picImgv = itemView.findViewById(R.id.pic_imgv);
            shopPriceTxtv = itemView.findViewById(R.id.shop_price_txtv);
            marketPriceTxtv = itemView.findViewById(R.id.market_price_txtv);
            cartCountTxtv = itemView.findViewById(R.id.cart_count_dtxtv);

            minusBtn = itemView.findViewById(R.id.cart_minus_btn);
            plusBtn = itemView.findViewById(R.id.cart_plus_btn);
            checkBtn = itemView.findViewById(R.id.check_btn);
            rlGoods = itemView.findViewById(R.id.rl_goods);
            tvInvalidStatus = itemView.findViewById(R.id.tv_invalid_status);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        View lineBg;

        public FooterViewHolder(View itemView) {
            super(itemView);
            lineBg = itemView.findViewById(R.id.line_bg);
        }
    }

    /**
     * Holds both header variants; onBindSectionHeaderViewHolder shows one of rlValid or rlInValid
     * per store.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        ImageView storeLogo;
        TextView storeNameTxtv;
        ImageView storeCheckBtn;
        LinearLayout storeLl;//商家展示部分
        TextView tvClearInvalid;
        RelativeLayout rlValid;
        RelativeLayout rlInValid;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            storeLl = itemView.findViewById(R.id.store_ll);
            storeLogo = itemView.findViewById(R.id.store_logo);
            storeCheckBtn = itemView.findViewById(R.id.store_check_btn);
            storeNameTxtv = itemView.findViewById(R.id.store_name_txtv);
            tvClearInvalid = itemView.findViewById(R.id.tv_clear_invalid);
            rlValid = itemView.findViewById(R.id.rl_valid);
            rlInValid = itemView.findViewById(R.id.rl_invalid);
        }
    }

    /**
     * Callbacks through which the host handles every tap; each one receives the product or store
     * object taken from the bound list.
     */
    public interface ShopCarClickListener {

        void onDetailClick(SPProduct product);

        void minuProductFromCart(SPProduct product);

        void plusProductFromCart(SPProduct product);

        void deleteProductFromCart(SPProduct product);

        void onStoreCheck(SPStore store);

        void onStoreClick(SPStore store);

        /**
         * allCheck carries the state being requested for the product, not the state it currently
         * has.
         */
        void checkProductFromCart(SPProduct product, boolean allCheck);

        void onCountClick(SPProduct product);

        void onClearInvalidProducts();

    }


}
