/*
 * Runs the two message center requests. Each shows loading, passes the model's Observable and a
 * listener to doRequest, and registers it with rxManager. On success the view is told only when
 * the response is non-null. Loading is hidden in onComplete or onError, and business errors show
 * the server message as a failure toast.
 */
package com.welderex.yo.activity_new.person.msge.presenter;

import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.baselib.net.response.RxObserverListener;
import com.welderex.yo.activity_new.entity.MessageCenterBean;
import com.welderex.yo.activity_new.person.msge.contract.MessageCenterContract;
import com.welderex.yo.net.RetrofitManager;

import java.util.List;

public class MessageCenterPresenter extends MessageCenterContract.Presenter {


    /**
     * 获取消息列表
     */
    @Override
    public void getMessageCenterList() {
        mView.showLoading();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getMessageCenterList(), new RxObserverListener<List<MessageCenterBean>>() {
            @Override
            public void onSuccess(BaseResponseBean<List<MessageCenterBean>> responseBean) {
                if (responseBean != null) {
                    // getResult may be null. The view treats null and empty lists alike by showing
                    // its empty view.
                    mView.onGetListSuccess(responseBean.getResult());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Prints the stack trace only; the view gets no error callback, just the hidden
                // loading indicator.
                throwable.printStackTrace();
                mView.hideLoading();
            }

            @Override
            public void onBusinessError(BaseResponseBean responseBean) {
                mView.showFailedToast(responseBean.getMsg());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Hiding loading here covers the success path, since onSuccess itself leaves the
                // indicator up.
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void setMessageForRead() {
        mView.showLoading();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.setMessageForRead(), new RxObserverListener<String>() {
            @Override
            public void onSuccess(BaseResponseBean<String> responseBean) {
                if (responseBean != null) {
                    // The response body is ignored; a non-null response alone triggers the view
                    // callback.
                    mView.onSetMessageForReadSuccess();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                mView.hideLoading();
            }

            @Override
            public void onBusinessError(BaseResponseBean responseBean) {
                mView.showFailedToast(responseBean.getMsg());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.hideLoading();
            }
        }));
    }
}
