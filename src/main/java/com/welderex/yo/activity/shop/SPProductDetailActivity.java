/*
 * Loads a product by goods id and item id and shows it in a one-page NoScrollViewPager whose only
 * page is SPProductInfoFragment. initData reads the extras and calls getProductDetails. That
 * method fetches the product, store, gallery, spec prices, consignee, comments and a suningSpec
 * array, then preselects the spec for mItemId. It then either creates the fragment or, on a
 * refresh, asks the existing one to reload. The fragment reads this state back through the public
 * getters. Each response replaces the state, so the getters reflect the latest load.
 */
package com.welderex.yo.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.fragment.SPProductInfoFragment;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.shop.SPShopRequest;
import com.welderex.yo.model.SPProduct;
import com.welderex.yo.model.SPSpecPriceModel;
import com.welderex.yo.model.person.SPConsigneeAddress;
import com.welderex.yo.model.shop.SPGoodsComment;
import com.welderex.yo.model.shop.SPProductSpec;
import com.welderex.yo.model.shop.SPStore;
import com.welderex.yo.utils.SPShopUtils;
import com.welderex.yo.widget.NoScrollViewPager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Product detail page. Loads the product ("goodsID", optional "itemID") and then shows
 * SPProductInfoFragment in vpContent; the bottom bar views are public because the fragment wires
 * and restyles them.
 */
public class SPProductDetailActivity extends SPBaseActivity {

    /**
     * Looked up with findViewById in initSubViews, like the other bottom-bar views; all of them
     * are null before that runs.
     */
    public NoScrollViewPager vpContent;
    public View normalProductLayout;
    public View llShare;
    public View llBuyMakeMoney;
    public View llAttention;
    public View rlEnterStore;
    public View rlBottomCart;
    public View rlCartCount;
    public View btnPromptlyBuy;
    public View btnAddCart;
    public TextView shareMakeMoney;
    public TextView buyMakeMoney;
    public TextView buyNowTv;
    public TextView stockPointTv;
    public TextView tvBottomCart;
    public ImageView ivBottomCart;

    /**
     * Taken from the "goodsID" extra and reused for every reload, including refreshes with a new
     * address.
     */
    private String mGoodsId;
    /**
     * Never null after initData; it is "0" when no itemID extra was given.
     */
    private String mItemId;
    private SPProduct mProduct;
    private SPStore mStore;
    /**
     * Starts empty and is replaced only by a non-null gallery, so getImgUrls never returns null.
     */
    private List<String> mImgUrls = new ArrayList<>();
    /**
     * Has no default; it takes whatever "comments" holds, which may be null.
     */
    private List<SPGoodsComment> mCommentList;
    private Map<String, String> mSelectSpecMap = new HashMap<>();
    private Map<String, SPSpecPriceModel> mSpecPriceMap = new HashMap<>();
    /**
     * A blank address until a response carries "consignee"; it is replaced only by a non-null
     * value.
     */
    private SPConsigneeAddress mConsigneeAddress = new SPConsigneeAddress();
    /**
     * optJSONArray yields null when suningSpec is missing or is not an array.
     */
    private JSONArray mSuNingSpecList;
    private boolean isPreSell;
    /**
     * Set by showInfoFragment. A non-null value lets a refresh reuse the fragment instead of
     * rebuilding the pager.
     */
    private SPProductInfoFragment mInfoFragment;

    /**
     * Only goodsID is passed, so a page opened this way has mItemId "0".
     */
    public static void jumpTo(Context context, String goodsId) {
        Intent intent = new Intent(context, SPProductDetailActivity.class);
        intent.putExtra("goodsID", goodsId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newInit();
    }

    @Override
    public void initSubViews() {
        vpContent = findViewById(R.id.vp_content);
        normalProductLayout = findViewById(R.id.normal_product_layout);
        llShare = findViewById(R.id.ll_goods_info_share);
        llBuyMakeMoney = findViewById(R.id.ll_goods_info_buy);
        llAttention = findViewById(R.id.ll_collect);
        rlEnterStore = findViewById(R.id.rl_enter_store);
        rlBottomCart = findViewById(R.id.rl_bottom_cart);
        rlCartCount = findViewById(R.id.rl_cart_count);
        btnPromptlyBuy = findViewById(R.id.btn_promptly_buy);
        btnAddCart = findViewById(R.id.btn_add_cart);
        shareMakeMoney = findViewById(R.id.share_make_money);
        buyMakeMoney = findViewById(R.id.buy_make_money);
        buyNowTv = findViewById(R.id.buy_now_tv);
        stockPointTv = findViewById(R.id.stock_point_tv);
        tvBottomCart = findViewById(R.id.tv_bottom_cart);
        ivBottomCart = findViewById(R.id.iv_bottom_cart);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        mGoodsId = getIntent().getStringExtra("goodsID");
        // Callers send itemID as a String or as a number.
        Object itemId = getIntent().getExtras() == null ? null : getIntent().getExtras().get("itemID");
        // e.g. an Integer itemID of 57 becomes "57". Missing extras, or a missing key, yield "0".
        mItemId = itemId == null ? "0" : itemId.toString();
        // The first load is not a refresh and sends no address id.
        getProductDetails(false, null);
    }

    /**
     * Loads the product; on a refresh (a new delivery address) the fragment redraws from the new
     * data.
     */
    public void getProductDetails(final boolean isRefresh, String addressId) {
        showLoadingSmallToast();
        SPShopRequest.getProductByID(mGoodsId, mItemId, addressId, new SPSuccessListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(String msg, Object response) {
                hideLoadingSmallToast();
                JSONObject data = (JSONObject) response;
                // Every field is assigned before the product null check, so a response without a
                // product still replaces the store, comments and suningSpec.
                mProduct = (SPProduct) data.opt("product");
                mStore = (SPStore) data.opt("store");
                if (data.opt("gallery") != null) {
                    mImgUrls = (List<String>) data.opt("gallery");
                }
                if (data.opt("specPrice") != null) {
                    mSpecPriceMap = (Map<String, SPSpecPriceModel>) data.opt("specPrice");
                }
                if (data.opt("consignee") != null) {
                    mConsigneeAddress = (SPConsigneeAddress) data.opt("consignee");
                }
                mCommentList = (List<SPGoodsComment>) data.opt("comments");
                mSuNingSpecList = data.optJSONArray("suningSpec");
                // With no product, the server message is shown and spec selection and the fragment
                // are skipped.
                if (mProduct == null) {
                    showToast(msg);
                    return;
                }
                // The spec of the item the opener names ("itemID") starts selected.
                SPShopUtils.selectItem(mItemId, mProduct.getSpecGroupMap(), mSpecPriceMap, mSelectSpecMap);
                // A refresh whose fragment was never created falls back to building the pager.
                if (isRefresh && mInfoFragment != null) {
                    mInfoFragment.initDatas();
                } else {
                    showInfoFragment();
                }
            }
        }, new SPFailuredListener(this) {
            @Override
            public void onResponse(String msg, int errorCode) {
                hideLoadingSmallToast();
                showFailedToast(msg);
            }
        });
    }

    private void showInfoFragment() {
        // A new fragment is made on each call, and the getItem below returns it.
        mInfoFragment = new SPProductInfoFragment();
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the current page reaches the resumed
        // state; here that is the single info fragment.
        vpContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return mInfoFragment;
            }

            @Override
            public int getCount() {
                // Exactly one page, so position is ignored in getItem.
                return 1;
            }
        });
    }

    public SPProduct getProduct() {
        return mProduct;
    }

    public String getProductId() {
        return mGoodsId;
    }

    public SPStore getStore() {
        return mStore;
    }

    public List<String> getImgUrls() {
        return mImgUrls;
    }

    public List<SPGoodsComment> getCommentList() {
        return mCommentList;
    }

    /**
     * Requires a loaded product, since mProduct is dereferenced.
     */
    public List<SPProduct> getRecommendProducts() {
        return mProduct.getRecommends();
    }

    /**
     * Returns the live map that selectItem filled, so the fragment's edits are seen here.
     */
    public Map<String, String> getSelectSpecMap() {
        return mSelectSpecMap;
    }

    public Map<String, SPSpecPriceModel> getSpecPriceMap() {
        return mSpecPriceMap;
    }

    /**
     * Requires a loaded product; these are the spec groups that selectItem matched mItemId
     * against.
     */
    public Map<String, List<SPProductSpec>> getSpecGroupMap() {
        return mProduct.getSpecGroupMap();
    }

    /**
     * Never null: it starts as a blank address and is replaced only by a non-null consignee.
     */
    public SPConsigneeAddress getConsigneeAddress() {
        return mConsigneeAddress;
    }

    /**
     * Null when the last response lacked a suningSpec array.
     */
    public JSONArray getSuNingSepcList() {
        return mSuNingSpecList;
    }

    public void setIsPreSell(boolean isPreSell) {
        this.isPreSell = isPreSell;
    }
}
