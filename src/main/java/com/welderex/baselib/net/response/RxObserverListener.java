/*
 * Abstract base that turns onComplete into a no-op, so subclasses may skip it.
 */
package com.welderex.baselib.net.response;

/**
 * @Description: 扩展使用
 */
public abstract class RxObserverListener<T> implements BaseObserverListener<T>{

    public void onComplete() {}
}
