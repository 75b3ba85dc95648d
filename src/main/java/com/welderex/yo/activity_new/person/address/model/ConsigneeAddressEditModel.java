/*
 * Supplies the edit-address model by forwarding each call to the shared Retrofit API service.
 * Deletes pass the address id and commits pass the parameter map unchanged. Neither method
 * subscribes; the returned observables are run by the presenter.
 */
package com.welderex.yo.activity_new.person.address.model;

import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.yo.activity_new.person.address.contract.ConsigneeAddressEditContract;
import com.welderex.yo.net.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class ConsigneeAddressEditModel implements ConsigneeAddressEditContract.Model {
    @Override
    public Observable<BaseResponseBean<String>> delAddress(String addressId) {
        return RetrofitManager.getInstance().getApiService()
                .addressDeleteByID(addressId);
    }

    @Override
    public Observable<BaseResponseBean<String>> commitAddress(Map<String, Object> param) {
        return RetrofitManager.getInstance().getApiService()
                .addressCommit(param);
    }
}
