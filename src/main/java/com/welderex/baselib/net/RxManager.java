/*
 * Keeps request subscriptions in one CompositeDisposable so that clear() disposes all of them at
 * once, while the manager still accepts new ones afterwards.
 */
package com.welderex.baselib.net;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 管理请求的订阅, 页面销毁时统一取消
 */
public class RxManager {

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public void addObserver(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    public void clear() {
        mCompositeDisposable.clear();
    }
}
