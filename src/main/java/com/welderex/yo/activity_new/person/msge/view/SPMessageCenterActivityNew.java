/*
 * Shows the message center list screen and wires it to MessageCenterPresenter and
 * MessageCenterModel, which BaseActivity gets through getPresenter and getModel. The list is
 * fetched on every onResume. Tapping the title bar's right text asks the presenter to mark
 * messages read, and that success triggers another fetch. Results land in onGetListSuccess, which
 * switches the recycler view between its data and its empty view. Pull-to-refresh and load-more
 * are turned off, so resume and the read action are the only reload paths.
 */
package com.welderex.yo.activity_new.person.msge.view;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.activity_new.entity.MessageCenterBean;
import com.welderex.yo.activity_new.person.msge.contract.MessageCenterContract;
import com.welderex.yo.activity_new.person.msge.model.MessageCenterModel;
import com.welderex.yo.activity_new.person.msge.presenter.MessageCenterPresenter;
import com.welderex.yo.adapter.ListDividerItemDecoration;
import com.welderex.yo.adapter.MessageCenterAdapter;
import com.welderex.yo.base.BaseActivity;
import com.welderex.yo.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.util.List;

public class SPMessageCenterActivityNew extends BaseActivity<MessageCenterPresenter, MessageCenterModel> implements MessageCenterContract.View {

    /**
     * Filled by SPMessageCenterActivityNew_ViewBinding from R.id.title_bar and set back to null on
     * unbind.
     */
    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.super_recycler_view)
    SuperRefreshRecyclerView refreshRecyclerView;

    private MessageCenterAdapter mAdapter;//消息中心列表适配器

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected boolean isUseStatusBar() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();

        mTitleBar.setTitle(getString(R.string.message_center_title));

        View emptyView = findViewById(R.id.empty_layout);
        // Registers empty_layout so that showEmpty in onGetListSuccess has a view to switch to.
        refreshRecyclerView.setEmptyView(emptyView);
        // Passes null for the last two arguments; refresh and load-more are turned off just below.
        refreshRecyclerView.init(new LinearLayoutManager(this), null, null);
        Drawable itemDrawable = getResources().getDrawable(R.drawable.divider_list_shape);
        refreshRecyclerView.addItemDecoration(new ListDividerItemDecoration(itemDrawable));
        refreshRecyclerView.setRefreshEnabled(false);
        refreshRecyclerView.setLoadingMoreEnable(false);

        // Filled through updateData in onGetListSuccess after each successful fetch.
        mAdapter = new MessageCenterAdapter(this);
        refreshRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTitleBar.setOnTitleRightTextClickListener(new TitleBarLayout.OnTitleRightTextClickListener() {
            @Override
            public void onRightTextClick() {
                SPMessageCenterActivityNew.this.changeAllMsgReadStatus();
            }
        });
    }

    /**
     * Left empty because loading happens in onResume, which also runs on first display.
     */
    @Override
    public void initData() {

    }

    @Override
    protected MessageCenterPresenter getPresenter() {
        return new MessageCenterPresenter();
    }

    @Override
    protected MessageCenterModel getModel() {
        return new MessageCenterModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches on each resume, including the first, so no separate initial load is needed.
        refreshData();
        // Paired with JPushInterface.onPause in onPause.
        JPushInterface.onResume(this);
    }

    private void refreshData() {
        mPresenter.getMessageCenterList();
    }

    private void changeAllMsgReadStatus(){
        mPresenter.setMessageForRead();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    public void onGetListSuccess(List<MessageCenterBean> messageCenterBeans) {
        // A null or empty result shows the empty view and leaves the adapter's previous items in
        // place.
        if (messageCenterBeans != null && !messageCenterBeans.isEmpty()) {
            mAdapter.updateData(messageCenterBeans);
            refreshRecyclerView.showData();
        } else {
            refreshRecyclerView.showEmpty();
        }
    }

    @Override
    public void onSetMessageForReadSuccess() {
        // Refetches the list so the display follows the read request.
        refreshData();
    }
}
