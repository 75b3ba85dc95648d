/*
 * Lets a user resubmit a refund request for one order line: it loads the line's return detail
 * through the presenter, shows goods, price and refund totals, and, when opened as a
 * re-application, prefills the earlier reason and description from the returned record. The
 * request keys come either from a serialized product extra or from the separate extras that jumpTo
 * writes, and are kept in parameterMap for the detail query. Submitting takes three steps: a
 * reason must be chosen, the presenter must report the line as returnable, and the user must
 * confirm a dialog before commit sends the form. A successful submit posts an event, opens the
 * refund detail or list, and closes this screen.
 */
package com.welderex.yo.activity_new.orderreturn.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.welderex.baselib.widget.RoundImageView;
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.activity_new.entity.RefundReasonBean;
import com.welderex.yo.activity_new.entity.ReturnOrderBean;
import com.welderex.yo.activity_new.entity.ReturnOrderUnCommitBean;
import com.welderex.yo.activity_new.orderreturn.contract.ApplyAfterSaleContract;
import com.welderex.yo.activity_new.orderreturn.dialog.ShowRefundReasonDialog;
import com.welderex.yo.activity_new.orderreturn.model.ApplyAfterSaleModel;
import com.welderex.yo.activity_new.orderreturn.presenter.ApplyAfterSalePresenter;
import com.welderex.yo.base.BaseActivity;
import com.welderex.yo.base.BaseEventBusMsg;
import com.welderex.yo.model.SPProduct;
import com.welderex.yo.utils.CommonUtils;
import com.welderex.yo.utils.GlideHelper;
import com.welderex.yo.utils.NumberUtils;
import com.welderex.yo.utils.SPCommonUtils;
import com.welderex.yo.utils.SPConfirmDialog;
import com.welderex.yo.utils.SPStringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:重新申请退款
 */

public class ReApplyRefundActivity extends BaseActivity<ApplyAfterSalePresenter, ApplyAfterSaleModel> implements
        ApplyAfterSaleContract.View, ShowRefundReasonDialog.OnConfirmClickListener {

    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.iv_thumb)
    RoundImageView ivThumb;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_spec)
    TextView tvGoodsSpec;
    @BindView(R.id.tv_return_reason)
    TextView tvReturnReason;
    @BindView(R.id.tv_return_score) TextView tvReturnScore;
    @BindView(R.id.tv_goods_price) TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_count) TextView tvGoodsCount;
    @BindView(R.id.tv_refund_money) TextView tvRefundMoney;
    @BindView(R.id.rl_refund_person)
    RelativeLayout rlRefundPerson;
    @BindView(R.id.rl_refund_phone)
    RelativeLayout rlRefundPhone;
    @BindView(R.id.et_reason_desc)
    EditText etReasonDesc;
    @BindView(R.id.tv_refund_person)
    TextView tvRefundPerson;
    @BindView(R.id.tv_words_count)
    TextView tvWordsCount;
    @BindView(R.id.tv_refund_phone)
    TextView tvRefundPhone;
    /**
     * Query keys for the detail request, built once in initData; getReturnDetail overwrites
     * goods_num on each call.
     */
    Map<String, Object> parameterMap;
    /**
     * Selected reason; submitting is blocked while it is null, and it is set either by the reason
     * dialog or by setReApplyData.
     */
    private RefundReasonBean mReason;
    ArrayList<RefundReasonBean> mReasonList;
    ReturnOrderUnCommitBean mDetailBean;
    /**
     * Quantity used for refund totals and the submitted goods_num; it stays 0 until the first
     * detail response seeds it.
     */
    int mReturnGoodsNum;
    int rec_id;
    /**
     * Limit the remaining-characters counter under the description box counts down from.
     */
    final int reasonWordsCount = 200;
    private boolean isReApply = false;

    /**
     * 重新申请退款页面
     *
     * @param activity mActivity
     * @param rec_id   记录id
     * @param order_id 订单id
     * @param goods_id 商品id
     * @param spec_key 规格key
     * @param goodsNum 采购数量
     */
    public static void jumpTo(Activity activity, int rec_id, String order_id, String goods_id, String spec_key, int goodsNum) {
        // The product extra is never set here, so initData reads these separate extras instead.
        Intent jumpIntent = new Intent(activity, ReApplyRefundActivity.class);
        jumpIntent.putExtra("rec_id", rec_id);
        jumpIntent.putExtra("order_id", order_id);
        jumpIntent.putExtra("goods_id", goods_id);
        jumpIntent.putExtra("spec_key", spec_key);
        jumpIntent.putExtra("goods_num", goodsNum);
        // Marks the screen as a re-application so the detail response prefills the previous
        // record.
        jumpIntent.putExtra("isReApply", true);
        activity.startActivity(jumpIntent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_apply_refund_again;
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .keyboardEnable(true)
                .titleBar(R.id.title_bar)
                .init();

        titleBar.setTitle("申请退款");

    }

    @Override
    protected boolean isUseStatusBar() {
        return true;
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
            public void afterTextChanged(Editable s) {
                // Shows characters left, e.g. 35 typed characters give 200 - 35 = 165.
                tvWordsCount.setText(String.valueOf(reasonWordsCount - s.length()));
            }
        });

        // 初始化状态
        mReason = null;
        // mReason is cleared here, so a reason prefilled by setReApplyData survives only if the
        // detail response arrives after this runs.
        tvReturnReason.setText("");
        // Reasons are fetched up front so the first tap on the reason row can open the dialog
        // without waiting.
        getReasonList();
    }

    @Override
    protected void initData() {
        super.initData();
        isReApply = getIntent().getBooleanExtra("isReApply", false);
        SPProduct product = (SPProduct) getIntent().getSerializableExtra("product");
        String order_id ;
        String goods_id;
        String spec_key;
        int goods_num;
        // A serialized product takes priority; otherwise the individual extras are read, with
        // defaults of 0 for rec_id and 1 for goods_num.
        if (product == null) {
            this.rec_id = getIntent().getIntExtra("rec_id", 0);
            order_id = getIntent().getStringExtra("order_id");
            goods_id = getIntent().getStringExtra("goods_id");
            spec_key = getIntent().getStringExtra("spec_key");
            goods_num = getIntent().getIntExtra("goods_num", 1);
        } else {
            this.rec_id = product.getRecId();
            order_id = product.getOrderID();
            goods_id = product.getGoodsID();
            spec_key = product.getSpecKey();
            goods_num = product.getGoodsNum();
        }

        parameterMap = new HashMap<>();
        parameterMap.put("rec_id", this.rec_id);
        parameterMap.put("order_id", order_id);
        parameterMap.put("goods_id", goods_id);
        // spec_key 为空时传""
        spec_key = TextUtils.isEmpty(spec_key) ? "" : spec_key;
        parameterMap.put("spec_key", spec_key);
        // Passing false asks onGetReturnDetail for a full render of the goods info, not just a
        // money refresh.
        getReturnDetail(goods_num, false);
    }

    private void getReturnDetail(int goods_num, boolean isLessPrice) {
        // Writes into the shared map, so the requested quantity travels with this and any later
        // detail query.
        parameterMap.put("goods_num", goods_num);
        mPresenter.getReturnDetailUnCommit(parameterMap, isLessPrice);
    }

    @OnClick({R.id.tv_commit, R.id.tv_return_reason})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                // A reason is required first; the server check below is never reached without one.
                if (mReason == null) {
                    ToastUtils.showShort("请选择退款原因");
                    return;
                }

                // Asks whether this line can still be returned; rec_id comes back from the Object
                // map as text, e.g. 42 becomes "42", and the answer arrives in
                // onGetReturnGoodsStatus.
                mPresenter.getReturnGoodsStatus(String.valueOf(parameterMap.get("rec_id")));
                break;
            case R.id.tv_return_reason:
                showReasonDialog();
                break;
        }
    }

    private void showRefundDialog() {
        showConfirmDialog("确定要提交本次售后吗？", "提示", "取消", "确定", new SPConfirmDialog.ConfirmDialogListener() {
            @Override
            public void clickOk(int which) {
                // Only the positive button submits; any other choice leaves the form as it is.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    commit();
                }
            }
        }, DialogInterface.BUTTON_POSITIVE);
    }

    private void commit() {
        // Without a loaded detail there is no order, goods or spec to send, so nothing is
        // submitted.
        if (mDetailBean == null) return;
        // Local map that shadows the field; every value is a string, and order, goods and spec are
        // taken from the loaded detail rather than from the intent.
        Map<String, String> parameterMap = new HashMap<>();

        parameterMap.put("rec_id", String.valueOf(rec_id));                 // ID；必传
        parameterMap.put("order_id", String.valueOf(mDetailBean.getOrder_id()));                   // 订单ID
        parameterMap.put("goods_id", mDetailBean.getGoods_id());                 // 商品ID
        parameterMap.put("spec_key", mDetailBean.getSpec_key());                 // 规格ID
        parameterMap.put("goods_num", String.valueOf(mReturnGoodsNum));                 // 采购量
        parameterMap.put("describe", etReasonDesc.getText().toString());           // 描述
        parameterMap.put("type", "0");
        parameterMap.put("is_receive", "0");
        // mReason is non-null here because onViewClicked refuses to go further without it.
        parameterMap.put("reason", mReason.getMsg());
        parameterMap.put("reason_code", mReason.getCode());

        mPresenter.applyReturnGoods(parameterMap, null);
    }

    private void refreshMoney() {
        // Refund points are per-item points times quantity, e.g. 5 and 2 show 10; mDetailBean must
        // be non-null, which onGetReturnDetail checks before calling.
        tvReturnScore.setText(mDetailBean.getGoodsRefundIntegral() * mReturnGoodsNum + "");

        String price = mDetailBean.getGoods_price();
        // A missing price falls back to "0.00" so NumberUtils.mul always gets a number string.
        if (SPStringUtils.isEmpty(price)) {
            price = "0.00";
        }
        // Refund money is the unit price string combined with the quantity through
        // NumberUtils.mul, then styled in the highlight colour.
        CommonUtils.showCommonPriceStyleNew(tvRefundMoney, NumberUtils.mul(price, String.valueOf(mReturnGoodsNum)), R.color.c_d5251d, 8, 14, 8);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 接口回调
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onGetReturnDetail(ReturnOrderUnCommitBean detailBean, boolean isLessPrice) {
        // Stored before the null check, so an empty response also clears the previous detail and
        // makes commit return without sending.
        mDetailBean = detailBean;
        if (detailBean == null) return;

        // The less-price path only recalculates totals and leaves the goods display and prefill
        // untouched.
        if (isLessPrice) {
            refreshMoney();
        } else {
            tvGoodsName.setText(detailBean.getGoods_name());

            String specKeyName = detailBean.getSpec_key_name();
            if (SPStringUtils.isEmpty(specKeyName)) {
                specKeyName = "规格:默认规格";
            }
            tvGoodsSpec.setText(specKeyName);      // 规格

            CommonUtils.showCommonPriceStyleNew(tvGoodsPrice, detailBean.getGoods_price(), R.color.black3, 10, 16, 10);
            // Only the first response seeds the quantity, so later responses do not reset it.
            if (mReturnGoodsNum == 0) {
                mReturnGoodsNum = detailBean.getGoods_num();
            }
            // The count label shows the quantity from the response, not mReturnGoodsNum.
            tvGoodsCount.setText(getString(R.string.goods_num, detailBean.getGoods_num()));
            // Builds the thumbnail address from a fixed template and the goods id, then loads it
            // into the rounded image.
            String thumbnail = SPCommonUtils.getThumbnail("https://mall.shop.example/index.php?m=Api&c=Goods&a=goodsThumImages&width=%d&height=%d&goods_id=%s", String.valueOf(detailBean.getGoods_id()));
            GlideHelper.loadImg(this, thumbnail, ivThumb);

            refreshMoney();

            // Prefill happens only for re-applications whose response carries an earlier record.
            if (isReApply) {
                if (detailBean.getRecord() == null) return;
                setReApplyData(detailBean.getRecord());
            }
        }

    }

    private void setReApplyData(ReturnOrderBean record) {
        // Restores the earlier description; setText also fires the text watcher, so the counter
        // updates with it.
        etReasonDesc.setText(record.getDescribe());

        rlRefundPerson.setVisibility(View.VISIBLE);
        rlRefundPhone.setVisibility(View.VISIBLE);
        // Expects the detail to carry consignee data; the contact rows are made visible only in
        // this re-apply path.
        tvRefundPerson.setText(mDetailBean.getConsignee().getConsignee());
        tvRefundPhone.setText(mDetailBean.getConsignee().getMobile());

        // Rebuilds the earlier reason as a checked bean so the submit check passes and the dialog
        // can preselect it by code.
        mReason = new RefundReasonBean();
        mReason.setMsg(record.getReason());
        mReason.setCode(record.getReason_code());
        mReason.setCheck(true);
        tvReturnReason.setText(mReason.getMsg());
    }

    @Override
    public void onApplyReturnGoodsSuccess(String returnId) {
        // The success event is posted on the default EventBus before this screen navigates away.
        EventBus.getDefault().post(new BaseEventBusMsg<>("msg_refund_commit_success"));

        // A non-empty return id opens that refund's detail; otherwise the refund list opens.
        if (!TextUtils.isEmpty(returnId)) {
            // 跳转退款详情
            ReturnDetailActivity.jumpTo(this, returnId);
        } else {
            ReturnListActivity.jumpTo(this);
        }

        // Closes the form so back navigation does not return to a request already submitted.
        finish();
    }

    @Override
    public void onGetRefundReasonSuccess(ArrayList<RefundReasonBean> reasonList) {
        mReasonList = reasonList;
    }

    @Override
    public void onGetReturnGoodsStatus(boolean canReturn) {
        // A false answer shows nothing from this method and leaves the form open.
        if (canReturn) {
            showRefundDialog();
        }
    }

    @Override
    public void onDisableReturn() {
        // Called when the presenter reports the line cannot be returned; the screen simply closes.
        finish();
    }

    private void showReasonDialog() {

        // With no reasons loaded yet, this tap only requests them and opens no dialog; the user
        // must tap again once onGetRefundReasonSuccess has stored the list.
        if (mReasonList == null || mReasonList.isEmpty()) {
            getReasonList();
        } else {
            // Passes the current reason code, or null, so the dialog can mark the current choice.
            ShowRefundReasonDialog dialog = ShowRefundReasonDialog.newInstance(mReasonList, mReason == null ? null : mReason.getCode());
            dialog.show(getSupportFragmentManager(), "reason");
            dialog.setOnConfirmClickListener(this);
        }
    }

    @Override
    public void onConfirmClick(RefundReasonBean reasonBean) {
        // Replaces any prefilled reason with the user's choice; commit sends this bean's message
        // and code.
        mReason = reasonBean;
        tvReturnReason.setText(reasonBean.getMsg());
    }

    private void getReasonList() {
        // The list arrives in onGetRefundReasonSuccess and is kept in mReasonList.
        mPresenter.getReasonList(2);
    }

    @Override
    protected ApplyAfterSalePresenter getPresenter() {
        // A fresh presenter and model are handed to BaseActivity on each call.
        return new ApplyAfterSalePresenter();
    }

    @Override
    protected ApplyAfterSaleModel getModel() {
        return new ApplyAfterSaleModel();
    }
}
