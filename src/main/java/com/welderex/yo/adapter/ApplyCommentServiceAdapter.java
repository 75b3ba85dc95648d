/*
 * Feeds a ListView-style view with one thumbnail per image path in the caller's list, loading each
 * path through GlideHelper. The list is held by reference, so tapping a row's delete icon removes
 * that entry from the caller's own list. It then refreshes the view and may ask the AddPicOnclick
 * callback to offer an add slot.
 */
package com.welderex.yo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welderex.yo.R;
import com.welderex.yo.utils.GlideHelper;

import java.util.List;

public class ApplyCommentServiceAdapter extends BaseAdapter {


    private LayoutInflater layoutInflater;
    private List<String> datas;
    private AddPicOnclick addPicOnclick;

    public ApplyCommentServiceAdapter(Context context, List<String> datas, AddPicOnclick addPicOnclick) {
        layoutInflater = LayoutInflater.from(context);
        this.datas = datas;
        this.addPicOnclick = addPicOnclick;
    }


    public int getCount() {
        return datas.size();
    }

    public Object getItem(int position) {
        return datas.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;

        if (view == null) {
            holder = new ViewHolder();

            view = layoutInflater.inflate(R.layout.seriver_pic, null);

            holder.photo = (ImageView) view.findViewById(R.id.photo);
            holder.delete = (ImageView) view.findViewById(R.id.delete);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        GlideHelper.loadImg(view.getContext(),datas.get(position),holder.photo);

        // A new listener is set on every bind because a recycled view would otherwise keep the
        // position of the row it showed before.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datas.remove(position);
                notifyDataSetChanged();
                // The size is checked after the removal. With five paths, deleting one leaves
                // four, so addPic receives the index that was just removed. The callback is
                // optional and is skipped when null.
                if (datas.size() < 5) {
                    if (addPicOnclick != null) {
                        addPicOnclick.addPic(position);
                    }
                }
            }
        });
        return view;
    }

    /**
     * item显示类
     */
    class ViewHolder {
        ImageView photo;
        ImageView delete;
    }

    public interface AddPicOnclick {
        void addPic(int position);
    }
}
