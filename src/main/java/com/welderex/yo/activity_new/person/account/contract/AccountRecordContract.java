/*
 * Pairs the network calls for the record list, the withdrawal switch and web authorization with
 * the view callbacks that receive their results. The presenter calls Model methods and forwards
 * each response to the matching View method.
 */
package com.welderex.yo.activity_new.person.account.contract;

import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.yo.base.BaseModel;
import com.welderex.yo.base.IBaseView;
import com.welderex.yo.entity.AccountRecordBean;
import com.welderex.yo.entity.WebAuthBean;

import io.reactivex.Observable;

import java.util.List;

public interface AccountRecordContract {

    interface Model extends BaseModel {

        public Observable<BaseResponseBean<List<AccountRecordBean>>> getRecordList(int page, int type);
        //获取提现开关
        public Observable<BaseResponseBean<String>> enableWithdraw();
        public Observable<BaseResponseBean<WebAuthBean>> webAuth();
    }

    interface View extends IBaseView {

        public void onGetRecordList(List<AccountRecordBean> list);
        /**
         * Takes the whole response rather than only its result, because the presenter passes
         * business errors here too.
         */
        public void onGetWithdrawStatus(BaseResponseBean baseResponseBean);
        void onGetWebAuthSuccess(WebAuthBean result);
    }
}
