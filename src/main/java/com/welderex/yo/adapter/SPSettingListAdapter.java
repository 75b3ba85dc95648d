/*
 * Feeds a list view with setting rows, each showing a title and a content string taken from a
 * SettingBean. setData swaps in a new list and asks the view to redraw. Until it is called, the
 * count stays zero and no rows are built. getView reuses recycled row views through a holder
 * stored as the view's tag, so the two text views are looked up only once per inflated row.
 */
package com.welderex.yo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welderex.yo.R;
import com.welderex.yo.activity_new.entity.SettingBean;

import java.util.List;

public class SPSettingListAdapter extends BaseAdapter {

    private Context mContext;
    private List<SettingBean> mTexts;

    public SPSettingListAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null list is ignored, so the previous data and row count stay in place.
     */
    public void setData(List<SettingBean> texts) {
        if (texts == null) {
            return;
        }
        mTexts = texts;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mTexts == null) {
            return 0;
        }
        return mTexts.size();
    }

    @Override
    public Object getItem(int i) {
        if (mTexts == null) {
            return null;
        }
        return mTexts.get(i);
    }

    @Override
    public long getItemId(int i) {
        if (mTexts == null) {
            return -1;
        }
        return -1;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.person_settings_list_item, viewGroup, false);
            holder.tvTitle = convertView.findViewById(R.id.tv_title);
            holder.tvContent = convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder set when it was inflated, so no
            // findViewById calls run on reuse.
            holder = (ViewHolder) convertView.getTag();
        }

        SettingBean text = mTexts.get(i);

        holder.tvTitle.setText(text.getTitle());
        holder.tvContent.setText(text.getContent());

        return convertView;
    }

    class ViewHolder {
        TextView tvTitle;
        TextView tvContent;
    }
}
