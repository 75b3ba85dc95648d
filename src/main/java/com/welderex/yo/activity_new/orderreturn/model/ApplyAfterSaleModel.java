/*
 * Data source for the after-sale application screen. Each method forwards its arguments unchanged
 * to the shared API service from the RetrofitManager singleton and returns that call's Observable
 * without subscribing. The presenter subscribes and handles the results.
 */
package com.welderex.yo.activity_new.orderreturn.model;

import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.yo.activity_new.entity.RefundReasonBean;
import com.welderex.yo.activity_new.entity.ReturnOrderUnCommitBean;
import com.welderex.yo.activity_new.orderreturn.contract.ApplyAfterSaleContract;
import com.welderex.yo.net.RetrofitManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class ApplyAfterSaleModel implements ApplyAfterSaleContract.Model{

    @Override
    public Observable<BaseResponseBean<ReturnOrderUnCommitBean>> getReturnDetailUnCommit(Map<String, Object> params) {
        return RetrofitManager.getInstance().getApiService().getReturnDetailUnCommit(params);
    }

    /**
     * Takes parts that have already been built, so the multipart body itself is assembled by the
     * caller, not here.
     */
    @Override
    public Observable<BaseResponseBean<String>> applyReturnGoods(List<MultipartBody.Part> params) {
        return RetrofitManager.getInstance().getApiService().applyReturnGoods(params);
    }

    @Override
    public Observable<BaseResponseBean<ArrayList<RefundReasonBean>>> getRefundReasonList(int return_type) {
        return RetrofitManager.getInstance().getApiService().getRefundReasonList(return_type);
    }
    /**
     * Forwards to the service method returnGoodsStatus; the two names differ.
     */
    @Override
    public Observable<BaseResponseBean<String>> getReturnGoodsStatus(String order_no) {
        return RetrofitManager.getInstance().getApiService().returnGoodsStatus(order_no);
    }


}
