/*
 * Shows a paged list of orders that can be filtered by status. The tab row sets orderStatus;
 * refreshData then loads page 1 for that status and replaces the list, and loadMoreData appends
 * later pages. Row buttons from the adapter arrive in buttonClick, which stores the chosen order
 * in currentSelectOrder before the delete, cancel and confirm-receipt dialogs and their requests
 * read it; each success reloads page 1. The list also reloads on order- or comment-change
 * broadcasts, on an EventBus refund message and on any RESULT_OK activity result. Network
 * callbacks check refreshRecyclerView for null because the bound views may already be cleared.
 */
package com.welderex.yo.activity.person.order;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.loopj.android.http.RequestParams;
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPCommonWebActivity;
import com.welderex.yo.activity.common.SPOrderBaseActivity;
import com.welderex.yo.activity.shop.SPOrderInvoceActivity;
import com.welderex.yo.activity_new.orderreturn.view.ApplyRefundActivity;
import com.welderex.yo.activity_new.orderreturn.view.ReturnDetailActivity;
import com.welderex.yo.activity_new.orderreturn.view.ReturnListActivity;
import com.welderex.yo.adapter.SPOrderListAdapter;
import com.welderex.yo.base.BaseEventBusMsg;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.person.SPPersonRequest;
import com.welderex.yo.http.person.SPUserRequest;
import com.welderex.yo.model.SPProduct;
import com.welderex.yo.model.order.SPOrder;
import com.welderex.yo.utils.SPConfirmDialog;
import com.welderex.yo.utils.SPOrderUtils;
import com.welderex.yo.utils.SPStringUtils;
import com.welderex.yo.utils.SPUtils;
import com.welderex.yo.widget.CommonEmptyView;
import com.welderex.yo.widget.OrderPromptDialog;
import com.welderex.yo.widget.swipetoloadlayout.OnLoadMoreListener;
import com.welderex.yo.widget.swipetoloadlayout.OnRefreshListener;
import com.welderex.yo.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全部订单Activity
 */

public class SPOrderListActivity extends SPOrderBaseActivity
        implements OnRefreshListener, OnLoadMoreListener, SPConfirmDialog.ConfirmDialogListener, SPOrderListAdapter.OnProductClickListener, View.OnClickListener {

    @BindView(R.id.title_bar)TitleBarLayout mTitleBar;
    @BindView(R.id.all_order_txt)TextView allOrder;
    @BindView(R.id.wait_pay_txt)TextView waitPay;
    @BindView(R.id.wait_send_txt)TextView waitSend;
    @BindView(R.id.wait_receive_txt)TextView waitReceive;
    @BindView(R.id.wait_comment_txt)TextView waitComment;
    @BindView(R.id.super_recyclerview)SuperRefreshRecyclerView refreshRecyclerView;

    /**
     * 1-based number of the last page requested; refreshData resets it to 1, loadMoreData advances
     * it before asking and steps it back only when that request fails.
     */
    private int pageIndex;
    /**
     * Rows handed to the adapter: replaced wholesale by a non-empty refresh, appended to by
     * load-more, and left as they were when a refresh comes back empty.
     */
    private List<SPOrder> orders = new ArrayList<>();
    private SPOrderListAdapter mAdapter;
    /**
     * Current tab filter; it drives checkType's highlights and the type parameter sent with every
     * page request.
     */
    private SPOrderUtils.OrderStatus orderStatus;
    /**
     * Order that the open dialog or pending request acts on; buttonClick sets it before delOrder,
     * cancelOrder or confirmReceive run, and their callbacks read it again later, so a newer
     * button click replaces it.
     */
    private SPOrder currentSelectOrder;

    private OrderChangeReceiver mReceiver;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册广播 接收订单改变的动作 然后刷新列表
        IntentFilter intentFilter = new IntentFilter();
        //改变订单
        intentFilter.addAction("com.welderex.yos.order_change");
        intentFilter.addAction("com.welderex.yos.comment_change");
        mReceiver = new OrderChangeReceiver();
        // Registered before newInit so order and comment broadcasts reload the list from the
        // start; onDestroy unregisters it, and the two calls must stay paired.
        registerReceiver(mReceiver,intentFilter);
        newInit();
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.order_list;
    }

    @Override
    protected boolean isUseStatusBar() {
        return true;
    }

    @Override
    public void initSubViews() {
        mTitleBar.setTitle("全部订单");
        CommonEmptyView emptyView = (CommonEmptyView) findViewById(R.id.empty_view);
        emptyView.setEmptyContent("没有订单记录哦", R.drawable.empty_common);
        refreshRecyclerView.setEmptyView(emptyView);
        // This activity is passed twice because it implements both OnRefreshListener and
        // OnLoadMoreListener, which route to onRefresh and onLoadMore.
        refreshRecyclerView.init(new LinearLayoutManager(this), this, this);
        refreshRecyclerView.setRefreshEnabled(true);
        refreshRecyclerView.setLoadingMoreEnable(true);
        // The activity serves as context and as OnProductClickListener, so row taps come back
        // through buttonClick and checkReturn.
        mAdapter = new SPOrderListAdapter(this, this);
        refreshRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // initData reads the filter from getIntent(), so the new intent replaces the old one first.
        setIntent(intent);
        initData();
    }

    @Override
    public void initEvent() {
        allOrder.setOnClickListener(this);
        waitPay.setOnClickListener(this);
        waitSend.setOnClickListener(this);
        waitReceive.setOnClickListener(this);
        waitComment.setOnClickListener(this);
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            // A missing extra reads as 0, which getOrderStatusByValue then maps to a status; the
            // else branch falls back to all only when there is no intent at all.
            orderStatus = SPOrderUtils.getOrderStatusByValue(getIntent().getIntExtra("orderStatus", 0));
        }
        else {
            orderStatus = SPOrderUtils.OrderStatus.all;
        }
        // Highlight the tab first, then load page 1 for the chosen status.
        checkType();
        refreshData();
    }

    @Override
    public void onClick(View view) {
        // The first four tabs switch the filter in place and reload page 1; the comment tab opens
        // the comment center instead and leaves orderStatus and the list unchanged.
        switch (view.getId()) {
            case R.id.all_order_txt :
                orderStatus = SPOrderUtils.OrderStatus.all;
                checkType();
                refreshData();
                break;
            case R.id.wait_pay_txt :
                orderStatus = SPOrderUtils.OrderStatus.waitPay;
                checkType();
                refreshData();
                break;
            case R.id.wait_send_txt :
                orderStatus = SPOrderUtils.OrderStatus.waitSend;
                checkType();
                refreshData();
                break;
            case R.id.wait_receive_txt :
                orderStatus = SPOrderUtils.OrderStatus.waitReceive;
                checkType();
                refreshData();
                break;
            case R.id.wait_comment_txt :
                Intent intent = new Intent(this, SPCommentCenterActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void checkType() {
        // At most one tab is selected, because each flag compares orderStatus with a different
        // value; a status outside these five leaves every tab unselected.
        allOrder.setSelected(orderStatus==SPOrderUtils.OrderStatus.all);
        waitPay.setSelected(orderStatus==SPOrderUtils.OrderStatus.waitPay);
        waitSend.setSelected(orderStatus==SPOrderUtils.OrderStatus.waitSend);
        waitReceive.setSelected(orderStatus==SPOrderUtils.OrderStatus.waitReceive);
        waitComment.setSelected(orderStatus==SPOrderUtils.OrderStatus.waitComment);
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onLoadMore() {
        loadMoreData();
    }


    public void refreshData() {
        // Restart paging so the next load-more asks for page 2.
        pageIndex = 1;
        String type = SPOrderUtils.getOrderTypeWithOrderStatus(orderStatus);
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("p", pageIndex);
        // Only refresh shows the loading toast; load-more shows none.
        showLoadingSmallToast();
        SPPersonRequest.getOrderListWithParams(params, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                hideLoadingSmallToast();
                if (refreshRecyclerView != null) {
                    refreshRecyclerView.setRefreshing(false);
                    // Only a non-empty ArrayList counts as data; null, another type or an empty
                    // list all switch to the empty view while orders keeps its previous rows.
                    if (obj != null && obj instanceof ArrayList && ((ArrayList) obj).size() > 0) {
                        // Replace rather than append, so a refresh discards every page loaded
                        // before.
                        orders = (List<SPOrder>) obj;
                        dealModel();
                        mAdapter.updateData(orders);
                        refreshRecyclerView.showData();
                    }
                    else {
                        refreshRecyclerView.showEmpty();
                    }
                }
            }
        }, new SPFailuredListener(this) {
            @Override
            public void onResponse(String msg, int status) {
                hideLoadingSmallToast();
                if (refreshRecyclerView != null) {
                    refreshRecyclerView.setRefreshing(false);
                }
                showFailedToast(msg);
            }
        });
    }

    public void loadMoreData() {
        // Advance before the request; after a refresh, for example, pageIndex goes from 1 to 2 and
        // p=2 is sent.
        pageIndex++;
        String type = SPOrderUtils.getOrderTypeWithOrderStatus(orderStatus);
        RequestParams params = new RequestParams();
        // An empty type is left out of the request rather than sent blank.
        if (!SPStringUtils.isEmpty(type)) {
            params.put("type", type);
        }
        params.put("p", pageIndex);
        SPPersonRequest.getOrderListWithParams(params, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                // A reply that lands after the screen is gone finds its views unbound.
                if (refreshRecyclerView == null) {
                    return;
                }
                refreshRecyclerView.setLoadingMore(false);
                if (obj != null && obj instanceof ArrayList && ((ArrayList) obj).size() > 0) {
                    // Append the new page, then rerun dealModel over the whole list and give the
                    // adapter the full list; an empty page adds nothing and leaves pageIndex
                    // advanced.
                    orders.addAll((List<SPOrder>) obj);
                    dealModel();
                    mAdapter.updateData(orders);
                }
            }
        }, new SPFailuredListener(this) {
            @Override
            public void onResponse(String msg, int status) {
                if (refreshRecyclerView != null) {
                    refreshRecyclerView.setLoadingMore(false);
                    showFailedToast(msg);
                    // Undo the advance so the next load-more asks for the same page again: a
                    // failed p=3 resets pageIndex to 2, and the retry sends 3. This happens only
                    // while the views are still bound.
                    pageIndex--;
                }
            }
        });
    }

    @Override
    public void dealModel() {
        // Runs over every loaded order after each fetch, so each row with orderType 4 gets the
        // preset description 预售订单 in place of whatever status description it carried.
        for (SPOrder order : orders) {
            if (order.getOrderType() == 4) {
                order.setOrderStatusDesc("预售订单");
            }
        }
    }

    /**
     * 客服
     */
    private void connectSaller(SPOrder order) {
        SPUtils.ContactCustomerService(order, this);
    }


    /**
     * 删除订单
     */
    private void delOrder() {
        // Nothing is sent until the user picks the positive button; on success the list reloads
        // from page 1.
        showConfirmDialog("确定删除该订单吗？", "提示信息 ", "考虑一下", "确认删除", new SPConfirmDialog.ConfirmDialogListener() {
            @Override
            public void clickOk(int index) {
                if (index == DialogInterface.BUTTON_POSITIVE) {
                    showLoadingSmallToast();
                    // This is the inherited three-argument delOrder, not this method; it reads
                    // currentSelectOrder when the button is clicked.
                    delOrder(currentSelectOrder.getOrderID(), new SPSuccessListener() {
                        @Override
                        public void onResponse(String msg, Object obj) {
                            hideLoadingSmallToast();
                            showSuccessToast(msg);
                            refreshData();
                        }
                    }, new SPFailuredListener(SPOrderListActivity.this) {
                        @Override
                        public void onResponse(String msg, int status) {
                            hideLoadingSmallToast();
                            showFailedToast(msg);
                        }
                    });
                }
            }
        }, DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * 取消订单
     */
    public void cancelOrder() {
        // Orders with payStatus 1 are not cancelled here but sent to the refund application
        // screen; all others get a confirm dialog followed by a direct cancel request.
        if (currentSelectOrder.getPayStatus() == 1) {
            // With giftOrderState 1 a prompt comes first, and only its positive button opens the
            // refund screen; the negative button does nothing here.
            if (currentSelectOrder.getGiftOrderState() == 1) {
                OrderPromptDialog promptDialog = new OrderPromptDialog(this);
                promptDialog.setMessage("商品若存在质量问题，请直接联系客服");
                promptDialog.setTitle("确定要取消该笔订单？");
                promptDialog.setOrderPromptClickListener(new OrderPromptDialog.OnOrderPromptClickListener() {
                    @Override
                    public void onPositiveClick() {
                        ApplyRefundActivity.jumpTo(SPOrderListActivity.this,currentSelectOrder.getOrderID());
                    }


                    @Override
                    public void onNegativeClick() {

                    }
                });
                promptDialog.create();
            }
            else {
                ApplyRefundActivity.jumpTo(SPOrderListActivity.this,currentSelectOrder.getOrderID());
            }
        }
        else {
            showConfirmDialog("要取消该订单吗？", "订单提醒",
                    "点错了", "确定", new SPConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void clickOk(int index) {
                            if (index == DialogInterface.BUTTON_POSITIVE) {
                                showLoadingSmallToast();
                                // This is the inherited three-argument cancelOrder, not this
                                // method; on success page 1 reloads.
                                cancelOrder(currentSelectOrder.getOrderID(), new SPSuccessListener() {
                                    @Override
                                    public void onResponse(String msg, Object obj) {
                                        hideLoadingSmallToast();
                                        showSuccessToast(msg);
                                        refreshData();
                                    }
                                }, new SPFailuredListener(SPOrderListActivity.this) {
                                    @Override
                                    public void onResponse(String msg, int status) {
                                        hideLoadingSmallToast();
                                        showFailedToast(msg);
                                    }
                                });
                            }
                        }
                    }, DialogInterface.BUTTON_POSITIVE);
        }
    }

    /**
     * 确认收货
     */
    public void confirmReceive() {
        // Passes this activity as the listener and 668 as the last argument, which is the value
        // this activity's clickOk checks for before confirming.
        showConfirmDialog("您是否已收到该订单商品？", "订单提醒",
                "已收货", "未收货", this, 668);
    }
    /**
     * 确定收货的回调
     * 确认收货成功的回调
     **/
    @Override
    public void clickOk(int index) {
        // Only index 668 starts the confirm-receipt request for currentSelectOrder; any other
        // value is ignored.
        if (index == 668) {
            showLoadingSmallToast();
            confirmOrderWithOrderID(currentSelectOrder.getOrderID(), new SPSuccessListener() {
                @Override
                public void onResponse(String msg, Object response) {
                    hideLoadingSmallToast();
                    showSuccessToast(msg);
                    refreshData();
                }
            }, new SPFailuredListener(SPOrderListActivity.this) {
                @Override
                public void onResponse(String msg, int status) {
                    hideLoadingSmallToast();
                    showFailedToast(msg);
                }
            });
        }
    }

    /**
     * 检查token是否更新了
     */
    public void checkTokenPastDue() {
        // A successful token check goes straight to the cancel-details page; on failure, the login
        // page opens only when SPUtils treats the status as an expired token, and other failures
        // show nothing.
        SPUserRequest.getTokenStatus(new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                toExchange();
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String msg, int status) {
                if (SPUtils.isTokenExpire(status)) {
                    toLoginPage("OrderList");
                }
            }
        });
    }


    /**
     * 跳转到取消详情页面
     */
    public void toExchange() {
        String formatPath = "https://mall.shop.example/index.php?m=api&c=Order&a=cancel_order_info&order_id=%s";
        // Reads currentSelectOrder, so the order must be set before this runs; its ID fills the %s
        // in the template.
        String path = String.format(formatPath, currentSelectOrder.getOrderID());
        Intent intent = new Intent(this, SPCommonWebActivity.class);
        intent.putExtra("web_title", "取消详情");
        intent.putExtra("web_url", path);
        startActivity(intent);
    }

    /**
     * Inner class so onReceive can call refreshData on this activity; a receiver registered
     * without a handler runs on the main thread.
     */
    class OrderChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Re-checks the action even though the filter admits only these two; either one
            // reloads page 1.
            if (intent.getAction().equals("com.welderex.yos.order_change") || intent.getAction().equals("com.welderex.yos.comment_change")) {
                refreshData();
            }
        }
    }


    @Override
    public void checkReturn(SPProduct product) {
        // Products without a return (an ID of 0 or less) ignore the tap.
        if(product.getReturnId()>0)
        {
            ReturnDetailActivity.jumpTo(SPOrderListActivity.this,String.valueOf(product.getReturnId()));
        }
    }

    /**
     * 订单中的按钮点击
     *
     * @param buttonTag 按钮标记
     * @param order     该条订单
     */
    @Override
    public void buttonClick(int buttonTag, SPOrder order) {
        // Tags 665, 666 and 668 store the order in currentSelectOrder because their dialogs and
        // callbacks read it later; 703 also stores it but opens the return list without passing
        // it; the remaining tags use the order argument directly.
        switch (buttonTag) {
            case 665:      // 删除订单
                currentSelectOrder = order;
                delOrder();
                break;
            case 666:   // 取消订单
                currentSelectOrder = order;
                cancelOrder();
                break;
            case 667:       // 去支付
                SPMobileApplication.getInstance().fellBack = 3;
                order.setVirtual(false);
                gotoPay(order);
                break;
            case 668:  // 确认收货
                currentSelectOrder = order;
                confirmReceive();
                break;
            case 669:       //查看物流
                lookShopping(order);
                break;
            case 703:
                currentSelectOrder = order;
                ReturnListActivity.jumpTo(SPOrderListActivity.this);
                break;
            case 701:        // 联系客服
                connectSaller(order);
                break;
            case 705:
                SPOrderInvoceActivity.jumpToFromOrder(this, order, 705);
                break;
            case 11:
                // Orders with orderType 4 open SPNormalOrderDetailActivity and all others open
                // SPOrderDetailActivity; both get the ID under the orderId extra.
                if (order.getOrderType() == 4) {
                    Intent jumpIntent = new Intent(this, SPNormalOrderDetailActivity.class);
                    jumpIntent.putExtra("orderId", order.getOrderID());
                    startActivity(jumpIntent);
                }
                else {
                    Intent jumpIntent = new Intent(this, SPOrderDetailActivity.class);
                    jumpIntent.putExtra("orderId", order.getOrderID());
                    startActivity(jumpIntent);
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen returning RESULT_OK triggers a reload whatever its requestCode; any other
        // result leaves the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            refreshData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }

    /**
     * Delivered on the main thread because refreshData touches views; only the refund-commit
     * message reloads, and other messages fall through the switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(BaseEventBusMsg baseEventBusMsg){
        switch (baseEventBusMsg.getMsg()) {
            case "msg_refund_commit_success"://售后返/货款成功，刷新列表
                refreshData();
                break;
        }
    }
}
