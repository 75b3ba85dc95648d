package com.welderex.baselib.net.response;

/**
 * @Description: 状态回调接口
 */
public interface BaseObserverListener<T> {

        /**
         * 接口调用成功后的回调方法
         * @param bean
         */
        void onSuccess(BaseResponseBean<T> bean);

        /**
         * Takes the raw BaseResponseBean type, so the payload type T is not checked here.
         */
        void onBusinessError(BaseResponseBean baseResponseBean);

        /**
         * 异常回调方法
         * @param e 异常信息
         */
        void onError(Throwable e);

        /**
         * 接口调用结束后的回调方法
         */
        void onComplete();

}
