/*
 * Defines the MVP contract for a paged list of return orders: the Model fetches one page by its
 * number, and the View receives that page's beans.
 */
package com.welderex.yo.activity_new.orderreturn.contract;

import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.yo.activity_new.entity.ReturnOrderListBean;
import com.welderex.yo.base.BaseModel;
import com.welderex.yo.base.BasePresenter;
import com.welderex.yo.base.IBaseView;

import io.reactivex.Observable;

import java.util.List;

/**
 * @desc：退货列表契约类
 */
public interface ReturnListContract {
    interface Model extends BaseModel{
        Observable<BaseResponseBean<List<ReturnOrderListBean>>> getReturnList(int page);
    }
    interface View extends IBaseView{
        void onGetReturnList(List<ReturnOrderListBean> bean);
    }
    abstract class Presenter extends BasePresenter<ReturnListContract.View,ReturnListContract.Model>{
        /**
         * Unlike the public presenter methods in the other contracts, this one is protected, so
         * only code in this package or a subclass can call it.
         */
        protected abstract void getReturnList(int page);
    }
}
