/*
 * Lists in-site messages of one type, with pull-to-refresh and paging, and lets the user clear the
 * whole type or mark a single message read. The type comes from the MessageCenterBean intent extra
 * and sets the title, the adapter's mode and every SPUserRequest call. refreshData resets
 * pageIndex to 1 and replaces messageList. loadMoreData raises pageIndex and appends, stepping it
 * back on an empty page or a failure. Clearing, after the confirm dialog, and marking read both
 * end in refreshData, so the list reloads from page one.
 */
package com.welderex.yo.activity.person.user;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.activity_new.entity.MessageCenterBean;
import com.welderex.yo.adapter.SPMessageListAdapter;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.person.SPUserRequest;
import com.welderex.yo.model.person.SPMessageForType;
import com.welderex.yo.utils.SPConfirmDialog;
import com.welderex.yo.widget.swipetoloadlayout.OnLoadMoreListener;
import com.welderex.yo.widget.swipetoloadlayout.OnRefreshListener;
import com.welderex.yo.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 *   站内信消息列表
 */
public class SPMessageListActivity extends SPBaseActivity implements OnRefreshListener, OnLoadMoreListener, SPConfirmDialog.ConfirmDialogListener, SPMessageListAdapter.MessageReadListener {

    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.super_recycler_view)
    SuperRefreshRecyclerView refreshRecyclerView;

    private SPMessageListAdapter mAdapter;

    /**
     * Current page. For example, after pages 1 and 2 have loaded it is 2; a failed load of page 3
     * steps it back to 2, so the next load more asks for page 3 again.
     */
    private int pageIndex;
    /**
     * Null until the first refresh returns. Later pages are appended to this same list.
     */
    private List<SPMessageForType> messageList;

    private MessageCenterBean messageNotice;//消息类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.newInit();
    }

    @Override
    public void initSubViews() {
        messageNotice = (MessageCenterBean)getIntent().getSerializableExtra("message");
        if (messageNotice != null){
            // Types 0, 1, 2 and 4 have their own titles. Any other value, including 3, gets the
            // generic "other messages" title.
            if (messageNotice.getType() == 0){
                titleBar.setTitle("通知");
            }else if (messageNotice.getType() == 1){
                titleBar.setTitle("活动消息");
            }else if (messageNotice.getType() == 2){
                titleBar.setTitle("交易物流");
            }else if (messageNotice.getType() == 4){
                titleBar.setTitle("小店通知");
            }else {
                titleBar.setTitle("其他消息");
            }
        } else {
            // Fallback so the later getType calls in the adapter and in every request have an
            // object to read.
            messageNotice = new MessageCenterBean();
        }
        titleBar.setRightText("清空");

        View mEmptyView = findViewById(R.id.v_common_empty);
        refreshRecyclerView.setEmptyView(mEmptyView);
        // This activity serves as both the refresh listener and the load-more listener.
        refreshRecyclerView.init(new LinearLayoutManager(this), this, this);
        refreshRecyclerView.setRefreshEnabled(true);
        refreshRecyclerView.setLoadingMoreEnable(true);

        // The adapter reports read taps back through messageForRead, since it receives this
        // activity as its MessageReadListener.
        mAdapter = new SPMessageListAdapter(this, this, messageNotice.getType());
        refreshRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initEvent() {
        titleBar.setOnTitleRightTextClickListener(new TitleBarLayout.OnTitleRightTextClickListener() {
            @Override
            public void onRightTextClick() {
                // Clearing is refused while no refresh has returned yet (the list is null) or the
                // list is empty.
                if (messageList == null || messageList.size() <= 0) {
                    showToast("当前无消息");
                    return;
                }

                // The last argument comes back as clickOk's type, which clickOk does not read.
                showConfirmDialog("确定清空全部消息？", "清空提醒", SPMessageListActivity.this, 1);
            }
        });
    }

    @Override
    public void initData() {
        refreshData();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_message_list;
    }

    @Override
    protected boolean isUseStatusBar() {
        return true;
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onLoadMore() {
        loadMoreData();
    }

    public void refreshData() {
        pageIndex = 1;

        // Only a refresh shows the loading toast. A load more relies on the list's own loading
        // indicator.
        showLoadingSmallToast();

        SPUserRequest.getMessageNoticeForType(messageNotice.getType(), pageIndex, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                hideLoadingSmallToast();
                refreshRecyclerView.setRefreshing(false);

                // An empty or non-list result shows the empty view. messageList is replaced by an
                // empty list in that case.
                if (obj != null && obj instanceof ArrayList && ((ArrayList) obj).size() > 0) {
                    messageList = (List<SPMessageForType>) obj;
                    mAdapter.updateData(messageList);
                    refreshRecyclerView.showData();
                } else {
                    messageList = new ArrayList<>();
                    mAdapter.updateData(messageList);
                    refreshRecyclerView.showEmpty();
                }
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                hideLoadingSmallToast();
                refreshRecyclerView.setRefreshing(false);
                showFailedToast(msg);
            }
        });
    }


    public void loadMoreData() {
        // Raised before the request so it asks for the next page. The callbacks undo this when
        // nothing new arrives.
        pageIndex++;

        SPUserRequest.getMessageNoticeForType(messageNotice.getType(), pageIndex, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                refreshRecyclerView.setLoadingMore(false);

                // An empty page appends nothing and steps pageIndex back.
                if (obj != null && obj instanceof ArrayList && ((ArrayList) obj).size() > 0) {
                    // Appends to the list the last refresh set, and hands the whole list to the
                    // adapter again.
                    messageList.addAll((List<SPMessageForType>) obj);
                    mAdapter.updateData(messageList);
                } else {
                    pageIndex--;
                }
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                refreshRecyclerView.setLoadingMore(false);
                showFailedToast(msg);
                pageIndex--;
            }
        });
    }

    /**
     * 清空消息
     */
    @Override
    public void clickOk(int type) {
        // Deletes every message of this activity's type, then reloads page one so the empty view
        // appears.
        SPUserRequest.deletedMessage(messageNotice.getType(), new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                showSuccessToast(msg);
                refreshData();
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                showFailedToast(msg);
            }
        });
    }

    /**
     * 标记为已读
     */
    @Override
    public void messageForRead(SPMessageForType mft) {
        // Converts the id to a string by concatenation. After a success the whole list is reloaded
        // from page one so the read state shows.
        SPUserRequest.setMessageForRead(mft.getRec_id() + "", new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                refreshData();
            }
        }, new SPFailuredListener() {
            // A failure changes nothing and shows no message.
            @Override
            public void onResponse(String msg, int errorCode) {

            }
        });
    }


}
