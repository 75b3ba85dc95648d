/*
 * Returns the API service's Observable for one return order's detail, looked up by its return
 * order number, without subscribing.
 */
package com.welderex.yo.activity_new.orderreturn.model;

import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.yo.activity_new.entity.ReturnOrderDetailBean;
import com.welderex.yo.activity_new.orderreturn.contract.ReturnDetailContract;
import com.welderex.yo.net.RetrofitManager;

import io.reactivex.Observable;

public class ReturnDetailModel implements ReturnDetailContract.Model{

    @Override
    public Observable<BaseResponseBean<ReturnOrderDetailBean>> getReturnDetail(String return_order_no) {
        return RetrofitManager.getInstance().getApiService().getReturnDetail(return_order_no);
    }

}
