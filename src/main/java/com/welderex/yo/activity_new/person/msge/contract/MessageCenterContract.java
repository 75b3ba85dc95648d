/*
 * Defines the message center's model, view and presenter roles. The model exposes two observable
 * calls: one fetches the message list and one marks messages as read. Each view callback answers
 * one presenter action. The presenter is an abstract BasePresenter bound to this view and model.
 */
package com.welderex.yo.activity_new.person.msge.contract;

import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.yo.activity_new.entity.MessageCenterBean;
import com.welderex.yo.base.BaseModel;
import com.welderex.yo.base.BasePresenter;
import com.welderex.yo.base.IBaseView;

import io.reactivex.Observable;

import java.util.List;

public interface MessageCenterContract {
    interface Model extends BaseModel {
        Observable<BaseResponseBean<List<MessageCenterBean>>> getMessageCenterList();

        /**
         * Takes no message id, so the caller cannot pick which messages it applies to.
         */
        Observable<BaseResponseBean<String>> setMessageForRead();
    }

    interface View extends IBaseView {
        void onGetListSuccess(List<MessageCenterBean> messageCenterBeans);

        /**
         * Carries no data, so the view decides what to reload after the read request succeeds.
         */
        void onSetMessageForReadSuccess();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getMessageCenterList();

        public abstract void setMessageForRead();
    }
}
