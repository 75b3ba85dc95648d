/*
 * Defines the MVP contract for editing a consignee address. The presenter takes delete and commit
 * requests, the model turns them into network observables, and the view is called back when either
 * succeeds. Presenter is typed on this contract's View and Model through BasePresenter, so an
 * implementation works against exactly these two interfaces.
 */
package com.welderex.yo.activity_new.person.address.contract;

import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.yo.base.BaseModel;
import com.welderex.yo.base.BasePresenter;
import com.welderex.yo.base.IBaseView;
import com.welderex.yo.model.person.SPConsigneeAddress;

import io.reactivex.Observable;

import java.util.Map;

public interface ConsigneeAddressEditContract {
    interface View extends IBaseView{
        /**
         * 删除地址成功
         */
        void onDelAddressSuccess();

        /**
         * 保存成功
         * @param id
         */
        void oCommitAddressSuccess(String id);
    }

    interface Model extends BaseModel{
        /**
         * 删除地址
         * @param addressId
         */
        Observable<BaseResponseBean<String>> delAddress(String addressId);

        /**
         * 修改地址
         * @param param
         */
        Observable<BaseResponseBean<String>> commitAddress(Map<String,Object> param);
    }

    abstract class  Presenter extends BasePresenter<View,ConsigneeAddressEditContract.Model>{

        /**
         * 删除地址
         * @param addressId
         */
        public abstract void delAddress(String addressId);

        /**
         * Takes the whole address object and leaves building the request parameters to the
         * implementation.
         */
        public abstract void commitAddress(SPConsigneeAddress address);
    }
}
