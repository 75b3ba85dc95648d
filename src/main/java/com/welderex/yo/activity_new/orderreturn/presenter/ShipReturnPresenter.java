/*
 * Submits shipping details for a return order. It shows no loading indicator and tells the view
 * only about success.
 */
package com.welderex.yo.activity_new.orderreturn.presenter;

import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.baselib.net.response.RxObserverListener;
import com.welderex.yo.activity_new.orderreturn.contract.ShipReturnContract;
import com.welderex.yo.net.RetrofitManager;

public class ShipReturnPresenter extends ShipReturnContract.Presenter {
    @Override
    public void commit(String return_order_no, String express_name, String express_no) {
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(
                mModel.commit(return_order_no,express_name,express_no),
                new RxObserverListener<String>(){
                    @Override
                    public void onSuccess(BaseResponseBean<String> baseResponseBean) {
                        // Success is reported only for a non-null response. Network errors are
                        // just printed and business errors ignored, so the view gets no failure
                        // callback.
                        if (baseResponseBean != null){
                            mView.onCommitShipInfoSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onBusinessError(BaseResponseBean baseResponseBean) {
                    }
                }));

    }
}
