/*
 * Supplies the goods-detail request for the goods detail contract, passing the caller's query map
 * straight to the shared API service and returning the observable without subscribing to it.
 */
package com.welderex.yo.activity_new.goods.model;

import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.yo.activity_new.entity.GoodsDetailBean;
import com.welderex.yo.activity_new.goods.contract.GoodsDetailContract;
import com.welderex.yo.net.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class GoodsDetailModel implements GoodsDetailContract.Model {

    @Override
    public Observable<BaseResponseBean<GoodsDetailBean>> getList(Map<String, Object> map) {
        return RetrofitManager.getInstance().getApiService().getGoodsDetail(map);
    }
}
