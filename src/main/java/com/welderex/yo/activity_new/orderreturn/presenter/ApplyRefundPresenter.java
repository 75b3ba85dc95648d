/*
 * Drives the refund application screen: it loads refund detail and the reason list, and submits
 * the refund. Each request goes through RetrofitManager.doRequest with an observer registered with
 * rxManager. Detail and submission show loading and hide it in onError and onComplete, and only
 * submission shows server messages. Business errors from detail and reason loading are ignored, so
 * the view gets no callback for them.
 */
package com.welderex.yo.activity_new.orderreturn.presenter;

import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.baselib.net.response.RxObserverListener;
import com.welderex.yo.activity_new.entity.RefundDetailBean;
import com.welderex.yo.activity_new.entity.RefundReasonBean;
import com.welderex.yo.activity_new.orderreturn.contract.ApplyRefundContract;
import com.welderex.yo.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Map;

public class ApplyRefundPresenter extends ApplyRefundContract.Presenter {

    @Override
    public void getRefundDetail(String order_no) {
        mView.showLoading();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(
                mModel.getRefundDetail(order_no),
                new RxObserverListener<RefundDetailBean>(){
                    @Override
                    public void onSuccess(BaseResponseBean<RefundDetailBean> baseResponseBean) {
                        if (baseResponseBean != null) {
                            mView.onGetRefundDetail(baseResponseBean.getResult());
                        }
                    }

                    // Left empty, so a business error on the detail request shows nothing; the
                    // loading indicator is hidden only from onError and onComplete.
                    @Override
                    public void onBusinessError(BaseResponseBean baseResponseBean) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mView.hideLoading();
                    }
                }
        ));

    }

    @Override
    public void applyRefund(Map<String, Object> params) {
        mView.showLoading();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(
                mModel.applyRefund(params),
                new RxObserverListener<String>() {
                    @Override
                    public void onSuccess(BaseResponseBean<String> baseResponseBean) {
                        if (baseResponseBean != null) {
                            mView.showToast(baseResponseBean.getMsg());
                            // The view is notified without the response result; only the message
                            // is used, shown as a toast.
                            mView.onApplyRefundSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.hideLoading();
                    }
                    @Override
                    public void onBusinessError(BaseResponseBean baseResponseBean) {
                        if (baseResponseBean != null) {
                            mView.showToast(baseResponseBean.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mView.hideLoading();
                    }
                }));

    }
    @Override
    public void getReasonList(int return_type) {
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(
                mModel.getRefundReasonList(return_type),
                new RxObserverListener<ArrayList<RefundReasonBean>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<ArrayList<RefundReasonBean>> baseResponseBean) {
                        if (baseResponseBean != null){
                            mView.onGetRefundReasonSuccess(baseResponseBean.getResult());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onBusinessError(BaseResponseBean baseResponseBean) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }));

    }

}
