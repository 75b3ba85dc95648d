/*
 * Pages through the notices of one type, held in mType from the arguments. onRefresh reloads page
 * 1 and replaces the list, and onLoadMore fetches the next page and appends to it. mPageIndex
 * moves forward before a load-more request and steps back when that request fails or returns
 * nothing, so the next attempt asks for the same page again. Marking a message read through the
 * adapter sends the read request, then reloads from page 1.
 */
package com.welderex.yo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welderex.yo.R;
import com.welderex.yo.adapter.SPMessageListAdapter;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.person.SPUserRequest;
import com.welderex.yo.model.person.SPMessageForType;
import com.welderex.yo.widget.CommonEmptyView;
import com.welderex.yo.widget.swipetoloadlayout.OnLoadMoreListener;
import com.welderex.yo.widget.swipetoloadlayout.OnRefreshListener;
import com.welderex.yo.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 一类通知消息的列表
 */
public class SPMessageNoticeFragment extends SPBaseFragment implements OnRefreshListener, OnLoadMoreListener,
        SPMessageListAdapter.MessageReadListener {

    private SuperRefreshRecyclerView refreshRecyclerView;
    private SPMessageListAdapter mAdapter;
    /**
     * Every page loaded since the last refresh, in order.
     */
    private List<SPMessageForType> mMessages = new ArrayList<>();
    private int mType;
    /**
     * 1-based number of the last page asked for; refresh resets it to 1.
     */
    private int mPageIndex = 1;

    /**
     * Puts type into the arguments, where onCreateView reads it back into mType.
     */
    public SPMessageNoticeFragment newInstance(int type) {
        SPMessageNoticeFragment fragment = new SPMessageNoticeFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_notice_fragment, container, false);
        // Read before init so the adapter built in initSubView and the first request both see the
        // type; 0 when there are no arguments.
        mType = getArguments() != null ? getArguments().getInt("type") : 0;
        super.init(view);
        return view;
    }

    @Override
    public void initSubView(View view) {
        refreshRecyclerView = (SuperRefreshRecyclerView) view.findViewById(R.id.super_recyclerview);
        CommonEmptyView emptyView = (CommonEmptyView) view.findViewById(R.id.v_common_empty);
        emptyView.setEmptyContent("暂无消息", R.drawable.empty_common);
        refreshRecyclerView.setEmptyView(emptyView);
        // This fragment serves as both the refresh and the load-more listener.
        refreshRecyclerView.init(new LinearLayoutManager(getActivity()), this, this);
        refreshRecyclerView.setRefreshEnabled(true);
        refreshRecyclerView.setLoadingMoreEnable(true);
        mAdapter = new SPMessageListAdapter(getActivity(), this, mType);
        refreshRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // The first load is an ordinary refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mPageIndex = 1;
        SPUserRequest.getMessageNoticeForType(mType, mPageIndex, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                refreshRecyclerView.setRefreshing(false);
                // Anything but a non-empty ArrayList, null included, counts as no messages and
                // shows the empty view.
                if (obj instanceof ArrayList && ((ArrayList) obj).size() > 0) {
                    // The returned list itself becomes mMessages, so later pages are appended to
                    // it.
                    mMessages = (List<SPMessageForType>) obj;
                    mAdapter.updateData(mMessages);
                    refreshRecyclerView.showData();
                } else {
                    // A new empty list, so a following load-more does not append to earlier items.
                    mMessages = new ArrayList<>();
                    mAdapter.updateData(mMessages);
                    refreshRecyclerView.showEmpty();
                }
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String msg, int status) {
                refreshRecyclerView.setRefreshing(false);
                showFailedToast(msg);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request: after page 3 this asks for page 4.
        mPageIndex++;
        SPUserRequest.getMessageNoticeForType(mType, mPageIndex, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                refreshRecyclerView.setLoadingMore(false);
                if (obj instanceof ArrayList && ((ArrayList) obj).size() > 0) {
                    mMessages.addAll((List<SPMessageForType>) obj);
                    mAdapter.updateData(mMessages);
                } else {
                    // Page 4 came back empty, so the index returns to 3 and the next pull asks for
                    // 4 again.
                    mPageIndex--;
                }
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String msg, int status) {
                refreshRecyclerView.setLoadingMore(false);
                // Same step back on failure; unlike refresh, no toast is shown.
                mPageIndex--;
            }
        });
    }

    @Override
    public void messageForRead(SPMessageForType message) {
        // rec_id is sent as a string.
        SPUserRequest.setMessageForRead(message.getRec_id() + "", new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                // Reloads from page 1 so the read state comes from the server; pages beyond the
                // first are dropped from the list.
                onRefresh();
            }
        }, new SPFailuredListener() {
            // Failure is ignored and the list keeps its current state.
            @Override
            public void onResponse(String msg, int status) {
            }
        });
    }
}
