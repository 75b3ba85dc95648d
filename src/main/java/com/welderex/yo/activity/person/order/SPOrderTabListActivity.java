/*
 * Base screen for order lists filtered by status tabs. Subclasses give the tab views, a parallel
 * array of type strings, the request field that picks the order kind, and the extra that marks the
 * detail screen. A tab click sets mType and reloads page 1. Pull-to-refresh, load-more, returning
 * to the screen, a RESULT_OK activity result and any successful order action all funnel into
 * onRefresh or onLoadMore, which build the same parameters from mType and mPageIndex. Button tags
 * from the adapter pick the order action, three of them behind a confirm dialog.
 */
package com.welderex.yo.activity.person.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.loopj.android.http.RequestParams;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPOrderBaseActivity;
import com.welderex.yo.activity.shop.SPOrderInvoceActivity;
import com.welderex.yo.activity_new.orderreturn.view.ReturnListActivity;
import com.welderex.yo.adapter.SPOrderListAdapter;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.person.SPPersonRequest;
import com.welderex.yo.model.SPProduct;
import com.welderex.yo.model.order.SPOrder;
import com.welderex.yo.utils.SPConfirmDialog;
import com.welderex.yo.widget.CommonEmptyView;
import com.welderex.yo.widget.swipetoloadlayout.OnLoadMoreListener;
import com.welderex.yo.widget.swipetoloadlayout.OnRefreshListener;
import com.welderex.yo.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 按状态分栏的订单列表 (拼团订单 / 虚拟订单)
 */
public abstract class SPOrderTabListActivity extends SPOrderBaseActivity implements OnRefreshListener, OnLoadMoreListener,
        SPOrderListAdapter.OnProductClickListener, View.OnClickListener {

    @BindView(R.id.all_order_txt)
    TextView allOrder;
    @BindView(R.id.wait_pay_txt)
    TextView waitPay;
    @BindView(R.id.has_done_txt)
    TextView hasDone;
    @BindView(R.id.super_recyclerview)
    SuperRefreshRecyclerView refreshRecyclerView;

    /**
     * Type string of the selected tab. It stays empty until initData selects the all tab, whose
     * type is also empty in both subclasses.
     */
    private String mType = "";
    /**
     * Page last requested: set to 1 by onRefresh and advanced by onLoadMore.
     */
    private int mPageIndex;
    /**
     * Orders shown so far; replaced by a non-empty refresh result and appended to by load-more.
     */
    private List<SPOrder> mOrders = new ArrayList<>();
    private SPOrderListAdapter mAdapter;

    /** 分栏, 与 getTypes() 一一对应 */
    protected abstract TextView[] getTabs();

    /**
     * Must have the same length and order as getTabs(), because onClick indexes it with the tab's
     * position.
     */
    protected abstract String[] getTypes();

    /**
     * Adds the field that limits the list to this screen's order kind.
     */
    protected abstract void putOrderKind(RequestParams params);

    /** 订单详情的标记 extra */
    protected abstract String getDetailFlag();

    @Override
    protected boolean isUseStatusBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newInit();
    }

    /** Coming back from the detail, pay, comment or after-sale screens: the orders may have changed. */
    @Override
    protected void onRestart() {
        super.onRestart();
        onRefresh();
    }

    @Override
    public void initSubViews() {
        CommonEmptyView emptyView = (CommonEmptyView) findViewById(R.id.empty_view);
        emptyView.setEmptyContent("没有订单记录哦", R.drawable.empty_common);
        refreshRecyclerView.setEmptyView(emptyView);
        refreshRecyclerView.init(new LinearLayoutManager(this), this, this);
        refreshRecyclerView.setRefreshEnabled(true);
        refreshRecyclerView.setLoadingMoreEnable(true);
        mAdapter = new SPOrderListAdapter(this, this);
        refreshRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initEvent() {
        // Every tab uses the same click handler; onClick tells them apart by identity.
        for (TextView tab : getTabs()) {
            tab.setOnClickListener(this);
        }
    }

    @Override
    public void initData() {
        // Simulates a tap on the all tab, which selects it and loads page 1, so allOrder must be
        // one of getTabs().
        onClick(allOrder);
    }

    @Override
    public void onClick(View v) {
        TextView[] tabs = getTabs();
        // One pass both takes the clicked tab's type and makes it the only selected tab. A view
        // not among the tabs leaves mType unchanged and deselects all tabs.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                mType = getTypes()[i];
            }
            tabs[i].setSelected(tabs[i] == v);
        }
        onRefresh();
    }

    private RequestParams buildParams() {
        RequestParams params = new RequestParams();
        // Parameters are the type, the subclass's order-kind field and the page number p, so the
        // page must be set before this is built.
        params.put("type", mType);
        putOrderKind(params);
        params.put("p", mPageIndex);
        return params;
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from page 1, so the next load-more asks for page 2.
        mPageIndex = 1;
        showLoadingSmallToast();
        SPPersonRequest.getOrderListWithParams(buildParams(), new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                hideLoadingSmallToast();
                refreshRecyclerView.setRefreshing(false);
                // Only a non-empty ArrayList replaces the list; an empty or other result shows the
                // empty view.
                if (obj instanceof ArrayList && ((ArrayList) obj).size() > 0) {
                    mOrders = (List<SPOrder>) obj;
                    mAdapter.updateData(mOrders);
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
                showFailedToast(msg);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request and stepped back on failure. For example, a
        // failed page 3 leaves mPageIndex at 2, so the next load-more asks for 3 again.
        mPageIndex++;
        SPPersonRequest.getOrderListWithParams(buildParams(), new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                refreshRecyclerView.setLoadingMore(false);
                // An empty page adds nothing and leaves the page counter advanced.
                if (obj instanceof ArrayList && ((ArrayList) obj).size() > 0) {
                    mOrders.addAll((List<SPOrder>) obj);
                    mAdapter.updateData(mOrders);
                }
            }
        }, new SPFailuredListener(this) {
            @Override
            public void onResponse(String msg, int status) {
                refreshRecyclerView.setLoadingMore(false);
                showFailedToast(msg);
                mPageIndex--;
            }
        });
    }

    @Override
    public void checkReturn(SPProduct product) {
        refundProgress(product);
    }

    @Override
    public void buttonClick(int buttonTag, final SPOrder order) {
        // Tags come from the adapter's buttons. Delete, cancel and confirm-receipt ask first and
        // share mActionSuccess; any unlisted tag does nothing.
        switch (buttonTag) {
            case 665:
                showConfirmDialog("确定删除该订单吗？", "提示信息", new SPConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void clickOk(int index) {
                        delOrder(order.getOrderID(), mActionSuccess, mActionFailure);
                    }
                }, 665);
                break;
            case 666:
                showConfirmDialog("要取消该订单吗？", "订单提醒", new SPConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void clickOk(int index) {
                        cancelOrder(order.getOrderID(), mActionSuccess, mActionFailure);
                    }
                }, 666);
                break;
            case 668:
                showConfirmDialog("您是否已收到该订单商品？", "订单提醒", new SPConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void clickOk(int index) {
                        confirmOrderWithOrderID(order.getOrderID(), mActionSuccess, mActionFailure);
                    }
                }, 668);
                break;
            case 669:
                lookShopping(order);
                break;
            case 703:
                ReturnListActivity.jumpTo(this);
                break;
            case 705:
                // Passes 705 along with the order to the invoice screen's launcher.
                SPOrderInvoceActivity.jumpToFromOrder(this, order, 705);
                break;
            case 11:
                Intent intent = new Intent(this, SPOrderDetailActivity.class);
                intent.putExtra("orderId", order.getOrderID());
                // The subclass's flag is set to true so the detail screen knows which kind of
                // order it shows.
                intent.putExtra(getDetailFlag(), true);
                startActivity(intent);
                break;
        }
    }

    /**
     * Shared by the confirmed actions: shows the server message and reloads page 1 so the changed
     * order's state appears.
     */
    SPSuccessListener mActionSuccess = new SPSuccessListener() {
        @Override
        public void onResponse(String msg, Object obj) {
            showSuccessToast(msg);
            onRefresh();
        }
    };

    SPFailuredListener mActionFailure = new SPFailuredListener(this) {
        @Override
        public void onResponse(String msg, int status) {
            showFailedToast(msg);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen started for result that returns RESULT_OK triggers a reload, whatever the
        // request code.
        if (resultCode == RESULT_OK) {
            onRefresh();
        }
    }
}
