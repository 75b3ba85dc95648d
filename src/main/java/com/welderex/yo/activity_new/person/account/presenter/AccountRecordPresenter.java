/*
 * Drives the account screen's three requests. Each method shows the loading state, hands the
 * model's Observable and a listener to RetrofitManager.doRequest, and adds the result to
 * rxManager. Successful results go to the matching View callback, and onComplete and onError both
 * hide the loading state. Business errors are handled differently per request: the list shows a
 * failure toast, the withdrawal status goes to the same view callback as success, and web auth
 * shows a plain toast.
 */
package com.welderex.yo.activity_new.person.account.presenter;

import android.text.TextUtils;

import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.baselib.net.response.RxObserverListener;
import com.welderex.yo.activity_new.person.account.contract.AccountRecordContract;
import com.welderex.yo.activity_new.person.account.model.AccountRecordModel;
import com.welderex.yo.base.BasePresenter;
import com.welderex.yo.entity.AccountRecordBean;
import com.welderex.yo.entity.WebAuthBean;
import com.welderex.yo.net.RetrofitManager;

import java.util.List;

public class AccountRecordPresenter extends BasePresenter<AccountRecordContract.View,AccountRecordModel> {

    public void getList(int page,int type){

        // Loading is hidden only in onComplete and onError; neither onSuccess nor onBusinessError
        // hides it themselves.
        mView.showLoading();

        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getRecordList(page,type), new RxObserverListener<List<AccountRecordBean>>() {
            @Override
            public void onSuccess(BaseResponseBean<List<AccountRecordBean>> baseResponseBean) {
                mView.onGetRecordList(baseResponseBean.getResult());
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
            }

            @Override
            public void onBusinessError(BaseResponseBean baseResponseBean) {
                // Guards against a null response and an empty message, so a business error without
                // text shows nothing.
                if (null != baseResponseBean && !TextUtils.isEmpty(baseResponseBean.getMsg()))
                    mView.showFailedToast(baseResponseBean.getMsg());
            }
        }));

    }

    public void getWithdrawStatus(){

        mView.showLoading();

        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.enableWithdraw(), new RxObserverListener<String>() {
            @Override
            public void onSuccess(BaseResponseBean<String> baseResponseBean) {
                mView.onGetWithdrawStatus(baseResponseBean);
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
            }

            @Override
            public void onBusinessError(BaseResponseBean baseResponseBean) {
                // The failure response reaches the same callback as success, so the view must
                // decide from the response itself whether withdrawing is enabled.
                mView.onGetWithdrawStatus(baseResponseBean);
            }
        }));
    }

    public void webAuth(){

        mView.showLoading();

        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.webAuth(), new RxObserverListener<WebAuthBean>() {
            @Override
            public void onSuccess(BaseResponseBean<WebAuthBean> baseResponseBean) {
                mView.onGetWebAuthSuccess(baseResponseBean.getResult());
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
            }

            @Override
            public void onBusinessError(BaseResponseBean baseResponseBean) {
                // Shows a nonempty message with showToast rather than the showFailedToast used by
                // getList; an empty message shows nothing.
                if (!TextUtils.isEmpty(baseResponseBean.getMsg())){
                    mView.showToast(baseResponseBean.getMsg());
                }
            }
        }));

    }
}
