/*
 * Lists the coupons usable at checkout, with a checkbox that mirrors each coupon's isCheck flag. A
 * row tap does not change that flag. It reports the coupon and the opposite state to
 * ItemClickListener, and the box changes only after the caller updates the coupon and rebinds, for
 * example through updateData.
 */
package com.welderex.yo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welderex.yo.R;
import com.welderex.yo.model.shop.SPCoupon;
import com.welderex.yo.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 下单时可用的优惠券，点击勾选/取消勾选
 */
public class SPOrderCouponListAdapter extends RecyclerView.Adapter<SPOrderCouponListAdapter.ViewHolder> {

    private Context mContext;
    private ItemClickListener mListener;
    /**
     * Starts empty, so getItemCount is 0 until the first updateData.
     */
    private List<SPCoupon> coupons = new ArrayList<>();

    public SPOrderCouponListAdapter(Context context, ItemClickListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    public void updateData(List<SPCoupon> couponList) {
        // A null list becomes an empty one. A non-null list is kept by reference, and everything
        // is redrawn.
        coupons = couponList == null ? new ArrayList<SPCoupon>() : couponList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.order_coupon_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SPCoupon coupon = coupons.get(position);
        holder.moneyTv.setText("¥" + coupon.getMoney());
        holder.conditionTv.setText("满" + coupon.getCondition() + "可用");
        holder.nameTv.setText(coupon.getName());
        // Only the end of validity is shown: the end time formatted yyyy.MM.dd, followed by 到期.
        holder.timeTv.setText(SPUtils.convertFullTimeFromPhpTime(Long.valueOf(coupon.getUseEndTime()), "yyyy.MM.dd") + "到期");
        holder.checkBox.setChecked(coupon.isCheck());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The requested state is the negation of isCheck, so an unchecked coupon reports
                // checked = true. The row is not redrawn here.
                mListener.onItemClick(coupon, !coupon.isCheck());
            }
        });
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    /**
     * Looks up the row's five views once when the holder is created, so each bind only sets
     * values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView moneyTv;
        TextView conditionTv;
        TextView nameTv;
        TextView timeTv;
        CheckBox checkBox;

        ViewHolder(View view) {
            super(view);
            moneyTv = view.findViewById(R.id.coupon_money_tv);
            conditionTv = view.findViewById(R.id.coupon_condition_tv);
            nameTv = view.findViewById(R.id.coupon_name_tv);
            timeTv = view.findViewById(R.id.coupon_time_tv);
            checkBox = view.findViewById(R.id.coupon_check_box);
        }
    }

    public interface ItemClickListener {
        void onItemClick(SPCoupon coupon, boolean checked);
    }
}
