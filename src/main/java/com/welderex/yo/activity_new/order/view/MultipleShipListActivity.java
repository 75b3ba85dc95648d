/*
 * Screen that lists the shipments of one order and opens a shipment's detail on tap. jumpTo puts
 * the order id into the intent, and initData reads it back and asks the presenter to load. The
 * presenter then calls onGetMultipleDetail, which fills a header count and hands the list to the
 * adapter. initListener and initData depend on mBind and mAdapter, which are created in initView,
 * so initView must run first.
 */
package com.welderex.yo.activity_new.order.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.blankj.utilcode.util.ResourceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welderex.yo.R;
import com.welderex.yo.activity_new.entity.MultipleShipBean;
import com.welderex.yo.activity_new.order.adapter.MultipleShipListAdapter;
import com.welderex.yo.activity_new.order.contract.MultipleShipListContract;
import com.welderex.yo.activity_new.order.model.MultipleShipListModel;
import com.welderex.yo.activity_new.order.presenter.MultipleShipListPresenter;
import com.welderex.yo.base.BaseActivity;
import com.welderex.yo.databinding.ActivityMultipleShipListBinding;

public class MultipleShipListActivity extends BaseActivity<MultipleShipListPresenter, MultipleShipListModel> implements MultipleShipListContract.View {


    private ActivityMultipleShipListBinding mBind;
    private MultipleShipListAdapter mAdapter;

    /**
     * The extra key "orderId" must match the key read in initData; a null orderId is passed on to
     * the request unchanged.
     */
    public static void jumpTo(Context mContext, String orderId) {
        Intent intent = new Intent(mContext, MultipleShipListActivity.class);
        intent.putExtra("orderId", orderId);
        mContext.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        mBind = (ActivityMultipleShipListBinding) getBinding();
        mBind.titleBar.setTitle("查看物流");
        // With both gestures off, the list loads only once from initData and the user can neither
        // page it nor reload it.
        mBind.commonRefresh.refreshLayout.setEnableLoadMore(false);
        mBind.commonRefresh.refreshLayout.setEnableRefresh(false);
        mAdapter = new MultipleShipListAdapter();
        // A vertical DividerItemDecoration drawing this drawable separates the rows. It is added
        // to the RecyclerView before the adapter is attached.
        Drawable drawable = ResourceUtils.getDrawable(R.drawable.divider_f8_10);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(drawable);
        mBind.commonRefresh.rcCommon.addItemDecoration(itemDecoration);
        mBind.commonRefresh.rcCommon.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes the adapter holds MultipleShipBean.ListBean items, as set in
                // onGetMultipleDetail. The item's id becomes the deliveryId that
                // ShipDetailActivity loads.
                MultipleShipBean.ListBean bean= (MultipleShipBean.ListBean) adapter.getItem(position);
                ShipDetailActivity.jumpTo(MultipleShipListActivity.this,bean.getId());
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        String order = getIntent().getStringExtra("orderId");
        mPresenter.getMulShipList(order);
    }

    @Override
    protected MultipleShipListPresenter getPresenter() {
        return new MultipleShipListPresenter();
    }

    @Override
    protected MultipleShipListModel getModel() {
        return new MultipleShipListModel();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_multiple_ship_list;
    }

    @Override
    public void onGetMultipleDetail(MultipleShipBean bean) {
        if (bean != null) {
            // The string resource receives send_num and then total_num as its two format
            // arguments, so their order must match the resource's placeholders.
            mBind.tvShipGoodsCount.setText(getString(R.string.multiple_ship_goods_count, bean.getSend_num(), bean.getTotal_num()));
            // setNewData replaces the whole adapter list instead of appending to it.
            mAdapter.setNewData(bean.getList());
        }
    }

    @Override
    protected boolean isUseStatusBar() {
        return true;
    }
}
