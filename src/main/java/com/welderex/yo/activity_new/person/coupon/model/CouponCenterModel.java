/*
 * Builds the coupon center network calls. Each method takes the API service from the
 * RetrofitManager singleton and returns its Observable for a presenter to hand to doRequest.
 */
package com.welderex.yo.activity_new.person.coupon.model;

import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.yo.base.BaseModel;
import com.welderex.yo.model.entity.CouponEntity;
import com.welderex.yo.net.RetrofitManager;

import io.reactivex.Observable;

import java.util.List;

public class CouponCenterModel implements BaseModel {
    /**
     * Both the page number and type are passed through unchanged to the API.
     */
    public Observable<BaseResponseBean<List<CouponEntity>>> getCouponCenterList(int currentPage, int type) {
        return RetrofitManager.getInstance().getApiService().getCouponCenterList(currentPage, type);
    }

    public Observable<BaseResponseBean<String>> gainCoupon(String couponId) {
        return RetrofitManager.getInstance().getApiService().gainCoupon(couponId);
    }
}
