/*
 * Shows a bottom action sheet as soon as it is constructed, offering take photo, choose photo and
 * cancel. Both constructors build an inner ActionSheetDialogStyle dialog and call init(). init()
 * wires the three buttons, anchors the window full-width at the bottom and shows it. The chosen
 * action reaches a PhotoDialogLister, which can be set after construction because it is read at
 * click time.
 */
package com.welderex.yo.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welderex.yo.R;
import com.welderex.yo.utils.SPStringUtils;

public class PhotoDialog extends Dialog {

    private Dialog dialog;
    private PhotoDialogLister mLister;

    private String title;

    /**
     * 自定义构造函数
     * @param context
     */
    public PhotoDialog(@NonNull Context context) {
        super(context);
        dialog = new Dialog(context,R.style.ActionSheetDialogStyle);
        //加载对话框布局
        init(context);
    }

    /**
     * 自定义构造函数
     * @param context
     */
    public PhotoDialog(@NonNull Context context, String title) {
        super(context);
        // The title is assigned before init(), because init() reads it to fill the header.
        this.title = title;
        dialog = new Dialog(context,R.style.ActionSheetDialogStyle);
        //加载对话框布局
        init(context);
    }

    /**
     初始化对话框点击事件及布局
     */
    private void init(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.head_dialog_layout, null);
        TextView textTitle = view.findViewById(R.id.dialog_title);
        TextView takePhoto = view.findViewById(R.id.takePhoto);
        TextView choosePhoto = view.findViewById(R.id.choosePhoto);
        TextView cancle = view.findViewById(R.id.dialog_cancle);
        // The text is replaced only when SPStringUtils.isEmpty rejects the title; otherwise the
        // layout's own header text stays.
        if (!SPStringUtils.isEmpty(title))
        textTitle.setText(title);
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The photo actions report and dismiss only when a listener is set, while the
                // cancel button always dismisses.
                if (mLister != null){
                    mLister.takePhoto();
                    dialog.dismiss();
                }
            }
        });
        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLister != null){
                    mLister.choosePhoto();
                    dialog.dismiss();
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //将布局设置给Dialog
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Anchored to the bottom edge and stretched to full width, as an action sheet.
        lp.gravity = (Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.horizontalMargin = 0; // 水平间距
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    public void setPhotoDialogLister(PhotoDialogLister lister){
        this.mLister = lister;
    }




    public interface PhotoDialogLister{
        void takePhoto();

        void choosePhoto();

    }

}
