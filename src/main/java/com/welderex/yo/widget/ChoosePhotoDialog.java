/*
 * Shows a bottom action sheet with take-photo, choose-photo and cancel choices, optionally titled.
 * Like AgreementDialog, it builds an inner styled Dialog that holds the views. init shows that
 * inner dialog, so construction itself puts the sheet on screen. Button taps and a cancel all
 * forward to the listener and dismiss.
 */
package com.welderex.yo.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welderex.yo.R;
import com.welderex.yo.utils.SPStringUtils;

public class ChoosePhotoDialog extends Dialog {
    private Dialog dialog;
    private String title;

    public ChoosePhotoDialog(@NonNull Context context) {
        super(context);
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        init(context);
    }

    public ChoosePhotoDialog(@NonNull Context context,String title) {
        super(context);
        // Assigned before init because init reads it; the one-argument constructor leaves it null.
        this.title=title;
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.head_dialog_layout, null);
        TextView dialogTitle = view.findViewById(R.id.dialog_title);
        TextView tv_takePhoto = view.findViewById(R.id.takePhoto);
        TextView tv_choosePhoto = view.findViewById(R.id.choosePhoto);
        TextView tv_cancle = view.findViewById(R.id.dialog_cancle);
        // Null or empty keeps the title text defined in the layout.
        if (!SPStringUtils.isEmpty(title)){
            dialogTitle.setText(title);
        }

        tv_takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buttons act only when a listener is set; before setPhotoDialogLister, taps
                // do nothing and the sheet stays open.
                if (mLister != null) {
                    mLister.takePhoto();
                    dialog.dismiss();
                }
            }
        });

        tv_choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLister != null) {
                    mLister.choosePhoto();
                    dialog.dismiss();
                }
            }
        });

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLister != null) {
                    mLister.caacle();
                    dialog.dismiss();
                }
            }
        });

        // Back or outside-tap cancel is reported as caacle too. The dialog used inside is the
        // DialogInterface parameter, which shadows the field.
        dialog.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mLister != null) {
                    mLister.caacle();
                    dialog.dismiss();
                }
            }
        });


        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Anchored to the bottom edge and stretched horizontally, with a full-width, wrap-height
        // window.
        lp.gravity = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;
        // 宽度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 高度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.horizontalMargin = 0.0F;
        dialog.getWindow().setAttributes(lp);
        // Shown while the constructor runs, so the listener is attached only after the sheet is
        // already visible.
        dialog.show();

    }

    public interface PhotoDialogLister {
        void choosePhoto();

        void takePhoto();

        void caacle();
    }

    private PhotoDialogLister mLister;

    public void setPhotoDialogLister(PhotoDialogLister lister) {
        this.mLister = lister;
    }

}
