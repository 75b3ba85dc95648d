/*
 * A bottom-sheet payment picker that shows a price and three selectable method rows, then hands
 * the choice to a caller-supplied listener. Everything is built and shown from the constructor on
 * the separate dialog field, so setChargeDialogLister is called afterwards, before the user taps
 * pay. Row clicks record the choice in type and swap the check images; the pay click reads type to
 * choose one listener method and closes the sheet.
 */
package com.welderex.yo.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welderex.yo.R;

public class RechargeDialog extends Dialog {
    /**
     * The dialog that actually gets the content, window attributes, show and dismiss calls; this
     * object's own window gets none of them.
     */
    private Dialog dialog;
    private String rechargePrice;
    /**
     * Selected method: 1, 2 or 3, set by the three row listeners; it starts at 1.
     */
    private int type = 1;

    public RechargeDialog(Context context, String price) {
        super(context);
        this.rechargePrice = price;
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        init(context);
    }

    private void init(Context context) {
        // Inflated without a parent; size and position come from the window attributes set below.
        View view = LayoutInflater.from(context).inflate(R.layout.recharge_dialog_layout, null);
        ImageView closeImg = view.findViewById(R.id.close_img);
        TextView rechargeTv = view.findViewById(R.id.recharge_tv);
        rechargeTv.setText(rechargePrice);
        LinearLayout aliLl = view.findViewById(R.id.ali_ll);
        final ImageView aliCheckImg = view.findViewById(R.id.ali_check_img);
        LinearLayout wxLl = view.findViewById(R.id.wx_ll);
        final ImageView wxCheckImg = view.findViewById(R.id.wx_check_img);
        LinearLayout unionLl = view.findViewById(R.id.union_ll);
        final ImageView unionCheckImg = view.findViewById(R.id.union_check_img);
        TextView payTv = view.findViewById(R.id.pay_tv);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        aliLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row listener sets all three images so only the selected row shows
                // tx_chengs.
                type = 1;
                aliCheckImg.setImageResource(R.drawable.tx_chengs);
                wxCheckImg.setImageResource(R.drawable.radio_nocheck);
                unionCheckImg.setImageResource(R.drawable.radio_nocheck);
            }
        });
        wxLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                aliCheckImg.setImageResource(R.drawable.radio_nocheck);
                wxCheckImg.setImageResource(R.drawable.tx_chengs);
                unionCheckImg.setImageResource(R.drawable.radio_nocheck);
            }
        });
        unionLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 3;
                aliCheckImg.setImageResource(R.drawable.radio_nocheck);
                wxCheckImg.setImageResource(R.drawable.radio_nocheck);
                unionCheckImg.setImageResource(R.drawable.tx_chengs);
            }
        });
        payTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing and the sheet stays open. Any type
                // other than 1 or 2 goes to unionPay.
                if (mLister != null) {
                    if (type == 1) {
                        mLister.aliPay();
                    } else if (type == 2) {
                        mLister.wxPay();
                    } else {
                        mLister.unionPay();
                    }
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(view);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Anchors the sheet to the bottom edge at full width with no side margin.
        params.gravity = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.horizontalMargin = 0;
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }

    private RechargeDialogLister mLister;

    public void setChargeDialogLister(RechargeDialogLister rechargeDialogLister) {
        this.mLister = rechargeDialogLister;
    }


    public interface RechargeDialogLister {
        void aliPay();

        void wxPay();

        void unionPay();
    }
}
