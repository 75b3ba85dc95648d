/*
 * Declares the three roles for loading one goods detail: the presenter is asked with a shop id and
 * goods id, the model returns an Observable of a BaseResponseBean wrapping a GoodsDetailBean for a
 * parameter map, and the view receives a GoodsDetailBean.
 */
package com.welderex.yo.activity_new.goods.contract;

import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.yo.activity_new.entity.GoodsDetailBean;
import com.welderex.yo.base.BaseModel;
import com.welderex.yo.base.BasePresenter;
import com.welderex.yo.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public interface GoodsDetailContract {

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getGoodsDetail(String shop_id, String goods_id);

    }

    interface Model extends BaseModel {
        Observable<BaseResponseBean<GoodsDetailBean>> getList(Map<String, Object> params);
    }

    interface View extends IBaseView {

        void onGetGoodsDetail(GoodsDetailBean goodsDetailBean);

    }

}
