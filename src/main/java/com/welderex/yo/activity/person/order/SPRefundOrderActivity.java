package com.welderex.yo.activity.person.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.activity_new.entity.RefundReasonBean;
import com.welderex.yo.model.order.SPOrder;
import com.welderex.yo.net.RetrofitManager;
import com.welderex.yo.utils.SPUtils;
import com.welderex.yo.widget.ListDataDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已付款订单申请退款：原因、联系人、手机号
 */
public class SPRefundOrderActivity extends SPBaseActivity implements View.OnClickListener {

    @BindView(R.id.refund_reason_rl)
    RelativeLayout refundReasonRl;
    @BindView(R.id.refund_reason)
    TextView refundReason;
    @BindView(R.id.refund_contact)
    EditText refundContact;
    @BindView(R.id.refund_mobile)
    EditText refundMobile;
    @BindView(R.id.refund_btn)
    Button refundBtn;

    private SPOrder mOrder;
    private List<RefundReasonBean> mReasons = new ArrayList<>();
    private RefundReasonBean mReason;
    private CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_refund_order;
    }

    @Override
    protected boolean isUseStatusBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newInit();
    }

    @Override
    public void initSubViews() {
        ((TitleBarLayout) findViewById(R.id.title_bar)).setTitle("申请退款");
        mOrder = (SPOrder) getIntent().getSerializableExtra("order");
        refundContact.setText(mOrder.getConsignee());
        refundMobile.setText(mOrder.getMobile());
    }

    @Override
    public void initEvent() {
        refundReasonRl.setOnClickListener(this);
        refundBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mDisposables.add(RetrofitManager.getInstance().getApiService().getRefundReasonList(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponseBean<ArrayList<RefundReasonBean>>>() {
                    @Override
                    public void accept(BaseResponseBean<ArrayList<RefundReasonBean>> response) {
                        if (response.getResult() != null) {
                            mReasons.addAll(response.getResult());
                        }
                    }
                }, mError));
    }

    private Consumer<Throwable> mError = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            hideLoadingSmallToast();
            showFailedToast(throwable.getMessage());
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.refund_reason_rl) {
            String[] names = new String[mReasons.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = mReasons.get(i).getMsg();
            }
            ListDataDialog dialog = new ListDataDialog(this, "退款原因", names);
            dialog.setDataDialogLister(new ListDataDialog.DataDialogLister() {
                @Override
                public void chooseItem(int i) {
                    mReason = mReasons.get(i);
                    refundReason.setText(mReason.getMsg());
                }
            });
        } else {
            commit();
        }
    }

    private void commit() {
        String contact = refundContact.getText().toString().trim();
        String mobile = refundMobile.getText().toString().trim();
        if (mReason == null) {
            showToast("请选择退款原因");
            return;
        }
        if (contact.isEmpty()) {
            showToast("请输入联系人");
            return;
        }
        if (!SPUtils.isPhoneLegal(mobile)) {
            showToast("请输入正确的手机号");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", mOrder.getOrderID());
        map.put("reason", mReason.getMsg());
        map.put("reason_code", mReason.getCode());
        map.put("consignee", contact);
        map.put("mobile", mobile);
        showLoadingSmallToast();
        mDisposables.add(RetrofitManager.getInstance().getApiService().applyRefund(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponseBean<String>>() {
                    @Override
                    public void accept(BaseResponseBean<String> response) {
                        hideLoadingSmallToast();
                        if (response.getStatus() == 1) {
                            showSuccessToast(response.getMsg());
                            sendBroadcast(new Intent("cancel_change"));
                            finish();
                        } else {
                            showFailedToast(response.getMsg());
                        }
                    }
                }, mError));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDisposables.clear();
    }
}
