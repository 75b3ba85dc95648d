/*
 * Model for one shipment's detail. It asks the shared Retrofit API service for the shipment with
 * the given id and returns the response Observable to the presenter.
 */
package com.welderex.yo.activity_new.order.model;

import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.yo.activity_new.entity.ShipDetailBean;
import com.welderex.yo.activity_new.order.contract.ShipDetailContract;
import com.welderex.yo.net.RetrofitManager;

import io.reactivex.Observable;

public class ShipDetailModel implements ShipDetailContract.Model {
    @Override
    public Observable<BaseResponseBean<ShipDetailBean>> getDetail(int id) {
        return RetrofitManager.getInstance().getApiService().getShipDetail(id);
    }
}
