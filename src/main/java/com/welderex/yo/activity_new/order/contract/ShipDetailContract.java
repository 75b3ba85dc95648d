/*
 * Connects the parts of the shipment detail screen: the presenter asks the model for one order
 * goods id's detail as an observable and hands the resulting bean to the view through
 * onGetDetailSuccess.
 */
package com.welderex.yo.activity_new.order.contract;

import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.yo.activity_new.entity.ShipDetailBean;
import com.welderex.yo.base.BaseModel;
import com.welderex.yo.base.BasePresenter;
import com.welderex.yo.base.IBaseView;

import io.reactivex.Observable;

public interface ShipDetailContract {

    interface View extends IBaseView {
        void onGetDetailSuccess(ShipDetailBean bean);
    }

    interface Model extends BaseModel {
        Observable<BaseResponseBean<ShipDetailBean>> getDetail(int order_goods_id);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getDetail(int order_goods_id);
    }
}
