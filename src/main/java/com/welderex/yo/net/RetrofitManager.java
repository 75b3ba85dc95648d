/*
 * Builds the Retrofit ApiService for the current server host and runs API calls. getInstance gives
 * the single manager. getApiService lazily builds, or rebuilds, the HTTP client and service
 * whenever SPMobileConstants.BASE_HOST changes. An interceptor reads the login user from
 * SPMobileApplication on each request and appends its user_id and token, so logging in or out
 * needs no rebuild. doRequest subscribes on the IO scheduler, delivers on the main thread and
 * sends each response to the listener by status. The overload with a view also wraps the call in
 * show and hide loading.
 */
package com.welderex.yo.net;

import com.welderex.baselib.net.response.BaseObserverListener;
import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.yo.base.IBaseView;
import com.welderex.yo.common.SPMobileConstants;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.model.person.SPUser;
import com.welderex.yo.net.service.ApiService;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 请求: 地址为 SPMobileConstants.BASE_HOST, 登录后每个请求带 user_id 和 token
 */
public class RetrofitManager {

    /**
     * Created lazily by getInstance. Access is guarded by the class lock.
     */
    private static RetrofitManager instance;

    /**
     * The host that mApiService was built for. It is compared against BASE_HOST on each
     * getApiService call.
     */
    private String mHost;
    private ApiService mApiService;

    /**
     * Synchronized, so two threads calling it at the same time cannot create two managers.
     */
    public static synchronized RetrofitManager getInstance() {
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }

    /** 服务器地址改变后重新创建 */
    public synchronized ApiService getApiService() {
        // Rebuilds when nothing has been built yet, or when BASE_HOST no longer equals the cached
        // host. Callers that keep an old ApiService reference still use the old host.
        if (mApiService == null || !SPMobileConstants.BASE_HOST.equals(mHost)) {
            mHost = SPMobileConstants.BASE_HOST;
            // Both the connect and read timeouts are 30 seconds.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
                            Request request = chain.request();
                            // The user is looked up when each request runs, not when the client is
                            // built. A null user means the request goes out without user_id or
                            // token.
                            SPUser user = SPMobileApplication.getInstance().getLoginUser();
                            if (user != null) {
                                HttpUrl url = request.url().newBuilder()
                                        .addQueryParameter("user_id", String.valueOf(user.getUserID()))
                                        .addQueryParameter("token", user.getToken())
                                        .build();
                                // The rebuilt URL replaces only the URL. Method, headers and body
                                // are copied from the original request.
                                request = request.newBuilder().url(url).build();
                            }
                            return chain.proceed(request);
                        }
                    })
                    .build();
            // Retrofit requires a base URL that ends in "/", so one is appended to the host.
            mApiService = new Retrofit.Builder()
                    .baseUrl(mHost + "/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return mApiService;
    }

    /**
     * status 为 1 时回调 onSuccess, 否则 onBusinessError
     */
    public <T> Disposable doRequest(Observable<BaseResponseBean<T>> observable, final BaseObserverListener<T> listener) {
        // The request runs on the IO scheduler. Results and errors are delivered on the Android
        // main thread.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponseBean<T>>() {
                    @Override
                    public void onNext(BaseResponseBean<T> bean) {
                        // A parsed response can still be a failure: any status other than 1 goes
                        // to onBusinessError, not onError. Network and parsing failures reach
                        // onError instead.
                        if (bean.getStatus() == 1) {
                            listener.onSuccess(bean);
                        } else {
                            listener.onBusinessError(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        listener.onComplete();
                    }
                });
    }

    /**
     * 同上, 请求期间 view 显示加载框
     */
    public <T> Disposable doRequest(Observable<BaseResponseBean<T>> observable, final BaseObserverListener<T> listener, final IBaseView view) {
        // Runs right away on the calling thread, before the request is subscribed.
        view.showLoading();
        // doFinally runs hideLoading once the stream completes, fails or is disposed, so the
        // loading indicator is removed on every outcome. The rest of the scheduling and status
        // handling is left to the first overload.
        return doRequest(observable.observeOn(AndroidSchedulers.mainThread()).doFinally(view::hideLoading), listener);
    }
}
