/*
 * Virtual-order list on the tabbed order screen: four tabs, order_type 5 on every request, an
 * "isVirtual" detail flag, and a pay button that goes through the inherited payment flow.
 */
package com.welderex.yo.activity.person.order;

import android.widget.TextView;

import butterknife.BindView;

import com.loopj.android.http.RequestParams;
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.model.order.SPOrder;

/**
 * 虚拟订单
 */
public class SPVirtualOrderActivity extends SPOrderTabListActivity {

    @BindView(R.id.has_paid_txt)
    TextView hasPaid;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_virtual_order;
    }

    @Override
    public void initSubViews() {
        ((TitleBarLayout) findViewById(R.id.title_bar)).setTitle("虚拟订单");
        super.initSubViews();
    }

    /**
     * 全部 / 待付款 / 已付款 / 已完成
     */
    @Override
    protected TextView[] getTabs() {
        return new TextView[]{allOrder, waitPay, hasPaid, hasDone};
    }

    @Override
    protected String[] getTypes() {
        // The paid tab requests the WAITRECEIVE status; positions match getTabs().
        return new String[]{"", "WAITPAY", "WAITRECEIVE", "FINISH"};
    }

    @Override
    protected void putOrderKind(RequestParams params) {
        params.put("order_type", 5);
    }

    @Override
    protected String getDetailFlag() {
        return "isVirtual";
    }

    @Override
    public void buttonClick(int buttonTag, SPOrder order) {
        if (buttonTag == 667) {
            // Before paying, the app-wide fellBack field is set to 3 and the order is marked
            // virtual, so any code reading either during payment sees this case.
            SPMobileApplication.getInstance().fellBack = 3;
            order.setVirtual(true);
            gotoPay(order);
        } else {
            // Every other tag uses the parent's handling.
            super.buttonClick(buttonTag, order);
        }
    }
}
