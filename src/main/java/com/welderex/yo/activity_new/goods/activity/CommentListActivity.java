/*
 * Shows a product's user reviews in a paged list filtered by five tabs: all, positive, neutral,
 * negative and with pictures. initData fills the tab labels with counts from an optional
 * SPCommentTitleModel extra, then checks the tab for the "type" extra. The RadioGroup listener
 * from initEvent turns the checked id into mType and reloads page 1 through refreshData, and the
 * list's load-more callback appends later pages through loadMoreData. Both requests capture the
 * type, and load-more also the page, they were sent for, and drop replies that no longer match;
 * their callbacks also check refreshRecyclerView, which unbind sets to null.
 */
package com.welderex.yo.activity_new.goods.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.activity.common.SPImagePreviewActivity;
import com.welderex.yo.adapter.SPProductDetailCommentAdapter;
import com.welderex.yo.entity.SPCommentTitleModel;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.shop.SPShopRequest;
import com.welderex.yo.model.shop.SPGoodsComment;
import com.welderex.yo.widget.swipetoloadlayout.OnLoadMoreListener;
import com.welderex.yo.widget.swipetoloadlayout.OnRefreshListener;
import com.welderex.yo.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own refresh and load-more listener for the list and as the image-click listener
 * for the adapter.
 */
public class CommentListActivity extends SPBaseActivity implements OnLoadMoreListener, OnRefreshListener,
        SPProductDetailCommentAdapter.OnImageClickListener {

    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.super_recyclerview)
    SuperRefreshRecyclerView refreshRecyclerView;
    @BindView(R.id.all_btn)
    RadioButton allBtn;
    @BindView(R.id.great_btn)
    RadioButton greatBtn;
    @BindView(R.id.average_btn)
    RadioButton averageBtn;
    @BindView(R.id.bad_btn)
    RadioButton badBtn;
    @BindView(R.id.haspic_btn)
    RadioButton haspicBtn;
    @BindView(R.id.rg)
    RadioGroup mRg;

    /**
     * Replaced by each non-empty first page and appended to by later pages; null until a first
     * page arrives.
     */
    private List<SPGoodsComment> mComments;//全部评论
    /**
     * 1-based: refreshData sets it to 1, loadMoreData raises it before sending, and a failed
     * load-more that is still current lowers it again.
     */
    private int pageIndex; //页码
    private SPProductDetailCommentAdapter mAdapter;
    private String goodsId; //商品ID
    /**
     * Starts at 0, which matches no tab; initData and the tab listener overwrite it, and values
     * outside 1 to 5 highlight no tab in refreshButtonStyle.
     */
    private int mType = 0;//用户评价类型、1:全部 2:好评 3:中评 4:差评 5:有图

    @Override
    protected int getLayoutRes() {
        return R.layout.product_details_comment_list;
    }

    @Override
    protected boolean isUseStatusBar() {
        return true;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newInit();
    }

    @Override
    public void initSubViews() {
        mTitleBar.setTitle("用户评价");
        View empty_view = findViewById(R.id.empty_rlayout);
        refreshRecyclerView.setEmptyView(empty_view);
        // This activity is passed for both listener arguments.
        refreshRecyclerView.init(new LinearLayoutManager(this),  this, this);
        // Pull-to-refresh is off, so a reload comes from a tab change and further pages come from
        // load-more.
        refreshRecyclerView.setRefreshEnabled(false);
        refreshRecyclerView.setLoadingMoreEnable(true);
        mAdapter = new SPProductDetailCommentAdapter(this);
        refreshRecyclerView.setAdapter(mAdapter);
        // Image taps inside a comment come back to onClickListener.
        mAdapter.setOnImageListener(this);
    }

    @Override
    public void initEvent() {
        // This listener has to be registered before initData calls mRg.check, because that check
        // triggers the first load.
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id outside the five buttons leaves mType unchanged, and the reload below
                // still runs with the old value.
                switch (checkedId) {
                    case R.id.all_btn:
                        mType = 1;//全部
                        break;
                    case R.id.great_btn:
                        mType = 2;//好评
                        break;
                    case R.id.average_btn:
                        mType = 3;//中评
                        break;
                    case R.id.bad_btn:
                        mType = 4;//差评
                        break;
                    case R.id.haspic_btn:
                        mType = 5;//有图
                        break;

                }

                // Every tab change starts again at page 1 for the new type.
                refreshData();

            }
        });
    }

    @Override
    public void initData() {
        // Without the extra, the all tab (1) is used.
        mType = getIntent().getIntExtra("type", 1);
        goodsId = getIntent().getStringExtra("goodsId");
        // Supplies the counts shown in the tab labels; when the extra is absent, every label shows
        // 0.
        SPCommentTitleModel model = (SPCommentTitleModel) getIntent().getSerializableExtra("model");
        if (model!=null) {
            allBtn.setText("全部(" + model.getTotalSum() + ")");          //全部
            greatBtn.setText("好评(" + model.getHighSum() + ")");          //好评
            averageBtn.setText("中评(" + model.getCenterSum() + ")");      //中评
            badBtn.setText("差评(" + model.getLowSum() + ")");            //差评
            haspicBtn.setText("有图(" + model.getImgSum() + ")");          //有图
        }else {
            allBtn.setText("全部(" + 0 + ")");          //全部
            greatBtn.setText("好评(" + 0 + ")");          //好评
            averageBtn.setText("中评(" + 0 + ")");      //中评
            badBtn.setText("差评(" + 0 + ")");            //差评
            haspicBtn.setText("有图(" + 0 + ")");          //有图
        }
        // The first load comes through the check-change listener. RadioGroup fires no change if
        // that button is already checked, and in that case nothing loads here.
        int[] typeBtnIds = {R.id.all_btn, R.id.great_btn, R.id.average_btn, R.id.bad_btn, R.id.haspic_btn};
        // Picks the button by position: type 3 gives typeBtnIds[2], the neutral tab, while 0 or 6
        // falls back to the all tab, and the listener then sets mType to 1.
        mRg.check(mType >= 1 && mType <= 5 ? typeBtnIds[mType - 1] : R.id.all_btn);
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        pageIndex = 1;
        // The captured type lets the callback see whether the tab changed while the request was in
        // flight.
        final int type = mType;
        // Only the first page shows this toast; loadMoreData shows none and only clears the list's
        // loading-more state.
        showLoadingSmallToast();
        SPShopRequest.getGoodsCommentWithGoodsID(goodsId, pageIndex, type, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object result) {
                hideLoadingSmallToast();
                // The response can arrive after unbind has nulled the views, or after another tab
                // was picked (check() reports the first tab twice), so it stops here then.
                if (refreshRecyclerView == null || type != mType) {
                    return;
                }
                refreshRecyclerView.setRefreshing(false);
                // Anything other than a non-empty ArrayList counts as no comments and shows the
                // empty state.
                if ((result instanceof ArrayList) && ((ArrayList) result).size() > 0) {
                    // The returned list becomes mComments, so later pages are appended to it.
                    mComments = (List<SPGoodsComment>) result;
                    mAdapter.setData(mComments, 1);
                    refreshRecyclerView.showData();
                } else {
                    refreshRecyclerView.showEmpty();
                }
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String error, int code) {
                hideLoadingSmallToast();
                if (refreshRecyclerView != null) {
                    refreshRecyclerView.setRefreshing(false);
                }
                showFailedToast(error);
            }
        });
    }

    /**
     * 加载更多
     */
    public void loadMoreData() {
        // The page is raised before sending, so the request and the captured page agree; after
        // page 1 this sends page 2.
        pageIndex++;
        final int type = mType;
        final int page = pageIndex;
        SPShopRequest.getGoodsCommentWithGoodsID(goodsId, pageIndex, mType, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object data) {
                if (refreshRecyclerView != null) {
                    // The loading-more state is cleared before the staleness check, so stale
                    // replies also stop the indicator.
                    refreshRecyclerView.setLoadingMore(false);
                    // Drops a page meant for another tab or overtaken by a reload: refreshData
                    // resets pageIndex to 1, so a page-2 reply no longer matches.
                    if (type != mType || page != pageIndex) {
                        return;
                    }
                    // A null page is ignored; an empty one adds nothing but still passes the list
                    // to the adapter again.
                    if(data!=null) {
                        mComments.addAll((List<SPGoodsComment>) data);
                        mAdapter.setData(mComments, 1);
                    }
                }
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String error, int code) {
                if (refreshRecyclerView != null) {
                    refreshRecyclerView.setLoadingMore(false);
                    showFailedToast(error);
                    // The rollback only happens while the views are still bound and the list
                    // has not been reloaded since.
                    if (type == mType && page == pageIndex) {
                        // After a failed page 2, pageIndex returns to 1, so the next load-more
                        // asks for page 2 again.
                        pageIndex--;
                    }
                }
            }
        });
    }

    /**
     * 刷新回调
     */
    @Override
    public void onRefresh() {
        // Reloads page 1 for the tab that is currently selected, just as a tab change does.
        refreshData();
    }

    /**
     * 上拉加载更多回调
     */
    @Override
    public void onLoadMore() {
        // Each call requests the page after the last one.
        loadMoreData();
    }

    /**
     * 刷新按钮样式
     */
    private void refreshButtonStyle() {
        // Resets all five tabs to dark text on the pink background, then gives only the tab for
        // mType white text on red; for an mType outside 1 to 5, every tab stays plain.
        allBtn.setTextColor(Color.parseColor("#333333"));
        allBtn.setBackgroundResource(R.drawable.detail_comment_title_pink_corner_button);

        greatBtn.setTextColor(Color.parseColor("#333333"));
        greatBtn.setBackgroundResource(R.drawable.detail_comment_title_pink_corner_button);

        averageBtn.setTextColor(Color.parseColor("#333333"));
        averageBtn.setBackgroundResource(R.drawable.detail_comment_title_pink_corner_button);

        badBtn.setTextColor(Color.parseColor("#333333"));
        badBtn.setBackgroundResource(R.drawable.detail_comment_title_pink_corner_button);

        haspicBtn.setTextColor(Color.parseColor("#333333"));
        haspicBtn.setBackgroundResource(R.drawable.detail_comment_title_pink_corner_button);

        switch (mType) {
            case 1:
                allBtn.setTextColor(Color.parseColor("#FFFFFF"));
                allBtn.setBackgroundResource(R.drawable.detail_comment_title_red_corner_button);
                break;
            case 2:
                greatBtn.setTextColor(Color.parseColor("#FFFFFF"));
                greatBtn.setBackgroundResource(R.drawable.detail_comment_title_red_corner_button);
                break;
            case 3:
                averageBtn.setTextColor(Color.parseColor("#FFFFFF"));
                averageBtn.setBackgroundResource(R.drawable.detail_comment_title_red_corner_button);
                break;
            case 4:
                badBtn.setTextColor(Color.parseColor("#FFFFFF"));
                badBtn.setBackgroundResource(R.drawable.detail_comment_title_red_corner_button);
                break;
            case 5:
                haspicBtn.setTextColor(Color.parseColor("#FFFFFF"));
                haspicBtn.setBackgroundResource(R.drawable.detail_comment_title_red_corner_button);
                break;
        }
    }

    /**
     * 图片列表点击
     * @param images images
     * @param position position
     */
    @Override
    public void onClickListener(List<String> images, int position) {
        // The URL list goes through the application object; only the tapped position travels in
        // the Intent, as "index".
        SPMobileApplication.getInstance().setImageUrl(images);
        Intent intent = new Intent(this, SPImagePreviewActivity.class);
        intent.putExtra("index", position);
        startActivity(intent);
    }
}
