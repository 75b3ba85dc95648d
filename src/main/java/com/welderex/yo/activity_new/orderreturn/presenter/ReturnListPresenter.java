package com.welderex.yo.activity_new.orderreturn.presenter;

import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.baselib.net.response.RxObserverListener;
import com.welderex.yo.activity_new.entity.ReturnOrderListBean;
import com.welderex.yo.activity_new.orderreturn.contract.ReturnListContract;
import com.welderex.yo.net.RetrofitManager;

import java.util.List;

/**
 * Loads one page of return orders and passes the list to mView.onGetReturnList. Loading is shown
 * before the request and hidden from onError and onComplete; business errors produce no callback.
 */
public class ReturnListPresenter extends ReturnListContract.Presenter{
    @Override
    public void getReturnList(int page) {
        mView.showLoading();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(
                mModel.getReturnList(page),
                new RxObserverListener<List<ReturnOrderListBean>>(){
                    @Override
                    public void onSuccess(BaseResponseBean<List<ReturnOrderListBean>> baseResponseBean) {
                        if (baseResponseBean != null) {
                            mView.onGetReturnList(baseResponseBean.getResult());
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
