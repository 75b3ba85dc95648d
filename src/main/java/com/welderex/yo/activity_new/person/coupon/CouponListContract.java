package com.welderex.yo.activity_new.person.coupon;

import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.yo.base.BaseModel;
import com.welderex.yo.base.BasePresenter;
import com.welderex.yo.base.IBaseView;

import io.reactivex.Observable;

/**
 * MVP contract for the coupon list. Its View adds nothing beyond IBaseView.
 */
public interface CouponListContract {
    interface View extends IBaseView {

    }

    interface Model extends BaseModel {
        Observable<BaseResponseBean<String>> getCouponList();
    }

    abstract class Presenter extends BasePresenter<CouponListContract.View, CouponListContract.Model> {
        public abstract void getCouponList();
    }
}
