/*
 * Data source for the refund application screen, covering refund detail, submission and the reason
 * list. Each method returns the API service's Observable unchanged and adds no logic. Subscribing
 * and handling the result are left to ApplyRefundPresenter.
 */
package com.welderex.yo.activity_new.orderreturn.model;

import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.yo.activity_new.entity.RefundDetailBean;
import com.welderex.yo.activity_new.entity.RefundReasonBean;
import com.welderex.yo.activity_new.orderreturn.contract.ApplyRefundContract;
import com.welderex.yo.net.RetrofitManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

public class ApplyRefundModel implements ApplyRefundContract.Model{
    @Override
    public Observable<BaseResponseBean<RefundDetailBean>> getRefundDetail(String order_no) {
        return RetrofitManager.getInstance().getApiService().getRefundDetail(order_no);
    }

    @Override
    public Observable<BaseResponseBean<String>> applyRefund(Map<String, Object> params) {
        return RetrofitManager.getInstance().getApiService().applyRefund(params);
    }

    /**
     * Makes the same service call as ApplyAfterSaleModel, with return_type passed straight
     * through.
     */
    @Override
    public Observable<BaseResponseBean<ArrayList<RefundReasonBean>>> getRefundReasonList(int return_type) {
        return RetrofitManager.getInstance().getApiService().getRefundReasonList(return_type);
    }

}
