/*
 * Shows the user's refund and after-sale records as a paged list with pull-to-refresh and
 * load-more. initView attaches the adapter, initListener wires the refresh gestures and item taps,
 * and initData starts the first load. Each load calls the presenter's getReturnList with the
 * shared page field. The result comes back through onGetReturnList, which reads the same field to
 * decide whether to replace the list or append to it. An EventBus message
 * "msg_refund_commit_success" reloads the list from the first page.
 */
package com.welderex.yo.activity_new.orderreturn.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.welderex.yo.R;
import com.welderex.yo.activity.shop.SPProductDetailActivity;
import com.welderex.yo.activity_new.entity.ReturnOrderListBean;
import com.welderex.yo.activity_new.orderreturn.adapter.ReturnListAdapter;
import com.welderex.yo.activity_new.orderreturn.contract.ReturnListContract;
import com.welderex.yo.activity_new.orderreturn.model.ReturnListModel;
import com.welderex.yo.activity_new.orderreturn.presenter.ReturnListPresenter;
import com.welderex.yo.base.BaseActivity;
import com.welderex.yo.base.BaseEventBusMsg;
import com.welderex.yo.databinding.ActivityReturnListBinding;
import com.welderex.yo.widget.CommonEmptyView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 退款/售后列表页
 */
public class ReturnListActivity extends BaseActivity<ReturnListPresenter, ReturnListModel> implements ReturnListContract.View {
    private ActivityReturnListBinding mBind;
    private ReturnListAdapter mAdapter;

    /**
     * The page last requested. refresh resets it to 1, loadMore increments it before requesting,
     * and onGetReturnList compares it with 1 to choose between replacing and appending.
     */
    int page = 1;  //查询第几页，默认从1开始

    public static void jumpTo(Context context) {
        context.startActivity(new Intent(context, ReturnListActivity.class));
    }

    @Override
    protected void initView() {
        super.initView();
        mBind = (ActivityReturnListBinding) getBinding();
        mBind.titleBar.setTitle("退款/售后");
        mAdapter = new ReturnListAdapter();
        mBind.commonRefresh.rcCommon.setAdapter(mAdapter);
    }


    @Override
    protected void initListener() {
        super.initListener();
        mBind.commonRefresh.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });

        // Handles taps on buttons inside a row. tv_reapply starts a new application for that item,
        // and tv_detail opens the refund detail screen using the record's id.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ReturnOrderListBean item = (ReturnOrderListBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_reapply:
                        //重新申请
                        if (item != null) {
                            // An order_status of 0 leads to ReApplyRefundActivity; any other value
                            // leads to ApplyAfterSaleActivity. Both receive the same arguments:
                            // rec id, order id as a string, goods id, spec key and goods count.
                            if (item.getOrder_status() == 0) {
                                ReApplyRefundActivity.jumpTo(ReturnListActivity.this, item.getRec_id(), String.valueOf(item.getOrder_id()),
                                        item.getGoods_id(),item.getSpec_key(), item.getGoods_num());
                            } else {
                                ApplyAfterSaleActivity.jumpTo(ReturnListActivity.this, item.getRec_id(), String.valueOf(item.getOrder_id()),
                                        item.getGoods_id(),item.getSpec_key(), item.getGoods_num());
                            }
                        }
                        break;
                    case R.id.tv_detail:
                        //退款详情
                        ReturnDetailActivity.jumpTo(ReturnListActivity.this, String.valueOf(item.getId()));
                        break;
                }
            }
        });

        // A tap anywhere else on a row opens the product detail page for the item's goods id.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ReturnOrderListBean item = (ReturnOrderListBean) adapter.getItem(position);
                SPProductDetailActivity.jumpTo(ReturnListActivity.this, item.getGoods_id());
            }
        });

        //修改空视图样式
        CommonEmptyView view = new CommonEmptyView(this);
        view.setEmptyText("没有退款/售后记录哦");
        view.setBtnText(null);
        mAdapter.setEmptyView(view);

    }

    @Override
    protected void initData() {
        super.initData();
        // Loads the first page as soon as the screen opens.
        refresh();
    }

    /**
     * 刷新
     */
    private void refresh() {
        // page is reset before the request so that onGetReturnList treats the reply as a first
        // page and replaces the list.
        page = 1;
        mPresenter.getReturnList(page);
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Example: after pages 1 and 2 have loaded, page is 2. It becomes 3 and page 3 is
        // requested.
        page = page + 1;
        mPresenter.getReturnList(page);
    }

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
        return R.layout.activity_return_list;
    }

    @Override
    public void onGetReturnList(List<ReturnOrderListBean> bean) {
        // Clears any earlier no-more-data state, so a refresh after the list was exhausted can
        // load more pages again.
        mBind.commonRefresh.refreshLayout.resetNoMoreData();
        if (bean != null && !bean.isEmpty()) {
            // A non-empty first page replaces the list and stops the refresh animation. It also
            // re-enables load-more, which an earlier empty first page may have switched off.
            if (page == 1) {
                mBind.commonRefresh.refreshLayout.finishRefresh();
                mBind.commonRefresh.refreshLayout.setEnableLoadMore(true);
                mAdapter.setNewData(bean);
            } else {
                // A non-empty later page is appended to what is already shown.
                mBind.commonRefresh.refreshLayout.finishLoadMore();
                mAdapter.addData(bean);
            }
        } else {
            // An empty or null first page clears the list and turns off load-more until a later
            // refresh returns data. An empty later page only marks the end of the list.
            if (page == 1) {
                mBind.commonRefresh.refreshLayout.finishRefresh();
                mAdapter.setNewData(null);
                mBind.commonRefresh.refreshLayout.setEnableLoadMore(false);
            } else
                mBind.commonRefresh.refreshLayout.finishLoadMoreWithNoMoreData();
        }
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
     * 售后提交成功时,刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(BaseEventBusMsg msg) {
        switch (msg.getMsg()) {
            // Reloads from page 1 after a refund or after-sale request is submitted elsewhere in
            // the app. Other message names are ignored.
            case "msg_refund_commit_success":
                refresh();
                break;
        }
    }

}
