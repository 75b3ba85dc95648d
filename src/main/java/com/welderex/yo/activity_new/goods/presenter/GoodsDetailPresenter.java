/*
 * Loads one goods detail. It builds a query from the given ids, gets the request observable from
 * the model, runs it through the shared request helper and passes the result to the view, showing
 * a loading state while the request runs.
 */
package com.welderex.yo.activity_new.goods.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.baselib.net.response.RxObserverListener;
import com.welderex.yo.activity_new.entity.GoodsDetailBean;
import com.welderex.yo.activity_new.goods.contract.GoodsDetailContract;
import com.welderex.yo.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

public class GoodsDetailPresenter extends GoodsDetailContract.Presenter{

    @Override
    public void getGoodsDetail(String id, String item_id) {
        Map<String, Object> map = new HashMap<>();
        // Null or blank ids are left out of the map, so only the keys actually given are sent;
        // with both blank the map is empty.
        if (!TextUtils.isEmpty(id)) {
            map.put("id", id);
        }
        if (!TextUtils.isEmpty(item_id)) {
            map.put("item_id", item_id);
        }

        mView.showLoading();
        rxManager.addObserver(RetrofitManager.getInstance()
                .doRequest(mModel.getList(map), new RxObserverListener<GoodsDetailBean>() {
            @Override
            public void onSuccess(BaseResponseBean<GoodsDetailBean> response) {
                // A null response is dropped, so the view gets no detail callback for it.
                if (response != null) {
                    LogUtils.d(String.valueOf(response.getResult()));
                    mView.onGetGoodsDetail(response.getResult());
                }
            }

            @Override
            public void onBusinessError(BaseResponseBean response) {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Loading is hidden here as well as in onComplete.
                mView.hideLoading();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.hideLoading();
            }
        }));
    }
}
