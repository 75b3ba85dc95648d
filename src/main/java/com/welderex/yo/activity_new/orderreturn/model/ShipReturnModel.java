/*
 * Sends the courier name and tracking number for a return order by returning the API service's
 * commitShipInfo Observable.
 */
package com.welderex.yo.activity_new.orderreturn.model;

import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.yo.activity_new.orderreturn.contract.ShipReturnContract;
import com.welderex.yo.net.RetrofitManager;

import io.reactivex.Observable;

public class ShipReturnModel implements ShipReturnContract.Model{
    @Override
    public Observable<BaseResponseBean<String>> commit(String return_order_no, String express_name, String express_no) {
        return RetrofitManager.getInstance().getApiService().commitShipInfo(return_order_no,express_name,express_no);
    }
}
