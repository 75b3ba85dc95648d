/*
 * Implements the coupon list model by returning the API service's getHomeBlockIndexData observable
 * as is, leaving thread scheduling to the caller.
 */
package com.welderex.yo.activity_new.person.coupon;

import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.yo.net.RetrofitManager;

import io.reactivex.Observable;

public class CouponListModel implements CouponListContract.Model {

    @Override
    public Observable<BaseResponseBean<String>> getCouponList() {
        return RetrofitManager.getInstance().getApiService().getHomeBlockIndexData();
    }
}
