/*
 * Gathers the order actions shared by the order screens: paying, cancelling, deleting and
 * confirming orders, viewing shipping or cancel details, requesting returns and writing product
 * comments. Most actions either pass the caller's listeners straight to SPPersonRequest or build
 * an Intent and start another screen. The shipment lookup goes through RetrofitManager instead: it
 * runs on the io scheduler, delivers on the main thread, and picks a single-shipment detail screen
 * or a multi-package list. That request's subscription is kept in d so onDestroy can cancel it.
 */
package com.welderex.yo.activity.common;

import android.content.Intent;

import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.yo.activity.shop.SPCommentOrderActivity;
import com.welderex.yo.activity_new.order.view.MultipleShipListActivity;
import com.welderex.yo.activity_new.order.view.ShipDetailActivity;
import com.welderex.yo.activity_new.orderreturn.view.ApplyAfterSaleActivity;
import com.welderex.yo.activity_new.orderreturn.view.ReturnDetailActivity;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.person.SPPersonRequest;
import com.welderex.yo.model.SPCommentData;
import com.welderex.yo.model.SPProduct;
import com.welderex.yo.model.order.SPOrder;
import com.welderex.yo.net.RetrofitManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public abstract class SPOrderBaseActivity extends SPBaseActivity {
    /**
     * Holds the subscription of the most recent ship-status request, set in onSubscribe and
     * disposed in onDestroy.
     */
    Disposable d;

    public void gotoPay(SPOrder order) {
        // Writes the order id into the application singleton, so other code can read it after this
        // screen has gone.
        SPMobileApplication.getInstance().orderId = order.getOrderID();
        Intent intent = new Intent(this, SPPayListActivity.class);
        intent.putExtra("order", order);
        intent.putExtra("isOrderJoin", true);
        intent.putExtra("finishTime", order.getFinishTime());
        // The pay list is started for a result under request code 109, carrying the order, an
        // isOrderJoin flag of true and its finish time.
        startActivityForResult(intent, 109);
    }

    public void cancelOrder(String id, SPSuccessListener success, SPFailuredListener failure) {
        SPPersonRequest.cancelOrderWithOrderID(id, success, failure);
    }

    public void delOrder(String id, SPSuccessListener success, SPFailuredListener failure) {
        SPPersonRequest.delOrderWithOrderID(id, success, failure);
    }

    public void confirmOrderWithOrderID(String id, SPSuccessListener success, SPFailuredListener failure) {
        SPPersonRequest.confirmOrderWithOrderID(id, success, failure);
    }

    /**
     * Sends the same request as confirmOrderWithOrderID, forwarding the id and both listeners
     * unchanged.
     */
    public void confirmOrder(String id, SPSuccessListener success, SPFailuredListener failure) {
        SPPersonRequest.confirmOrderWithOrderID(id, success, failure);
    }

    public void lookShopping(SPOrder order) {
        // Queries the shipping status and opens a native shipment screen, whereas checkShipping
        // shows a web page.
        getOrderShipStatus(order.getOrderID());
    }

    public void checkShipping(SPOrder order) {
        // Inserts the order id into a fixed logistics page address and opens it in the common web
        // screen under a fixed title.
        String logisticsUrl = String.format("https://mall.shop.example/api/User/express/order_id/%s.html", order.getOrderID());
        Intent intent = new Intent(this, SPCommonWebActivity.class);
        intent.putExtra("web_url", logisticsUrl);
        intent.putExtra("web_title","查看物流");
        startActivity(intent);
    }

    public void cancelInfo(SPOrder order) {
        String cancelUrl = String.format("https://mall.shop.example/index.php?m=api&c=Order&a=cancel_order_info&order_id=%s", order.getOrderID());
        Intent intent = new Intent(this, SPCommonWebActivity.class);
        intent.putExtra("web_url", cancelUrl);
        intent.putExtra("web_title","取消详情");
        startActivity(intent);
    }

    protected void refundProgress(SPProduct product) {
        // Only a positive return id opens the return detail, so for zero or a negative id nothing
        // happens.
        if (product.getReturnId() > 0) {
            ReturnDetailActivity.jumpTo(this,String.valueOf(product.getReturnId()));
        }
    }

    public void applyReturn(SPOrder order,SPProduct product) {
        SPPersonRequest.getApplyStatus(product.getRecId(), new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object response) {
                // The success payload is cast to an int status, where -1 marks a service that has
                // ended.
                int status = (int) response;
                if (status == -1) {
                    //服务已结束 去跳转页面 -1 去了web端
                    String url = String.format("https://mall.shop.example/index.php?m=api&c=order&a=return_error&store_id=%s",order.getStoreId());
                    Intent intent = new Intent(SPOrderBaseActivity.this, SPCommonWebActivity.class);
                    intent.putExtra("web_title","售后客服");
                    intent.putExtra("web_url", url);
                    startActivity(intent);
                }
                else {
                    //申请售后
                    ApplyAfterSaleActivity.jumpTo(SPOrderBaseActivity.this,order,product);
                }
            }
        }, new SPFailuredListener(this) {
            @Override
            public void onResponse(String msg, int status) {
                // On a failed status request a toast shows the message, and no screen opens.
                showFailedToast(msg);
            }
        });

    }

    public void commentProduct(SPProduct product) {
        // Copies the record, goods and order ids and the goods name from the product into the data
        // passed as the "comment" extra.
        SPCommentData commentData = new SPCommentData();
        commentData.setRecId(product.getRecId());
        commentData.setGoodsId(product.getGoodsID());
        commentData.setOrderId(product.getOrderID());
        commentData.setGoodsName(product.getGoodsName());
        Intent intent = new Intent(SPOrderBaseActivity.this, SPCommentOrderActivity.class);
        intent.putExtra("comment", commentData);
        startActivity(intent);
    }

    private void getOrderShipStatus(final String orderId) {
        // The loading indicator is shown before subscribing and is hidden again in onComplete or
        // onError.
        showLoadingSmallToast();
        RetrofitManager.getInstance()
                .getApiService()
                .getOrderShipStatus(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeps the subscription so that it can be disposed if the activity is
                        // destroyed before the reply arrives.
                        SPOrderBaseActivity.this.d =d;
                    }

                    @Override
                    public void onNext(BaseResponseBean<String> response) {
                        // A status of 1 is success: type 0 opens the detail for the returned
                        // delivery id, and any other type lists the packages by order id.
                        if (response.getStatus()==1) {
                            if (response.getType() == 0) {
                                //主发货单
                                ShipDetailActivity.jumpTo(SPOrderBaseActivity.this,response.getDelivery_id());
                            } else {
                                //多包裹
                                MultipleShipListActivity.jumpTo(SPOrderBaseActivity.this,orderId);
                            }
                        } else {
                            //失败信息
                            showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading indicator is hidden on error as on completion, and a failure
                        // message is shown.
                        hideLoadingSmallToast();
                        showFailedToast("查询物流失败");
                    }

                    @Override
                    public void onComplete() {
                        hideLoadingSmallToast();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a late reply from starting screens or showing toasts from an activity
        // that has already finished.
        if (d != null&& !d.isDisposed()) {
            d.dispose();
        }
    }
}
