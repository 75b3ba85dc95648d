/*
 * Defines the MVP contract for requesting a refund: Model calls return Observables of
 * BaseResponseBean, and each Presenter method has a matching View callback for refund detail, the
 * reason list and a successful submission. Unlike the after-sale contract, the refund is sent as a
 * plain parameter map rather than multipart parts, and the success callback carries no data.
 */
package com.welderex.yo.activity_new.orderreturn.contract;

import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.yo.activity_new.entity.RefundDetailBean;
import com.welderex.yo.activity_new.entity.RefundReasonBean;
import com.welderex.yo.base.BaseModel;
import com.welderex.yo.base.BasePresenter;
import com.welderex.yo.base.IBaseView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

/**
 * @desc：申请退款契约类
 */
public interface ApplyRefundContract {
    interface Model extends BaseModel {
        Observable<BaseResponseBean<RefundDetailBean>> getRefundDetail(String recId);

        Observable<BaseResponseBean<ArrayList<RefundReasonBean>>> getRefundReasonList(int type);

        Observable<BaseResponseBean<String>> applyRefund(Map<String, Object> params);
    }

    interface View extends IBaseView {
        void onGetRefundDetail(RefundDetailBean refundDetailBean);

        void onGetRefundReasonSuccess(ArrayList<RefundReasonBean> refundReasonList);

        void onApplyRefundSuccess();
    }

    public abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getRefundDetail(String recId);

        public abstract void getReasonList(int type);

        public abstract void applyRefund(Map<String, Object> map);
    }
}
