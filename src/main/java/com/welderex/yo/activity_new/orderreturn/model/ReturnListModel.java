/*
 * Returns the API service's Observable for one page of the return-order list; the page number is
 * passed through untouched.
 */
package com.welderex.yo.activity_new.orderreturn.model;

import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.yo.activity_new.entity.ReturnOrderListBean;
import com.welderex.yo.activity_new.orderreturn.contract.ReturnListContract;
import com.welderex.yo.net.RetrofitManager;

import io.reactivex.Observable;

import java.util.List;

public class ReturnListModel implements ReturnListContract.Model {

    @Override
    public Observable<BaseResponseBean<List<ReturnOrderListBean>>> getReturnList(int page) {
        return RetrofitManager.getInstance().getApiService().getReturnList(page);
    }

}
