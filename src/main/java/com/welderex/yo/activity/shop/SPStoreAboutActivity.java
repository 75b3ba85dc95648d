/*
 * Loads one store's profile by the "storeId" extra and fills the header, counts, contact details
 * and three credit ratings from the returned JSON. The favourite state lives in isCollect and is
 * set from the response's is_collect flag. Both favourite buttons toggle it through collectStore,
 * which needs a logged-in user. onButtonClick sends taps on the other rows to the store's goods
 * list, customer contact, the phone dialer or a QR code of the store's mobile page.
 */
package com.welderex.yo.activity.shop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.shop.SPShopRequest;
import com.welderex.yo.utils.SPUtils;

import org.json.JSONObject;

/**
 * 店铺简介：店铺信息、评分、收藏、联系
 */
public class SPStoreAboutActivity extends SPBaseActivity {

    @BindView(R.id.about_scrollv)
    ScrollView aboutScrollv;
    @BindView(R.id.store_logo_imgv)
    ImageView logoImgv;
    @BindView(R.id.store_name_txtv)
    TextView storeNameTxtv;
    @BindView(R.id.seller_name_txtv)
    TextView sellerNameTxtv;
    @BindView(R.id.collect1_btn)
    Button collect1Btn;
    @BindView(R.id.collect2_btn)
    Button collect2Btn;
    @BindView(R.id.seller_count_txtv)
    TextView sellerCountTxtv;
    @BindView(R.id.seller_tel)
    TextView sellerTel;
    @BindView(R.id.store_count_txtv)
    TextView storeCount;
    @BindView(R.id.new_txtv)
    TextView newTxtv;
    @BindView(R.id.hot_txtv)
    TextView hotTxtv;
    @BindView(R.id.value_location_txtv)
    TextView locationTxtv;
    @BindView(R.id.value_time_txtv)
    TextView timeTxtv;
    @BindView(R.id.company_name_txt)
    TextView companyName;
    @BindView(R.id.desccredit_txt)
    TextView desccreditTxt;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.servicecredit_txt)
    TextView servicecreditTxt;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.deliverycredit_txt)
    TextView deliverycreditTxt;
    @BindView(R.id.imageView4)
    ImageView imageView4;

    /**
     * Read from the intent in initSubViews, and 0 when the extra is missing. The same value is
     * used for every request and link on this page.
     */
    private int mStoreId;
    /**
     * Last known favourite state. It decides whether collectStore sends 1 or 0, and it is flipped
     * only after the server confirms.
     */
    private boolean isCollect;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_store_about;
    }

    @Override
    protected boolean isUseStatusBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newInit();
    }

    @Override
    public void initSubViews() {
        ((TitleBarLayout) findViewById(R.id.title_bar)).setTitle("店铺简介");
        mStoreId = getIntent().getIntExtra("storeId", 0);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        showLoadingSmallToast();
        SPShopRequest.getStoreInfo(mStoreId, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                hideLoadingSmallToast();
                // The success payload is cast to JSONObject before the views are filled.
                refreshView((JSONObject) obj);
            }
        }, new SPFailuredListener(this) {
            @Override
            public void onResponse(String msg, int status) {
                hideLoadingSmallToast();
                showFailedToast(msg);
            }
        });
    }

    private void refreshView(JSONObject store) {
        // optString returns an empty string for a missing key, so absent fields show as blank text
        // instead of throwing.
        Glide.with(this).load(SPUtils.getImageUrl(store.optString("store_logo"))).into(logoImgv);
        storeNameTxtv.setText(store.optString("store_name"));
        sellerNameTxtv.setText("掌柜：" + store.optString("seller_name"));
        sellerCountTxtv.setText(store.optString("store_collect") + "人收藏");
        sellerTel.setText(store.optString("store_phone"));
        storeCount.setText("全部商品\n" + store.optString("goods_count"));
        newTxtv.setText("上新\n" + store.optString("new_count"));
        hotTxtv.setText("热销\n" + store.optString("hot_count"));
        locationTxtv.setText(store.optString("location"));
        timeTxtv.setText(store.optString("store_time"));
        companyName.setText(store.optString("company_name"));
        desccreditTxt.setText("描述相符 " + store.optString("store_desccredit"));
        servicecreditTxt.setText("服务态度 " + store.optString("store_servicecredit"));
        deliverycreditTxt.setText("发货速度 " + store.optString("store_deliverycredit"));
        // Only an is_collect of exactly 1 counts as collected; a missing key or any other value
        // shows not collected.
        setCollect(store.optInt("is_collect") == 1);
    }

    /**
     * Keeps the flag and both button labels in step, with different wording on each button for the
     * same state.
     */
    private void setCollect(boolean collect) {
        isCollect = collect;
        collect1Btn.setText(collect ? "已收藏" : "收藏");
        collect2Btn.setText(collect ? "取消收藏" : "收藏店铺");
    }

    /**
     * Shared tap handler that switches on the clicked view's id.
     */
    public void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.collect1_btn:
            case R.id.collect2_btn:
                collectStore();
                break;
            case R.id.store_count_txtv:
            case R.id.new_txtv:
            case R.id.hot_txtv:
                // All three count rows open the same store goods list with an empty search key, so
                // none of them narrows the list to new or hot goods.
                Intent intent = new Intent(this, SPStoreProductListActivity.class);
                intent.putExtra("storeId", mStoreId);
                intent.putExtra("searchKey", "");
                startActivity(intent);
                break;
            case R.id.service_online_rl:
                connectCustomer();
                break;
            case R.id.seller_tel_rl:
                // Dials the number currently shown in sellerTel, which is empty until refreshView
                // has run.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + sellerTel.getText())));
                break;
            case R.id.shop_code_rl:
                ImageView codeImgv = new ImageView(this);
                // Builds the store's mobile page URL from mStoreId and encodes it as a 400 by 400
                // QR bitmap. The bitmap is shown in a dialog titled with the store name.
                codeImgv.setImageBitmap(SPUtils.createQRImage(SPUtils.getTotalUrl("/index.php?m=Mobile&c=Store&a=index&store_id=" + mStoreId), 400, 400));
                new AlertDialog.Builder(this).setTitle(storeNameTxtv.getText()).setView(codeImgv).show();
                break;
        }
    }

    private void collectStore() {
        // Without a login the user is sent to the login page tagged "storeAbout", and no request
        // is made.
        if (!SPMobileApplication.getInstance().isLogined()) {
            showToastUnLogin();
            toLoginPage("storeAbout");
            return;
        }
        // Sends 1 when the store is currently collected and 0 when it is not.
        SPShopRequest.collectOrCancelStore(mStoreId, isCollect ? 1 : 0, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                showSuccessToast(msg);
                // Flips the local state only on success, so a failed request leaves both buttons
                // unchanged.
                setCollect(!isCollect);
            }
        }, new SPFailuredListener(this) {
            @Override
            public void onResponse(String msg, int status) {
                showFailedToast(msg);
            }
        });
    }
}
