/*
 * Loads one shipment's detail by id and hands it to the view. The loading indicator is shown
 * first, and the model's Observable is wrapped by doRequest and registered with the inherited
 * rxManager. On success the body goes to onGetDetailSuccess. A business error shows its message as
 * a toast. Completion or a transport error hides the indicator.
 */
package com.welderex.yo.activity_new.order.presenter;

import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.baselib.net.response.RxObserverListener;
import com.welderex.yo.activity_new.entity.ShipDetailBean;
import com.welderex.yo.activity_new.order.contract.ShipDetailContract;
import com.welderex.yo.net.RetrofitManager;

public class ShipDetailPresenter extends ShipDetailContract.Presenter {
    @Override
    public void getDetail(int order) {
        mView.showLoading();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getDetail(order), new RxObserverListener<ShipDetailBean>() {
            @Override
            public void onSuccess(BaseResponseBean<ShipDetailBean> result) {
                // A null response skips the view call, leaving the screen's current contents in
                // place.
                if (result!=null){
                    mView.onGetDetailSuccess(result.getResult());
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
