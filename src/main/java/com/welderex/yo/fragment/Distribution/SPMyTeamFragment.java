/*
 * Lists the members of the user's distribution team, split across three level tabs, with paging
 * and pull-to-refresh. A tab click or initData goes through checkType. checkType stores the level,
 * restyles the tabs and calls refreshData. refreshData fetches page 1 for that level, writes the
 * first- and second-level counts into the tab labels, and replaces the member list. Load-more
 * events call loadMoreData, which sends the same level with the next page number and appends the
 * result. level and mPageIndex are shared by both requests, so a tab switch resets paging to page
 * 1 for the new level.
 */
package com.welderex.yo.fragment.Distribution;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.loopj.android.http.RequestParams;
import com.welderex.yo.R;
import com.welderex.yo.activity.person.distribution.SPDistributionActivity;
import com.welderex.yo.adapter.Distribution.MicroTeamAdapter;
import com.welderex.yo.fragment.SPBaseFragment;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.person.SPPersonRequest;
import com.welderex.yo.model.distribute.SPTeam;
import com.welderex.yo.model.distribute.SPTeamModel;
import com.welderex.yo.widget.swipetoloadlayout.OnLoadMoreListener;
import com.welderex.yo.widget.swipetoloadlayout.OnRefreshListener;
import com.welderex.yo.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SPMyTeamFragment extends SPBaseFragment implements OnLoadMoreListener, OnRefreshListener, View.OnClickListener {

    private SuperRefreshRecyclerView refreshRecyclerView;
    private MicroTeamAdapter myTeamAdapter;
    /**
     * Reset to 1 by refreshData and raised by one for each load-more. A failed load-more steps it
     * back, so the same page is requested again.
     */
    private int mPageIndex = 1;
    /**
     * Sent as "level" with every request. checkType sets it to 1, 2 or 3 from the tab that was
     * picked.
     */
    private int level = 1;//1:一级 2:二级
    /**
     * Replaced by each successful refresh and appended to by each successful load-more. The
     * adapter is given this list after every change.
     */
    private List<SPTeamModel> teamModels;

    private TextView firstDisTv;
    private TextView secondDisTv;
    private TextView thirdDisTv;
    private SPDistributionActivity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be an SPDistributionActivity; any other host throws
        // ClassCastException at attach.
        mActivity = (SPDistributionActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_micro_team, null,false);
        super.init(view);
        return view;
    }

    @Override
    public void initSubView(View view) {
        firstDisTv = view.findViewById(R.id.first_dis_tv);
        secondDisTv = view.findViewById(R.id.second_dis_tv);
        thirdDisTv = view.findViewById(R.id.third_dis_tv);

        refreshRecyclerView = view.findViewById(R.id.super_recycler_view);
        View emptyView = view.findViewById(R.id.empty_layout);
        refreshRecyclerView.setEmptyView(emptyView);
        // The fragment implements both listener interfaces, so it receives both the swipe-refresh
        // and the load-more events.
        refreshRecyclerView.init(new LinearLayoutManager(getActivity()), this, this);
        refreshRecyclerView.setRefreshEnabled(true);
        refreshRecyclerView.setLoadingMoreEnable(true);
        teamModels = new ArrayList<>();
        myTeamAdapter = new MicroTeamAdapter(getActivity(), teamModels);
        refreshRecyclerView.setAdapter(myTeamAdapter);
    }

    @Override
    public void initEvent() {
        firstDisTv.setOnClickListener(this);
        secondDisTv.setOnClickListener(this);
        thirdDisTv.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Selecting tab 1 here both styles the tabs and triggers the first load.
        checkType(1);
    }

    @Override
    public void onLoadMore() {
        loadMoreData();
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onClick(View v) {
        // Each tab maps to its level number. Clicks on any other view do nothing.
        switch (v.getId()) {
            case R.id.first_dis_tv:
                checkType(1);
                break;
            case R.id.second_dis_tv:
                checkType(2);
                break;
            case R.id.third_dis_tv:
                checkType(3);
                break;
            default:
                break;
        }
    }

    /**
     * Stores the level, restyles the tabs, then reloads page 1, even when the same tab is picked
     * again.
     */
    private void checkType(int type) {
        level = type;
        switch (level) {
            case 1:
                // The chosen tab gets the black_font_1b colour in bold, and the other two get
                // color_font_666 in normal weight. Each case sets all three tabs, so no earlier
                // style is left over.
                firstDisTv.setTextColor(getResources().getColor(R.color.black_font_1b));
                firstDisTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                secondDisTv.setTextColor(getResources().getColor(R.color.color_font_666));
                secondDisTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                thirdDisTv.setTextColor(getResources().getColor(R.color.color_font_666));
                thirdDisTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case 2:
                firstDisTv.setTextColor(getResources().getColor(R.color.color_font_666));
                secondDisTv.setTextColor(getResources().getColor(R.color.black_font_1b));
                firstDisTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                secondDisTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                thirdDisTv.setTextColor(getResources().getColor(R.color.color_font_666));
                thirdDisTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case 3:
                firstDisTv.setTextColor(getResources().getColor(R.color.color_font_666));
                firstDisTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                secondDisTv.setTextColor(getResources().getColor(R.color.color_font_666));
                secondDisTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                thirdDisTv.setTextColor(getResources().getColor(R.color.black_font_1b));
                thirdDisTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            default:
                break;
        }
        refreshData();
    }

    /**
     * This is called both from checkType and from a pull-to-refresh, which reloads the level
     * already in use.
     */
    private void refreshData() {
        mPageIndex = 1;
        RequestParams params = new RequestParams();
        params.put("level", level);
        params.put("p", mPageIndex);
        showLoadingSmallToast();
        SPPersonRequest.getDistributionMember(params, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object object) {
                hideLoadingSmallToast();
                refreshRecyclerView.setRefreshing(false);
                // A null reply hides the toast and stops the spinner but leaves the tabs and list
                // as they were.
                if (object != null) {
                    SPTeam team = (SPTeam) object;
                    if (team != null) {
                        // Only the first two tab labels get counts, for example fcount 4 gives
                        // "一级(4)". The third tab keeps its layout text.
                        firstDisTv.setText("一级("+ team.getFcount() +")");
                        secondDisTv.setText("二级("+ team.getScount() +")");
                        // The field is replaced so that later pages append to this list. A null or
                        // empty list shows the empty view.
                        teamModels = team.getTeamModels();
                        // Substituting an empty list keeps the field non-null, so a later
                        // loadMoreData can still append to it.
                        if (teamModels == null) {
                            teamModels = new ArrayList<>();
                        }
                        myTeamAdapter.updateData(teamModels);
                        if (!teamModels.isEmpty()) {
                            refreshRecyclerView.showData();
                        }else {
                            refreshRecyclerView.showEmpty();
                        }
                    }else {
                        refreshRecyclerView.showEmpty();
                    }
                }
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                hideLoadingSmallToast();
                refreshRecyclerView.setRefreshing(false);
                // On failure the previous list and counts stay on screen.
                showFailedToast(msg);
            }
        });
    }

    public void loadMoreData() {
        mPageIndex += 1;
        RequestParams params = new RequestParams();
        params.put("level", level);
        params.put("p", mPageIndex);
        SPPersonRequest.getDistributionMember(params, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object object) {
                refreshRecyclerView.setLoadingMore(false);
                if (object != null) {
                    SPTeam team = (SPTeam) object;
                    // A null page adds nothing, but mPageIndex keeps its raised value. The local
                    // list has the same name as the field, so the field is reached through
                    // SPMyTeamFragment.this.
                    if (team.getTeamModels() != null) {
                        List<SPTeamModel> teamModels = team.getTeamModels();
                        SPMyTeamFragment.this.teamModels.addAll(teamModels);
                        myTeamAdapter.updateData(SPMyTeamFragment.this.teamModels);
                    }
                }
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                refreshRecyclerView.setLoadingMore(false);
                showFailedToast(msg);
                // Undoes the increment so the next scroll requests the page that failed.
                mPageIndex--;
            }
        });
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }
}
