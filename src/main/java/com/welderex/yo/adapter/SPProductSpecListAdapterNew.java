/*
 * Shows one row per spec group: the group name and a TagListView of that group's items. setData
 * stores the map and fixes row order from its keys, and each row reads its group's specs from the
 * map. A tag is checked when its item id is in mSelectValues. After a tag click reaches the
 * caller's listener, the whole list is redrawn, so checked states follow any change the listener
 * made to that collection.
 */
package com.welderex.yo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welderex.yo.R;
import com.welderex.yo.model.shop.SPProductSpec;
import com.welderex.yo.widget.tagview.Tag;
import com.welderex.yo.widget.tagview.TagListView;
import com.welderex.yo.widget.tagview.TagView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 规格选择：每组规格一行（组名 + 规格项标签）。标签 key 为组名、value 为规格项 id，
 * 已选中的规格项（selectValues 中的 id）显示为选中
 */
public class SPProductSpecListAdapterNew extends BaseAdapter {

    private Context mContext;
    private TagListView.OnTagClickListener mOnTagClickListener;
    /**
     * Held by reference, so the caller's later changes to the selection are read on the next
     * getView.
     */
    private Collection<String> mSelectValues;
    private Map<String, List<SPProductSpec>> mSpecMap;
    private List<String> mSpecNames = new ArrayList<>();

    public SPProductSpecListAdapterNew(Context context, TagListView.OnTagClickListener listener, Collection<String> selectValues) {
        this.mContext = context;
        this.mOnTagClickListener = listener;
        this.mSelectValues = selectValues;
    }

    public void setData(Map<String, List<SPProductSpec>> specMap) {
        mSpecMap = specMap;
        // Row order is the map's key iteration order at this call. setData does not notify, so the
        // caller refreshes the list itself.
        mSpecNames = specMap == null ? new ArrayList<String>() : new ArrayList<>(specMap.keySet());
    }

    @Override
    public int getCount() {
        return mSpecNames.size();
    }

    @Override
    public Object getItem(int position) {
        return mSpecMap.get(mSpecNames.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.product_spec_list_item, parent, false);
        }
        String specName = mSpecNames.get(position);
        ((TextView) convertView.findViewById(R.id.spec_name_tv)).setText(specName);
        List<Tag> tags = new ArrayList<>();
        List<SPProductSpec> specs = mSpecMap.get(specName);
        for (int i = 0; i < specs.size(); i++) {
            SPProductSpec spec = specs.get(i);
            // The tag id is the item's index within its own group, so ids repeat across groups;
            // the group-name key tells them apart.
            Tag tag = new Tag(i, spec.getItem());
            tag.setKey(specName);
            tag.setValue(spec.getItemID());
            // A null selection leaves every tag unchecked.
            tag.setChecked(mSelectValues != null && mSelectValues.contains(spec.getItemID()));
            tags.add(tag);
        }
        TagListView tagListView = convertView.findViewById(R.id.spec_tag_lv);
        tagListView.setTags(tags);
        tagListView.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, Tag tag) {
                mOnTagClickListener.onTagClick(tagView, tag);
                // The redraw comes after the caller's listener, so it reflects whatever selection
                // change that listener made.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
