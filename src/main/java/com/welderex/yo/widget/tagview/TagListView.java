/*
 * A flow layout of toggleable tags. Each Tag added is appended to mTags and inflated into a
 * RelativeLayout wrapper holding a TagView. That TagView takes its text, color, background,
 * checked and enabled state from the Tag and from this list's style settings. A click marks the
 * clicked TagView selected, notifies the click listener, then deselects every other TagView by id.
 * Checked changes are written back to the Tag before being forwarded. setTags rebuilds everything
 * and estimates the total height as rows of three.
 */
package com.welderex.yo.widget.tagview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.welderex.yo.R;
import com.welderex.yo.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class TagListView extends FlowLayout implements View.OnClickListener {

    private final List<Tag> mTags = new ArrayList<Tag>();
    /**
     * Set from the clicked view's tag in onClick, where its id is the reference for deselecting
     * the others.
     */
    private Tag mSelectTag; //被选中的item
    private boolean mIsDeleteMode;
    private OnTagClickListener mOnTagClickListener;
    private OnTagCheckedChangedListener mOnTagCheckedChangedListener;

    /**
     * Set to 3 by init.
     */
    public int mTtagCountOfRow;

    /**
     * A value of 0 (the field default) or any negative value makes inflateTagView use its built-in
     * color. It is read only while a tag is inflated, so changing it does not restyle tags that
     * already exist.
     */
    private int mTagViewTextColorResId;
    /**
     * Same rule as the text color: a non-positive value selects the default drawable, and the
     * value only applies to tags inflated afterward.
     */
    private int mTagViewBackgroundResId;

    private Context mContext;
    /**
     * Computed only by setTags and stays 0 until setTags has run.
     */
    private float mTagListViewHeight;
    private int mTtagViewWidth;

    public TagListView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public TagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public TagListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    @Override
    public void onClick(View view) {
        if (view instanceof TagView) {
            TagView tagView = ((TagView) view);
            // inflateTagView stored the Tag object on the view with setTag, so this cast recovers
            // the model for the clicked view.
            mSelectTag = (Tag) tagView.getTag();
            tagView.setSelected(true);
            if (mOnTagClickListener != null) {
                mOnTagClickListener.onTagClick(tagView, mSelectTag);
            }
        }
        // Items added by inflateTagView sit inside RelativeLayout wrappers, and those wrappers
        // are the direct children, so the TagView inside each one is looked up by id.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i).findViewById(R.id.tag);
            if (child instanceof TagView) {
                TagView tv = (TagView) child;
                Tag tag = (Tag) tv.getTag();
                // Tags are compared by id, not by reference, so another tag with the same id as
                // the clicked one also stays selected.
                if (tag.getId() != mSelectTag.getId()) {
                    tv.setSelected(false);
                }
            }

        }

    }

    private void init() {
        mTtagCountOfRow = 3;
    }


    /**
     * Builds one tag's view. The default or configured background is applied first, and a positive
     * backgroundResId on the Tag then overrides it. The wrapper is added as the direct child.
     */
    private void inflateTagView(final Tag tag, boolean checkEnable) {
        RelativeLayout relativeLayout = (RelativeLayout) View.inflate(getContext(), R.layout.tag, null);
        final TagView tagView = relativeLayout.findViewById(R.id.tag);
        String name = tag.getTitle();
        // The title is trimmed for display; a null title throws here.
        tagView.setText(name.trim());
        tagView.setTag(tag);

        float spacing = mContext.getResources().getDimension(R.dimen.tagMinWidth);
        float margin = mContext.getResources().getDimension(R.dimen.margin_space);
        float width = ScreenUtils.getScreenWidth();
        float height = mContext.getResources().getDimension(R.dimen.tagHeight);
        float textSize = mContext.getResources().getDimension(R.dimen.textSizeNormal);
        float w = 2 * margin + SPUtils.getCharacterWidth(new Paint(), name, textSize);
        tagView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL//  设置图片的对齐方式，水平
        );
        if (mTagViewTextColorResId <= 0) {
            tagView.setTextColor(getResources().getColor(R.color.color_font_gray));
        } else {
            tagView.setTextColor(getResources().getColor(mTagViewTextColorResId));
        }
        // The default is used whenever setTagViewBackgroundRes has not been given a positive id.
        if (mTagViewBackgroundResId <= 0) {
            tagView.setBackgroundResource(R.drawable.tag_button_bg_unable_checked);
        } else {
            tagView.setBackgroundResource(mTagViewBackgroundResId);
        }
        // Selected mirrors the Tag's checked flag. Disabling adds TagView's strike-through. The
        // only caller passes checkEnable as false, which forces the toggle unchecked.
        tagView.setSelected(tag.isChecked());
        tagView.setEnabled(tag.isEnabled());
        tagView.setCheckEnable(checkEnable);
        if (tag.getBackgroundResId() > 0) {
            // 设置自定义背景
            tagView.setBackgroundResource(tag.getBackgroundResId());
        }
        // Both side drawables are set in one call, so a zero id leaves that side empty.
        if (tag.getLeftDrawableResId() > 0 || tag.getRightDrawableResId() > 0) {
            tagView.setCompoundDrawablesWithIntrinsicBounds(tag.getLeftDrawableResId(),
                    0, tag.getRightDrawableResId(), 0);
        }
        tagView.setOnClickListener(this);
        // Updates the Tag's checked flag before the listener runs, so the listener sees the new
        // state on the model.
        tagView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                tag.setChecked(checked);
                if (mOnTagCheckedChangedListener != null) {
                    mOnTagCheckedChangedListener.onTagCheckedChanged((TagView) compoundButton,
                            tag);
                }
            }
        });
        // The wrapper, not the TagView, becomes the child, which is why removeTag removes the
        // found view's parent.
        addView(relativeLayout);
    }

    /**
     * 添加自定义tag
     *
     * @param id
     * @param name
     */
    public void addTag(int id, String name) {
        addTag(id, name, false);
    }

    /**
     * 添加自定义tag
     *
     * @param id
     * @param name
     * @param isDelete
     */
    public void addTag(int id, String name, boolean isDelete) {
        Tag tag = new Tag(id, name);
        addTag(tag, isDelete);
    }

    /**
     * 添加tag
     *
     * @param tag
     */
    public void addTag(Tag tag) {
        addTag(tag, false);
    }

    /**
     * Every addTag overload ends here, appending to mTags and adding the wrapper together so the
     * list and the children stay in step.
     */
    public void addTag(Tag tag, boolean isDelete) {
        mTags.add(tag);
        inflateTagView(tag, false);
    }

    public void addTags(List<Tag> tags) {
        addTags(tags, false);
    }

    public void addTags(List<Tag> tags, boolean isDelete) {
        for (int i = 0; i < tags.size(); i++) {
            addTag(tags.get(i), isDelete);
        }
    }

    /**
     * 获取tags
     *
     * @return
     */
    public List<Tag> getTags() {
        // Returns the live backing list, not a copy; editing it does not add or remove any views.
        return mTags;
    }

    public float getTagListViewHeight() {
        return mTagListViewHeight;
    }

    public View getViewByTag(Tag tag) {
        // View.findViewWithTag compares tags with equals and also searches inside the wrappers. It
        // returns the TagView, or null if none matches.
        return findViewWithTag(tag);
    }

    /**
     * If no view carries this tag, only the list entry is removed.
     */
    public void removeTag(Tag tag) {
        mTags.remove(tag);
        View view = getViewByTag(tag);
        if (view != null) {
            removeView((View) view.getParent());
        }
    }

    public void setDeleteMode(boolean isDeleteMode) {
        this.mIsDeleteMode = isDeleteMode;
    }

    public void setOnTagCheckedChangedListener(OnTagCheckedChangedListener l) {
        this.mOnTagCheckedChangedListener = l;
    }

    public void setOnTagClickListener(OnTagClickListener l) {
        this.mOnTagClickListener = l;
    }

    public void setTagViewBackgroundRes(int tagViewBackgroundResId) {
        this.mTagViewBackgroundResId = tagViewBackgroundResId;
    }


    public void setTagViewTextColorRes(int tagViewTextColorResId) {
        this.mTagViewTextColorResId = tagViewTextColorResId;
    }


    public void setTags(List<? extends Tag> tags) {
        setTags(tags, false);
    }

    public void setTags(List<? extends Tag> tags, boolean isDelete) {
        // Clearing the views and the list first makes this a full replacement rather than an
        // append.
        removeAllViews();
        mTags.clear();
        int length = tags.size();
        for (int i = 0; i < length; i++) {
            addTag(tags.get(i), isDelete);
        }
        //根据Tag数目重新计算控件总高度
        int tagHigth = (int) mContext.getResources().getDimension(R.dimen.tag_height);
        int spacing = (int) mContext.getResources().getDimension(R.dimen.tag_vertical_spacing);
        int paddingTop = (int) mContext.getResources().getDimension(R.dimen.tag_listview_padding_top);
        int margin = (int) mContext.getResources().getDimension(R.dimen.tag_common_margin);
        int column = 3; //列数
        // For 7 tags, ceil(7/3) gives 3 rows, so the height is 3 tag heights plus 2 vertical
        // spacings plus the top padding and margin. With no tags, rows is 0 and the spacing term
        // becomes minus one spacing.
        Double row = Math.ceil((double) length / (double) column);
        float numTota = row.intValue();
        mTagListViewHeight = numTota * tagHigth + (numTota - 1) * spacing + paddingTop + margin;
    }

    public void setTtagViewWidth(int ttagViewWidth) {
        this.mTtagViewWidth = ttagViewWidth;
    }

    /**
     * Called after the Tag's checked flag has been updated from the toggle.
     */
    public interface OnTagCheckedChangedListener {
        void onTagCheckedChanged(TagView tagView, Tag tag);
    }

    /**
     * Called after the clicked view is selected and before the other tags are deselected.
     */
    public interface OnTagClickListener {
        void onTagClick(TagView tagView, Tag tag);
    }

}
