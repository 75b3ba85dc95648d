/*
 * Drives the after-sale application screen by subscribing to the model's Observables and passing
 * the results to mView. Every request goes through RetrofitManager.doRequest, and the resulting
 * observer is registered with rxManager. getReturnDetailUnCommit and applyReturnGoods show a
 * loading indicator and hide it in onError and onComplete; the reason-list and status checks show
 * none. applyReturnGoods first turns its form fields and image list into multipart parts before it
 * submits them.
 */
package com.welderex.yo.activity_new.orderreturn.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.baselib.net.response.RxObserverListener;
import com.welderex.yo.activity_new.entity.RefundReasonBean;
import com.welderex.yo.activity_new.entity.ReturnOrderUnCommitBean;
import com.welderex.yo.activity_new.orderreturn.contract.ApplyAfterSaleContract;
import com.welderex.yo.net.RetrofitManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ApplyAfterSalePresenter extends ApplyAfterSaleContract.Presenter {
    /**
     * isRefreshMoney is not used here; it is handed back to the view with the result.
     */
    @Override
    public void getReturnDetailUnCommit(Map<String, Object> params, final boolean isRefreshMoney) {
        mView.showLoading();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(
                mModel.getReturnDetailUnCommit(params),
                new RxObserverListener<ReturnOrderUnCommitBean>(){
                    @Override
                    public void onSuccess(BaseResponseBean<ReturnOrderUnCommitBean> baseResponseBean) {
                        if (baseResponseBean != null) {
                            mView.onGetReturnDetail(baseResponseBean.getResult(), isRefreshMoney);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.hideLoading();
                    }

                    @Override
                    public void onBusinessError(BaseResponseBean baseResponseBean) {
                        mView.showToast(baseResponseBean.getMsg());

                        // A business status of -1 additionally tells the view to disable
                        // returning, after the message has been shown.
                        if (baseResponseBean.getStatus() == -1){
                            mView.onDisableReturn();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mView.hideLoading();
                    }
                }
        ));

    }

    @Override
    public void applyReturnGoods(Map<String, String> params, List<String> list) {
        // Form type, so every entry becomes a form-data part of one multipart request.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }


        // Images are only added when the list holds two or more entries; with zero or one entry no
        // image parts are sent.
        if (list != null && list.size() > 1) {

            int k = 0;
            String path = "";
            // Entries starting with "http" are joined into return_imgs_url, and other non-empty
            // entries are read as local file paths. Example: [u1, "/p/a.jpg", "", u2, "/p/b.jpg"]
            // gives return_imgs[0]=a.jpg, return_imgs[1]=b.jpg and return_imgs_url "u1,u2".
            for (int i = 0; i < list.size(); i++) {
                if (!TextUtils.isEmpty(list.get(i))) {
                    if (list.get(i).startsWith("http")) {
                        path += list.get(i) + ",";
                    } else {
                        File file = new File(list.get(i));
                        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        builder.addFormDataPart("return_imgs[" + k + "]", file.getName(), imageBody);
                        // k counts only the local files, so the indices stay contiguous when URLs
                        // or empty entries sit between them.
                        k++;
                    }

                }
            }

            // A trailing comma exists only if at least one URL was collected, so return_imgs_url
            // is omitted when there are none.
            if (path.endsWith(",")){
                path = path.substring(0,path.length() - 1);

                builder.addFormDataPart("return_imgs_url", path);
            }
        }

        List<MultipartBody.Part> parts = builder.build().parts();

        mView.showLoading();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.applyReturnGoods(parts),
                new RxObserverListener<String>() {
                    @Override
                    public void onSuccess(BaseResponseBean<String> baseResponseBean) {
                        if (baseResponseBean != null) {
                            mView.showToast(baseResponseBean.getMsg());
                            // Shows the server message first, then passes the returned string to
                            // the view.
                            mView.onApplyReturnGoodsSuccess(baseResponseBean.getResult());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.hideLoading();
                    }

                    @Override
                    public void onBusinessError(BaseResponseBean baseResponseBean) {
                        if (baseResponseBean != null) {
                            mView.showToast(baseResponseBean.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mView.hideLoading();
                    }
                }));

    }

    @Override
    public void getReasonList(int return_type) {
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(
                mModel.getRefundReasonList(return_type),
                new RxObserverListener<ArrayList<RefundReasonBean>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<ArrayList<RefundReasonBean>> baseResponseBean) {
                        if (baseResponseBean != null){
                            mView.onGetRefundReasonSuccess(baseResponseBean.getResult());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onBusinessError(BaseResponseBean baseResponseBean) {
                        ToastUtils.showShort(baseResponseBean.getMsg());

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }));

    }

    @Override
    public void getReturnGoodsStatus(String order_no) {
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(
                mModel.getReturnGoodsStatus(order_no),
                new RxObserverListener<String>() {
                    // Reports true without checking the response; the result content is ignored.
                    @Override
                    public void onSuccess(BaseResponseBean<String> baseResponseBean) {
                        mView.onGetReturnGoodsStatus(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    // A business error reports false and shows the message. A network error
                    // reaches only onError, so the view is not told either way.
                    @Override
                    public void onBusinessError(BaseResponseBean baseResponseBean) {
                        mView.onGetReturnGoodsStatus(false);

                        ToastUtils.showShort(baseResponseBean.getMsg());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }));

    }

}
