/*
 * Shows self-pickup orders in a paged list with pull-to-refresh, load-more and status tabs. A tab
 * click or the starting orderStatus extra goes through checkType, which sets the type filter,
 * recolours the tabs and reloads page 1; pull-up loads later pages and appends them. Numbered
 * messages sent to mHandler, which is handed to the adapter, store the chosen order in
 * currentOrder and open a screen, a confirm dialog or a helper; clickOk then acts on currentOrder
 * and reloads. A broadcast receiver, registered in onCreate and unregistered in onDestroy, reloads
 * page 1 when an order changes elsewhere.
 */
package com.welderex.yo.activity.person.order;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPCommonWebActivity;
import com.welderex.yo.activity.common.SPOrderBaseActivity;
import com.welderex.yo.activity.common.SPPayListActivity;
import com.welderex.yo.adapter.ListDividerItemDecoration;
import com.welderex.yo.adapter.SPNormalOrderListAdapter;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.person.SPPersonRequest;
import com.welderex.yo.model.SPProduct;
import com.welderex.yo.model.order.SPOrder;
import com.welderex.yo.utils.SPConfirmDialog;
import com.welderex.yo.utils.SPUtils;
import com.welderex.yo.widget.swipetoloadlayout.OnLoadMoreListener;
import com.welderex.yo.widget.swipetoloadlayout.OnRefreshListener;
import com.welderex.yo.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单--自提订单
 */

public class SPSelfLiftOrderListActivity extends SPOrderBaseActivity implements SPConfirmDialog.ConfirmDialogListener, OnRefreshListener, OnLoadMoreListener, SPNormalOrderListAdapter.OnProductClickListener, View.OnClickListener {

    /**
     * Bound by ButterKnife.bind in onCreate and set up in initSubViews with an empty view, divider
     * and the order adapter.
     */
    @BindView(R.id.super_recycler_view)
    SuperRefreshRecyclerView refreshRecyclerView;

    /**
     * Status tabs; checkType paints the selected one light red and the others in the normal font
     * colour.
     */
    @BindView(R.id.status_all_tv)
    TextView statusAllTv;
    @BindView(R.id.status_pay_tv)
    TextView statusPayTv;
    @BindView(R.id.status_send_tv)
    TextView statusSendTv;
    @BindView(R.id.status_receive_tv)
    TextView statusReceiveTv;
    @BindView(R.id.status_finish_tv)
    TextView statusFinishTv;

    /**
     * Number of the most recently requested page, starting at 1; sent as the p parameter.
     */
    private int pageIndex;
    private SPNormalOrderListAdapter mAdapter;
    /**
     * Orders shown by the adapter; replaced on refresh and appended to on load-more.
     */
    private List<SPOrder> orders = new ArrayList<>();
    /**
     * Status filter sent as the type parameter: WAITPAY, WAITSEND, WAITRECEIVE, FINISH, or empty
     * for all orders.
     */
    private String type;
    /**
     * Order chosen by the last row action in mHandler; cancelOrder and clickOk read it after the
     * dialog closes.
     */
    private SPOrder currentOrder;

    private OrderChangeReceiver mReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setCustomerTitle(true,true,"我的订单");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_order_list);
        // Must follow setContentView, since binding looks up the views in the inflated layout.
        ButterKnife.bind(this);

        // These five actions must match the ones checked in OrderChangeReceiver.onReceive; each
        // one triggers a reload of page 1.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("pay_change");
        intentFilter.addAction("cancel_change");
        intentFilter.addAction("receive_change");
        intentFilter.addAction("apply_change");
        intentFilter.addAction("com.welderex.yos.comment_change");
        mReceiver = new OrderChangeReceiver();
        registerReceiver(mReceiver, intentFilter);

        // Called last, after the views are bound and the receiver is registered.
        super.init();
    }

    @Override
    public void initSubViews() {
        View emptyView = findViewById(R.id.empty_layout);
        refreshRecyclerView.setEmptyView(emptyView);
        // Passes this activity as both refresh and load-more listener, so pulls arrive at
        // onRefresh and onLoadMore.
        refreshRecyclerView.init(new LinearLayoutManager(this), this, this);
        Drawable drawable = getResources().getDrawable(R.drawable.divider_list_shape);
        refreshRecyclerView.addItemDecoration(new ListDividerItemDecoration(drawable));
        // The adapter receives mHandler, whose numbered messages are handled below, and this
        // activity as its product click listener for applyReturn and checkReturn.
        mAdapter = new SPNormalOrderListAdapter(this,mHandler, this);
        refreshRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initEvent() {
        statusAllTv.setOnClickListener(this);
        statusPayTv.setOnClickListener(this);
        statusSendTv.setOnClickListener(this);
        statusReceiveTv.setOnClickListener(this);
        statusFinishTv.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Tab to open at start; a missing extra gives 0, which checkType treats as all orders.
        int status = getIntent().getIntExtra("orderStatus",0);

        //自提订单不显示待收货，待发货显示为待自提
        statusReceiveTv.setVisibility(View.GONE);
        statusSendTv.setText("待自提");

        // Selecting the starting tab also performs the first load.
        checkType(status);
    }

    @Override
    public void onClick(View v) {
        // Tab index passed to checkType: 0 all, 1 pay, 2 send, 3 receive, 4 finish; the receive
        // tab is hidden in initData, so 3 is only reached through the orderStatus extra.
        switch (v.getId()){
            case R.id.status_all_tv:
                checkType(0);
                break;
            case R.id.status_pay_tv:
                checkType(1);
                break;
            case R.id.status_send_tv:
                checkType(2);
                break;
            case R.id.status_receive_tv:
                checkType(3);
                break;
            case R.id.status_finish_tv:
                checkType(4);
                break;
        }
    }

    /**
     * Maps a tab index to the type filter and highlights that tab. Any value outside 1 to 4, for
     * example 0 or 7, selects all orders with an empty type.
     */
    private void checkType(int status){
        switch (status){
            case 1:
                type = "WAITPAY";
                statusAllTv.setTextColor(getResources().getColor(R.color.color_font_333));
                statusPayTv.setTextColor(getResources().getColor(R.color.light_red));
                statusSendTv.setTextColor(getResources().getColor(R.color.color_font_333));
                statusReceiveTv.setTextColor(getResources().getColor(R.color.color_font_333));
                statusFinishTv.setTextColor(getResources().getColor(R.color.color_font_333));
                break;
            case 2:
                type = "WAITSEND";
                statusAllTv.setTextColor(getResources().getColor(R.color.color_font_333));
                statusPayTv.setTextColor(getResources().getColor(R.color.color_font_333));
                statusSendTv.setTextColor(getResources().getColor(R.color.light_red));
                statusReceiveTv.setTextColor(getResources().getColor(R.color.color_font_333));
                statusFinishTv.setTextColor(getResources().getColor(R.color.color_font_333));
                break;
            case 3:
                type = "WAITRECEIVE";
                statusAllTv.setTextColor(getResources().getColor(R.color.color_font_333));
                statusPayTv.setTextColor(getResources().getColor(R.color.color_font_333));
                statusSendTv.setTextColor(getResources().getColor(R.color.color_font_333));
                statusReceiveTv.setTextColor(getResources().getColor(R.color.light_red));
                statusFinishTv.setTextColor(getResources().getColor(R.color.color_font_333));
                break;
            case 4:
                type = "FINISH";
                statusAllTv.setTextColor(getResources().getColor(R.color.color_font_333));
                statusPayTv.setTextColor(getResources().getColor(R.color.color_font_333));
                statusSendTv.setTextColor(getResources().getColor(R.color.color_font_333));
                statusReceiveTv.setTextColor(getResources().getColor(R.color.color_font_333));
                statusFinishTv.setTextColor(getResources().getColor(R.color.light_red));
                break;
            default:
                type = "";
                statusAllTv.setTextColor(getResources().getColor(R.color.light_red));
                statusPayTv.setTextColor(getResources().getColor(R.color.color_font_333));
                statusSendTv.setTextColor(getResources().getColor(R.color.color_font_333));
                statusReceiveTv.setTextColor(getResources().getColor(R.color.color_font_333));
                statusFinishTv.setTextColor(getResources().getColor(R.color.color_font_333));
                break;
        }
        // Every tab change drops the current paging and starts again from page 1.
        refreshData();
    }

    @Override
    public void onRefresh() {
        // Pull-down reloads page 1 with the current type.
        refreshData();
    }

    @Override
    public void onLoadMore() {
        loadMoreData();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 11:
                    Intent intent = new Intent(SPSelfLiftOrderListActivity.this, SPNormalOrderDetailActivity.class);
                    intent.putExtra("orderId", ((SPOrder)msg.obj).getOrderID());
                    startActivity(intent);
                    break;
                case 667:
                    currentOrder = (SPOrder) msg.obj;

                    // Records fellBack 3 and the order id on the application object before the
                    // payment list opens.
                    SPMobileApplication.getInstance().fellBack = 3;
                    SPMobileApplication.getInstance().orderId = currentOrder.getOrderID();//存储订单id

                    Intent payIntent =new Intent(SPSelfLiftOrderListActivity.this,SPPayListActivity.class);
                    // An order with a positive shop id is flagged as lifting before it is passed
                    // on; isLifting is sent as true in every case.
                    if (currentOrder.getShopId()>0){
                        currentOrder.setLifting(true);
                    }
                    payIntent.putExtra("order", currentOrder);
                    payIntent.putExtra("isOrderJoin",true);
                    payIntent.putExtra("isLifting",true);
                    startActivity(payIntent);
                    break;
                case 666:
                    currentOrder = (SPOrder) msg.obj;
                    cancelOrder();
                    break;
                case 668:
                    currentOrder = (SPOrder) msg.obj;
                    confirmReceive();
                    break;
                case 701:
                    currentOrder = (SPOrder) msg.obj;
                    contactService(currentOrder);
                    break;
                case 669:
                    SPOrder order = (SPOrder) msg.obj;
                    checkShipping(order);
                    break;
                case 703:
                    SPOrder order2 = (SPOrder) msg.obj;
                    cancelInfo(order2);
                    break;
            }
        }

    };

    /**
     * 下拉--刷新数据
     */
    public void refreshData(){
        // A refresh always restarts at page 1, so the next load-more asks for page 2.
        pageIndex = 1;

        RequestParams params = new RequestParams();
        params.put("type",type);
        params.put("p",pageIndex);

        // The loading toast is shown only for refreshes; load-more relies on the list's own
        // indicator.
        showLoadingSmallToast();
        SPPersonRequest.getSelfLiftOrderList(params, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                hideLoadingSmallToast();
                refreshRecyclerView.setRefreshing(false);
                // Only a non-empty list replaces orders; null, a non-list or an empty list shows
                // the empty view instead.
                if (obj!= null && obj instanceof ArrayList && ((ArrayList) obj).size() > 0){
                    orders = (ArrayList<SPOrder>) obj;
                    dealModel();//处理订单model
                    mAdapter.updateData(orders);
                    refreshRecyclerView.showData();
                } else {
                    refreshRecyclerView.showEmpty();
                }
            }
        }, new SPFailuredListener(this) {
            @Override
            public void onResponse(String msg, int errno) {
                hideLoadingSmallToast();
                // The refresh indicator is stopped on both success and failure.
                refreshRecyclerView.setRefreshing(false);
                showFailedToast(msg);
            }
        });
    }

    /**
     * 上拉--加载更多
     */
    public void loadMoreData(){
        // Advances the page before requesting; for example, after a refresh at page 1 this asks
        // for page 2.
        pageIndex++;
        RequestParams params = new RequestParams();
        params.put("type",type);
        params.put("p",pageIndex);

        SPPersonRequest.getSelfLiftOrderList(params, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                refreshRecyclerView.setLoadingMore(false);
                if (obj != null && obj instanceof ArrayList && ((ArrayList) obj).size() > 0){
                    // New rows are appended and the adapter is given the whole list again.
                    orders.addAll((ArrayList<SPOrder>) obj);
                    mAdapter.updateData(orders);
                }
            }
        }, new SPFailuredListener(this) {
            @Override
            public void onResponse(String msg, int errno) {
                refreshRecyclerView.setLoadingMore(false);
                showFailedToast(msg);
                // Undoes the increment so the next load-more asks for the same page; a failed page
                // 3 sets pageIndex back to 2.
                pageIndex--;
            }
        });
    }


    /**
     * 联系客服
     */
    public void contactService(SPOrder order){
        // Delegates to the shared helper with this activity as context.
        SPUtils.ContactCustomerService(order,this);
    }

    /**
     * 确认收货
     */
    public void confirmReceive(){
        // Code 668 is handed back to clickOk when the user confirms.
        showConfirmDialog("您已经签收了商品吗?", "订单提醒", "确定", "还没有",this, 668);
    }

    /**
     * 取消订单
     */
    public void cancelOrder(){
        // A paid order, pay status 1, goes to the refund screen with the order; otherwise a
        // confirm dialog with code 666 is shown and the cancel happens in clickOk.
        if (currentOrder.getPayStatus()== 1){
            Intent intent = new Intent(this,SPRefundOrderActivity.class);
            intent.putExtra("order",currentOrder);
            startActivity(intent);
        } else {
            showConfirmDialog("确定取消订单?", "订单提醒", this, 666);
        }
    }

    @Override
    public void clickOk(int confirmType) {
        // confirmType is the code given to showConfirmDialog: 666 cancels currentOrder, 668
        // confirms its receipt; both reload page 1 on success so the row shows the new status.
        if(confirmType == 666) {//取消订单

            showLoadingSmallToast();
            // Calls the cancelOrder overload that takes the order id and the two listeners, not
            // the no-argument method above.
            cancelOrder(currentOrder.getOrderID(), new SPSuccessListener() {
                @Override
                public void onResponse(String msg, Object obj) {
                    hideLoadingSmallToast();
                    showSuccessToast(msg);
                    refreshData();
                }
            }, new SPFailuredListener(this) {
                @Override
                public void onResponse(String msg, int errno) {
                    hideLoadingSmallToast();
                    showFailedToast(msg);
                }
            });
        }

        if (confirmType == 668){//订单签收
            showLoadingSmallToast();
            confirmOrder(currentOrder.getOrderID(), new SPSuccessListener() {
                @Override
                public void onResponse(String msg, Object obj) {
                    hideLoadingSmallToast();
                    showSuccessToast(msg);
                    refreshData();
                }
            }, new SPFailuredListener(this) {
                @Override
                public void onResponse(String msg, int errno) {
                    hideLoadingSmallToast();
                    showFailedToast(msg);
                }
            });
        }
    }


    /**
     * 申请退货
     */
    @Override
    public void applyReturn(SPProduct sPProduct) {
        Intent intent = new Intent(SPSelfLiftOrderListActivity.this,SPApplySeriverActivity.class);
        // The record id is converted to a string before it is put in the intent.
        intent.putExtra("rec_id",sPProduct.getRecId()+"");
        startActivity(intent);
    }

    /**
     * 查看退款
     */
    @Override
    public void checkReturn(SPProduct order) {
        // Inserts the product's return id into the page address template; the page then opens in
        // the shared web screen with a title.
        String html = String.format("https://shop.example/index.php?m=api&c=order&a=return_goods_info&id=%s",order.getReturnId());

        Intent intent = new Intent(SPSelfLiftOrderListActivity.this,SPCommonWebActivity.class);
        intent.putExtra("web_title","查看退款");
        intent.putExtra("web_url",html);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; without it the receiver would outlive the
        // activity.
        unregisterReceiver(mReceiver);
    }

    /**
     * Inner class, so it can call refreshData on the enclosing activity while registered.
     */
    class OrderChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks the same five actions added to the filter in onCreate; an action added there
            // must also be added here, or it is ignored.
            if (intent.getAction().equals("pay_change")
                    || intent.getAction().equals("cancel_change")
                    || intent.getAction().equals("receive_change")
                    || intent.getAction().equals("apply_change")
                    || intent.getAction().equals("com.welderex.yos.comment_change")) {
                refreshData();
            }
        }
    }
}
