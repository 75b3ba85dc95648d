/*
 * Shows the logged-in user's distribution earnings as two server totals plus a paged order list.
 * refreshData requests page 1 and replaces the list, while loadMoreData requests the next page and
 * appends to it. Both overwrite the totals from every response. mPageIndex holds the last page
 * requested and is rolled back when a load-more fails.
 */
package com.welderex.yo.activity.person.distribution;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.loopj.android.http.RequestParams;
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.adapter.SPMyIncomeDistributeOrderAdapter;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.person.SPPersonRequest;
import com.welderex.yo.model.distribute.SPDistributeList;
import com.welderex.yo.model.person.SPUser;
import com.welderex.yo.utils.SPJsonUtil;
import com.welderex.yo.widget.CommonEmptyView;
import com.welderex.yo.widget.swipetoloadlayout.OnLoadMoreListener;
import com.welderex.yo.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SPDistributionAllOrderActivity extends SPBaseActivity implements OnLoadMoreListener{
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.all_income_tv)
    TextView allIncomeTv;
    @BindView(R.id.for_the_tv)
    TextView forTheTv;
    @BindView(R.id.super_recycler_view)
    SuperRefreshRecyclerView refreshRecyclerView;
    @BindView(R.id.v_common_empty)
    CommonEmptyView emptyView;
    private SPMyIncomeDistributeOrderAdapter mAdapter;
    /**
     * Set by initEvent from the login user's flag; false when nobody is logged in.
     */
    private boolean isDistribut=false;
    /**
     * Example: after refreshData it is 1, and a load-more asks for 2. If that fails it returns to
     * 1, so the next try asks for 2 again.
     */
    private int mPageIndex=1;
    /**
     * Starts as the list handed to the adapter; refreshData replaces it with the parsed page and
     * loadMoreData appends to it.
     */
    private List<SPDistributeList> distributeLists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.newInit();

    }
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_distribution_all_order;
    }

    @Override
    protected boolean isUseStatusBar() {
        return true;
    }

    @Override
    public void initSubViews() {
        titleBar.setTitle("我的收益");
        emptyView.setEmptyText("您还没有订单");
        refreshRecyclerView.setEmptyView(emptyView);
        // This activity is the load-more listener; with refresh disabled below, new data comes
        // only from the initial refresh and from scrolling to the end.
        refreshRecyclerView.init(new LinearLayoutManager(this),null,this);
        refreshRecyclerView.setRefreshEnabled(false);
        refreshRecyclerView.setLoadingMoreEnable(true);
        distributeLists=new ArrayList<>();
        mAdapter=new SPMyIncomeDistributeOrderAdapter(this, distributeLists);
        refreshRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void initData() {
        refreshData();

    }

    @Override
    public void onLoadMore() {
        loadMoreData();
    }

    @Override
    public void initEvent() {
        // A missing user and a flag of 0 both count as not a distributor; this only sets
        // isDistribut and shows a toast, and does not stop the request from initData.
        SPUser loginUser = SPMobileApplication.getInstance().getLoginUser();
        if(loginUser!=null){
            if(loginUser.getIsDistribut()==0){
                showToast("您还未成为分销商");
                isDistribut=false;
            }else {
                isDistribut=true;
            }
        }else {
            showToast("您还未成为分销商");
            isDistribut=false;
        }

    }

    /**
     * 请求数据
     */
    private void refreshData(){
        mPageIndex=1;
        RequestParams params=new RequestParams();
        params.put("p",mPageIndex);
        showLoadingSmallToast();
        SPPersonRequest.getDistributionList(params, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object response) {
                hideLoadingSmallToast();
                refreshRecyclerView.setRefreshing(false);
                // Assumes the success payload is a JSON object; optString gives "" for a missing
                // total, so the text is cleared rather than left stale.
                JSONObject jsonObject= (JSONObject) response;
                String allDraw = jsonObject.optString("all_draw");
                String noDraw = jsonObject.optString("no_draw");
                allIncomeTv.setText("" + allDraw);
                forTheTv.setText(""+noDraw);
                // isNull is true both for an absent key and for JSON null; either case shows the
                // empty view.
                if(!jsonObject.isNull("list")){
                    try {
                        distributeLists= SPJsonUtil.fromJsonArrayToList(jsonObject.optJSONArray("list"),SPDistributeList.class);
                        // For an empty array the adapter is not updated; only the empty view is
                        // shown.
                        if(distributeLists!=null&&distributeLists.size()>0){
                            mAdapter.updateBrowData(distributeLists);
                            refreshRecyclerView.showData();
                        }else {
                            refreshRecyclerView.showEmpty();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else {
                    refreshRecyclerView.showEmpty();
                }
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String failuredMessage, int errorCode) {
                hideLoadingSmallToast();
                refreshRecyclerView.setRefreshing(false);
                showFailedToast(failuredMessage);
            }
        });
    }
    /**
     * 加载更多
     */
    public void loadMoreData(){
        // Incremented before the request so it asks for the page after the last one loaded.
        mPageIndex++;
        RequestParams params=new RequestParams();
        params.put("p",mPageIndex);
        SPPersonRequest.getDistributionList(params, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object response) {
                refreshRecyclerView.setLoadingMore(false);
                JSONObject jsonObject= (JSONObject) response;
                String allDraw = jsonObject.optString("all_draw");
                String noDraw = jsonObject.optString("no_draw");
                allIncomeTv.setText("" + allDraw);
                forTheTv.setText(""+noDraw);
                // An absent or null list appends nothing and only ends the loading indicator.
                if(!jsonObject.isNull("list")){
                    try {
                        List<SPDistributeList> pageList= SPJsonUtil.fromJsonArrayToList(jsonObject.optJSONArray("list"),SPDistributeList.class);
                        // The adapter receives the whole accumulated list, with all loaded pages
                        // in order.
                        distributeLists.addAll(pageList);
                        mAdapter.updateBrowData(distributeLists);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String failuredMessage, int errorCode) {
                refreshRecyclerView.setLoadingMore(false);
                showFailedToast(failuredMessage);
                // Undoes the increment so the failed page is requested again.
                mPageIndex--;
            }
        });

    }

    /**
     * Pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
