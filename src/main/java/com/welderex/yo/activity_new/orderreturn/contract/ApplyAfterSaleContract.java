/*
 * Declares the MVP triad for applying for an after-sale return: the Model returns RxJava
 * Observables of wrapped responses, the Presenter ties a View and Model together through
 * BasePresenter, and the View receives results as callbacks. The View has separate callbacks for
 * the goods return status, the unsubmitted return detail, the reason list, a successful
 * application and a refused return. The presenter's applyReturnGoods takes plain form fields and
 * image paths, while the Model's version takes multipart parts, so the presenter implementation
 * must build the multipart body in between.
 */
package com.welderex.yo.activity_new.orderreturn.contract;

import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.yo.activity_new.entity.RefundReasonBean;
import com.welderex.yo.activity_new.entity.ReturnOrderUnCommitBean;
import com.welderex.yo.base.BaseModel;
import com.welderex.yo.base.BasePresenter;
import com.welderex.yo.base.IBaseView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * @desc：申请售后契约类
 */
public interface ApplyAfterSaleContract {
    interface Model extends BaseModel {
        Observable<BaseResponseBean<String>> getReturnGoodsStatus(String recId);
        Observable<BaseResponseBean<ReturnOrderUnCommitBean>> getReturnDetailUnCommit(Map<String, Object> params);
        Observable<BaseResponseBean<ArrayList<RefundReasonBean>>> getRefundReasonList(int type);
        Observable<BaseResponseBean<String>> applyReturnGoods(List<MultipartBody.Part> parts);
    }

    interface View extends IBaseView {
        void onGetRefundReasonSuccess(ArrayList<RefundReasonBean> refundReasonList);
        void onApplyReturnGoodsSuccess(String orderId);
        void onGetReturnDetail(ReturnOrderUnCommitBean bean,boolean isApply);
        void onDisableReturn();
        void onGetReturnGoodsStatus(boolean isEnableReturn);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getReturnGoodsStatus(String recId);
        public abstract void getReturnDetailUnCommit(Map<String, Object> params,boolean isApply);
        public abstract void getReasonList(int type);
        public abstract void applyReturnGoods( Map<String, String> params,  List<String> images);
    }
}
