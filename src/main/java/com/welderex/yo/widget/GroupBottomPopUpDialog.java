/*
 * Shows a bottom sheet on the group-buy product page where the user picks a spec combination and a
 * quantity, then starts a group order. The spec groups, the current selection and the
 * per-combination price models are read from the host page. Each spec tag click writes into the
 * selection map, recomputes price and stock in refreshPrice, and may broadcast the new selection.
 * The quantity lives in a text field and is also cached under "cart_count" in SPSaveData, so it
 * comes back on the next refresh. Pressing buy posts addOrder and, on success, opens the group
 * confirm-order page with the returned order number.
 */
package com.welderex.yo.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import androidx.fragment.app.FragmentManager;

import com.loopj.android.http.RequestParams;
import com.welderex.yo.R;
import com.welderex.yo.activity.shop.SPGroupConfirmOrderActivity;
import com.welderex.yo.activity.shop.SPGroupProductDetailActivity;
import com.welderex.yo.adapter.SPProductSpecListAdapterNew;
import com.welderex.yo.entity.SerializableMap;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.global.SPSaveData;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.shop.SPShopRequest;
import com.welderex.yo.model.SPProduct;
import com.welderex.yo.model.SPSpecPriceModel;
import com.welderex.yo.model.shop.SPFightGroupsGood;
import com.welderex.yo.model.shop.SPProductSpec;
import com.welderex.yo.utils.GlideApp;
import com.welderex.yo.utils.SPCommonUtils;
import com.welderex.yo.utils.SPShopUtils;
import com.welderex.yo.utils.SPStringUtils;
import com.welderex.yo.utils.SPUtils;
import com.welderex.yo.widget.tagview.Tag;
import com.welderex.yo.widget.tagview.TagListView;
import com.welderex.yo.widget.tagview.TagView;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class GroupBottomPopUpDialog extends DialogFragment implements TagListView.OnTagClickListener,View.OnClickListener {

    /**
     * Price models keyed by the combined spec key from SPShopUtils.getPriceModelkey; price, stock,
     * team id and item id are all read from it.
     */
    public Map<String,SPSpecPriceModel> specPriceMap;
    private SPGroupProductDetailActivity activity;
    private TextView priceTxtv;
    private Map<String, String> selectSpecMap;
    private Map<String, List<SPProductSpec>> productSpecGroupMap;
    private Button buyBtn;
    private EditText cartCountEtxtv;
    private View mFooterView;
    /**
     * Stock of the current selection, set by refreshPrice and used as the upper bound for the plus
     * button.
     */
    private int storeCount;
    private TextView nameTxtv;
    private TextView storeCountTxtv;
    /**
     * Set only through getInstance; it is null after the system recreates the fragment.
     */
    private Builder mBuilder;
    /**
     * Team id of the last tag choice; the spec broadcast is sent only when it is positive.
     */
    private int teamId;

    /**
     * The builder is kept in a field, not in fragment arguments, so it lives only as long as this
     * instance.
     */
    public static GroupBottomPopUpDialog getInstance(Builder builder) {
        GroupBottomPopUpDialog dialog = new GroupBottomPopUpDialog();
        dialog.mBuilder = builder;
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast makes SPGroupProductDetailActivity the only host this sheet can attach to; any
        // other activity throws ClassCastException here.
        this.activity = (SPGroupProductDetailActivity) activity;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Window settings go here because the dialog's window exists by now. They anchor the sheet
        // to the bottom at full width and content height, with the bottom animation style.
        getDialog().getWindow().setWindowAnimations(R.style.bottom_dialogAnim);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.gravity = Gravity.FILL_HORIZONTAL | Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.horizontalMargin = 0;
        getDialog().getWindow().setAttributes(lp);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_bottom_full);
        // Rebuilt by the system (rotation, process restore) without its Builder, while the page
        // loads its goods again: the sheet closes and is opened anew from the page.
        if (mBuilder == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Matches the dismissal in onCreate: without a builder no view is made.
        if (mBuilder == null) {
            return null;
        }
        View view = inflater.inflate(R.layout.product_details_spec, null);
        mFooterView = inflater.inflate(R.layout.product_spec_list_footer, null);
        // The three maps come from the host page, which must have loaded its goods before the
        // sheet opens.
        productSpecGroupMap = activity.getSpecGroupMap();
        selectSpecMap = activity.getSelectSpecMap();
        specPriceMap = activity.getSpecPriceMap();
        initView(view);
        registerListener(view);
        return view;
    }

    private void initView(View view) {
        ImageView picImgv = view.findViewById(R.id.product_pic_imgv);
        nameTxtv = view.findViewById(R.id.tv_name);
        priceTxtv = view.findViewById(R.id.tv_price);
        ListView specLstv = view.findViewById(R.id.product_spec_lstv);
        // The footer with the quantity stepper is added before setAdapter, which older platform
        // versions require for ListView footers.
        specLstv.addFooterView(mFooterView);
        storeCountTxtv = view.findViewById(R.id.product_spec_store_count_txtv);
        Button addCartBtn = view.findViewById(R.id.add_cart_btn);
        // Only the group-buy button is offered; its label is replaced and its clicks go to
        // onButtonClick.
        addCartBtn.setVisibility(View.GONE);
        buyBtn = view.findViewById(R.id.buy_btn);
        buyBtn.setBackgroundResource(R.drawable.button_selector_corner);
        buyBtn.setText("发起拼团");
        buyBtn.setOnClickListener(this);
        cartCountEtxtv = mFooterView.findViewById(R.id.cart_count_dtxtv);
        mFooterView.findViewById(R.id.cart_minus_btn).setOnClickListener(this);
        mFooterView.findViewById(R.id.cart_plus_btn).setOnClickListener(this);
        // A null selection map gives the adapter a null preselection instead of failing here.
        Collection<String> values = selectSpecMap == null ? null : selectSpecMap.values();
        SPProductSpecListAdapterNew adapter = new SPProductSpecListAdapterNew(activity, this, values);
        specLstv.setAdapter(adapter);
        // The thumbnail is requested only when the product has a goods ID; otherwise the image
        // view keeps its layout default.
        if (!SPStringUtils.isEmpty(mBuilder.product.getGoodsID())) {
            String url = SPCommonUtils.getThumbnail(
                    "https://mall.shop.example/index.php?m=Api&c=Goods&a=goodsThumImages&width=%d&height=%d&goods_id=%s",
                    mBuilder.product.getGoodsID());
            GlideApp.with(this).asDrawable()
                    .fitCenter()
                    .load(url)
                    .placeholder(R.drawable.default_goods_icon).into(picImgv);

        }
        // Data is set after the adapter is attached. refreshPrice then fills name, price, quantity
        // and button state from the current selection.
        adapter.setData(productSpecGroupMap);
        adapter.notifyDataSetChanged();
        refreshPrice();
    }

    private void registerListener(View view) {
        // A down press that reaches the root view closes the sheet. Returning false leaves the
        // event for other handlers.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    dismiss();
                }
                return false;
            }
        });
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Errors from showing, such as showing after the host has saved its state, are printed and
        // ignored so the caller does not crash.
        try {
            super.show(manager, tag);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onTagClick(TagView tagView, Tag tag) {
        // The tag key is its spec group, so a new choice replaces the earlier value for that
        // group.
        selectSpecMap.put(tag.getKey(), tag.getValue());
        selectSpecMap.put(tag.getKey(), tag.getValue());
        refreshPrice();
        // The team id is looked up for the full combined key. A non-positive result sends no
        // broadcast.
        teamId = SPShopUtils.getTeamId(SPShopUtils.getPriceModelkey(selectSpecMap.values()), specPriceMap);
        if (teamId > 0){
            sendSpecChangeBroadCast();
        }
    }

    public void sendSpecChangeBroadCast() {
        // Listeners of this action receive the whole selection, wrapped in a SerializableMap,
        // under the "spec" extra.
        Intent intent=new Intent("com.welderex.yo.group.spec_change");
        SerializableMap map = new SerializableMap();
        map.setMap(selectSpecMap);
        intent.putExtra("spec",map);
        activity.sendBroadcast(intent);
    }

    private void refreshPrice() {
        // The shown count comes from the cache, default 1, so it persists across openings of the
        // sheet.
        int count = loadSelectCount();
        cartCountEtxtv.setText(String.valueOf(count));
        nameTxtv.setText(activity.getProduct().getGoodsName());
        // With a selection, price and stock follow the chosen combination. With none, the
        // product's overall stock is used and the price text is left unchanged.
        if (selectSpecMap != null && selectSpecMap.size() > 0) {
            String key = SPShopUtils.getPriceModelkey(selectSpecMap.values());
            String price = SPShopUtils.getGroupPrice(key, specPriceMap);
            storeCount = SPShopUtils.getShopStoreCount(key, specPriceMap);
            storeCountTxtv.setText("数量");
            // An empty group price means the combination is outside the group activity. The button
            // is disabled, and the return skips the stock check, though storeCount has already
            // been updated.
            if (SPStringUtils.isEmpty(price)) {
                priceTxtv.setText("未参与活动");
                buyBtn.setEnabled(false);
                return;
            } else {
                // The price is followed by the group size (needer) and the status text of the
                // page's group goods.
                priceTxtv.setText("¥" + price+"("+activity.getFightGroupsGood().getNeeder()+"人团)"+activity.getFightGroupsGood().getStatusDesc());
            }
        } else {
            storeCount = activity.getProduct().getStoreCount();
            storeCountTxtv.setText("数量");
        }
        // Otherwise the button is enabled only while stock is positive; a stock of 0 disables it.
        if (storeCount > 0) {
            buyBtn.setEnabled(true);
        } else {
            buyBtn.setEnabled(false);
        }
    }

    /**
     * Colours from index 2 to the end in light red; for text of length 9 that is indices 2 to 8.
     * Text shorter than 2 characters makes the start pass the end, which setSpan rejects.
     */
    public SpannableString getResidueSpanString(String text) {
        SpannableString spanString;
        int spanLength;
        spanLength = text.length();
        spanString = new SpannableString(text);
        spanString.setSpan(new ForegroundColorSpan(
                activity.getResources().getColor(R.color.light_red)), 2, spanLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;

    }

    public void onButtonClick(View view) {
        // Parsing runs before the switch. Empty or non-numeric text counts as 0, which minus and
        // buy refuse with a toast.
        int count = parseCount(cartCountEtxtv.getText().toString());
        switch (view.getId()) {
            case R.id.cart_minus_btn:
                // Minus stops at 1: from 2 the field shows 1, while from 1 or 0 a toast is shown
                // and the field is left as is.
                if (count <= 1) {
                    activity.showToast(mBuilder.activity.getString(R.string.toast_count_not_small_zero));
                    return;
                } else {
                    count--;
                    cartCountEtxtv.setText(String.valueOf(count));
                    cacheCartCount(count);
                }
                break;
            case R.id.cart_plus_btn:
                // Plus stops at storeCount: with storeCount 3, a count of 2 becomes 3, and a count
                // of 3 gives the low-stock toast.
                if (count >= storeCount) {
                    activity.showToast(getString(R.string.toast_low_stocks));
                    return;
                } else {
                    count++;
                    cartCountEtxtv.setText(String.valueOf(count));
                    cacheCartCount(count);
                }
                break;
            case R.id.buy_btn:
                // Buying needs a signed-in user; otherwise the login page opens with
                // "GroupProductInfo" as the origin tag.
                if (!SPMobileApplication.getInstance().isLogined()) {
                    activity.showToastUnLogin();
                    activity.toLoginPage("GroupProductInfo");
                    return;
                }
                // The field is read again here, and a count below 1 is refused with a toast.
                Integer number = parseCount(cartCountEtxtv.getText().toString());
                if (number < 1) {
                    activity.showToast(mBuilder.activity.getString(R.string.toast_not_datal));
                    return;
                }
                buyNow(number);
                break;
        }
    }

    /**
     * Integer.parseInt also throws for digits beyond the int range, so such input becomes 0 as
     * well.
     */
    private int parseCount(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void buyNow(int count) {
        // Item id 0 is sent when no spec is selected; otherwise it comes from the price model of
        // the combined key.
        int itemId = selectSpecMap != null && selectSpecMap.size() > 0 ?
                SPShopUtils.getItemId(SPShopUtils.getPriceModelkey(selectSpecMap.values()), specPriceMap) : 0;
        RequestParams params = new RequestParams();
        params.put("item_id", itemId);
        params.put("goods_num",count);
        params.put("goods_id",activity.getProduct().getGoodsID());
        SPShopRequest.addOrder(params, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object data) {
                // The success payload is cast to the order number string, which the confirm page
                // receives as "order_sn".
                String order_sn = (String) data;
                toConfirmOrerPage(order_sn);
            }
        },new SPFailuredListener() {
            @Override
            public void onResponse(String error, int errorCode) {
                // Null or empty error text shows nothing. An expired token, or error code -9,
                // sends the user to login; any other error shows its text.
                if (error != null && !error.equals("")) {
                    if (SPUtils.isTokenExpire(errorCode) || errorCode == -9) {
                        activity.showToastUnLogin();
                        activity.toLoginPage("GroupProductInfo");
                    } else {
                        activity.showFailedToast(error);
                    }
                }
            }
        });
    }

    private void toConfirmOrerPage(String order_sn) {
        Intent intent = new Intent(activity, SPGroupConfirmOrderActivity.class);
        intent.putExtra("order_sn", order_sn);
        activity.startActivity(intent);
    }

    /**
     * GroupOrderDialog uses the same key, so the quantity carries across both sheets.
     */
    public void cacheCartCount(int count) {
        SPSaveData.putValue(activity, "cart_count", count);
    }

    public int loadSelectCount() {
        // Returns 1 when nothing is cached yet.
        return SPSaveData.getInteger(activity, "cart_count", 1);
    }

    @Override
    public void onClick(View v) {
        // Buy, minus and plus clicks all go through onButtonClick.
        onButtonClick(v);
    }

    public static class Builder {
        Activity activity;
        private SPProduct product;
        private SPFightGroupsGood groupsGood;
        public Builder(){
        }
        /**
         * Stores the page, product and group goods; create then passes this builder to
         * getInstance.
         */
        public  Builder setDialogData (Activity activity, SPProduct product, SPFightGroupsGood groupsGood){
            this.product = product;
            this.activity = activity;
            this.groupsGood = groupsGood;
            return this;
        }

        public GroupBottomPopUpDialog create(){
            return getInstance(this);
        }
    }
}
