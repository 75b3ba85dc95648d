/*
 * Loads one return order's detail and passes the result to mView.onGetReturnDetail. It shows
 * loading before the request and hides it in onError and onComplete. Business errors are ignored,
 * so the view gets no message for them.
 */
package com.welderex.yo.activity_new.orderreturn.presenter;

import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.baselib.net.response.RxObserverListener;
import com.welderex.yo.activity_new.entity.ReturnOrderDetailBean;
import com.welderex.yo.activity_new.orderreturn.contract.ReturnDetailContract;
import com.welderex.yo.net.RetrofitManager;

public class ReturnDetailPresenter extends ReturnDetailContract.Presenter {
    @Override
    public void getReturnDetail(String return_order_no) {
        mView.showLoading();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(
                mModel.getReturnDetail(return_order_no),
                new RxObserverListener<ReturnOrderDetailBean>(){
                    @Override
                    public void onSuccess(BaseResponseBean<ReturnOrderDetailBean> baseResponseBean) {
                        // A null response bean is skipped, but a null result inside a non-null
                        // bean is still passed on.
                        if (baseResponseBean != null) {
                            mView.onGetReturnDetail(baseResponseBean.getResult());
                        }
                    }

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

}
