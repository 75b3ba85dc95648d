/*
 * Shows the running group-buy teams in a pull-to-refresh list. initSubViews wires the empty view,
 * the layout manager and an adapter whose rows show name, team price, group size and thumbnail.
 * initData shows a loading toast and calls onRefresh, which is also the pull-to-refresh callback.
 * Its success handler fills the adapter or shows the empty view, and both handlers hide the toast
 * and stop the spinner. Tapping a row opens SPGroupProductDetailActivity with that row's team_id
 * and goods_id.
 */
package com.welderex.yo.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.home.SPHomeRequest;
import com.welderex.yo.model.shop.SPFightGroupsGood;
import com.welderex.yo.utils.SPCommonUtils;
import com.welderex.yo.utils.SPUtils;
import com.welderex.yo.widget.swipetoloadlayout.OnRefreshListener;
import com.welderex.yo.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.util.List;

import butterknife.BindView;

/**
 * 拼团: the running group-buy activities; a row opens its group product page.
 */
public class SPGroupListActivity extends SPBaseActivity implements OnRefreshListener {

    /**
     * Bound by ButterKnife from R.id.super_recyclerview; it holds the list, its empty view and the
     * refresh spinner.
     */
    @BindView(R.id.super_recyclerview)
    SuperRefreshRecyclerView refreshRecyclerView;

    /**
     * Holds the current groups; each successful refresh replaces the whole list through setNewData
     * rather than appending to it.
     */
    private BaseQuickAdapter<SPFightGroupsGood, BaseViewHolder> mAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_group_list;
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
        // showEmpty switches to this shared empty-state view when a refresh returns no groups.
        refreshRecyclerView.setEmptyView(findViewById(R.id.v_common_empty));
        // Passing this as the refresh listener routes each pull to onRefresh.
        refreshRecyclerView.init(new LinearLayoutManager(this), this, null);
        mAdapter = new BaseQuickAdapter<SPFightGroupsGood, BaseViewHolder>(R.layout.item_fight_group) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, SPFightGroupsGood item) {
                helper.setText(R.id.group_goods_name_tv, item.getGoodsName());
                // The team price is prefixed with the yuan sign, e.g. a team price of 9.9 shows as
                // "¥9.9".
                helper.setText(R.id.group_price_tv, "¥" + item.getTeamPrice());
                // The group size label, e.g. a needer of 3 shows "3人团".
                helper.setText(R.id.group_needer_tv, item.getNeeder() + "人团");
                ImageView goodsImg = helper.getView(R.id.group_goods_img);
                // The thumbnail URL comes from the goodsThumImages template resolved by
                // SPUtils.getTotalUrl plus the row's goods id; the default goods icon shows while
                // it loads.
                Glide.with(goodsImg).load(SPCommonUtils.getThumbnail(SPUtils.getTotalUrl("/index.php?m=Api&c=Goods&a=goodsThumImages&width=%d&height=%d&goods_id=%s"), item.getGoodsId()))
                        .placeholder(R.drawable.default_goods_icon).into(goodsImg);
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position comes from this adapter, so the item is read from its current data
                // list.
                SPFightGroupsGood good = mAdapter.getItem(position);
                Intent intent = new Intent(SPGroupListActivity.this, SPGroupProductDetailActivity.class);
                // No item_id is sent, so the detail page starts on the team's own spec.
                intent.putExtra("team_id", good.getTeamId());
                intent.putExtra("goods_id", good.getGoodsId());
                startActivity(intent);
            }
        });
        refreshRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        // Either response handler in onRefresh hides this toast again.
        showLoadingSmallToast();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        SPHomeRequest.getGroupHomeList(new SPSuccessListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(String msg, Object obj) {
                hideLoadingSmallToast();
                // The spinner is stopped on both the success and failure paths, so a finished pull
                // never leaves it running.
                refreshRecyclerView.setRefreshing(false);
                // A status <= 0 comes back as an Integer: nothing is running.
                if (obj instanceof List && !((List) obj).isEmpty()) {
                    // The cast is unchecked. An empty list also falls through to showEmpty.
                    mAdapter.setNewData((List<SPFightGroupsGood>) obj);
                    refreshRecyclerView.showData();
                } else {
                    refreshRecyclerView.showEmpty();
                }
            }
        }, new SPFailuredListener(this) {
            @Override
            public void onResponse(String msg, int errorCode) {
                hideLoadingSmallToast();
                refreshRecyclerView.setRefreshing(false);
                // On failure the rows already shown stay in the adapter; only the toast reports
                // the message.
                showFailedToast(msg);
            }
        });
    }
}
