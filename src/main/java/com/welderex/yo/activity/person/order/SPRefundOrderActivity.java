/*
 * Refund request form for a paid order passed as the "order" extra. The contact and mobile fields
 * start from the order's consignee and phone. The reason list is loaded through the parent and
 * picked from the reason row. The button runs commit, which checks the inputs and sends a refund
 * request through the parent's submit.
 */
package com.welderex.yo.activity.person.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.model.order.SPOrder;
import com.welderex.yo.net.RetrofitManager;
import com.welderex.yo.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 已付款订单申请退款：原因、联系人、手机号
 */
public class SPRefundOrderActivity extends SPApplyReasonActivity implements View.OnClickListener {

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

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_refund_order;
    }

    @Override
    public void initSubViews() {
        ((TitleBarLayout) findViewById(R.id.title_bar)).setTitle("申请退款");
        // The order extra must be present. Its consignee and mobile are only defaults the user can
        // edit.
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
        loadReasons(0);
    }

    @Override
    public void onClick(View v) {
        // Only the reason row and the submit button have this listener, so any other id is the
        // button.
        if (v.getId() == R.id.refund_reason_rl) {
            chooseReason("退款原因", refundReason);
        } else {
            commit();
        }
    }

    private void commit() {
        String contact = refundContact.getText().toString().trim();
        String mobile = refundMobile.getText().toString().trim();
        // Checks run in the order reason, contact, phone, and stop at the first failure with its
        // own toast. mReason stays null until a reason is chosen.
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
        // The reason goes as both its message and its code, alongside the order id and the trimmed
        // contact fields.
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", mOrder.getOrderID());
        map.put("reason", mReason.getMsg());
        map.put("reason_code", mReason.getCode());
        map.put("consignee", contact);
        map.put("mobile", mobile);
        // Hands the refund call to the inherited submit together with "cancel_change".
        submit(RetrofitManager.getInstance().getApiService().applyRefund(map), "cancel_change");
    }
}
