/*
 * Group-buy order list built on the tabbed order screen. It supplies six status tabs and their
 * matching type strings, tags each request with prom_type 6, and marks detail screens with
 * "isGroup". The pay button goes to the group confirm-order page, while every other button is left
 * to the parent.
 */
package com.welderex.yo.activity.person.order;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.loopj.android.http.RequestParams;
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.activity.shop.SPGroupConfirmOrderActivity;
import com.welderex.yo.model.order.SPOrder;

/**
 * 拼团订单
 */
public class SPGroupOrderActivity extends SPOrderTabListActivity {

    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.wait_group_txt)
    TextView waitGroup;
    @BindView(R.id.wait_send_txt)
    TextView waitSend;
    @BindView(R.id.wait_recevice_txt)
    TextView waitRecevice;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_group_order;
    }

    @Override
    public void initSubViews() {
        titleBar.setTitle("拼团订单");
        // The title is set first; the parent then wires the empty view, list and adapter.
        super.initSubViews();
    }

    /**
     * 全部 / 待付款 / 待成团 / 待发货 / 待收货 / 已完成
     */
    @Override
    protected TextView[] getTabs() {
        return new TextView[]{allOrder, waitPay, waitGroup, waitSend, waitRecevice, hasDone};
    }

    @Override
    protected String[] getTypes() {
        // Same order as getTabs: the all tab sends an empty type, then one status per tab.
        return new String[]{"", "WAITPAY", "WAITTEAM", "WAITSEND", "WAITRECEIVE", "FINISH"};
    }

    @Override
    protected void putOrderKind(RequestParams params) {
        params.put("prom_type", 6);
    }

    @Override
    protected String getDetailFlag() {
        return "isGroup";
    }

    @Override
    public void buttonClick(int buttonTag, final SPOrder order) {
        switch (buttonTag) {
            // Pay button: opens the group confirm page in pay mode for this order's serial number,
            // instead of the parent's flow.
            case 667:
                Intent payIntent = new Intent(this, SPGroupConfirmOrderActivity.class);
                payIntent.putExtra("group_pay", true);
                payIntent.putExtra("order_sn", order.getOrderSN());
                startActivity(payIntent);
                break;
            default:
                // All other tags, including delete, cancel and detail, fall through to the
                // parent's handling.
                super.buttonClick(buttonTag, order);
        }
    }
}
