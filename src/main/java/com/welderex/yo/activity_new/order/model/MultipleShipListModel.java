/*
 * Model for the multiple-shipment list. It asks the shared Retrofit API service for the shipments
 * of one order id and returns that request as an Observable, which the presenter subscribes to
 * through doRequest.
 */
package com.welderex.yo.activity_new.order.model;

import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.yo.activity_new.entity.MultipleShipBean;
import com.welderex.yo.activity_new.order.contract.MultipleShipListContract;
import com.welderex.yo.net.RetrofitManager;

import io.reactivex.Observable;

public class MultipleShipListModel implements MultipleShipListContract.Model {
    @Override
    public Observable<BaseResponseBean<MultipleShipBean>> getMulShipList(String order) {
        return RetrofitManager.getInstance().getApiService().getMulShipList(order);
    }
}
