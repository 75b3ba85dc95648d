/*
 * Bottom-sheet dialog for buying a group-deal item. A Builder carries the host activity, the goods
 * and the team founder, and create() passes that Builder to a new dialog. The view shows the goods
 * picture, name, team price and stock. The minus and plus buttons change a quantity stored under
 * one preference key, so every instance starts from the last stored count. The buy button checks
 * login, then sends the team id, the quantity and, when the founder record qualifies, its found id
 * to the order request. On success it opens the confirm-order page with the returned order number.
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
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.loopj.android.http.RequestParams;
import com.welderex.yo.R;
import com.welderex.yo.activity.shop.SPGroupConfirmOrderActivity;
import com.welderex.yo.activity.shop.SPGroupOrderDetailActivity;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.global.SPSaveData;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.shop.SPShopRequest;
import com.welderex.yo.model.shop.SPFightGroupsGood;
import com.welderex.yo.model.shop.SPTeamFounder;
import com.welderex.yo.utils.GlideApp;
import com.welderex.yo.utils.SPCommonUtils;
import com.welderex.yo.utils.SPStringUtils;

/**
 * this is for group order
 */

public class GroupOrderPopUpDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Set only through getInstance, so it is null when the system recreates the fragment; onCreate
     * and onCreateView handle that case.
     */
    private Builder mBuilder;
    private TextView nameTxtv;
    private TextView priceTxtv;
    private TextView storeCountTxtv;
    private Button buyBtn;
    private EditText cartCountEtxtv;
    /**
     * Read from the goods in refreshPrice and used as the upper bound for the plus button.
     */
    private int storeCount;
    private SPGroupOrderDetailActivity activity;

    public static GroupOrderPopUpDialog getInstance(Builder builder) {
        GroupOrderPopUpDialog dialog = new GroupOrderPopUpDialog();
        dialog.mBuilder = builder;
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any other host activity makes this cast throw ClassCastException. Toasts, the login
        // redirect and order navigation all go through this reference.
        this.activity = (SPGroupOrderDetailActivity) activity;
    }

    public String price = "0.0";


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The sheet is pinned to the bottom at full width with wrap-content height. The changed
        // attributes take effect only when written back with setAttributes.
        getDialog().getWindow().setWindowAnimations(R.style.bottom_dialogAnim);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.gravity = Gravity.FILL_HORIZONTAL | Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.horizontalMargin = 0.f;
        getDialog().getWindow().setAttributes(lp);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialog_bottom_full);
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
        // Without a Builder no content is inflated, and onCreate has already asked for dismissal.
        if (mBuilder == null) {
            return null;
        }
        View view = inflater.inflate(R.layout.group_order_dialogview, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        ImageView skuPicImgv = view.findViewById(R.id.product_pic_imgv);
        nameTxtv = view.findViewById(R.id.tv_name);
        priceTxtv = view.findViewById(R.id.tv_price);

        storeCountTxtv = view.findViewById(R.id.product_spec_store_count_txtv);

        buyBtn = view.findViewById(R.id.buy_btn);
        buyBtn.setOnClickListener(this);

        cartCountEtxtv = view.findViewById(R.id.cart_count_dtxtv);
        view.findViewById(R.id.cart_minus_btn).setOnClickListener(this);
        view.findViewById(R.id.cart_plus_btn).setOnClickListener(this);

        // The picture is requested only when the goods id is non-empty; otherwise the image view
        // keeps whatever the layout gives it.
        if (!SPStringUtils.isEmpty(mBuilder.groupsGood.getGoodsId())) {
            String thumbnailUrl = SPCommonUtils.getThumbnail("https://mall.example/index.php?m=Api&c=Goods&a=goodsThumImages&width=%d&height=%d&goods_id=%s",
                    mBuilder.groupsGood.getGoodsId());
            GlideApp.with(this).asDrawable().fitCenter()
                    .load(thumbnailUrl)
                    .placeholder(R.drawable.default_goods_icon)
                    .into(skuPicImgv);
        }
        refreshPrice();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Any exception from showing, such as one thrown after the host has saved its state, is
        // printed and not rethrown, so the caller gets no sign that the dialog failed to appear.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void refreshPrice() {
        // The quantity shown comes from the stored count and defaults to 1 when nothing has been
        // stored yet.
        int selectCount = loadSelectCount();
        cartCountEtxtv.setText(String.valueOf(selectCount));
        nameTxtv.setText(mBuilder.groupsGood.getGoodsName());
        priceTxtv.setText("¥" + mBuilder.groupsGood.getTeamPrice());
        storeCount = mBuilder.groupsGood.getStoreCount();

        // With a stock of zero or less, the buy button is disabled and greyed, so clicks cannot
        // reach buyNow.
        if (storeCount > 0) {
            buyBtn.setEnabled(true);
            buyBtn.setBackgroundResource(R.drawable.button_selector);
        } else {
            buyBtn.setEnabled(false);
            buyBtn.setBackgroundColor(mBuilder.activity.getResources().getColor(R.color.gray));
        }

        SpannableString residueSpanString = getResidueSpanString("数量(剩余" + storeCount + "件)");
        storeCountTxtv.setText(residueSpanString);
    }

    /**
     * Everything from index 2 to the end is coloured. For a stock of 5, the text built in
     * refreshPrice has 8 characters, so characters 2 through 7 get the light red span.
     */
    public SpannableString getResidueSpanString(String text) {
        int textLength = text.length();

        SpannableString spanString = new SpannableString(text);
        spanString.setSpan(new ForegroundColorSpan(mBuilder.activity.getResources().getColor(R.color.light_red)),
                2,
                textLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanString;
    }

    public void onButtonClick(View v) {
        String count = cartCountEtxtv.getText().toString().trim();
        // The field must hold a decimal integer; for an empty field or other text a message is
        // shown and the click does nothing else.
        int countInt;
        try {
            countInt = Integer.valueOf(count);
        } catch (NumberFormatException e) {
            activity.showToast(mBuilder.activity.getString(R.string.toast_not_datal));
            return;
        }

        switch (v.getId()) {
            // Minus stops at 1. A field showing 1 only produces a toast, while 4 becomes 3 and 3
            // is stored.
            case R.id.cart_minus_btn:
                if (countInt <= 1) {
                    activity.showToast(mBuilder.activity.getString(R.string.toast_count_not_small_zero));
                } else {
                    cartCountEtxtv.setText(String.valueOf(--countInt));
                    cacheCartCount(countInt);
                }
                break;

            case R.id.cart_plus_btn:
                // Plus stops at the stock. With storeCount 3, a field showing 2 becomes 3 and is
                // stored, and a field showing 3 only shows the low-stock toast.
                if (countInt >= storeCount) {
                    activity.showToast(getString(R.string.toast_low_stocks));
                } else {
                    cartCountEtxtv.setText(String.valueOf(++countInt));
                    cacheCartCount(countInt);
                }
                break;

            case R.id.buy_btn:
                // A logged-out user is sent to login with the tag "GroupOrderDetail", and no order
                // is made.
                if (!SPMobileApplication.getInstance().isLogined()) {
                    activity.showToastUnLogin();
                    activity.toLoginPage("GroupOrderDetail");
                    return;
                }
                // The same field is parsed again. The parse above has already rejected non-numeric
                // text, so only the lower bound of 1 is checked here before ordering.
                Integer count_buy = Integer.valueOf(cartCountEtxtv.getText().toString().trim());
                if (count_buy < 1) {
                    activity.showToast(mBuilder.activity.getString(R.string.toast_not_datal));
                } else {
                    buyNow(count_buy);
                }
                break;
        }
    }

    private void buyNow(int count_buy) {
        RequestParams params = new RequestParams();
        params.put("team_id", mBuilder.groupsGood.getTeamId());
        params.put("goods_num", count_buy);
        // found_id is added only when the founder's found id is non-empty and its status is 1;
        // otherwise only the team id and quantity are sent. mBuilder.founder must be non-null
        // here.
        if (!(SPStringUtils.isEmpty(mBuilder.founder.getFoundId()) || mBuilder.founder.getStatus() != 1)) {
            params.put("found_id", mBuilder.founder.getFoundId());
        }
        SPShopRequest.addOrder(params, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                // The success payload is cast to String and passed to the confirm page as the
                // order number under "order_sn".
                String orderSN = (String) obj;
                Intent i = new Intent(activity, SPGroupConfirmOrderActivity.class);
                i.putExtra("order_sn", orderSN);
                activity.startActivity(i);
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String error, int errorCode) {
                activity.showToast(error);
            }
        });
    }

    /**
     * A single key is shared by all goods, so the quantity carries over from one dialog to the
     * next.
     */
    public void cacheCartCount(int count) {
        SPSaveData.putValue(activity, "cart_count", count);
    }

    public int loadSelectCount() {
        return SPSaveData.getInteger(activity, "cart_count", 1);
    }

    @Override
    public void onClick(View v) {
        onButtonClick(v);
    }


    /**
     * Holds the data for one dialog. setDialogData must be called before create, because the
     * dialog dereferences all three fields without null checks.
     */
    public static class Builder {
        Activity activity;
        SPFightGroupsGood groupsGood;
        SPTeamFounder founder;

        public Builder setDialogData(Activity activity, SPFightGroupsGood groupsGood, SPTeamFounder founder) {
            this.activity = activity;
            this.groupsGood = groupsGood;
            this.founder = founder;
            return this;
        }

        public GroupOrderPopUpDialog create() {
            return GroupOrderPopUpDialog.getInstance(this);
        }
    }
}
