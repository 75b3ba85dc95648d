/*
 * Shows a user's messages in a RecyclerView. A mode fixed at construction picks one of three row
 * layouts and decides where a tap on a row leads, based on that row's fields. The caller builds
 * the adapter with a mode and a read listener, then supplies rows through updateData, which
 * replaces the list and redraws it. onCreateViewHolder and onBindViewHolder branch on the same
 * mode, so each holder that bind casts to is the kind create made for that mode. On a tap of an
 * unread row, the listener hears about the message before any navigation happens. Some taps show a
 * toast through the hosting list activity instead of opening a screen.
 */
package com.welderex.yo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPCommonWebActivity;
import com.welderex.yo.activity.person.SPCouponListActivity;
import com.welderex.yo.activity.person.distribution.SPBranchShopActivity;
import com.welderex.yo.activity.person.distribution.SPDistributionAllOrderActivity;
import com.welderex.yo.activity.person.order.SPOrderDetailActivity;
import com.welderex.yo.activity.person.user.SPMessageDetailActivity;
import com.welderex.yo.activity.person.user.SPMessageListActivity;
import com.welderex.yo.activity.shop.SPFightGroupsActivity;
import com.welderex.yo.activity.shop.SPFlashSaleActivity;
import com.welderex.yo.activity.shop.SPGoodsPromoteActivity;
import com.welderex.yo.activity.shop.SPGroupListActivity;
import com.welderex.yo.activity.shop.SPGroupProductDetailActivity;
import com.welderex.yo.activity.shop.SPProductDetailActivity;
import com.welderex.yo.model.person.SPMessageForType;
import com.welderex.yo.utils.GlideHelper;
import com.welderex.yo.utils.SPStringUtils;
import com.welderex.yo.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A single adapter serves every message category. The mode applies to all rows at once, so each
 * category needs its own adapter instance.
 */
public class SPMessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Null until updateData is first called. getItemCount treats null as an empty list.
     */
    private List<SPMessageForType> messageLists;
    /**
     * Mode 4 is also handled below. It uses the notice layout with its own tap targets.
     */
    private int type;       //0 通知   1 活动   2 物流
    /**
     * May be null. Every call site checks it before use.
     */
    private MessageReadListener mListener;

    public SPMessageListAdapter(Context context, MessageReadListener mListener, int type) {
        this.mContext = context;
        this.mListener = mListener;
        this.type = type;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so later changes to that list show
     * up on the next bind. A null argument becomes an empty list, which clears the screen without
     * leaving messageLists null.
     */
    public void updateData(List<SPMessageForType> messageListList) {
        if (messageListList == null) {
            messageLists = new ArrayList<>();
        } else {
            messageLists = messageListList;
        }
        // Redraws every row, because nothing finer-grained is known about what changed.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The viewType argument is ignored and only the mode matters. Modes 0, 4 and any other
        // value get the notice layout, mode 1 gets the activity layout, and mode 2 gets the
        // logistics layout.
        if (type == 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.message_notice_list_item, null);
            return new NoticeViewHolder(view);
        } else if (type == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.message_activity_list_item, null);
            return new ActivityViewHolder(view);
        } else if (type == 2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.message_logistics_list_item, null);
            return new LogisticsViewHolder(view);
        } else if (type==4){
            View view = LayoutInflater.from(mContext).inflate(R.layout.message_notice_list_item, null);
            return new NoticeViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.message_notice_list_item, null);
            return new NoticeViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The message is captured as final so each row's click listener acts on the message bound
        // at that moment. A listener from an earlier bind of a recycled holder is not reused.
        final SPMessageForType message=messageLists.get(position);
        if (type == 0) {
            NoticeViewHolder holder = (NoticeViewHolder) viewHolder;
            // Blanking a field before the optional set lets a recycled holder show empty text
            // instead of the previous row's text when this message has no value.
            holder.messageTime.setText("");
            if (!SPStringUtils.isEmpty(message.getSend_time_text())) {
                holder.messageTime.setText(message.getSend_time_text());
            }
            holder.messageTitle.setText("");
            if (!SPStringUtils.isEmpty(message.getMessage_title())) {
                holder.messageTitle.setText(message.getMessage_title());
            }
            // Any positive is_see hides the unread marker. For example, both 1 and 2 hide it, and
            // 0 shows it.
            if (message.getIs_see() > 0) {
                holder.messageSeeImg.setVisibility(View.GONE);
            } else {
                holder.messageSeeImg.setVisibility(View.VISIBLE);
            }
            holder.messageContent.setText("");
            if (!SPStringUtils.isEmpty(message.getMessage_content())) {
                holder.messageContent.setText(message.getMessage_content());
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only is_see exactly 0 reports a read. The listener is called before the
                    // switch below, so it fires even when the tap leads nowhere.
                    if (mListener != null && message.getIs_see() == 0) {
                        mListener.messageForRead(message);
                    }
                    Intent intent=null;
                    // The type string picks the action. "2" and "4" both open the coupon list. "1"
                    // and "5" show a toast by casting the context to the list activity. "3" and
                    // any unlisted value leave the intent null.
                    switch (message.getType()){
                        case "0":
                            intent=new Intent(mContext, SPMessageDetailActivity.class);
                            // Concatenating with an empty string sends rec_id as a String extra
                            // whatever its field type.
                            intent.putExtra("rec_id",""+message.getRec_id());
                            break;
                        case "1":
                            ((SPMessageListActivity)mContext).showToast("暂无降价");
                            break;
                        case "2":
                            intent=new Intent(mContext, SPCouponListActivity.class);
                            break;
                        case "3":
                            break;
                        case "4":
                            intent=new Intent(mContext,SPCouponListActivity.class);
                            break;
                        case "5":
                            ((SPMessageListActivity)mContext).showToast("暂无预售");
                            break;
                        case "6":
                            // Opens the shared web screen with a title taken from string resources
                            // and a fixed address.
                            intent=new Intent(mContext, SPCommonWebActivity.class);
                            intent.putExtra("web_title",mContext.getResources().getString(R.string.capital_withdraw_history));
                            intent.putExtra("web_url", "https://mall.shop.example/index.php?m=Api&c=User&a=withdrawals_list");
                            break;
                    }
                    // The intent stays null for the toast and no-op cases, so nothing is started
                    // for them.
                    if (intent!=null){
                        mContext.startActivity(intent);
                    }
                }
            });
        } else if (type == 1) {
            ActivityViewHolder holder = (ActivityViewHolder) viewHolder;
            if (!SPStringUtils.isEmpty(message.getSend_time_text())) {
                holder.messageTime.setText(message.getSend_time_text());
            }
            holder.messageTitle.setText("");
            if (!SPStringUtils.isEmpty(message.getMessage_title())) {
                holder.messageTitle.setText(message.getMessage_title());
            }
            // In this mode only is_see equal to 1 hides the marker. A value of 2 keeps it visible,
            // unlike the notice branch.
            if (message.getIs_see() ==1) {
                holder.messageSeeImg.setVisibility(View.GONE);
            } else {
                holder.messageSeeImg.setVisibility(View.VISIBLE);
            }
            // The placeholder image is shown until the address returned by SPUtils.getTotalUrl
            // loads into the row image.
            Glide.with(mContext)
                    .load(SPUtils.getTotalUrl(message.getImg_uri()))
                    .placeholder(R.drawable.default_goods_icon)
                    .into(holder.messageImg);
            // The state label stays hidden unless is_start is present. "Not started" takes
            // precedence over "finished".
            holder.messageFinishTv.setVisibility(View.GONE);
            // When is_start is null, the label stays hidden whatever is_finish says. For example,
            // is_start "1" with is_finish "1" shows the finished text, but null with "1" shows
            // nothing.
            if (message.getIs_start()!=null){
                if (message.getIs_start()!=null&&message.getIs_start().equals("0")){
                    holder.messageFinishTv.setText("活动未开始");
                    holder.messageFinishTv.setVisibility(View.VISIBLE);
                }else{
                    if (message.getIs_finish()!=null&&message.getIs_finish().equals("1")){
                        holder.messageFinishTv.setText("活动已结束");
                        holder.messageFinishTv.setVisibility(View.VISIBLE);
                    }else{
                        holder.messageFinishTv.setVisibility(View.GONE);
                    }
                }
            }
            holder.messageContent.setText("");
            if (!SPStringUtils.isEmpty(message.getMessage_content())) {
                holder.messageContent.setText(message.getMessage_content());
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null && message.getIs_see() == 0) {
                        mListener.messageForRead(message);
                    }
                    // These checks ignore whether the label is shown. A row with is_start null and
                    // is_finish "1" has no label, yet a tap still shows the finished toast and
                    // returns before any navigation.
                    if (message.getIs_start()!=null&&message.getIs_start().equals("0")){
                        ((SPMessageListActivity)mContext).showToast("活动开始时间："+message.getSend_time_text());
                        return;
                    }else if (message.getIs_finish()!=null&&message.getIs_finish().equals("1")){
                        ((SPMessageListActivity)mContext).showToast("活动已结束");
                        return;
                    }
                    Intent intent=null;
                    // For prom_type "1", "2", "3" and "6", a goods_id of "0" opens that
                    // promotion's list screen, and any other goods_id opens a product page. For
                    // example, prom_type "2" with goods_id "0" opens the group list. "4" and "5"
                    // always open product detail. "8" and unlisted values do nothing.
                    switch (message.getProm_type()){
                        case "1":                   //1 限时抢购 0 限时抢购首页 非0 商品详情页
                            if (message.getGoods_id().equals("0")){
                                intent=new Intent(mContext,SPFlashSaleActivity.class);
                            }else{
                                intent=new Intent(mContext, SPProductDetailActivity.class);
                                intent.putExtra("goodsID",message.getGoods_id());
                                intent.putExtra("itemID",message.getItem_id());
                            }
                            break;
                        case "2":                   //2 拼团 0 拼团首页 非0 商品详情页
                            if (message.getGoods_id().equals("0")){
                                intent=new Intent(mContext, SPGroupListActivity.class);
                            }else{
                                intent=new Intent(mContext,SPProductDetailActivity.class);
                                intent.putExtra("goodsID",message.getGoods_id());
                                intent.putExtra("itemID",message.getItem_id());
                            }
                            break;
                        case "3":
                            if (message.getGoods_id().equals("0")){
                                intent=new Intent(mContext,SPGoodsPromoteActivity.class);
                            }else{
                                intent=new Intent(mContext,SPProductDetailActivity.class);
                                intent.putExtra("goodsID",message.getGoods_id());
                                intent.putExtra("itemID",message.getItem_id());
                            }
                            break;
                        case "4":
                            intent=new Intent(mContext,SPProductDetailActivity.class);
                            intent.putExtra("goodsID",message.getGoods_id());
                            intent.putExtra("itemID",message.getItem_id());
                            break;
                        case "5":
                            intent=new Intent(mContext,SPProductDetailActivity.class);
                            intent.putExtra("goodsID",message.getGoods_id());
                            intent.putExtra("itemID",message.getItem_id());
                            break;
                        case "6":                   //6 0 拼团列表 非0 拼团商品详情页
                            if (message.getGoods_id().equals("0")){
                                intent=new Intent(mContext, SPFightGroupsActivity.class);
                            }else{
                                // This screen reads different extra keys from the product detail
                                // screen. It gets prom_id as team_id, plus goods_id and item_id in
                                // snake case.
                                intent=new Intent(mContext, SPGroupProductDetailActivity.class);
                                intent.putExtra("team_id",message.getProm_id());
                                intent.putExtra("goods_id",message.getGoods_id());
                                intent.putExtra("item_id",message.getItem_id());
                            }
                            break;
                        case "7":
                            // A goods_id of "0" opens nothing here. A non-"0" but empty goods_id
                            // shows the toast and returns. Only a real id reaches the product
                            // page.
                            if (!message.getGoods_id().equals("0")){
                                if (SPStringUtils.isEmpty(message.getGoods_id())) {
                                    ((SPMessageListActivity)mContext).showToast("该商品已下架");
                                    return;
                                }
                                intent=new Intent(mContext,SPProductDetailActivity.class);
                                intent.putExtra("goodsID",message.getGoods_id());
                                intent.putExtra("itemID",message.getItem_id());
                            }
                            break;
                        case "8":
                            break;
                        case "9":
                            // Same target and extra as notice type "0", so both modes can show a
                            // single message in full.
                            intent=new Intent(mContext,SPMessageDetailActivity.class);
                            intent.putExtra("rec_id",""+message.getRec_id());
                            break;
                    }
                    if (intent!=null){
                        mContext.startActivity(intent);
                    }
                }
            });
        } else if (type == 2) {
            LogisticsViewHolder holder = (LogisticsViewHolder) viewHolder;
            // Time and title are set only when present and are not blanked first, unlike the
            // notice branch.
            if (!SPStringUtils.isEmpty(message.getSend_time_text())) {
                holder.messageTime.setText(message.getSend_time_text());
            }
            if (!SPStringUtils.isEmpty(message.getMessage_title())) {
                holder.messageTitle.setText(message.getMessage_title());
            }
            if (message.getIs_see() ==1) {
                holder.messageSeeImg.setVisibility(View.GONE);
            } else {
                holder.messageSeeImg.setVisibility(View.VISIBLE);
            }
            // Image loading goes through GlideHelper here rather than a direct Glide call with a
            // placeholder as in the activity branch.
            GlideHelper.loadImage(mContext, SPUtils.getTotalUrl(message.getImg_uri()), holder.messageImg);
            holder.messageSn.setText("");
            if (!SPStringUtils.isEmpty(message.getOrder_text())) {
                holder.messageSn.setText(message.getOrder_text());
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null && message.getIs_see() == 0) {
                        mListener.messageForRead(message);
                    }
                    Intent intent=null;
                    // Every logistics tap opens order detail. An order_type of "5" adds the
                    // isVirtual flag, and any other value leaves the flag out.
                    if (message.getOrder_type().equals("5")){
                        intent = new Intent(mContext, SPOrderDetailActivity.class);
                        intent.putExtra("isVirtual", true);
                    }else{
                        intent = new Intent(mContext, SPOrderDetailActivity.class);
                    }
                    // The order id is passed as a String extra via concatenation.
                    intent.putExtra("orderId", message.getOrder_id() + "");
                    mContext.startActivity(intent);
                }
            });
        }else if (type==4){
            // Rows render exactly as in mode 0, including the positive-is_see rule for the marker.
            // Only the tap targets differ.
            NoticeViewHolder holder = (NoticeViewHolder) viewHolder;
            holder.messageTime.setText("");
            if (!SPStringUtils.isEmpty(message.getSend_time_text())) {
                holder.messageTime.setText(message.getSend_time_text());
            }
            holder.messageTitle.setText("");
            if (!SPStringUtils.isEmpty(message.getMessage_title())) {
                holder.messageTitle.setText(message.getMessage_title());
            }
            if (message.getIs_see() > 0) {
                holder.messageSeeImg.setVisibility(View.GONE);
            } else {
                holder.messageSeeImg.setVisibility(View.VISIBLE);
            }
            holder.messageContent.setText("");
            if (!SPStringUtils.isEmpty(message.getMessage_content())) {
                holder.messageContent.setText(message.getMessage_content());
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null && message.getIs_see() == 0) {
                        mListener.messageForRead(message);
                    }
                    // Type "1" opens the all-orders screen and "2" opens the branch shop. Any
                    // other type only reports the read and opens nothing.
                    switch (message.getType()){
                        case "1":
                            mContext.startActivity(new Intent(mContext, SPDistributionAllOrderActivity.class));
                            break;
                        case "2":
                            mContext.startActivity(new Intent(mContext, SPBranchShopActivity.class));
                            break;
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 before the first updateData, so the list is drawn empty instead of failing on
        // the null list.
        return messageLists == null ? 0 : messageLists.size();
    }

    /**
     * Each holder looks up its child views once per inflated row, so binding avoids repeated
     * findViewById calls.
     */
    private class NoticeViewHolder extends RecyclerView.ViewHolder {

        TextView messageTime;
        TextView messageTitle;
        ImageView messageSeeImg;
        TextView messageContent;

        NoticeViewHolder(View view) {
            super(view);
            messageTime  = view.findViewById(R.id.message_time);
            messageTitle = view.findViewById(R.id.message_title);
            messageSeeImg= view.findViewById(R.id.message_see_img);
            messageContent    = view.findViewById(R.id.message_content);
        }
    }

    private class ActivityViewHolder extends RecyclerView.ViewHolder {

        TextView messageTime;
        TextView messageTitle;
        ImageView messageSeeImg;
        ImageView messageImg;
        TextView messageContent;
        /**
         * Holds the not-started or finished status label that bind shows or hides.
         */
        TextView messageFinishTv;

        ActivityViewHolder(View view) {
            super(view);
            messageTime  = view.findViewById(R.id.message_time);
            messageTitle = view.findViewById(R.id.message_title);
            messageSeeImg= view.findViewById(R.id.message_see_img);
            messageImg   = view.findViewById(R.id.message_img);
            messageFinishTv   = view.findViewById(R.id.message_finish_tv);
            messageContent    = view.findViewById(R.id.message_content);
        }
    }

    private class LogisticsViewHolder extends RecyclerView.ViewHolder {

        TextView messageTime;
        TextView messageTitle;
        ImageView messageSeeImg;
        ImageView messageImg;
        /**
         * Shows the order text for the row.
         */
        TextView messageSn;

        LogisticsViewHolder(View view) {
            super(view);
            messageTime  = view.findViewById(R.id.message_time);
            messageTitle = view.findViewById(R.id.message_title);
            messageSeeImg= view.findViewById(R.id.message_see_img);
            messageImg   = view.findViewById(R.id.message_img);
            messageSn    = view.findViewById(R.id.message_sn);
        }
    }


    /**
     * Nothing in this class writes is_see. The unread marker changes only when a later bind sees
     * changed data, for example after updateData.
     */
    public interface MessageReadListener {
        void messageForRead(SPMessageForType message);
    }

}
