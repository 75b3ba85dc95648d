/*
 * Drives the coupon center screen through two requests, one to fetch a page of coupons and one to
 * claim a coupon. Each shows loading, passes the model's Observable and a listener to
 * RetrofitManager.doRequest, and registers the result with rxManager. The view hears back through
 * CouponCenterView. Loading is hidden in onComplete or onError, and a business error with a
 * non-empty message becomes a failure toast. mView and mModel from BasePresenter are used without
 * null checks, so both must be set before either method runs.
 */
package com.welderex.yo.activity_new.person.coupon.presenter;

import android.text.TextUtils;

import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.baselib.net.response.RxObserverListener;
import com.welderex.yo.activity_new.person.coupon.model.CouponCenterModel;
import com.welderex.yo.base.BasePresenter;
import com.welderex.yo.base.IBaseView;
import com.welderex.yo.model.entity.CouponEntity;
import com.welderex.yo.net.RetrofitManager;

import java.util.List;

public class CouponCenterPresenter extends BasePresenter<CouponCenterPresenter.CouponCenterView, CouponCenterModel> {

    /**
     * 获取优惠券数据
     */
    public void getCouponCenterList(final int currentPage, int type) {
        mView.showLoading();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getCouponCenterList(currentPage, type), new RxObserverListener<List<CouponEntity>>() {
            @Override
            public void onSuccess(BaseResponseBean<List<CouponEntity>> responseBean) {
                // currentPage != 1 sets isLoadMore: page 1 gives false, and page 2 or later gives
                // true.
                mView.onGetCouponCenterSuccess(responseBean.getResult(), currentPage != 1);
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                mView.hideLoading();
            }

            @Override
            public void onBusinessError(BaseResponseBean responseBean) {
                // Skips the toast when the response is null or its message is null or empty.
                if (responseBean != null && !TextUtils.isEmpty(responseBean.getMsg())) {
                    mView.showFailedToast(responseBean.getMsg());
                }
            }
        }));
    }

    /**
     * 领取优惠券
     */
    public void gainCoupon(final String id) {
        mView.showLoading();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.gainCoupon(id), new RxObserverListener<String>() {
            @Override
            public void onSuccess(BaseResponseBean<String> responseBean) {
                mView.showToast(responseBean.getMsg());
                // The view gets back the id the caller passed in, not a value read from the
                // response.
                mView.onGainCouponSuccess(id);
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                mView.hideLoading();
            }

            @Override
            public void onBusinessError(BaseResponseBean responseBean) {
                if (responseBean != null && !TextUtils.isEmpty(responseBean.getMsg())) {
                    mView.showFailedToast(responseBean.getMsg());
                }
            }
        }));
    }


    /**
     * Callbacks the coupon screen implements. isLoadMore is false only for page 1.
     */
    public interface CouponCenterView extends IBaseView {
        void onGetCouponCenterSuccess(List<CouponEntity> couponEntityList, final boolean isLoadMore);

        void onGainCouponSuccess(String id);
    }
}
