/*
 * Shows the user's distribution income: two commission totals and a paged list of distribution
 * orders that grows as the user scrolls. initData loads page 1 through refreshData, which fills
 * both totals and replaces the list the fragment holds. Each load-more event calls loadMoreData,
 * which asks for the next page and appends it to that same list. mPageIndex is shared by the two
 * paths and decides which page the server is asked for. Pull-to-refresh is turned off, so the
 * first page is loaded only from initData.
 */
package com.welderex.yo.fragment.Distribution;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.loopj.android.http.RequestParams;
import com.welderex.yo.R;
import com.welderex.yo.adapter.SPMyIncomeDistributeOrderAdapter;
import com.welderex.yo.fragment.SPBaseFragment;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.person.SPPersonRequest;
import com.welderex.yo.model.distribute.SPDistributeList;
import com.welderex.yo.utils.SPJsonUtil;
import com.welderex.yo.widget.swipetoloadlayout.OnLoadMoreListener;
import com.welderex.yo.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SPMyIncomeFragment extends SPBaseFragment implements OnLoadMoreListener {

    private SuperRefreshRecyclerView refreshRecyclerView;
    private SPMyIncomeDistributeOrderAdapter mAdapter;
    /**
     * Sent as "p". refreshData resets it to 1, and loadMoreData raises it by one before each
     * request and lowers it again on failure. If page 3 fails, the value goes back to 2, so the
     * next scroll asks for page 3 again.
     */
    private int mPageIndex = 1;
    /**
     * The adapter gets this list when it is built, but refreshData later replaces the field with
     * the parsed first page. loadMoreData appends to whichever list the field holds at that
     * moment.
     */
    private List<SPDistributeList> distributeLists;
    private TextView allIncomeTv;
    private TextView forTheTv;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_income, null,false);
        super.init(view);
        return view;
    }

    @Override
    public void initSubView(View view) {
        allIncomeTv = (TextView) view.findViewById(R.id.all_income_tv);
        forTheTv = (TextView) view.findViewById(R.id.for_the_tv);
        refreshRecyclerView = (SuperRefreshRecyclerView) view.findViewById(R.id.super_recycler_view);
        View emptyView = view.findViewById(R.id.empty_layout);
        refreshRecyclerView.setEmptyView(emptyView);
        // The fragment is passed only in the slot matching its one listener type,
        // OnLoadMoreListener, and the next line disables refresh. So scrolling drives loadMoreData
        // and nothing here triggers onRefresh.
        refreshRecyclerView.init(new LinearLayoutManager(getActivity()), null, this);
        refreshRecyclerView.setRefreshEnabled(false);
        refreshRecyclerView.setLoadingMoreEnable(true);
        distributeLists = new ArrayList<>();
        mAdapter = new SPMyIncomeDistributeOrderAdapter(getActivity(), distributeLists);
        refreshRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        refreshData();
    }

    @Override
    public void onLoadMore() {
        loadMoreData();
    }

    /**
     * 请求网络数据
     */
    private void refreshData() {
        mPageIndex = 1;
        RequestParams params = new RequestParams();
        params.put("p", mPageIndex);
        showLoadingSmallToast();
        SPPersonRequest.getDistributionList(params, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object object) {
                hideLoadingSmallToast();
                refreshRecyclerView.setRefreshing(false);
                JSONObject jsonObject = (JSONObject) object;
                String all_draw = jsonObject.optString("all_draw");//总佣金
                String no_draw = jsonObject.optString("no_draw");//待提现佣金
                // optString returns "" for a missing key, so an absent total shows as blank text
                // rather than failing.
                allIncomeTv.setText("" + all_draw);
                forTheTv.setText("" + no_draw);
                // An absent or JSON-null "list" and an empty parsed list both show the empty view.
                // Only a non-empty page is handed to the adapter.
                if (!jsonObject.isNull("list")) {
                    try {
                        distributeLists = SPJsonUtil.fromJsonArrayToList(jsonObject.optJSONArray("list"),SPDistributeList.class);
                        if (distributeLists != null && distributeLists.size() > 0) {
                            mAdapter.updateBrowData(distributeLists);
                            refreshRecyclerView.showData();
                        }else {
                            refreshRecyclerView.showEmpty();
                        }
                    } catch (Exception e) {
                        // A parse failure is only logged. The toast is already hidden, and the
                        // view keeps whatever it showed before.
                        e.printStackTrace();
                    }
                } else {
                    refreshRecyclerView.showEmpty();
                }
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                hideLoadingSmallToast();
                refreshRecyclerView.setRefreshing(false);
                // On failure the list and totals keep their previous contents.
                showFailedToast(msg);
            }
        });
    }

    /**
     * Unlike refreshData, this shows no loading toast. It only clears the load-more indicator when
     * the reply arrives.
     */
    public void loadMoreData() {
        mPageIndex += 1;
        RequestParams params = new RequestParams();
        params.put("p", mPageIndex);
        SPPersonRequest.getDistributionList(params, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object object) {
                refreshRecyclerView.setLoadingMore(false);
                JSONObject jsonObject = (JSONObject) object;
                String all_draw = jsonObject.optString("all_draw");//总佣金
                String no_draw = jsonObject.optString("no_draw");//待提现佣金
                // The totals are rewritten from every page's reply, not just from the first page.
                allIncomeTv.setText("" + all_draw);
                forTheTv.setText("" + no_draw);
                if (!jsonObject.isNull("list")) {
                    try {
                        List<SPDistributeList> list = SPJsonUtil.fromJsonArrayToList(jsonObject.optJSONArray("list"),SPDistributeList.class);
                        // The page is appended to the list from the last refresh, and the adapter
                        // is given the whole accumulated list again. If "list" is null, nothing is
                        // appended and mPageIndex keeps its raised value.
                        distributeLists.addAll(list);
                        mAdapter.updateBrowData(distributeLists);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                refreshRecyclerView.setLoadingMore(false);
                showFailedToast(msg);
                // Steps the page back so a retry asks for the same page.
                mPageIndex--;
            }
        });
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }
}
