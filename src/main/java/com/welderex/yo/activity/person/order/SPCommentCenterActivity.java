/*
 * Shows the user's goods in three tabs of comment lists, each titled with a count, and lets items
 * in the first tab open the comment form. initSubViews builds the titles from intent extras or
 * from the logged-in user's counts and hands them to the inherited tab setup. createPageAdapter
 * supplies one adapter per tab, and initData requests page 1 of every tab. A broadcast receiver is
 * registered in initEvent and unregistered in onDestroy; when a comment changes, it reloads all
 * tabs and the counts.
 */
package com.welderex.yo.activity.person.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.activity.person.SPTabListActivity;
import com.welderex.yo.activity.shop.SPCommentOrderActivity;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.person.SPPersonRequest;
import com.welderex.yo.http.person.SPUserRequest;
import com.welderex.yo.model.SPCommentData;
import com.welderex.yo.model.SPProduct;
import com.welderex.yo.model.person.SPUser;
import com.welderex.yo.utils.SPUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 评价中心：待评价 / 已评价 / 服务评价
 */
public class SPCommentCenterActivity extends SPTabListActivity {

    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.order_view_pager)
    ViewPager mViewPager;

    /**
     * Three tab titles. Index i matches the list type requested in initData and the adapter index
     * in createPageAdapter.
     */
    private String[] mTitles;
    private CommentChangeReceiver mReceiver;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_comment_center;
    }

    @Override
    public void initSubViews() {
        mTitleBar.setTitle("评价中心");
        Intent intent = getIntent();
        SPUser user = SPMobileApplication.getInstance().getLoginUser();
        mTitles = new String[3];
        // Each count comes from the extra of that name if present, else from the logged-in user.
        // The defaults are evaluated eagerly, so a logged-in user must exist even when all three
        // extras are passed.
        setTitles(intent.getIntExtra("no", user.getUnCommentCount()), intent.getIntExtra("had", user.getCommentCount()), intent.getIntExtra("serve", user.getServiceCount()));
        initPages(mMagicIndicator, mViewPager, mTitles);
    }

    /**
     * Writes into the existing mTitles array rather than allocating a new one, so the array given
     * to initPages holds the new counts. For example, no=2 gives "待评价(2)".
     */
    private void setTitles(int no, int had, int serve) {
        mTitles[0] = "待评价(" + no + ")";
        mTitles[1] = "已评价(" + had + ")";
        mTitles[2] = "服务评价(" + serve + ")";
    }

    @Override
    protected BaseQuickAdapter createPageAdapter(int index) {
        // Only the first tab's adapter gets canComment true, which shows the comment button on its
        // rows.
        CommentAdapter adapter = new CommentAdapter(index == 0);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The only child view registered for clicks is the comment button, so position
                // refers to a product in this adapter. The three ids and the goods name copied
                // here are what the comment screen receives as "comment".
                SPProduct product = (SPProduct) adapter.getItem(position);
                SPCommentData commentData = new SPCommentData();
                commentData.setRecId(product.getRecId());
                commentData.setGoodsId(product.getGoodsID());
                commentData.setOrderId(product.getOrderID());
                commentData.setGoodsName(product.getGoodsName());
                Intent intent = new Intent(SPCommentCenterActivity.this, SPCommentOrderActivity.class);
                intent.putExtra("comment", commentData);
                startActivity(intent);
            }
        });
        return adapter;
    }

    @Override
    public void initEvent() {
        mReceiver = new CommentChangeReceiver();
        registerReceiver(mReceiver, new IntentFilter("com.welderex.yos.comment_change"));
    }

    @Override
    public void initData() {
        // Requests page 1 for list types 0, 1 and 2, each feeding its own tab through
        // pageLoaded(i, ...).
        for (int i = 0; i < mTitles.length; i++) {
            SPPersonRequest.getCommentList(i, 1, pageLoaded(i, "暂无商品"), pageFailed());
        }
    }

    private class CommentAdapter extends BaseQuickAdapter<SPProduct, BaseViewHolder> {
        private boolean canComment;

        CommentAdapter(boolean canComment) {
            super(R.layout.comment_center_item);
            this.canComment = canComment;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, SPProduct item) {
            helper.setText(R.id.tv_goods_name, item.getGoodsName());
            helper.setText(R.id.tv_goods_spec, item.getSpecKeyName());
            // setGone shows the button when the flag is true and removes it from layout otherwise,
            // so rows in the second and third tabs have no comment button.
            helper.setGone(R.id.btn_comment, canComment);
            // Registering the button as a child click target is what routes its taps to the
            // listener set in createPageAdapter.
            helper.addOnClickListener(R.id.btn_comment);
            Glide.with(mContext).load(SPUtils.getImageUrl(item.getGoodsImg())).into((ImageView) helper.getView(R.id.iv_goods_img));
        }
    }

    private class CommentChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads page 1 of every tab before the counts are fetched, since the lists and the
            // titles come from separate requests.
            initData();
            // 评价后各栏数量随之更新
            SPUserRequest.getUserInfo(new SPSuccessListener() {
                @Override
                public void onResponse(String msg, Object obj) {
                    SPUser user = (SPUser) obj;
                    // The refreshed user replaces the cached login user, so later defaults in
                    // initSubViews read the new counts.
                    SPMobileApplication.getInstance().setLoginUser(user);
                    setTitles(user.getUnCommentCount(), user.getCommentCount(), user.getServiceCount());
                    // The titles were changed in place, so the navigator only needs to be told to
                    // redraw.
                    mMagicIndicator.getNavigator().notifyDataSetChanged();
                }
            }, new SPFailuredListener() {
                // Failures are ignored: the titles keep their previous counts while the lists
                // still reload.
                @Override
                public void onResponse(String msg, int errorCode) {
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver created and registered in initEvent.
        unregisterReceiver(mReceiver);
    }
}
