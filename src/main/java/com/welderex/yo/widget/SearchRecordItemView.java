/*
 * One tag in a search-history or hot-search list, made of an inflated label and a delete icon and
 * bound to one SearchRecordBean. The label reports clicks and long clicks, and the icon reports
 * delete, each with the bean, to a single optional listener. setIsShowDel keeps the bean's del
 * flag and the icon's visibility in step.
 */
package com.welderex.yo.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welderex.yo.R;
import com.welderex.yo.activity_new.entity.SearchRecordBean;

/**
 * 搜索记录/热门搜索的一个标签；长按后显示删除按钮
 */
public class SearchRecordItemView extends LinearLayout {

    /**
     * Must not be null, because the constructor reads its content and del flag at once.
     */
    private SearchRecordBean mBean;
    private TextView mContentTv;
    private ImageView mDelImg;
    private OnRecordClickListener mOnRecordClickListener;

    public SearchRecordItemView(Context context, SearchRecordBean bean) {
        super(context);
        mBean = bean;
        inflate(context, R.layout.search_record_item, this);
        mContentTv = findViewById(R.id.record_content_tv);
        mDelImg = findViewById(R.id.record_del_img);
        mContentTv.setText(bean.getContent());
        // Starts the icon in the state that the bean already records.
        setIsShowDel(bean.isDel());
        mContentTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRecordClickListener != null) mOnRecordClickListener.onClick(mBean);
            }
        });
        mContentTv.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a listener the long click is not consumed. With one, its answer decides
                // whether the long press counts as handled.
                return mOnRecordClickListener != null && mOnRecordClickListener.onLongClick(mBean);
            }
        });
        mDelImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRecordClickListener != null) mOnRecordClickListener.onDelClick(mBean);
            }
        });
    }

    public void setContentBg(int drawableRes) {
        mContentTv.setBackgroundResource(drawableRes);
    }

    public void setTextColor(int colorRes) {
        // Takes a colour resource id and resolves it here; it does not take a colour value.
        mContentTv.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public String getText() {
        return mContentTv.getText().toString();
    }

    public void setIsShowDel(boolean isShowDel) {
        // Written to the bean as well, so the bean records whether its delete icon is showing.
        mBean.setDel(isShowDel);
        mDelImg.setVisibility(isShowDel ? VISIBLE : GONE);
    }

    public void setOnRecordClickListener(OnRecordClickListener listener) {
        mOnRecordClickListener = listener;
    }

    public interface OnRecordClickListener {
        void onClick(SearchRecordBean bean);

        boolean onLongClick(SearchRecordBean bean);

        void onDelClick(SearchRecordBean bean);
    }
}
