/*
 * Hosts the distribution center with a tab row. Three tabs swap a fragment into the content area
 * and set the title, while the account and orders tabs open other screens. onViewClicked
 * dispatches by view id, and initData calls it with the center tab so the income fragment shows
 * first. showTab keeps the selected state of the three in-page tabs in step with the fragment
 * shown.
 */
package com.welderex.yo.activity.person.distribution;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.activity.person.catipal.AccountManageActivity;
import com.welderex.yo.fragment.Distribution.SPMyIncomeFragment;
import com.welderex.yo.fragment.Distribution.SPMyOnlineStoreFragment;
import com.welderex.yo.fragment.Distribution.SPMyTeamFragment;

/**
 * 分销中心：分销中心、我的团队、小店在本页切换，我的账户、分销订单另开页面
 */
public class SPDistributionActivity extends SPBaseActivity {

    @BindView(R.id.distribution_center_iv)
    ImageView distributionCenterIv;
    @BindView(R.id.distribution_center_tv)
    TextView distributionCenterTv;
    @BindView(R.id.distribution_center_ll)
    LinearLayout distributionCenterLl;
    @BindView(R.id.my_team_iv)
    ImageView myTeamIv;
    @BindView(R.id.my_team_tv)
    TextView myTeamTv;
    @BindView(R.id.my_team_ll)
    LinearLayout myTeamLl;
    @BindView(R.id.my_account_iv)
    ImageView myAccountIv;
    @BindView(R.id.my_account_tv)
    TextView myAccountTv;
    @BindView(R.id.my_account_ll)
    LinearLayout myAccountLl;
    @BindView(R.id.distribution_orders_iv)
    ImageView distributionOrdersIv;
    @BindView(R.id.distribution_orders_tv)
    TextView distributionOrdersTv;
    @BindView(R.id.distribution_orders_ll)
    LinearLayout distributionOrdersLl;
    @BindView(R.id.my_online_store_iv)
    ImageView myOnlineStoreIv;
    @BindView(R.id.my_online_store_tv)
    TextView myOnlineStoreTv;
    @BindView(R.id.my_online_store_ll)
    LinearLayout myOnlineStoreLl;

    /**
     * Looked up by id in initSubViews rather than bound, and retitled on each tab switch.
     */
    private TitleBarLayout mTitleBar;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_distribution;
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
        mTitleBar = (TitleBarLayout) findViewById(R.id.title_bar);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        // Goes through the click handler, so the first tab gets the same selected state and title
        // as after a user click.
        onViewClicked(distributionCenterLl);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.distribution_center_ll:
                showTab(distributionCenterLl, "分销中心", new SPMyIncomeFragment());
                break;
            case R.id.my_team_ll:
                showTab(myTeamLl, "我的团队", new SPMyTeamFragment());
                break;
            case R.id.my_account_ll:
                // Account and orders open separate screens, so the current tab and its fragment
                // stay as they were.
                startActivity(new Intent(this, AccountManageActivity.class));
                break;
            case R.id.distribution_orders_ll:
                startActivity(new Intent(this, SPDistributionAllOrderActivity.class));
                break;
            case R.id.my_online_store_ll:
                showTab(myOnlineStoreLl, "我的小店", new SPMyOnlineStoreFragment());
                break;
        }
    }

    private void showTab(LinearLayout tab, String title, Fragment fragment) {
        // Only the three in-page tabs take part, and exactly one of them is marked selected.
        distributionCenterLl.setSelected(tab == distributionCenterLl);
        myTeamLl.setSelected(tab == myTeamLl);
        myOnlineStoreLl.setSelected(tab == myOnlineStoreLl);
        mTitleBar.setTitle(title);
        // Each switch builds a new fragment and replaces the old one, so a tab does not keep its
        // earlier fragment when the user returns to it.
        getSupportFragmentManager().beginTransaction().replace(R.id.distribution_content, fragment).commit();
    }
}
