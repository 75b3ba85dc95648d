/*
 * Drives address deletion and saving for the edit screen. Each method shows loading, asks the
 * model for an observable, runs it through RetrofitManager.doRequest with a listener, and hands
 * the result to rxManager. On success the response message, if it has one, is shown as a toast
 * before the view is told the operation finished. Business errors show the server's message, and
 * loading is hidden in onError and onComplete.
 */
package com.welderex.yo.activity_new.person.address.presenter;

import android.text.TextUtils;

import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.baselib.net.response.RxObserverListener;
import com.welderex.yo.activity_new.person.address.contract.ConsigneeAddressEditContract;
import com.welderex.yo.model.person.SPConsigneeAddress;
import com.welderex.yo.net.RetrofitManager;
import com.welderex.yo.utils.SPStringUtils;

import java.util.HashMap;
import java.util.Map;

public class ConsigneeAddressEditPresenter extends ConsigneeAddressEditContract.Presenter {
    @Override
    public void delAddress(String addressId) {
        mView.showLoading();
        rxManager.addObserver(
                RetrofitManager.getInstance().doRequest(mModel.delAddress(addressId),
                        new RxObserverListener<String>() {
                            @Override
                            public void onSuccess(BaseResponseBean<String> stringBaseResponseBean) {
                                // A null response skips both the toast and the view callback, so
                                // onDelAddressSuccess fires only when a response body came back.
                                if (null != stringBaseResponseBean) {
                                    if (!TextUtils.isEmpty(stringBaseResponseBean.getMsg())) {
                                        mView.showSuccessToast(stringBaseResponseBean.getMsg());
                                    }
                                    mView.onDelAddressSuccess();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Network or parsing failures are only logged and end the loading
                                // state; no toast is shown for them.
                                e.printStackTrace();
                                mView.hideLoading();
                            }

                            @Override
                            public void onBusinessError(BaseResponseBean bean) {
                                // The failure toast shows the server's own message for business
                                // errors.
                                mView.showFailedToast(bean.getMsg());
                            }

                            @Override
                            public void onComplete() {
                                // The super call keeps the base listener's completion handling
                                // before loading is hidden.
                                super.onComplete();
                                mView.hideLoading();
                            }
                        })
        );
    }

    @Override
    public void commitAddress(SPConsigneeAddress address) {
        mView.showLoading();
        // Keys are the names this request sends; the town value goes under "twon".
        Map<String,Object> map = new HashMap<>();
        map.put("consignee",address.getConsignee());
        map.put("province",address.getProvince());
        map.put("city",address.getCity());
        map.put("district",address.getDistrict());
        map.put("twon",address.getTown());
        map.put("address",address.getAddress());
        map.put("mobile",address.getMobile());
        // address_id is added only when the address already has a non-empty id, so an address
        // without one is committed with no id key at all.
        if (!SPStringUtils.isEmpty(address.getAddressID())) {
            map.put("address_id",address.getAddressID());
        }
        rxManager.addObserver(
                RetrofitManager.getInstance().doRequest(mModel.commitAddress(map),
                        new RxObserverListener<String>() {
                            @Override
                            public void onSuccess(BaseResponseBean<String> stringBaseResponseBean) {
                                if (null != stringBaseResponseBean) {
                                    if (!TextUtils.isEmpty(stringBaseResponseBean.getMsg())) {
                                        mView.showSuccessToast(stringBaseResponseBean.getMsg());
                                    }
                                    // The response's result string is handed to the view as the
                                    // saved address's id.
                                    mView.oCommitAddressSuccess(stringBaseResponseBean.getResult());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                mView.hideLoading();
                            }

                            @Override
                            public void onBusinessError(BaseResponseBean bean) {
                                mView.showFailedToast(bean.getMsg());
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                mView.hideLoading();
                            }
                        })
        );
    }
}
