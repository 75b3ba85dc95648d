/*
 * Shows one started group so the user can join it. initData reads "found_id", fetches the team and
 * its founder through SPShopRequest.getTeamFoundInfo, preselects the team's spec into
 * mSelectSpecMap, and calls showGroup. showGroup fills the views and enables joining only while
 * the founder's status is 1. The join button picks a dialog by whether the product has spec
 * groups. GroupOrderPopUpDialog receives the team and founder directly; GroupOrderDialog receives
 * only this activity and reads groupsGood, founder and the spec maps through the public fields and
 * getters.
 */
package com.welderex.yo.activity.shop;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.shop.SPShopRequest;
import com.welderex.yo.model.SPSpecPriceModel;
import com.welderex.yo.model.shop.SPFightGroupsGood;
import com.welderex.yo.model.shop.SPTeamFounder;
import com.welderex.yo.utils.SPCommonUtils;
import com.welderex.yo.utils.SPShopUtils;
import com.welderex.yo.utils.SPUtils;
import com.welderex.yo.widget.GroupOrderDialog;
import com.welderex.yo.widget.GroupOrderPopUpDialog;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;

/**
 * 参团: the group "found_id" someone started; "参与拼团" joins it through GroupOrderDialog (goods
 * with specs) or GroupOrderPopUpDialog (quantity only).
 */
public class SPGroupOrderDetailActivity extends SPBaseActivity {

    @BindView(R.id.group_goods_img)
    ImageView goodsImg;
    @BindView(R.id.group_goods_name_tv)
    TextView goodsNameTv;
    @BindView(R.id.group_price_tv)
    TextView groupPriceTv;
    @BindView(R.id.group_needer_tv)
    TextView neederTv;
    @BindView(R.id.join_group_btn)
    Button joinGroupBtn;

    /**
     * groupsGood is null until the found-info response arrives, and founder is null the same way.
     * Both are public so the join dialogs can read them.
     */
    public SPFightGroupsGood groupsGood;
    public SPTeamFounder founder;
    /**
     * SPShopUtils.selectItem fills this with the spec for the team's item. Dialogs read the same
     * instance through getSelectSpecMap.
     */
    private Map<String, String> mSelectSpecMap = new HashMap<>();
    /**
     * Replaced by the response's specPrice map when one is present; otherwise it stays empty.
     */
    private Map<String, SPSpecPriceModel> mSpecPriceMap = new HashMap<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_group_order_detail;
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
        joinGroupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null spec map takes the pop-up path, and so does an empty one; only a
                // non-empty map opens GroupOrderDialog.
                if (groupsGood.getProduct().getSpecGroupMap() != null && !groupsGood.getProduct().getSpecGroupMap().isEmpty()) {
                    new GroupOrderDialog(SPGroupOrderDetailActivity.this).show();
                } else {
                    // The pop-up is shown in the support fragment manager under the tag "group".
                    new GroupOrderPopUpDialog.Builder().setDialogData(SPGroupOrderDetailActivity.this, groupsGood, founder)
                            .create().show(getSupportFragmentManager(), "group");
                }
            }
        });
    }

    @Override
    public void initData() {
        showLoadingSmallToast();
        // getStringExtra returns null if "found_id" was put as a non-String value.
        SPShopRequest.getTeamFoundInfo(getIntent().getStringExtra("found_id"), new SPSuccessListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(String msg, Object response) {
                hideLoadingSmallToast();
                // The response's "team", "founder" and "specPrice" entries already hold parsed
                // model objects, so they are cast directly.
                JSONObject data = (JSONObject) response;
                groupsGood = (SPFightGroupsGood) data.opt("team");
                founder = (SPTeamFounder) data.opt("founder");
                // When specPrice is absent the empty map is kept, so getSpecPriceMap does not
                // return null for that case.
                if (data.opt("specPrice") != null) {
                    mSpecPriceMap = (Map<String, SPSpecPriceModel>) data.opt("specPrice");
                }
                // The join sheet starts on the group's own spec.
                SPShopUtils.selectItem(groupsGood.getItemId(), groupsGood.getProduct().getSpecGroupMap(), mSpecPriceMap, mSelectSpecMap);
                showGroup();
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
    private void showGroup() {
        goodsNameTv.setText(groupsGood.getGoodsName());
        groupPriceTv.setText("¥" + groupsGood.getTeamPrice());
        // The group size is followed by the status text, e.g. needer 3 gives "3人团 " plus
        // getStatusDesc().
        neederTv.setText(groupsGood.getNeeder() + "人团 " + groupsGood.getStatusDesc());
        // Requests a 500x500 thumbnail for the team's goods id, with the default icon shown while
        // it loads.
        Glide.with(this).load(SPCommonUtils.getThumbnail(SPUtils.getTotalUrl("/index.php?m=Api&c=Goods&a=goodsThumImages&width=%d&height=%d&goods_id=%s"), 500, 500, groupsGood.getGoodsId()))
                .placeholder(R.drawable.default_goods_icon).into(goodsImg);
        // A group that is no longer open (status 1) cannot be joined.
        joinGroupBtn.setEnabled(founder.getStatus() == 1);
    }

    /**
     * Returns the live map, not a copy, so a dialog that edits it changes this activity's
     * selection.
     */
    public Map<String, String> getSelectSpecMap() {
        return mSelectSpecMap;
    }

    public Map<String, SPSpecPriceModel> getSpecPriceMap() {
        return mSpecPriceMap;
    }
}
