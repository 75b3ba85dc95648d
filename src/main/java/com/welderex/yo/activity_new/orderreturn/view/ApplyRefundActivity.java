/*
 * Screen where a user applies for a refund on one order. On start it requests the order's refund
 * detail by the id passed in the launch intent, then fills the goods list, refund amount, points,
 * contact name and phone. The list of refund reasons is fetched the first time the reason field is
 * tapped, and a reason is then picked in a dialog that reports back through onConfirmClick.
 * Submitting needs a chosen reason and a confirmation, then sends the order id, the note, and the
 * reason text and code through the presenter. On success the screen posts an EventBus message,
 * opens the return list and closes.
 */
package com.welderex.yo.activity_new.orderreturn.view;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.welderex.baselib.util.NumUtils;
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.activity_new.entity.RefundDetailBean;
import com.welderex.yo.activity_new.entity.RefundReasonBean;
import com.welderex.yo.activity_new.orderreturn.adapter.RefundGoodsListAdapter;
import com.welderex.yo.activity_new.orderreturn.contract.ApplyRefundContract;
import com.welderex.yo.activity_new.orderreturn.dialog.ShowRefundReasonDialog;
import com.welderex.yo.activity_new.orderreturn.model.ApplyRefundModel;
import com.welderex.yo.activity_new.orderreturn.presenter.ApplyRefundPresenter;
import com.welderex.yo.base.BaseActivity;
import com.welderex.yo.base.BaseEventBusMsg;
import com.welderex.yo.utils.CommonUtils;
import com.welderex.yo.utils.SPConfirmDialog;
import com.welderex.yo.utils.SPStringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ApplyRefundActivity extends BaseActivity<ApplyRefundPresenter, ApplyRefundModel> implements ApplyRefundContract.View, ShowRefundReasonDialog.OnConfirmClickListener {
    /**
     * Limit shown by the counter under the description box; the counter shows this minus the
     * current length, so 15 typed characters show 185.
     */
    final int reasonWordsCount = 200;
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.tv_return_info_title)
    TextView tvReturnInfoTitle;
    @BindView(R.id.rc_goods)
    RecyclerView rcGoods;
    @BindView(R.id.ll_goods)
    LinearLayout llGoods;
    @BindView(R.id.tv_refund_money)
    TextView tvRefundMoney;
    @BindView(R.id.tv_return_score_title)
    TextView tvReturnScoreTitle;
    @BindView(R.id.tv_return_score)
    TextView tvReturnScore;
    @BindView(R.id.tv_refund_person_title)
    TextView tvRefundPersonTitle;
    @BindView(R.id.tv_refund_person)
    TextView tvRefundPerson;
    @BindView(R.id.tv_refund_phone_title)
    TextView tvRefundPhoneTitle;
    @BindView(R.id.tv_refund_phone)
    TextView tvRefundPhone;
    @BindView(R.id.tv_return_reason_title)
    TextView tvReturnReasonTitle;
    @BindView(R.id.tv_return_reason)
    TextView tvReturnReason;
    @BindView(R.id.tv_return_reason_desc_title)
    TextView tvReturnReasonDescTitle;
    @BindView(R.id.et_reason_desc)
    EditText etReasonDesc;
    @BindView(R.id.tv_words_count)
    TextView tvWordsCount;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    /**
     * Read from the launching intent in initData and used both for the detail request and in the
     * refund submission.
     */
    private String mOrderId;

    /**
     * Cached reasons from the presenter; while null or empty, a tap on the reason field fetches
     * them instead of opening the dialog.
     */
    ArrayList<RefundReasonBean> mReasonList;
    RefundGoodsListAdapter goodsListAdapter;
    /**
     * Set only by onConfirmClick; while it is null, the commit button shows a toast instead of the
     * confirm dialog.
     */
    private RefundReasonBean mReason;

    /**
     * The "id" extra is the key initData reads back.
     */
    public static void jumpTo(Context context, String orderId) {
        Intent intent = new Intent(context, ApplyRefundActivity.class);
        intent.putExtra("id", orderId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_apply_refund;
    }

    @Override
    protected boolean isUseStatusBar() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        // White status bar with dark icons; keyboardEnable has ImmersionBar adjust the layout for
        // the soft keyboard, and titleBar offsets the title bar below the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .keyboardEnable(true)
                .titleBar(R.id.title_bar)
                .init();
        titleBar.setTitle("申请退款");
        // The adapter starts empty and is filled by onGetRefundDetail once the detail arrives.
        goodsListAdapter = new RefundGoodsListAdapter();
        rcGoods.setAdapter(goodsListAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        etReasonDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, including paste and deletion, so the counter is
                // recomputed from the full length rather than from the change.
                tvWordsCount.setText(reasonWordsCount - (editable.length()) + "");
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // A launch without the extra gives null here, which goes on unchanged to the detail
        // request and later to the submission.
        mOrderId = getIntent().getStringExtra("id");
        mPresenter.getRefundDetail(mOrderId);
    }

    @Override
    protected ApplyRefundPresenter getPresenter() {
        return new ApplyRefundPresenter();
    }

    @Override
    protected ApplyRefundModel getModel() {
        return new ApplyRefundModel();
    }

    @Override
    public void onGetRefundDetail(RefundDetailBean data) {
        // A null detail leaves every field at its layout default.
        if (data != null) {
            goodsListAdapter.setNewData(data.getOrder_goods());
            tvReturnScore.setText(data.getIntegral() + "");
            // Empty pay_money, or a value that NumUtils.clearZero reduces to "0", is shown as
            // "0.00"; any other string is shown as received.
            String refundPrice = SPStringUtils.isEmpty(data.getPay_money()) || NumUtils.clearZero(data.getPay_money()).equals("0") ? "0.00" : data.getPay_money();
            CommonUtils.showCommonPriceStyleNew(tvRefundMoney, refundPrice, R.color.c_d5251d, 8, 14, 8);
            tvRefundPerson.setText(data.getConsignee());
            tvRefundPhone.setText(data.getMobile());
        }
    }

    @Override
    public void onApplyRefundSuccess() {
        // Lets screens that listen on EventBus for this message refresh after a submission.
        EventBus.getDefault().post(new BaseEventBusMsg<>("msg_refund_commit_success"));
        ReturnListActivity.jumpTo(this);
        // Finishing removes this form, so Back from the return list does not bring back an
        // application that was already submitted.
        finish();
    }

    @Override
    public void onGetRefundReasonSuccess(ArrayList<RefundReasonBean> reasonList) {
        // This only arrives after showReasonDialog asked for it, so the dialog opens right away to
        // finish the user's tap when any reasons came back.
        mReasonList = reasonList;
        if (reasonList != null && !reasonList.isEmpty()) {
            showReasonDialog();
        }
    }

    @OnClick({R.id.tv_return_reason, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_return_reason:
                showReasonDialog();
                break;
            case R.id.tv_commit:
                // Only the reason is required; an empty description is allowed and is sent as an
                // empty string.
                if (mReason == null) {
                    ToastUtils.showShort("请选择退款原因");
                } else {
                    showRefundDialog();
                }
                break;
        }
    }

    private void showRefundDialog() {
        SPConfirmDialog.ConfirmDialogListener occ = new SPConfirmDialog.ConfirmDialogListener() {
            @Override
            public void clickOk(int which) {// 处理确认按钮点击事件
                // -1 is DialogInterface.BUTTON_POSITIVE, so cancelling or dismissing never
                // submits.
                if (which == -1) {// “确认”按钮
                    commit();
                }
            }
        };
        showConfirmDialog("确定要提交本次售后吗？", "提示", "取消", "确定", occ, -1);
    }

    private void commit() {
        // Reached only from the confirm dialog, which opens only when mReason is set, so mReason
        // is non-null here.
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", mOrderId);
        map.put("user_note", etReasonDesc.getText().toString());
        map.put("reason", mReason.getMsg());
        map.put("reason_code", mReason.getCode());
        mPresenter.applyRefund(map);
    }

    private void showReasonDialog() {
        // The first tap, or any tap after an empty result, requests the list;
        // onGetRefundReasonSuccess then calls back here to open the dialog.
        if (mReasonList == null || mReasonList.isEmpty()) {
            mPresenter.getReasonList(2);
        } else {
            // Passes the current reason's code so the dialog can mark the earlier choice; it is
            // null on the first pick.
            ShowRefundReasonDialog dialog = ShowRefundReasonDialog.newInstance(mReasonList, mReason == null ? null : mReason.getCode());
            dialog.show(getSupportFragmentManager(), "reason");
            // Selections come back through onConfirmClick below.
            dialog.setOnConfirmClickListener(this);
        }
    }

    @Override
    public void onConfirmClick(RefundReasonBean bean) {
        // Replaces any earlier choice; this same object supplies the msg and code that commit
        // sends.
        mReason = bean;
        tvReturnReason.setText(bean.getMsg());
    }
}
