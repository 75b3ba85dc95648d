/*
 * Base for screens that ask for a reason and then submit an application, such as a refund or an
 * after-sale request. A subclass calls loadReasons for its type, lets the user pick through
 * chooseReason, which stores the pick in mReason and shows its text, and then calls submit with
 * its own request. Every request goes through addRequest, which runs it off the main thread,
 * delivers the result on it and routes errors to one handler. addRequest also keeps each
 * subscription, so onDestroy can drop it.
 */
package com.welderex.yo.activity.person.order;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.activity_new.entity.RefundReasonBean;
import com.welderex.yo.net.RetrofitManager;
import com.welderex.yo.widget.ListDataDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 选原因并提交的申请页 (退款 / 售后)
 */
public abstract class SPApplyReasonActivity extends SPBaseActivity {

    /**
     * The reason picked last; null until the user picks one, and subclasses check it before
     * submitting.
     */
    protected RefundReasonBean mReason;
    private List<RefundReasonBean> mReasons = new ArrayList<>();
    private CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected boolean isUseStatusBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newInit();
    }

    /**
     * Error path shared by every request: hides the loading indicator and shows the error message.
     */
    private Consumer<Throwable> mError = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            hideLoadingSmallToast();
            showFailedToast(throwable.getMessage());
        }
    };

    /** 取 type 类的原因列表 */
    protected void loadReasons(int type) {
        final List<RefundReasonBean> reasons = new ArrayList<>();
        // The new list is published before the response arrives, so a late response for an earlier
        // type fills a list that is no longer referenced; until the response arrives, chooseReason
        // sees an empty list.
        mReasons = reasons;
        addRequest(RetrofitManager.getInstance().getApiService().getRefundReasonList(type),
                new Consumer<BaseResponseBean<ArrayList<RefundReasonBean>>>() {
                    @Override
                    public void accept(BaseResponseBean<ArrayList<RefundReasonBean>> response) {
                        if (response.getResult() != null) {
                            reasons.addAll(response.getResult());
                        }
                    }
                });
    }

    protected void chooseReason(String title, final TextView reasonText) {
        // Names are taken in list order, so a dialog position maps straight back to mReasons.
        String[] names = new String[mReasons.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = mReasons.get(i).getMsg();
        }
        ListDataDialog dialog = new ListDataDialog(this, title, names);
        dialog.setDataDialogLister(new ListDataDialog.DataDialogLister() {
            @Override
            public void chooseItem(int position) {
                mReason = mReasons.get(position);
                reasonText.setText(mReason.getMsg());
            }
        });
    }

    protected <T> void addRequest(Observable<T> request, Consumer<T> onResult) {
        // Subscribes on the io scheduler; results and errors come back on the main thread, where
        // views can be updated.
        mDisposables.add(request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResult, mError));
    }

    /** 提交申请; 成功后广播 changeAction 并关闭 */
    protected void submit(Observable<BaseResponseBean<String>> request, final String changeAction) {
        showLoadingSmallToast();
        addRequest(request, new Consumer<BaseResponseBean<String>>() {
            @Override
            public void accept(BaseResponseBean<String> response) {
                hideLoadingSmallToast();
                // Status 1 marks success; any other status keeps the screen open and shows the
                // server message.
                if (response.getStatus() == 1) {
                    showSuccessToast(response.getMsg());
                    sendBroadcast(new Intent(changeAction));
                    finish();
                } else {
                    showFailedToast(response.getMsg());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing disposes pending requests, so their callbacks do not touch the views of a
        // destroyed screen.
        mDisposables.clear();
    }
}
