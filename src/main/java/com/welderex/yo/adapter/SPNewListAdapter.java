/*
 * Shows news items in a RecyclerView, each row with a thumbnail, title, description, category and
 * time, and passes a tapped item to a caller-supplied listener. The adapter starts with no list
 * and shows nothing until updateData supplies one. Each bind loads the image through GlideHelper,
 * fills the cached views of ViewHolder and sets a fresh click handler for that row's item.
 */
package com.welderex.yo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welderex.yo.R;
import com.welderex.yo.model.SPNews;
import com.welderex.yo.utils.GlideHelper;
import com.welderex.yo.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class SPNewListAdapter extends RecyclerView.Adapter<SPNewListAdapter.ViewHolder> {

    private Context mContext;

    private List<SPNews> newses;

    private OnNewClickListener mListener;

    /**
     * No list is set here, so getItemCount returns 0 until updateData is called.
     */
    public SPNewListAdapter(Context mContext , OnNewClickListener listener) {
        this.mContext = mContext;
        this.mListener = listener;
    }

    public void updateData(List<SPNews> newses){
        // A null argument becomes an empty list, so the list is never null after the first update.
        this.newses = newses == null ? new ArrayList<SPNews>() : newses;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.new_list_new , viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {

        // Declared final so the click handler below can capture it; the handler is set again on
        // every bind, so a recycled row always reports its current item.
        final SPNews news = newses.get(i);
        // The thumbnail path passes through SPUtils.getImageUrl before GlideHelper loads it into
        // the row's image view.
        GlideHelper.loadPicCommon(mContext , SPUtils.getImageUrl(news.getThumb()) ,viewHolder.newImg);
        viewHolder.newTitle.setText(news.getTitle());
        viewHolder.newContent.setText(news.getDescription());
        viewHolder.newType.setText(news.getCatName());
        viewHolder.newDate.setText(news.getTime());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener may be null, in which case taps on a row do nothing.
                if(mListener != null){
                    mListener.onNewClick(news);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if(newses == null)
            return 0;
        return newses.size();
    }


    /**
     * Callback that receives the SPNews of the row the user tapped.
     */
    public interface OnNewClickListener{
        public void onNewClick(SPNews news);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView newImg;
        TextView newTitle , newContent , newType , newDate ;
        public ViewHolder(View itemView) {
            super(itemView);
            newImg = itemView.findViewById(R.id.new_img);
            newTitle = itemView.findViewById(R.id.new_title);
            newContent = itemView.findViewById(R.id.new_content);
            newType = itemView.findViewById(R.id.new_type);
            newDate = itemView.findViewById(R.id.new_date);
        }
    }

}
