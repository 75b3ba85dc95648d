/*
 * Loads the shipment list for one order and pushes it to the view. It shows the loading indicator,
 * wraps the model's Observable in doRequest, and registers the resulting observer with the
 * inherited rxManager. On success it forwards the response body to the view. A business error
 * shows the server's message. Completion or a transport error hides the indicator.
 */
package com.welderex.yo.activity_new.order.presenter;

import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.baselib.net.response.RxObserverListener;
import com.welderex.yo.activity_new.entity.MultipleShipBean;
import com.welderex.yo.activity_new.order.contract.MultipleShipListContract;
import com.welderex.yo.net.RetrofitManager;

public class MultipleShipListPresenter extends MultipleShipListContract.Presenter {
    @Override
    public void getMulShipList(String order) {
        mView.showLoading();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getMulShipList(order), new RxObserverListener<MultipleShipBean>() {
            @Override
            public void onSuccess(BaseResponseBean<MultipleShipBean> result) {
                // A null response skips the view call, so the list keeps whatever it showed
                // before.
                if (result!=null){
                    mView.onGetMultipleDetail(result.getResult());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mView.hideLoading();
            }

            @Override
            public void onBusinessError(BaseResponseBean result) {
                mView.showToast(result.getMsg());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.hideLoading();
            }
        }));
    }
}
