/*
 * Keeps a fixed list of Bitmap slots for a ListView-style grid, where a null slot shows the
 * add_photo placeholder and a filled slot shows its bitmap with a delete icon. Deleting writes
 * null back into the slot instead of removing it, so positions and the count stay stable. Both
 * taps go through the AddPicOnclick callback, which is called without a null check and so must be
 * supplied.
 */
package com.welderex.yo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welderex.yo.R;

import java.util.List;

public class ApplyServiceCopyAdapter extends BaseAdapter {


    private LayoutInflater layoutInflater;
    private List<Bitmap> datas;
    private AddPicOnclick addPicOnclick;

    public ApplyServiceCopyAdapter(Context context, List<Bitmap> datas, AddPicOnclick addPicOnclick) {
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
        final ViewHolder holder;

        if (view == null) {
            holder = new ViewHolder();

            view = layoutInflater.inflate(R.layout.seriver_pic_copy, null);

            holder.photo = (ImageView) view.findViewById(R.id.photo);
            holder.delete = (ImageView) view.findViewById(R.id.delete);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if (datas.get(position) != null) {
            holder.photo.setImageBitmap(datas.get(position));
        } else {
            holder.photo.setImageResource(R.drawable.add_photo);
        }

        // The delete icon is visible only for filled slots, so a removal can start only from a
        // slot that holds a bitmap.
        holder.delete.setVisibility(datas.get(position) != null ? View.VISIBLE : View.GONE);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nulling rather than removing means that after slot 1 is cleared, slot 2 is still
                // at index 2 and getCount is unchanged.
                datas.set(position, null);

                notifyDataSetChanged();
                addPicOnclick.removePic(position);
            }
        });

        holder.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fires for filled and empty slots alike and passes only the slot index.
                addPicOnclick.addPic(position);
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

        void removePic(int position);
    }
}
