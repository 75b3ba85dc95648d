/*
 * Binds account or points history entries into the rows of a quick-adapter list. The mode passed
 * to the constructor picks which amount field is shown, and each entry's type picks the amount
 * color and the direction icon.
 */
package com.welderex.yo.adapter;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderex.yo.R;
import com.welderex.yo.entity.AccountRecordBean;

public class AccountRecordAdapter extends BaseQuickAdapter<AccountRecordBean, BaseViewHolder> {

    private int fromType;//1是账户明细,其余是积分明细

    public AccountRecordAdapter(int fromType) {
        super(R.layout.item_account_rcoord);
        this.fromType = fromType;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, AccountRecordBean item) {
        helper.setText(R.id.tv_desc,item.getDesc());
        // Shows user_money when fromType is 1 and pay_points otherwise, and swaps the full-width
        // yen sign for the half-width one, so "￥12.00" displays as "¥12.00".
        helper.setText(R.id.tv_amount,(fromType == 1? item.getUser_money() : item.getPay_points()).replace("￥","¥"));
        if(item.getType() == 1){//入账
            helper.setTextColor(R.id.tv_amount,ContextCompat.getColor(mContext,R.color.c_d5251d));
            helper.setImageResource(R.id.iv_type,R.drawable.icon_account_in);
        }else{//出账
            helper.setTextColor(R.id.tv_amount,ContextCompat.getColor(mContext,R.color.black3));
            helper.setImageResource(R.id.iv_type,R.drawable.icon_account_out);
        }
        helper.setText(R.id.tv_time,item.getChange_data());
    }

}
