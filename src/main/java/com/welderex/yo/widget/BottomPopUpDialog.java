/*
 * Bottom-sheet dialog for choosing a product's spec and quantity, then buying, adding to the cart
 * or only confirming the spec, depending on type. It takes the spec maps from the hosting
 * SPProductDetailActivity, which must be the host because onAttach casts to it. Tag clicks and
 * quantity changes save the count and broadcast the spec map together with the count. Price, stock
 * and flags arrive through setters; each stores its value and calls refreshView, which does
 * nothing until onCreateView has bound the views. Buy opens the confirm-order screen, and
 * add-to-cart posts a request and reloads the cart.
 */
package com.welderex.yo.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.loopj.android.http.RequestParams;
import com.welderex.yo.R;
import com.welderex.yo.activity.shop.SPConfirmOrderActivity;
import com.welderex.yo.activity.shop.SPProductDetailActivity;
import com.welderex.yo.adapter.SPProductSpecListAdapterNew;
import com.welderex.yo.entity.SerializableMap;
import com.welderex.yo.global.SPSaveData;
import com.welderex.yo.global.SPShopCartManager;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.shop.SPShopRequest;
import com.welderex.yo.model.SPProduct;
import com.welderex.yo.model.SPSpecPriceModel;
import com.welderex.yo.utils.GlideHelper;
import com.welderex.yo.utils.SPShopUtils;
import com.welderex.yo.utils.SPUtils;
import com.welderex.yo.widget.tagview.Tag;
import com.welderex.yo.widget.tagview.TagListView;
import com.welderex.yo.widget.tagview.TagView;

import java.util.Map;

/**
 * 商品详情的规格/数量选择弹窗。type 1 立即购买、2 加入购物车、3 仅选规格；
 * 选中的规格与数量以 "com.welderex.yo.spec_change" 广播给商品页，价格与库存由商品页回写
 */
public class BottomPopUpDialog extends DialogFragment implements TagListView.OnTagClickListener, View.OnClickListener {

    private Builder mBuilder;
    private SPProductDetailActivity activity;
    /**
     * Obtained from the activity in onCreateView; tag clicks write into it and it is sent in every
     * spec-change broadcast.
     */
    private Map<String, String> selectSpecMap;
    private Map<String, SPSpecPriceModel> specPriceMap;
    private TextView priceTxtv;
    private TextView storeCountTxtv;
    private EditText cartCountEtxtv;
    private Button addCartBtn;
    private Button buyBtn;
    private int type;
    private int storeCount;
    /**
     * Lowest allowed quantity; also the fallback when the count field is empty or not a number,
     * and the default for the saved count.
     */
    private int minNumCount = 1;
    private String price;
    private String addressId;
    private boolean isGroupTeam;
    private boolean isPreSell;
    /**
     * Starts as true, so the buttons are enabled until canDispatch(false) is called.
     */
    private boolean canDispatch = true;

    public static BottomPopUpDialog getInstance(Builder builder) {
        BottomPopUpDialog dialog = new BottomPopUpDialog();
        dialog.mBuilder = builder;
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that is not an SPProductDetailActivity throws ClassCastException here.
        this.activity = (SPProductDetailActivity) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_bottom_full);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().getWindow().setWindowAnimations(R.style.bottom_dialogAnim);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // Pins the window to the bottom at full width, with its height following the content.
        lp.gravity = Gravity.FILL_HORIZONTAL | Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(lp);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.product_details_spec, null);
        View footerView = inflater.inflate(R.layout.product_spec_list_footer, null);
        selectSpecMap = activity.getSelectSpecMap();
        specPriceMap = activity.getSpecPriceMap();
        SPProduct product = mBuilder.product;
        GlideHelper.loadPicCommon(activity, SPUtils.getImageUrl(product.getGoodsImg()), (ImageView) view.findViewById(R.id.product_pic_imgv));
        ((TextView) view.findViewById(R.id.tv_name)).setText(product.getGoodsName());
        priceTxtv = view.findViewById(R.id.tv_price);
        storeCountTxtv = view.findViewById(R.id.product_spec_store_count_txtv);
        ListView specLstv = view.findViewById(R.id.product_spec_lstv);
        // The quantity controls are in the list footer, so they scroll below the spec groups.
        specLstv.addFooterView(footerView);
        addCartBtn = view.findViewById(R.id.add_cart_btn);
        buyBtn = view.findViewById(R.id.buy_btn);
        addCartBtn.setOnClickListener(this);
        buyBtn.setOnClickListener(this);
        cartCountEtxtv = footerView.findViewById(R.id.cart_count_dtxtv);
        footerView.findViewById(R.id.cart_minus_btn).setOnClickListener(this);
        footerView.findViewById(R.id.cart_plus_btn).setOnClickListener(this);
        SPProductSpecListAdapterNew adapter = new SPProductSpecListAdapterNew(activity, this,
                selectSpecMap == null ? null : selectSpecMap.values());
        specLstv.setAdapter(adapter);
        adapter.setData(activity.getSpecGroupMap());
        adapter.notifyDataSetChanged();
        // Applies any values that were set through the setters before the views existed.
        refreshView();
        return view;
    }

    private void refreshView() {
        // Views are bound only in onCreateView; before that, the setters just store their values.
        if (priceTxtv == null) return;
        priceTxtv.setText(price);
        storeCountTxtv.setText("库存" + storeCount + "件");
        // The count shown is the last saved one, not the field's current text, so digits that were
        // typed but not sent are replaced on each refresh.
        cartCountEtxtv.setText(String.valueOf(SPSaveData.getInteger(activity, "cart_count", minNumCount)));
        // Group-team and pre-sell items cannot go to the cart. With canCart true, type 1 shows
        // only Buy, type 2 shows only Add to cart, and type 3 shows both, with Buy labelled 确定.
        // With canCart false, only Buy is shown.
        boolean canCart = !isGroupTeam && !isPreSell;
        addCartBtn.setVisibility(canCart && type != 1 ? View.VISIBLE : View.GONE);
        buyBtn.setVisibility(type != 2 || !canCart ? View.VISIBLE : View.GONE);
        buyBtn.setText(type == 3 ? "确定" : "立即购买");
        // Zero stock or no dispatch disables both buttons; e.g. setCount(0) greys them out.
        addCartBtn.setEnabled(storeCount > 0 && canDispatch);
        buyBtn.setEnabled(storeCount > 0 && canDispatch);
    }

    public void setType(int type) {
        this.type = type;
        refreshView();
    }

    public void setPrice(String price) {
        this.price = price;
        refreshView();
    }

    public void setCount(int storeCount) {
        this.storeCount = storeCount;
        refreshView();
    }

    public void canDispatch(boolean canDispatch) {
        this.canDispatch = canDispatch;
        refreshView();
    }

    public void setMinNumCount(int minNumCount) {
        // This setter does not refresh; the new minimum takes effect at the next refresh or count
        // read.
        this.minNumCount = minNumCount;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void isGroupTeam(boolean isGroupTeam) {
        this.isGroupTeam = isGroupTeam;
        refreshView();
    }

    public void setPreSell(boolean isPreSell) {
        this.isPreSell = isPreSell;
        refreshView();
    }

    @Override
    public void onTagClick(TagView tagView, Tag tag) {
        // Replaces the selection for that spec group's key, so only one value is kept per group.
        selectSpecMap.put(tag.getKey(), tag.getValue());
        sendSpecChangeBroadCast(cartCount());
    }

    private int cartCount() {
        try {
            // An empty or non-numeric field, e.g. "", gives minNumCount.
            return Integer.parseInt(cartCountEtxtv.getText().toString().trim());
        } catch (NumberFormatException e) {
            return minNumCount;
        }
    }

    private void sendSpecChangeBroadCast(int count) {
        // The count is saved before broadcasting, so any later refreshView shows this count.
        SPSaveData.putValue(activity, "cart_count", count);
        Intent intent = new Intent("com.welderex.yo.spec_change");
        SerializableMap map = new SerializableMap();
        map.setMap(selectSpecMap);
        intent.putExtra("spec", map);
        intent.putExtra("count", count);
        activity.sendBroadcast(intent);
    }

    @Override
    public void onClick(View v) {
        int count = cartCount();
        int id = v.getId();
        if (id == R.id.cart_minus_btn) {
            // The count never goes below minNumCount or below 1; e.g. with minNumCount 2 and a
            // count of 2, a toast is shown instead.
            if (count <= minNumCount || count <= 1) {
                activity.showToast(getString(R.string.toast_count_not_small_zero));
                return;
            }
            count--;
            cartCountEtxtv.setText(String.valueOf(count));
            sendSpecChangeBroadCast(count);
        } else if (id == R.id.cart_plus_btn) {
            // The count stops at storeCount; with storeCount 0, every press is refused.
            if (count >= storeCount) {
                activity.showToast(getString(R.string.toast_low_stocks));
                return;
            }
            count++;
            cartCountEtxtv.setText(String.valueOf(count));
            sendSpecChangeBroadCast(count);
        } else if (id == R.id.buy_btn && type == 3) {
            sendSpecChangeBroadCast(count);
            dismiss();
        } else if (id == R.id.buy_btn) {
            buyNow(count);
        } else {
            addCart(count);
        }
    }

    private int itemId() {
        // Returns 0 when nothing is selected; otherwise returns the item id looked up in
        // specPriceMap by the key built from the selected values.
        return selectSpecMap != null && selectSpecMap.size() > 0 ?
                SPShopUtils.getItemId(SPShopUtils.getPriceModelkey(selectSpecMap.values()), specPriceMap) : 0;
    }

    /**
     * 立即购买：所选商品、规格与数量直接进入确认订单
     */
    private void buyNow(int count) {
        Intent intent = new Intent(activity, SPConfirmOrderActivity.class);
        intent.putExtra("goods_id", mBuilder.product.getGoodsID());
        intent.putExtra("item_id", itemId());
        intent.putExtra("goods_num", count);
        // address_id is added even when it is null, unlike in addCart.
        intent.putExtra("address_id", addressId);
        startActivity(intent);
        dismiss();
    }

    /**
     * 加入购物车
     */
    private void addCart(int count) {
        RequestParams params = new RequestParams();
        params.put("goods_id", mBuilder.product.getGoodsID());
        params.put("goods_num", count);
        params.put("item_id", itemId());
        // address_id is sent only when it has been set.
        if (addressId != null) params.put("address_id", addressId);
        SPShopRequest.addCart(params, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object response) {
                // On success the shared cart is reloaded, then the dialog closes and the server
                // message is shown.
                SPShopCartManager.getInstance(activity).reloadCart();
                dismiss();
                activity.showToast(msg);
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                // An expired token shows the not-logged-in toast and opens login with
                // "ProductDetail"; other errors show the server message.
                if (SPUtils.isTokenExpire(errorCode)) {
                    activity.showToastUnLogin();
                    activity.toLoginPage("ProductDetail");
                } else {
                    activity.showFailedToast(msg);
                }
            }
        });
    }

    public static class Builder {
        /**
         * The product shown and ordered; create() hands this builder to getInstance.
         */
        SPProduct product;

        public Builder setDialogData(Activity activity, SPProduct product) {
            // Only the product is kept.
            this.product = product;
            return this;
        }

        public BottomPopUpDialog create() {
            return getInstance(this);
        }
    }
}
