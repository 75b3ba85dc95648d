/*
 * Shows the user's consignee addresses in a pull-to-refresh list and opens the edit screen to add
 * or change one. When it is started with the string extra getAddress equal to "1", it works as a
 * picker: tapping a row returns that address under "consignee" and closes the screen. onRefresh is
 * the single loading path. It runs at start, on pull-to-refresh and after the edit screen returns
 * RESULT_OK, so a saved change shows up in the list.
 */
package com.welderex.yo.activity.person.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.activity_new.person.address.SPConsigneeAddressEditActivity;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.person.SPPersonRequest;
import com.welderex.yo.model.person.SPConsigneeAddress;
import com.welderex.yo.widget.CommonEmptyView;
import com.welderex.yo.widget.swipetoloadlayout.OnRefreshListener;
import com.welderex.yo.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.util.List;

/**
 * 收货地址列表；getAddress=1 时点选一条地址返回 consignee
 */
public class SPConsigneeAddressListActivity extends SPBaseActivity implements OnRefreshListener {

    /**
     * Request code shared by the add and edit launches; onActivityResult reloads the list only for
     * this code.
     */
    private static final int REQUEST_EDIT = 110;

    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.super_recyclerview)
    SuperRefreshRecyclerView refreshRecyclerView;
    @BindView(R.id.v_common_empty)
    CommonEmptyView mEmptyView;

    /**
     * True only in picker mode; set once in initSubViews from the launching intent.
     */
    private boolean isGetAddress;
    private BaseQuickAdapter<SPConsigneeAddress, BaseViewHolder> mAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.person_consignee_address_list;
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
        // Compared with "1" as a string, so a missing extra or any other value gives the plain
        // list mode.
        isGetAddress = "1".equals(getIntent().getStringExtra("getAddress"));
        mTitleBar.setTitle(isGetAddress ? "选择收货地址" : "收货地址");
        mTitleBar.setRightText("新增");
        mEmptyView.setEmptyContent("还没有收货地址哦", R.drawable.empty_common);
        refreshRecyclerView.setEmptyView(mEmptyView);
        // Passing this as the refresh listener routes pull-to-refresh to onRefresh; loading more
        // is turned off below because the whole list comes in one request.
        refreshRecyclerView.init(new LinearLayoutManager(this), this, null);
        refreshRecyclerView.setRefreshEnabled(true);
        refreshRecyclerView.setLoadingMoreEnable(false);
        mAdapter = new BaseQuickAdapter<SPConsigneeAddress, BaseViewHolder>(R.layout.person_address_list_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, SPConsigneeAddress item) {
                helper.setText(R.id.consignee_name_txtv, item.getConsignee());
                helper.setText(R.id.consignee_mobile_txtv, item.getMobile());
                // The full address joins the province, city, district and street text with no
                // separators.
                helper.setText(R.id.consignee_address_txtv, item.getProvinceName() + item.getCityName()
                        + item.getDistrictName() + item.getAddress());
                // Registers the edit label as a child click, so a tap on it reaches the child
                // listener and not the row click.
                helper.addOnClickListener(R.id.address_edit_txtv);
            }
        };
        refreshRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initEvent() {
        mTitleBar.setOnTitleRightTextClickListener(new TitleBarLayout.OnTitleRightTextClickListener() {
            @Override
            public void onRightTextClick() {
                // Launching without a consignee extra opens the edit screen for a new address.
                startActivityForResult(new Intent(SPConsigneeAddressListActivity.this, SPConsigneeAddressEditActivity.class), REQUEST_EDIT);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SPConsigneeAddressListActivity.this, SPConsigneeAddressEditActivity.class);
                intent.putExtra("consignee", mAdapter.getItem(position));
                startActivityForResult(intent, REQUEST_EDIT);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Outside picker mode a row tap does nothing; editing goes only through the edit
                // label.
                if (isGetAddress) {
                    Intent intent = new Intent();
                    intent.putExtra("consignee", mAdapter.getItem(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void initData() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        showLoadingSmallToast();
        SPPersonRequest.getConsigneeAddressList(new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                hideLoadingSmallToast();
                // Both callbacks stop the refresh spinner, because this method also answers
                // pull-to-refresh.
                refreshRecyclerView.setRefreshing(false);
                List<SPConsigneeAddress> addresses = (List<SPConsigneeAddress>) obj;
                // A null or empty result switches to the empty view; otherwise the new data
                // replaces the adapter content.
                if (addresses != null && addresses.size() > 0) {
                    mAdapter.setNewData(addresses);
                    refreshRecyclerView.showData();
                } else {
                    refreshRecyclerView.showEmpty();
                }
            }
        }, new SPFailuredListener(this) {
            @Override
            public void onResponse(String msg, int status) {
                hideLoadingSmallToast();
                refreshRecyclerView.setRefreshing(false);
                // On failure the rows already shown stay in place.
                showFailedToast(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the edit screen leaves the list as it is.
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            onRefresh();
        }
    }
}
