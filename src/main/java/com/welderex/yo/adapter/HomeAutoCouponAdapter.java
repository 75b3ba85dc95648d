/*
 * Adapter for the coupon block on the home screen, showing the amount and the spending threshold
 * on each card. Here couponStyle changes only the amount's text size. A tap checks login first,
 * then asks the server to grant that coupon through SPPersonRequest.gainCoupon. The server's
 * message is shown as a toast on both success and failure.
 */
package com.welderex.yo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welderex.yo.R;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.person.SPPersonRequest;
import com.welderex.yo.model.SPAutoNav;
import com.welderex.yo.utils.SPDialogUtils;

import java.util.List;

/**
 * 首页卡券模块；couponStyle "0" 为三列小卡，其它为两列。点击领取优惠券
 */
public class HomeAutoCouponAdapter extends RecyclerView.Adapter<HomeAutoCouponAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Compared with "0" by calling equals on the literal, so a null style is treated like any
     * non-zero style.
     */
    private String couponStyle;
    private List<SPAutoNav> coupons;

    public HomeAutoCouponAdapter(Context context, String couponStyle, List<SPAutoNav> coupons) {
        this.mContext = context;
        this.couponStyle = couponStyle;
        this.coupons = coupons;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_auto_coupon_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SPAutoNav coupon = coupons.get(position);
        holder.moneyTv.setText("¥" + coupon.getMoney());
        // setTextSize uses sp by default: 18 for style "0" and 24 for anything else.
        holder.moneyTv.setTextSize("0".equals(couponStyle) ? 18 : 24);
        // The threshold is wrapped in text; for example, 100 reads 满100可用.
        holder.conditionTv.setText("满" + coupon.getCondition() + "可用");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the user is not logged in, no request is sent and only a toast is shown.
                if (!SPMobileApplication.getInstance().isLogined()) {
                    SPDialogUtils.showToast(mContext, mContext.getString(R.string.w_login_first));
                    return;
                }
                // Success and failure both only show the server's message as a toast. No local
                // state changes, so the card looks the same after it is claimed.
                SPPersonRequest.gainCoupon(coupon.getCouponId(), new SPSuccessListener() {
                    @Override
                    public void onResponse(String msg, Object response) {
                        SPDialogUtils.showToast(mContext, msg);
                    }
                }, new SPFailuredListener() {
                    @Override
                    public void onResponse(String msg, int errorCode) {
                        SPDialogUtils.showToast(mContext, msg);
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return coupons == null ? 0 : coupons.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView moneyTv;
        TextView conditionTv;

        ViewHolder(View view) {
            super(view);
            moneyTv = view.findViewById(R.id.coupon_money_tv);
            conditionTv = view.findViewById(R.id.coupon_condition_tv);
        }
    }
}
