/*
 * Connects the parts of the multi-address shipping screen: the presenter asks the model for an
 * order id's shipment list as an observable and hands the resulting bean to the view through
 * onGetMultipleDetail.
 */
package com.welderex.yo.activity_new.order.contract;

import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.yo.activity_new.entity.MultipleShipBean;
import com.welderex.yo.base.BaseModel;
import com.welderex.yo.base.BasePresenter;
import com.welderex.yo.base.IBaseView;

import io.reactivex.Observable;

/**
 * 多地址物流
 */
public interface MultipleShipListContract {
    interface View extends IBaseView {
        void onGetMultipleDetail(MultipleShipBean bean);
    }

    interface Model extends BaseModel {
        Observable<BaseResponseBean<MultipleShipBean>> getMulShipList(String order_id);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getMulShipList(String order_id);
    }
}
