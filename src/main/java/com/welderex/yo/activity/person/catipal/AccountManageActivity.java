/*
 * Shows either the user's balance or their points above a paged list of records, and sends the
 * withdraw action through a server status check first. initData relies on the mBinding that
 * initView sets. onResume asks the presenter for page 1, and load-more asks for the next page.
 * Both replies come back in onGetRecordList. onGetWithdrawStatus picks the withdraw screen, a
 * notice dialog, a verification prompt or the bind-card screen. Confirming the verification prompt
 * asks for a URL, which onGetWebAuthSuccess opens in a web view.
 */
package com.welderex.yo.activity.person.catipal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.yo.R;
import com.welderex.yo.activity_new.person.account.contract.AccountRecordContract;
import com.welderex.yo.activity_new.person.account.model.AccountRecordModel;
import com.welderex.yo.activity_new.person.account.presenter.AccountRecordPresenter;
import com.welderex.yo.adapter.AccountRecordAdapter;
import com.welderex.yo.base.BaseActivity;
import com.welderex.yo.databinding.ActivitySpcapitalManageBinding;
import com.welderex.yo.entity.AccountRecordBean;
import com.welderex.yo.entity.WebAuthBean;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.model.person.SPUser;
import com.welderex.yo.utils.CommonUtils;
import com.welderex.yo.widget.PromptDialog;

import java.util.List;

public class AccountManageActivity extends BaseActivity<AccountRecordPresenter, AccountRecordModel>
    implements AccountRecordContract.View {

    /**
     * Page being requested. Every resume sets it to 1, and it goes up before each load-more
     * request, so it already holds the requested page when results arrive.
     */
    private int page = 1;
    ActivitySpcapitalManageBinding mBinding;
    private AccountRecordAdapter mAdapter;

    /**
     * Intent extra "type", default 1. A value of 1 shows the balance and any other value shows
     * points. It is passed to the adapter and to every list request.
     */
    private int type;
    /**
     * Logged-in user, read once. Its money, points and real name fill the header and the withdraw
     * flow.
     */
    private SPUser user;

    @Override
    protected void initView() {
        super.initView();

        mBinding = (ActivitySpcapitalManageBinding) getBinding();
        ImmersionBar.with(this).transparentStatusBar().titleBar(R.id.title_bar).init();
    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra("type", 1);
        user = SPMobileApplication.getInstance().getLoginUser();
        // type 1: balance, any other value: points
        if (type == 1) {
            mBinding.tvBalanceTitle.setText(R.string.balance_enable_withdraw);
            mBinding.tvListTitle.setText("余额明细");
            // The balance is styled by CommonUtils with three size values. Points are plain text
            // and their screen hides the withdraw button.
            CommonUtils.showCommonPriceStyle(mBinding.txtBalanceValue, user.getUserMoney(), -1, new int[]{28, 36, 28});
        } else {
            mBinding.tvBalanceTitle.setText(R.string.capital_point);
            mBinding.tvListTitle.setText("积分明细");
            mBinding.txtBalanceValue.setText(user.getPayPoints());
            mBinding.tvWithdraw.setVisibility(View.GONE);
        }

        mAdapter = new AccountRecordAdapter(type);
        mBinding.commonRefresh.rcCommon.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Pull-to-refresh is off. Resume reloads page 1, and otherwise the list only grows through
        // load-more.
        mBinding.commonRefresh.refreshLayout.setEnableRefresh(false);
        mBinding.commonRefresh.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });
    }

    @Override
    protected AccountRecordPresenter getPresenter() {
        return new AccountRecordPresenter();
    }

    @Override
    protected AccountRecordModel getModel() {
        return new AccountRecordModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page 1 is reloaded each time the screen comes back to the foreground, so the records
        // stay current after returning from another screen.
        refreshData();
    }

    private void loadMore() {
        // The page is advanced before the request and never rolled back. If page 2 fails, the next
        // load-more asks for page 3.
        page++;
        mPresenter.getList(page, type);
    }

    private void refreshData() {
        // When logged out, no request is sent and the list stays as it was.
        if(SPMobileApplication.getInstance().isLogined()) {
            page = 1;
            mPresenter.getList(page, type);
        }
    }

    public void onWithdrawClick(View v) {
        checkAbleRawals();
    }

    /**
     * The check is asynchronous; its reply arrives in onGetWithdrawStatus.
     */
    private void checkAbleRawals() {
        mPresenter.getWithdrawStatus();
    }

    private void showCashPromptDialog(String msg) {
        final PromptDialog dialog = new PromptDialog(this);
        dialog.setPromptText(msg);
        // No cancel label is passed and both callbacks are empty, so this dialog only shows the
        // message.
        dialog.setButtonText(null, "好的");
        dialog.setOnDialogClickListener(new PromptDialog.OnDialogClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {

            }
        });
        dialog.show();
    }

    private void showAuthPromptDialog(String msg) {
        final PromptDialog dialog = new PromptDialog(this);
        // A second line about the verification and withdrawal provider is added under the server
        // message.
        dialog.setPromptText(msg + "\n实人认证及提现服务由薪福社提供");
        dialog.setButtonText("关闭", "立刻认证", true);
        dialog.setOnDialogClickListener(new PromptDialog.OnDialogClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                // Confirm asks the presenter for a verification URL, which is delivered to
                // onGetWebAuthSuccess.
                mPresenter.webAuth();
            }
        });
        dialog.show();
    }

    @Override
    public void onGetRecordList(List<AccountRecordBean> list) {
        // Every reply first hides the empty view, stops the load-more spinner and removes footers,
        // whatever the data holds.
        mBinding.emptyView.setVisibility(View.GONE);
        mBinding.commonRefresh.refreshLayout.finishLoadMore();
        mAdapter.removeAllFooterView();
        if (list != null && !list.isEmpty()) {
            // Rows are appended only for a later page when the adapter already has data.
            // Otherwise, for example on page 1 after a resume, the list is replaced and load-more
            // is turned back on.
            if (page != 1 && !mAdapter.getData().isEmpty()) {
                mBinding.commonRefresh.refreshLayout.finishLoadMore();
                mAdapter.addData(list);
            } else {
                mBinding.commonRefresh.refreshLayout.setEnableLoadMore(true);
                mAdapter.setNewData(list);
            }
        } else {
            // An empty later page (for example page 2) marks the end with no more data. An empty
            // page 1 turns load-more off and shows the empty state.
            if (page > 1) {
                mBinding.commonRefresh.refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mBinding.commonRefresh.refreshLayout.setEnableLoadMore(false);
                mBinding.emptyView.setVisibility(View.VISIBLE);
                mBinding.emptyView.setEmptyContent("当前没有任何记录哦", R.drawable.empty_common);
            }
        }
    }

    @Override
    public void onGetWithdrawStatus(BaseResponseBean data) {
        // Status 1 opens the withdraw screen with the user. Otherwise the code chooses the next
        // step: 1 shows a notice, 2 shows the verification prompt, and 3 opens card binding with
        // the real name filled in. Any other code does nothing.
        if (data.getStatus() == 1) {
            Intent intent = new Intent(this, SPWithdrawActivity.class);
            intent.putExtra("user", user);
            startActivity(intent);
        } else {
            int code = data.getCode();
            if (code == 1) {
                showCashPromptDialog(data.getMsg());
            } else if (code == 2) {
                showAuthPromptDialog(data.getMsg());
            } else if (code == 3) {
                Intent intent = new Intent(this, SPBindCardActivity.class);
                intent.putExtra("realname", user.getRealName());
                this.startActivity(intent);
            }
        }
    }

    @Override
    public void onGetWebAuthSuccess(WebAuthBean data) {
        // Nothing happens if the reply or its URL is empty.
        if (data!=null){
            String authUrl=data.getData();
            if (!(TextUtils.isEmpty(authUrl))){
                startWebViewActivity(authUrl, "实名认证", true);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_spcapital_manage;
    }
}
