/*
 * Defines the MVP contract for submitting return shipping details: the Presenter passes the record
 * id, shipping company and tracking number to the Model's Observable, and reports success to the
 * View with no payload.
 */
package com.welderex.yo.activity_new.orderreturn.contract;

import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.yo.base.BaseModel;
import com.welderex.yo.base.BasePresenter;
import com.welderex.yo.base.IBaseView;

import io.reactivex.Observable;

/**
 * @desc：填写物流信息
 */
public interface ShipReturnContract {
    interface View extends IBaseView{
        void onCommitShipInfoSuccess();
    }

    interface Model extends BaseModel{
        Observable<BaseResponseBean<String>> commit(String recId, String company, String number);
    }

    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void commit(String recId, String company, String number);
    }
}
