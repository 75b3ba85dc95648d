/*
 * Shows a group-buy product and lets the user start a group. initData builds RequestParams from
 * "team_id", adding "goods_id" and "item_id" when present, and calls
 * SPShopRequest.getTeamGoodsInfo. The success handler stores the team and spec prices, preselects
 * a spec, and calls showGoods, which fills the views and enables the start button. That button
 * opens GroupBottomPopUpDialog. The public getters expose the product, spec groups, selected spec
 * and spec prices from this same state, and all but the spec-map getters need the team to have
 * loaded.
 */
package com.welderex.yo.activity.shop;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.shop.SPShopRequest;
import com.welderex.yo.model.SPProduct;
import com.welderex.yo.model.SPSpecPriceModel;
import com.welderex.yo.model.shop.SPFightGroupsGood;
import com.welderex.yo.model.shop.SPProductSpec;
import com.welderex.yo.utils.SPCommonUtils;
import com.welderex.yo.utils.SPShopUtils;
import com.welderex.yo.utils.SPUtils;
import com.welderex.yo.widget.GroupBottomPopUpDialog;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

/**
 * 拼团商品: the goods of group-buy "team_id" (and "goods_id"/"item_id"), its group price and size;
 * "发起拼团" opens GroupBottomPopUpDialog to pick a spec and start a group.
 */
public class SPGroupProductDetailActivity extends SPBaseActivity {

    @BindView(R.id.group_goods_img)
    ImageView goodsImg;
    @BindView(R.id.group_goods_name_tv)
    TextView goodsNameTv;
    @BindView(R.id.group_price_tv)
    TextView groupPriceTv;
    @BindView(R.id.shop_price_tv)
    TextView shopPriceTv;
    @BindView(R.id.group_needer_tv)
    TextView neederTv;
    @BindView(R.id.start_group_btn)
    Button startGroupBtn;

    /**
     * Null until getTeamGoodsInfo succeeds. getProduct and getSpecGroupMap dereference it, so they
     * need a loaded team.
     */
    private SPFightGroupsGood mFightGroupsGood;
    /**
     * selectItem fills this map. getSelectSpecMap shares it by reference with the start-group
     * dialog.
     */
    private Map<String, String> mSelectSpecMap = new HashMap<>();
    /**
     * Replaced by the response's specPrice map when present; otherwise it stays empty.
     */
    private Map<String, SPSpecPriceModel> mSpecPriceMap = new HashMap<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_group_product_detail;
    }

    @Override
    protected boolean isUseStatusBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.newInit();
    }

    @Override
    public void initSubViews() {
    }

    @Override
    public void initEvent() {
        startGroupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives this activity as well as the product and team, so it can
                // read the selected spec and spec prices back through the getters.
                new GroupBottomPopUpDialog.Builder().setDialogData(SPGroupProductDetailActivity.this, getProduct(), mFightGroupsGood)
                        .create().show(getSupportFragmentManager(), "group");
            }
        });
    }

    @Override
    public void initData() {
        RequestParams params = new RequestParams();
        // Extras are read with get and String.valueOf, so a String and a number both work, e.g. an
        // int 12 is sent as "12". A missing team_id is sent as "null".
        params.put("team_id", String.valueOf(getIntent().getExtras().get("team_id")));
        // goods_id and item_id are sent only when the opener supplied them. SPGroupListActivity
        // supplies goods_id but not item_id.
        if (getIntent().hasExtra("goods_id")) {
            params.put("goods_id", String.valueOf(getIntent().getExtras().get("goods_id")));
        }
        if (getIntent().hasExtra("item_id")) {
            params.put("item_id", String.valueOf(getIntent().getExtras().get("item_id")));
        }
        showLoadingSmallToast();
        SPShopRequest.getTeamGoodsInfo(params, new SPSuccessListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(String msg, Object response) {
                hideLoadingSmallToast();
                JSONObject data = (JSONObject) response;
                // The response entries are already parsed model objects and are cast directly.
                mFightGroupsGood = (SPFightGroupsGood) data.opt("team");
                if (data.opt("specPrice") != null) {
                    mSpecPriceMap = (Map<String, SPSpecPriceModel>) data.opt("specPrice");
                }
                // The spec the product page had picked ("item_id") starts selected; else the group's own.
                SPShopUtils.selectItem(getIntent().hasExtra("item_id") ? String.valueOf(getIntent().getExtras().get("item_id")) : mFightGroupsGood.getItemId(),
                        getSpecGroupMap(), mSpecPriceMap, mSelectSpecMap);
                showGoods();
            }
        }, new SPFailuredListener(this) {
            @Override
            public void onResponse(String msg, int errorCode) {
                hideLoadingSmallToast();
                showFailedToast(msg);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void showGoods() {
        goodsNameTv.setText(mFightGroupsGood.getGoodsName());
        groupPriceTv.setText("¥" + mFightGroupsGood.getTeamPrice());
        // The single-purchase price gets its own label, e.g. a shop price of 59 shows "单买价 ¥59".
        shopPriceTv.setText("单买价 ¥" + mFightGroupsGood.getShopPrice());
        neederTv.setText(mFightGroupsGood.getNeeder() + "人团 " + mFightGroupsGood.getStatusDesc());
        Glide.with(this).load(SPCommonUtils.getThumbnail(SPUtils.getTotalUrl("/index.php?m=Api&c=Goods&a=goodsThumImages&width=%d&height=%d&goods_id=%s"), 500, 500, mFightGroupsGood.getGoodsId()))
                .placeholder(R.drawable.default_goods_icon).into(goodsImg);
        // The button is enabled only here, once the team has loaded, because the dialog it opens
        // reads mFightGroupsGood.
        startGroupBtn.setEnabled(true);
    }

    /**
     * Requires a loaded team, since mFightGroupsGood is dereferenced.
     */
    public SPProduct getProduct() {
        return mFightGroupsGood.getProduct();
    }

    public SPFightGroupsGood getFightGroupsGood() {
        return mFightGroupsGood;
    }

    /**
     * The spec groups come from the team's product. selectItem and the dialog both read them
     * through this getter.
     */
    public Map<String, List<SPProductSpec>> getSpecGroupMap() {
        return getProduct().getSpecGroupMap();
    }

    /**
     * Returns the live selection map, so edits made by the dialog are seen here.
     */
    public Map<String, String> getSelectSpecMap() {
        return mSelectSpecMap;
    }

    public Map<String, SPSpecPriceModel> getSpecPriceMap() {
        return mSpecPriceMap;
    }
}
