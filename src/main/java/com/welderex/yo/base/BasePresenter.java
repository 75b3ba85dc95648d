/*
 * Base for lifecycle-aware presenters. The owning activity registers it as a lifecycle observer
 * and injects the view and model through setVM. Requests go through addObserver into a shared
 * RxManager. ON_DESTROY clears that manager, drops the view and finally calls the clear() hook.
 */
package com.welderex.yo.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.welderex.baselib.net.RxManager;
import com.welderex.baselib.net.response.BaseObserverListener;
import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.yo.net.RetrofitManager;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

public abstract class BasePresenter<V extends IBaseView, M extends BaseModel> implements LifecycleObserver {

    protected V mView;

    protected M mModel;

    protected RxManager rxManager = new RxManager();

    /**
     * Package-private and called by BaseActivity only when both presenter and model are non-null.
     */
    void setVM(V v, M m) {
        this.mView = v;
        this.mModel = m;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate(@NotNull LifecycleOwner owner) {

    }

    /**
     * Passes the observable, listener and current view to RetrofitManager and keeps the result in
     * rxManager for onDestroy to clear.
     */
    protected <T> void addObserver(Observable<BaseResponseBean<T>> observable,
                                   BaseObserverListener<T> observerListener) {
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(observable, observerListener, mView));
    }

    /**
     * rxManager and mView are null after this runs, so addObserver must not be called once the
     * owner is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(@NotNull LifecycleOwner owner) {
        rxManager.clear();
        rxManager=null;
        mView = null;
        clear();
    }

    protected void clear() {

    }

}
