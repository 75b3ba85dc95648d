/*
 * Shows a dialog that cannot be cancelled and reports an order error response. It shows either a
 * list of goods entries with reasons or, when the response has no list, just the response message
 * as the title. newInstance puts the response into the fragment arguments, and initData reads it
 * back once the view exists. The OK button closes the dialog and then notifies an optional
 * listener.
 */
package com.welderex.yo.activity_new.order.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welderex.yo.R;
import com.welderex.yo.activity_new.entity.OrderErrorEntity;
import com.welderex.yo.activity_new.entity.OrderErrorResponse;
import com.welderex.yo.activity_new.order.adapter.GoodsErrorListAdapter;

import java.util.ArrayList;

public class GoodsErrorDialog extends DialogFragment {
    private TextView mTvTitle;
    private RecyclerView mRc;
    private Button mBtnOk;

    private OnDialogClickListener mListener;
    ArrayList<OrderErrorEntity> list;

    /**
     * Create the dialog this way: initData reads the response back from the "reason" argument and
     * dereferences it, so a null response fails once the view is created.
     */
    public static GoodsErrorDialog newInstance(OrderErrorResponse response) {
        GoodsErrorDialog goodsErrorDialog = new GoodsErrorDialog();
        Bundle args = new Bundle();
        args.putSerializable("reason", response);
        goodsErrorDialog.setArguments(args);
        return goodsErrorDialog;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is dereferenced, so the fragment must be shown as a dialog and not added as
        // a plain fragment; the zero color makes the window background transparent.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        View view = inflater.inflate(R.layout.dialog_goods_error, container, false);
        mTvTitle = view.findViewById(R.id.tv_title);
        mRc = view.findViewById(R.id.rc);
        mBtnOk = view.findViewById(R.id.btn_ok);

        // Back presses and outside taps do not close the dialog, which leaves the OK button as the
        // way out.
        setCancelable(false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }


    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        mListener = onDialogClickListener;
    }

    private void initData() {
        OrderErrorResponse response =
                (OrderErrorResponse) getArguments().getSerializable("reason");
        list = response.getResult();
        if (list == null) {
            mTvTitle.setText(response.getMsg());
        } else {
            GoodsErrorListAdapter adapter = new GoodsErrorListAdapter();
            mRc.setAdapter(adapter);
            adapter.setNewData(list);
        }
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so it still closes when no
                // listener is set.
                dismiss();
                if (mListener != null) {
                    mListener.onConfirmClick(GoodsErrorDialog.this);
                }
            }
        });
    }

    public interface OnDialogClickListener {
        void onConfirmClick(DialogFragment dialog);
    }
}
