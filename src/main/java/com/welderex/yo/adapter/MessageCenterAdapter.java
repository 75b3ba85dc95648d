/*
 * Adapter for the message center, one row per message category showing its title, latest content,
 * send time and unread badge. Rows arrive only through updateData, which swaps the list and
 * redraws. Tapping a row opens the message list screen with that row's bean as an extra.
 */
package com.welderex.yo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welderex.yo.R;
import com.welderex.yo.activity.person.user.SPMessageListActivity;
import com.welderex.yo.activity_new.entity.MessageCenterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心：每类消息一行（最新一条、时间、未读数），点击进入该类消息列表
 */
public class MessageCenterAdapter extends RecyclerView.Adapter<MessageCenterAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Starts empty and is never set to null, so getItemCount can read the size directly.
     */
    private List<MessageCenterBean> messageList = new ArrayList<>();

    public MessageCenterAdapter(Context context) {
        this.mContext = context;
    }

    public void updateData(List<MessageCenterBean> messageCenterBeans) {
        messageList = messageCenterBeans == null ? new ArrayList<MessageCenterBean>() : messageCenterBeans;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.message_center_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MessageCenterBean bean = messageList.get(position);
        String title;
        // Type codes map to fixed titles. Code 3 and any unknown code fall to the default; for
        // example, type 3 shows 其他消息.
        switch (bean.getType()) {
            case 0:
                title = "通知";
                break;
            case 1:
                title = "活动消息";
                break;
            case 2:
                title = "交易物流";
                break;
            case 4:
                title = "小店通知";
                break;
            default:
                title = "其他消息";
        }
        holder.titleTv.setText(title);
        holder.contentTv.setText(bean.getMessageContent());
        holder.timeTv.setText(bean.getSendTimeText());
        // The badge is hidden when the count is zero or negative.
        holder.noReadTv.setVisibility(bean.getNoRead() > 0 ? View.VISIBLE : View.GONE);
        // Counts above 99 are capped in the text; for example, 150 shows 99+ while 99 shows 99.
        holder.noReadTv.setText(bean.getNoRead() > 99 ? "99+" : String.valueOf(bean.getNoRead()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SPMessageListActivity.class);
                // Passing the bean as an extra requires MessageCenterBean to be Serializable or
                // Parcelable.
                intent.putExtra("message", bean);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        TextView contentTv;
        TextView timeTv;
        TextView noReadTv;

        ViewHolder(View view) {
            super(view);
            titleTv = view.findViewById(R.id.message_title_tv);
            contentTv = view.findViewById(R.id.message_content_tv);
            timeTv = view.findViewById(R.id.message_time_tv);
            noReadTv = view.findViewById(R.id.message_no_read_tv);
        }
    }
}
