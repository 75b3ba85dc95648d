/*
 * Defines the MVP contract for loading one return order's detail by record id: the Presenter calls
 * the Model's Observable and hands the resulting ReturnOrderDetailBean to the View's single
 * callback.
 */
package com.welderex.yo.activity_new.orderreturn.contract;

import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.yo.activity_new.entity.ReturnOrderDetailBean;
import com.welderex.yo.base.BaseModel;
import com.welderex.yo.base.BasePresenter;
import com.welderex.yo.base.IBaseView;

import io.reactivex.Observable;

/**
 * @desc：退货详情契约类
 */
public interface ReturnDetailContract {
    interface Model extends BaseModel {
        Observable<BaseResponseBean<ReturnOrderDetailBean>> getReturnDetail(String recId);
    }

    interface View extends IBaseView {
        void onGetReturnDetail(ReturnOrderDetailBean bean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getReturnDetail(String recId);
    }
}
