package com.welderex.yo.activity.person.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.loopj.android.http.RequestParams;
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPOrderBaseActivity;
import com.welderex.yo.activity.shop.SPGroupConfirmOrderActivity;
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
 * 拼团订单
 */
public class SPGroupOrderActivity extends SPOrderBaseActivity implements OnRefreshListener, OnLoadMoreListener,
        SPOrderListAdapter.OnProductClickListener, View.OnClickListener {

    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.all_order_txt)
    TextView allOrder;
    @BindView(R.id.wait_pay_txt)
    TextView waitPay;
    @BindView(R.id.wait_group_txt)
    TextView waitGroup;
    @BindView(R.id.wait_send_txt)
    TextView waitSend;
    @BindView(R.id.wait_recevice_txt)
    TextView waitRecevice;
    @BindView(R.id.has_done_txt)
    TextView hasDone;
    @BindView(R.id.super_recyclerview)
    SuperRefreshRecyclerView refreshRecyclerView;

    /**
     * 全部 / 待付款 / 待成团 / 待发货 / 待收货 / 已完成
     */
    private String mType = "";
    private int mPageIndex;
    private List<SPOrder> mOrders = new ArrayList<>();
    private SPOrderListAdapter mAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_group_order;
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
        titleBar.setTitle("拼团订单");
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
        allOrder.setOnClickListener(this);
        waitPay.setOnClickListener(this);
        waitGroup.setOnClickListener(this);
        waitSend.setOnClickListener(this);
        waitRecevice.setOnClickListener(this);
        hasDone.setOnClickListener(this);
    }

    @Override
    public void initData() {
        onClick(allOrder);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_order_txt:
                mType = "";
                break;
            case R.id.wait_pay_txt:
                mType = "WAITPAY";
                break;
            case R.id.wait_group_txt:
                mType = "WAITTEAM";
                break;
            case R.id.wait_send_txt:
                mType = "WAITSEND";
                break;
            case R.id.wait_recevice_txt:
                mType = "WAITRECEIVE";
                break;
            case R.id.has_done_txt:
                mType = "FINISH";
                break;
        }
        allOrder.setSelected(v == allOrder);
        waitPay.setSelected(v == waitPay);
        waitGroup.setSelected(v == waitGroup);
        waitSend.setSelected(v == waitSend);
        waitRecevice.setSelected(v == waitRecevice);
        hasDone.setSelected(v == hasDone);
        onRefresh();
    }

    private RequestParams buildParams() {
        RequestParams params = new RequestParams();
        params.put("type", mType);
        params.put("prom_type", 6);
        params.put("p", mPageIndex);
        return params;
    }

    @Override
    public void onRefresh() {
        mPageIndex = 1;
        showLoadingSmallToast();
        SPPersonRequest.getOrderListWithParams(buildParams(), new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                hideLoadingSmallToast();
                refreshRecyclerView.setRefreshing(false);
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
        mPageIndex++;
        SPPersonRequest.getOrderListWithParams(buildParams(), new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                refreshRecyclerView.setLoadingMore(false);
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
    public void applyReturn(SPOrder order, SPProduct product) {
    }

    @Override
    public void checkReturn(SPProduct product) {
        refundProgress(product);
    }

    @Override
    public void commentProduct(SPProduct product) {
    }

    @Override
    public void buttonClick(int buttonTag, final SPOrder order) {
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
            case 667:
                Intent payIntent = new Intent(this, SPGroupConfirmOrderActivity.class);
                payIntent.putExtra("group_pay", true);
                payIntent.putExtra("order_sn", order.getOrderSN());
                startActivity(payIntent);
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
            case 11:
                Intent intent = new Intent(this, SPOrderDetailActivity.class);
                intent.putExtra("orderId", order.getOrderID());
                intent.putExtra("isGroup", true);
                startActivity(intent);
                break;
        }
    }

    private SPSuccessListener mActionSuccess = new SPSuccessListener() {
        @Override
        public void onResponse(String msg, Object obj) {
            showSuccessToast(msg);
            onRefresh();
        }
    };

    private SPFailuredListener mActionFailure = new SPFailuredListener(this) {
        @Override
        public void onResponse(String msg, int status) {
            showFailedToast(msg);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            onRefresh();
        }
    }
}
