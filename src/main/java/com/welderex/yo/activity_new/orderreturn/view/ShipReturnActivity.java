/*
 * Screen where the user enters a tracking number and picks a courier for a return, then submits
 * both with the return id through the presenter. The id arrives as the "id" extra set by jumpTo
 * and is read in initData. The courier comes back from ShipCompanyListActivity as a sticky
 * event-bus message, which fills mSelExpressBean and the courier label. On a successful commit the
 * screen posts a commit-success message to the bus and closes.
 */
package com.welderex.yo.activity_new.orderreturn.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.activity_new.entity.ExpressBean;
import com.welderex.yo.activity_new.orderreturn.contract.ShipReturnContract;
import com.welderex.yo.activity_new.orderreturn.model.ShipReturnModel;
import com.welderex.yo.activity_new.orderreturn.presenter.ShipReturnPresenter;
import com.welderex.yo.base.BaseActivity;
import com.welderex.yo.base.BaseEventBusMsg;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShipReturnActivity extends BaseActivity<ShipReturnPresenter, ShipReturnModel>
        implements ShipReturnContract.View {
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.et_ship_number)
    EditText etShipNumber;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_ship_company)
    TextView tvShipCompany;

    private String returnId;
    /**
     * Courier picked on the list screen. It stays null until a selection message arrives, and
     * commit is refused while it is null.
     */
    ExpressBean mSelExpressBean;
    final int reasonWordsCount = 200;

    public static void jumpTo(Context context, String returnId) {
        Intent intent = new Intent(context, ShipReturnActivity.class);
        intent.putExtra("id", returnId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitle("邮寄商品");
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initData() {
        super.initData();
        // This is null if the activity was started without the "id" extra, and it is passed to
        // commit unchanged.
        returnId = getIntent().getStringExtra("id");
    }

    @Override
    protected ShipReturnPresenter getPresenter() {
        return new ShipReturnPresenter();
    }

    @Override
    protected ShipReturnModel getModel() {
        return new ShipReturnModel();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ship_return;
    }

    /**
     * Sticky delivery means a selection posted before this subscriber registered is still
     * received. Only the courier-selected message is handled; any other message falls through the
     * switch untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveShipList(BaseEventBusMsg msg) {
        switch (msg.getMsg()) {
            case "msg_ship_company_selected":
                mSelExpressBean = (ExpressBean) msg.getData();
                tvShipCompany.setText(mSelExpressBean.getExpressName());
                break;
        }
    }

    @Override
    public void onCommitShipInfoSuccess() {
        // Other subscribers learn that the return was submitted before this screen finishes.
        EventBus.getDefault().post(new BaseEventBusMsg<>("msg_refund_commit_success"));
        finish();
    }

    @Override
    protected boolean isUseStatusBar() {
        return true;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @OnClick({R.id.tv_ship_company, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ship_company:
                ShipCompanyListActivity.jumpTo(this);
                break;
            case R.id.tv_commit:
                // The checks run in order: an empty tracking number is reported first, then a
                // missing courier. The request is sent only when both are present. isEmpty treats
                // null and zero length as empty, so a number made only of spaces still passes.
                if (TextUtils.isEmpty(etShipNumber.getText())) {
                    ToastUtils.showShort("请输入物流单号");
                } else
                if (mSelExpressBean == null) {
                    ToastUtils.showShort("请选择快递公司");
                } else {
                    mPresenter.commit(returnId, mSelExpressBean.getExpressid(), etShipNumber.getText().toString());
                }
                break;
        }
    }
}
