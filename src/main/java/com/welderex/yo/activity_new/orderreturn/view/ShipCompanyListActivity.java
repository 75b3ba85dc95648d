/*
 * Shows a list of shipping companies and hands the one the user taps back to the previous screen,
 * then closes. The list is not fetched here: it arrives in a sticky EventBus message named
 * "msg_ship_company_list" and goes straight into the adapter. The choice is sent back in a
 * "msg_ship_company_selected" message. Its views are filled through ButterKnife's @BindView.
 * onReceiveShipList writes to mAdapter, so initView must already have run when the sticky message
 * is delivered.
 */
package com.welderex.yo.activity_new.orderreturn.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.activity_new.entity.ExpressBean;
import com.welderex.yo.activity_new.orderreturn.adapter.ShipCompanyListAdapter;
import com.welderex.yo.activity_new.orderreturn.model.ReturnListModel;
import com.welderex.yo.activity_new.orderreturn.presenter.ReturnListPresenter;
import com.welderex.yo.base.BaseActivity;
import com.welderex.yo.base.BaseEventBusMsg;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 物流公司选择页面
 */
public class ShipCompanyListActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.rc_common)
    RecyclerView mRcCommon;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private ShipCompanyListAdapter mAdapter;

    public static void jumpTo(Context context) {
        context.startActivity(new Intent(context, ShipCompanyListActivity.class));
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitle("选择物流公司");
        mAdapter = new ShipCompanyListAdapter();
        mRcCommon.setAdapter(mAdapter);
        // Both refresh and load-more are switched off because the whole list comes from the
        // previous screen in one message.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
    }

    @Override
    protected void initListener() {
        super.initListener();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //选中物流公司,回调上一个页面,并且关闭自己
                ExpressBean item = (ExpressBean) adapter.getItem(position);
                // Posts the tapped ExpressBean for a subscriber on the earlier screen, then finish
                // closes this page.
                EventBus.getDefault().post(new BaseEventBusMsg<>("msg_ship_company_selected", item));
                finish();
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * The return-list presenter and model are supplied to the base class, but this class makes no
     * presenter call of its own.
     */
    @Override
    protected ReturnListPresenter getPresenter() {
        return new ReturnListPresenter();
    }

    @Override
    protected ReturnListModel getModel() {
        return new ReturnListModel();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ship_company_list;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected boolean isUseStatusBar() {
        return true;
    }

    /**
     * 上页面传递过来的物流公司列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveShipList(BaseEventBusMsg msg) {
        switch (msg.getMsg()) {
            case "msg_ship_company_list":
                //物流公司列表数据
                mAdapter.setNewData((List) msg.getData());
                break;
        }

    }


}
