/*
 * Shows a bottom spec sheet on the group order detail page, where the user picks a spec
 * combination and quantity and then places a group order. It builds its own inner Dialog with the
 * action-sheet style, and show() displays that inner dialog, so the views, dismissal and window
 * settings all belong to it. Spec choices write into the page's selection map, refresh price,
 * image and stock, and always broadcast the new selection. Confirm checks login and quantity
 * bounds and posts addOrder. On success it dismisses the sheet and opens the confirm-order page
 * with the returned order number.
 */
package com.welderex.yo.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.welderex.yo.R;
import com.welderex.yo.activity.shop.SPGroupConfirmOrderActivity;
import com.welderex.yo.activity.shop.SPGroupOrderDetailActivity;
import com.welderex.yo.adapter.SPProductSpecListAdapterNew;
import com.welderex.yo.entity.SerializableMap;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.global.SPSaveData;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.shop.SPShopRequest;
import com.welderex.yo.model.SPSpecPriceModel;
import com.welderex.yo.model.shop.SPProductSpec;
import com.welderex.yo.utils.GlideApp;
import com.welderex.yo.utils.SPShopUtils;
import com.welderex.yo.utils.SPStringUtils;
import com.welderex.yo.utils.SPUtils;
import com.welderex.yo.widget.tagview.Tag;
import com.welderex.yo.widget.tagview.TagListView;
import com.welderex.yo.widget.tagview.TagView;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class GroupOrderDialog extends Dialog implements TagListView.OnTagClickListener, View.OnClickListener {
    private TextView confirmTv;
    private TextView priceTv;
    private Map<String, String> selectSpecMap;
    private TextView storeCountTv;
    private int storeCount;
    private TextView nameTv;
    private SPGroupOrderDetailActivity activity;
    private Map<String, SPSpecPriceModel> specPriceMap;
    private LinearLayout topLay;
    private ImageView picImg;
    private EditText cartCountEt;
    /**
     * The window shown by show(). It is closed by a touch on the root view, by an outside tap, or
     * once the order succeeds.
     */
    private Dialog dialog;

    public GroupOrderDialog(Context context) {
        super(context);
        // The cast requires the context to be SPGroupOrderDetailActivity; any other context throws
        // ClassCastException.
        activity = (SPGroupOrderDetailActivity) context;
        // Created before init, which sets its content and window attributes.
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        init(context);
    }


    private void init(Context context) {
        LayoutInflater mLiInflater = LayoutInflater.from(context);
        View view = mLiInflater.inflate(R.layout.product_details_spec_new, null);
        View footerView = LayoutInflater.from(context).inflate(R.layout.product_spec_list_footer_new, null);
        // Spec groups come from the page's group goods product, and the selection and price maps
        // from the page itself. The page must have loaded them before the sheet is built.
        Map<String, List<SPProductSpec>> productSpecGroupMap = activity.groupsGood.getProduct().getSpecGroupMap();
        selectSpecMap = activity.getSelectSpecMap();
        specPriceMap = activity.getSpecPriceMap();
        picImg = view.findViewById(R.id.product_pic_img);
        nameTv = view.findViewById(R.id.name_tv);
        priceTv = view.findViewById(R.id.price_tv);
        ListView specLstv = view.findViewById(R.id.product_spec_list);
        confirmTv = view.findViewById(R.id.confirm_tv);
        storeCountTv = footerView.findViewById(R.id.product_spec_store_count_tv);
        confirmTv.setOnClickListener(this);
        cartCountEt = footerView.findViewById(R.id.cart_count_et);
        footerView.findViewById(R.id.cart_minus_btn).setOnClickListener(this);
        footerView.findViewById(R.id.cart_plus_btn).setOnClickListener(this);
        // The footer holds the stock text and the quantity stepper. It is added before setAdapter,
        // which older platform ListViews require.
        specLstv.addFooterView(footerView);
        Collection<String> values = selectSpecMap != null ? selectSpecMap.values() : null;
        SPProductSpecListAdapterNew adapter = new SPProductSpecListAdapterNew(activity, this, values);
        specLstv.setAdapter(adapter);
        adapter.setData(productSpecGroupMap);
        adapter.notifyDataSetChanged();
        // Runs before setContentView. The views were already found in the inflated layout, so they
        // can be filled before it is attached.
        refreshPrice();
        dialog.setContentView(view);
        // Anchors the sheet to the bottom at full width and content height.
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.gravity = Gravity.FILL_HORIZONTAL | Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.horizontalMargin = 0;
        dialog.getWindow().setAttributes(attributes);
        // Taps outside close the sheet, and a down press reaching the root view does too. That
        // listener returns false, so the event continues.
        dialog.setCanceledOnTouchOutside(true);
        registerListener(view);
    }

    private void registerListener(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    dialog.dismiss();
                }
                return false;
            }
        });
    }
    @Override
    public void onTagClick(TagView tagView, Tag tag) {
        // Each tag key is a spec group, so a choice replaces that group's earlier value. The
        // broadcast goes out on every click, under an action name distinct from the product-page
        // sheet's.
        selectSpecMap.put(tag.getKey(), tag.getValue());
        refreshPrice();
        sendSpecChangeBroadCast();
    }

    private void sendSpecChangeBroadCast() {
        Intent intent = new Intent("group.order.spec_change");
        SerializableMap map = new SerializableMap();
        map.setMap(selectSpecMap);
        intent.putExtra("spec", map);
        activity.sendBroadcast(intent);
    }

    @SuppressLint("SetTextI18n")
    private void refreshPrice() {
        int count = loadSelectCount();
        cartCountEt.setText(String.valueOf(count));
        nameTv.setText(activity.groupsGood.getProduct().getGoodsName());
        String imageUrl;
        // With a selection, image, price and stock follow the combined key. With none, the
        // product's image and overall stock are used.
        if (selectSpecMap != null && selectSpecMap.size() > 0) {
            String key = SPShopUtils.getPriceModelkey(selectSpecMap.values());
            String price = SPShopUtils.getGroupPrice(key, specPriceMap);
            String specImg = SPShopUtils.getSpecImg(key, specPriceMap);
            // The combination's own image is preferred, and the goods image is used when it is
            // empty. Both paths build full URLs through SPUtils.getTotalUrl.
            if (SPStringUtils.isEmpty(specImg)) {
                imageUrl = SPUtils.getTotalUrl(activity.groupsGood.getProduct().getGoodsImg());
                GlideApp.with(activity).asDrawable()
                        .fitCenter()
                        .load(imageUrl)
                        .placeholder(R.drawable.default_goods_icon).into(picImg);
            } else {
                imageUrl = SPUtils.getTotalUrl(specImg);
                Glide.with(activity).asDrawable()
                        .fitCenter()
                        .load(imageUrl)
                        .placeholder(R.drawable.default_goods_icon).into(picImg);
            }
            storeCount = SPShopUtils.getShopStoreCount(key, specPriceMap);
            // The red span starts at index 2: with storeCount 15 the text has 9 characters, and
            // indices 2 to 8, the bracketed part, are coloured.
            SpannableString residueSpanString = getResidueSpanString("数量(剩余" + storeCount + "件)");
            storeCountTv.setText(residueSpanString);
            // An empty group price marks the combination as outside the activity. Confirm is
            // disabled and the stock check below is skipped, while the stock text and storeCount
            // are already updated.
            if (SPStringUtils.isEmpty(price)) {
                priceTv.setText("未参与活动");
                confirmTv.setEnabled(false);
                return;
            } else {
                priceTv.setText("¥" + price);
            }
        } else {
            Glide.with(activity).asDrawable()
                    .fitCenter()
                    .load(SPUtils.getTotalUrl(activity.groupsGood.getProduct().getGoodsImg()))
                    .placeholder(R.drawable.default_goods_icon).into(picImg);
            storeCount = activity.groupsGood.getProduct().getStoreCount();
            SpannableString residueSpanString = getResidueSpanString("数量(剩余" + storeCount + "件)");
            storeCountTv.setText(residueSpanString);
        }
        // Confirm is enabled only for positive stock.
        if (storeCount > 0) {
            confirmTv.setEnabled(true);
        } else {
            confirmTv.setEnabled(false);
        }
    }

    /**
     * Text shorter than 2 characters makes the start exceed the end, which setSpan rejects.
     */
    private SpannableString getResidueSpanString(String text) {
        SpannableString spanString;
        int spanLength;
        spanLength = text.length();
        spanString = new SpannableString(text);
        spanString.setSpan(new ForegroundColorSpan(
                        activity.getResources().getColor(R.color.light_red)), 2, spanLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    @Override
    public void onClick(View view) {
        // Empty or non-numeric text is read as 0, before any button is handled. Pressing minus at 1
        // returns silently, with no toast.
        int count;
        try {
            count = Integer.parseInt(cartCountEt.getText().toString().trim());
        } catch (NumberFormatException e) {
            count = 0;
        }
        switch (view.getId()) {
            case R.id.cart_minus_btn:
                if (count <= 1) {
                    return;
                } else {
                    count--;
                    cartCountEt.setText(String.valueOf(count));
                    cacheCartCount(count);
                }
                break;
            case R.id.cart_plus_btn:
                // Plus stops at storeCount: with storeCount 2, a count of 1 becomes 2, and a count
                // of 2 gives the low-stock toast.
                if (count >= storeCount) {
                    activity.showToast(activity.getString(R.string.toast_low_stocks));
                    return;
                } else {
                    count++;
                    cartCountEt.setText(String.valueOf(count));
                    cacheCartCount(count);
                }
                break;
            case R.id.confirm_tv:
                // Login is required; the login page gets "productDetail" as the origin tag.
                if (!SPMobileApplication.getInstance().isLogined()) {
                    activity.showToastUnLogin();
                    activity.toLoginPage("productDetail");
                    return;
                }
                // The typed count must be at least 1 and no more than the stock.
                if (count < 1) {
                    return;
                }
                // For example, a typed 7 with storeCount 5 shows the low-stock toast and sends
                // nothing.
                if (count > storeCount) {
                    activity.showToast(activity.getString(R.string.toast_low_stocks));
                    return;
                }
                buyNow(count);
                break;
        }
    }

    private void buyNow(int count) {
        RequestParams params = new RequestParams();
        params.put("goods_id",activity.groupsGood.getProduct().getGoodsID());
        // Item id 0 is sent when no spec is selected.
        params.put("item_id",
                selectSpecMap != null && selectSpecMap.size() > 0
                        ? SPShopUtils.getItemId(SPShopUtils.getPriceModelkey(selectSpecMap.values()), specPriceMap) : 0);
        params.put("goods_num",count);
        // found_id is added only when the page's founder has a non-empty id and status 1;
        // otherwise the request has no found_id.
        if (!SPStringUtils.isEmpty(activity.founder.getFoundId()) && activity.founder.getStatus() == 1) {
            params.put("found_id",activity.founder.getFoundId());
        }
        SPShopRequest.addOrder(params, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object data) {
                String order_sn = (String) data;
                toConfirmOrerPage(order_sn);
            }
        },new SPFailuredListener() {
            @Override
            public void onResponse(String error, int errorCode) {
                // Every failure shows the error text directly, with no login redirect on this
                // path.
                activity.showFailedToast(error);
            }
        });
    }

    private void toConfirmOrerPage(String order_sn) {
        Intent intent = new Intent(activity, SPGroupConfirmOrderActivity.class);
        intent.putExtra("order_sn", order_sn);
        // The inner dialog is dismissed before the confirm page starts, so it does not stay open
        // behind it.
        dialog.dismiss();
        activity.startActivity(intent);
    }

    /**
     * GroupBottomPopUpDialog uses the same "cart_count" key, so the quantity carries between the
     * two sheets.
     */
    private void cacheCartCount(int count) {
        SPSaveData.putValue(activity, "cart_count", count);
    }

    private int loadSelectCount() {
        // Returns 1 when nothing is cached yet.
        return SPSaveData.getInteger(activity, "cart_count", 1);
    }

    // Shows the inner dialog that holds the spec view instead of this one
    @Override
    public void show() {
        dialog.show();
    }
}
