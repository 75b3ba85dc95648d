/*
 * Backs a list of search keywords, with one row per keyword showing the text and a delete control.
 * The type passed to the constructor decides visibility: type 0 hides the delete control, and any
 * other value shows it. setData swaps in a new list and refreshes the view. A tap on a row's
 * delete control passes that row's position to the DeleteOnclickListener. The adapter itself never
 * removes entries.
 */
package com.welderex.yo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welderex.yo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类 名  ：SPSearchKeyListAdapter
 * 功 能  ：搜索关键字列表
 * 描 述  ：显示搜索关键字列表
 */
public class SPSearchKeyListAdapter extends BaseAdapter {
    /**
     * Stays null until setData is first called; until then, getCount reports 0.
     */
    private List<String> mSearchKeys;
    private Context mContext;
    private DeleteOnclickListener mListener;
    private int mType;

    /**
     * <p>功 能  ：带参构造器 </p>
     *
     * @param context:  上下文
     * @param listener: 删除监听器
     * @param type:     搜索关键字类型
     */
    public SPSearchKeyListAdapter(Context context, DeleteOnclickListener listener, int type) {
        this.mContext = context;
        this.mListener = listener;
        this.mType = type;
    }

    /**
     * <p>功 能   ：设置搜索关键字列表数据 </p>
     *
     * @param data ：搜索关键字列表
     */
    public void setData(List<String> data) {
        // A null list becomes an empty one so later size and get calls work. A non-null list is
        // kept by reference, so the caller's later edits show after the next refresh.
        if (data == null) {
            mSearchKeys = new ArrayList<>();
        } else {
            mSearchKeys = data;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mSearchKeys == null) {
            return 0;
        }
        return mSearchKeys.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the keyword string itself; the position must lie in the range 0 to getCount()
        // minus 1.
        return mSearchKeys.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids follow positions rather than keywords when
        // the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag, so the findViewById lookups
        // run only once per inflated row.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.common_search_key_item, parent, false);
            holder.keyTv = convertView.findViewById(R.id.search_item_key_tv);
            holder.deleteTv = convertView.findViewById(R.id.delete_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String key = mSearchKeys.get(position);
        holder.keyTv.setText(key);
        if (mType == 0) {
            holder.deleteTv.setVisibility(View.GONE);
        } else {
            holder.deleteTv.setVisibility(View.VISIBLE);
        }
        // The listener is reattached on every bind, so the captured position matches the row's
        // current keyword after recycling.
        holder.deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.deleteClick(position);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView keyTv;
        TextView deleteTv;
    }

    /**
     * Receives the list position of the keyword whose delete control was tapped.
     */
    public interface DeleteOnclickListener {
        void deleteClick(int position);
    }
}
