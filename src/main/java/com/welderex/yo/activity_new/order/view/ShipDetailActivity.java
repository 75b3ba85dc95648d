/*
 * Shows one shipment's carrier, waybill number and tracking entries, and copies the waybill number
 * to the clipboard. jumpTo passes the shipment id, initData reads it and asks the presenter to
 * load, and onGetDetailSuccess fills the header and the list. The delivery part of the response is
 * kept in deliveryBean so the copy handler can read the waybill number later.
 */
package com.welderex.yo.activity_new.order.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.welderex.yo.R;
import com.welderex.yo.activity_new.entity.ShipDetailBean;
import com.welderex.yo.activity_new.order.adapter.ShipInfoAdapter;
import com.welderex.yo.activity_new.order.contract.ShipDetailContract;
import com.welderex.yo.activity_new.order.model.ShipDetailModel;
import com.welderex.yo.activity_new.order.presenter.ShipDetailPresenter;
import com.welderex.yo.base.BaseActivity;
import com.welderex.yo.databinding.ActivityShipDetailBinding;
import com.welderex.yo.widget.CommonEmptyView;

public class ShipDetailActivity extends BaseActivity<ShipDetailPresenter, ShipDetailModel> implements ShipDetailContract.View, View.OnClickListener {


    private ActivityShipDetailBinding mBind;
    private ShipInfoAdapter mAdapter;
    /**
     * Set only in onGetDetailSuccess, so it stays null until a response with a body arrives.
     */
    private ShipDetailBean.DeliveryBean deliveryBean;

    /**
     * The id is stored under "deliveryId", the key that initData reads.
     */
    public static void jumpTo(Context mContext, int id) {
        Intent intent = new Intent(mContext, ShipDetailActivity.class);
        intent.putExtra("deliveryId", id);
        mContext.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        mBind = (ActivityShipDetailBinding) getBinding();
        mBind.titleBar.setTitle("查看物流");
        mBind.refreshLayout.setEnableLoadMore(false);
        mBind.refreshLayout.setEnableRefresh(false);
        mAdapter = new ShipInfoAdapter();
        // The adapter shows this empty view, with its text and no button, whenever the tracking
        // list has no entries.
        CommonEmptyView commonEmptyView = new CommonEmptyView(this);
        commonEmptyView.setEmptyText("暂时没有物流信息");
        commonEmptyView.setBtnText(null);
        mAdapter.setEmptyView(commonEmptyView);
        mBind.rcCommon.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBind.tvShipSnCopy.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing extra yields 0, which is still sent as the request id.
        int id = getIntent().getIntExtra("deliveryId", 0);
        mPresenter.getDetail(id);
    }

    @Override
    protected ShipDetailPresenter getPresenter() {
        return new ShipDetailPresenter();
    }

    @Override
    protected ShipDetailModel getModel() {
        return new ShipDetailModel();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ship_detail;
    }

    @Override
    protected boolean isUseStatusBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ship_sn_copy:
                // Copies the waybill number from the stored delivery. The copy link is made
                // visible only when that number was non-empty.
                ClipboardUtils.copyText(deliveryBean.getInvoice_no());
                ToastUtils.showShort("复制成功");
                break;
        }
    }

    @Override
    public void onGetDetailSuccess(ShipDetailBean bean) {
        if (bean != null) {
            // This is stored even when it is null, so a response without delivery information
            // clears any earlier value.
            deliveryBean = bean.getDelivery();
            if (bean.getDelivery() != null) {
                String shipping_name = bean.getDelivery().getShipping_name();
                // A null or empty name shows a dash placeholder, so the label never appears blank.
                if (TextUtils.isEmpty(shipping_name)) {
                    mBind.tvShipCompany.setText("快递公司：--");
                } else {
                    mBind.tvShipCompany.setText("快递公司：" + shipping_name);
                }
                String invoice_no = bean.getDelivery().getInvoice_no();
                // With no waybill number the copy link is hidden, so no empty number is offered
                // for copying.
                if (TextUtils.isEmpty(invoice_no)) {
                    mBind.tvShipSnCopy.setVisibility(View.GONE);
                    mBind.tvShipSn.setText("运单编号：--");
                } else {
                    mBind.tvShipSnCopy.setVisibility(View.VISIBLE);
                    mBind.tvShipSn.setText("运单编号：" + invoice_no);
                }
            }
            // The tracking entries sit one level deeper, in getData().getData(). When the outer
            // data is null, the list keeps its current contents.
            if (bean.getData() != null) {
                mAdapter.setNewData(bean.getData().getData());
            }
        }
    }
}
