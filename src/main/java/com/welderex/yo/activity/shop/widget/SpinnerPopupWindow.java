/*
 * Builds a full-width popup holding a RecyclerView that lists items through SpinnerAdapter. The
 * constructor stores the list and inflates the view at once, so the list passed in appears on
 * first display, and updateList later swaps in a new one. A tap on a row goes to the caller's
 * listener and then closes the popup.
 */
package com.welderex.yo.activity.shop.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welderex.yo.R;
import com.welderex.yo.activity.shop.adapter.SpinnerAdapter;

import java.util.List;

public class SpinnerPopupWindow<T> extends PopupWindow {

    private LayoutInflater inflater;
    private RecyclerView mRcCompany;
    private SpinnerAdapter<T> adapter;
    private List<T> datas;

    public SpinnerPopupWindow(Context context,List<T> datas, BaseQuickAdapter.OnItemClickListener listener) {
        super(context);
        inflater = LayoutInflater.from(context);
        this.datas = datas;
        init(listener);
    }

    private void init(BaseQuickAdapter.OnItemClickListener clickListener) {
        View view = inflater.inflate(R.layout.spinner_window_layout, null);
        setContentView(view);
        setWidth(RecyclerView.LayoutParams.MATCH_PARENT);
        setHeight(RecyclerView.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
        // A fully transparent ColorDrawable gives the popup a background without painting anything
        // behind the inflated layout.
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        adapter = new SpinnerAdapter<>();
        mRcCompany = view.findViewById(R.id.rc_company);
        mRcCompany.setAdapter(adapter);
        adapter.setNewData(datas);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a listener a tap does nothing and the popup stays open.
                if (clickListener != null) {
                    clickListener.onItemClick(adapter,view,position);
                    dismiss();
                }
            }
        });
    }

    public void updateList(List<T> list){
        adapter.setNewData(list);
    }

}
