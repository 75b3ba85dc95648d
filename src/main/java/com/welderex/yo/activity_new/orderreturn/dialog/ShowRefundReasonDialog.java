/*
 * Bottom-sheet dialog that lists refund reasons and reports the one the user taps. newInstance
 * packs the reason list and the preselected code into the arguments Bundle. onViewCreated reads
 * them back, marks the matching reason as checked and hands the list to RefundReasonListAdapter.
 * Tapping a row checks only that row, passes its bean to the listener set through
 * setOnConfirmClickListener, then dismisses; the close icon, the confirm text and view_empty only
 * dismiss. onStart restyles the dialog window each time the dialog starts.
 */
package com.welderex.yo.activity_new.orderreturn.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welderex.yo.R;
import com.welderex.yo.activity_new.entity.RefundReasonBean;
import com.welderex.yo.activity_new.orderreturn.adapter.RefundReasonListAdapter;

import java.util.ArrayList;

public class ShowRefundReasonDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Bound to view_empty; a tap on it dismisses the dialog the same way the close icon does.
     */
    private View mViewEmpey;
    private TextView mTvTitle;

    private ImageView mIvClose;
    private TextView mTvConfirm;
    private RecyclerView mRcReason;

    private String mSelCode; //选中的code
    /**
     * Reasons read from the arguments; their check flags are rewritten when the dialog opens and
     * again on each row tap.
     */
    ArrayList<RefundReasonBean> list;

    /**
     * Values go into the arguments rather than fields, so getArguments() still returns them after
     * the fragment is recreated.
     */
    public static ShowRefundReasonDialog newInstance(ArrayList<RefundReasonBean> list, String selCode) {
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("list",list);
        mBundle.putString("selCode",selCode);
        ShowRefundReasonDialog normalDialog = new ShowRefundReasonDialog();
        normalDialog.setArguments(mBundle);
        return normalDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_refund_reason, container, false);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mIvClose = (ImageView) view.findViewById(R.id.iv_close);
        mTvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        mRcReason = (RecyclerView) view.findViewById(R.id.rc_reason);
        mViewEmpey = view.findViewById(R.id.view_empty);

        mIvClose.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mViewEmpey.setOnClickListener(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //背景透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));

        if (getArguments() != null){
            list = (ArrayList<RefundReasonBean>) getArguments().getSerializable("list");
            mSelCode = getArguments().getString("selCode");

            // When selCode is null or empty the loop is skipped, and each bean keeps the check
            // flag it arrived with. Every bean whose code equals selCode is checked, so duplicate
            // codes give several checked rows.
            if (list != null && !TextUtils.isEmpty(mSelCode)){
                for (int i = 0; i < list.size(); i++) {
                    if (mSelCode.equals(list.get(i).getCode())){
                        list.get(i).setCheck(true);
                    }else{
                        list.get(i).setCheck(false);
                    }
                }
            }
        }

        // The adapter is only created here, so reasonListAdapter stays null until the view exists.
        reasonListAdapter = new RefundReasonListAdapter();

        mRcReason.setAdapter(reasonListAdapter);

        reasonListAdapter.setNewData(list);

        // Selecting a row is also the confirmation: the listener fires here, not from tv_confirm.
        reasonListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: with three rows and a tap on position 1, rows 0 and 2 are unchecked and
                // row 1 is checked, then the whole list is redrawn.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (i == position){
                        ((RefundReasonBean)adapter.getData().get(i)).setCheck(true);
                    }else{
                        ((RefundReasonBean)adapter.getData().get(i)).setCheck(false);
                    }
                }

                adapter.notifyDataSetChanged();



                // The listener is optional; without one a tap only updates the flags and
                // dismisses.
                if (mClickListener!= null){
                    mClickListener.onConfirmClick((RefundReasonBean)adapter.getData().get(position));
                }
                dismiss();
            }
        });


    }


    private OnConfirmClickListener mClickListener;

    public void setOnConfirmClickListener(OnConfirmClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(RefundReasonBean reason);
    }

    private RefundReasonListAdapter reasonListAdapter;

    /**
     * Sets bottom gravity, full width, a 0.8 dim and BottomDialogAnimation on the dialog window.
     * Because this runs on every start, these values override whatever the window held before.
     */
    @Override
    public void onStart() {
        super.onStart();

        //在这里设置了样式
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.windowAnimations = R.style.BottomDialogAnimation;
        lp.dimAmount = 0.8f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;


        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
            case R.id.tv_confirm:
            case R.id.view_empty:
                dismiss();
                break;
        }
    }
}
