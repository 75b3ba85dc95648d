/*
 * Declares the model, view and presenter roles for a paged coupon list: the model returns an
 * observable response for a page number, while the presenter's getList takes no page.
 */
package com.welderex.yo.activity_new.person.coupon.contract;

import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.yo.base.BaseModel;
import com.welderex.yo.base.BasePresenter;
import com.welderex.yo.base.IBaseView;

import io.reactivex.Observable;

import java.util.List;

public interface CouponCenterContract {
    interface Model extends BaseModel {
        Observable<BaseResponseBean> getList(int page);
    }

    interface View extends IBaseView {
        /**
         * Receives a raw List, so this contract fixes no element type for the coupons.
         */
        void getCouponCenterList(List list);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getList();
    }
}
