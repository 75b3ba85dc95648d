/*
 * Dialog that shows one promotional picture from a HomeActivityDataBean, with a close button.
 * newInstance stores the bean in the fragment arguments, and onViewCreated reads it back and loads
 * the picture. onStart sets a dimmed, full-width, centred window every time the dialog starts.
 * Tapping the picture passes the bean's URL type and app URL to the listener registered with
 * setOnClickListener and then dismisses. The close button only dismisses.
 */
package com.welderex.yo.widget;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.welderex.yo.R;
import com.welderex.yo.activity_new.entity.HomeActivityDataBean;
import com.welderex.yo.utils.SPUtils;

public class HomeActivityDialog extends DialogFragment implements View.OnClickListener {

    private ImageView ivActivity,ivClose;
    /**
     * Kept in the arguments, not only in this field, so it is still available when the system
     * recreates the fragment.
     */
    private HomeActivityDataBean data;
    /**
     * Not kept across recreation. If it is null, tapping the picture does nothing and the dialog
     * stays open.
     */
    private OnActivityClickListener mClickListener;


    public static HomeActivityDialog newInstance(HomeActivityDataBean data){
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",data);
        HomeActivityDialog dialog = new HomeActivityDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_home_activity_dialog, container, false);
        ivActivity = view.findViewById(R.id.iv_activity);
        ivClose = view.findViewById(R.id.iv_close);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Window window = getDialog().getWindow();
        // A transparent window background means only the layout's own picture and close button are
        // visible.
        window.setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        data = (HomeActivityDataBean) getArguments().getSerializable("data");
        // With no data, the picture gets no image request and no click listener, so only the close
        // button responds.
        if (data != null) {
            Glide.with(getContext()).load(SPUtils.getImageUrl(data.getPic())).placeholder(R.drawable.home_activity_placeholder).into(ivActivity);
            ivActivity.setOnClickListener(this);
        }
        ivClose.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // This runs on every start, so the window settings are reapplied when the dialog returns
        // from the background. dimAmount 0.8 darkens the screen behind it.
        wlp.windowAnimations = R.style.BottomDialogAnimation;
        wlp.dimAmount = 0.8f;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
    }

    public void setOnClickListener(OnActivityClickListener clickListener){
        mClickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_activity:
                // data is non-null here, because the picture only gets this listener when data was
                // present.
                if (mClickListener==null){
                    return;
                }
                mClickListener.onActivityClick(data.getUrlType(),data.getAppUrl());
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public interface OnActivityClickListener{
        void onActivityClick(int urlType,String url);
    }
}
