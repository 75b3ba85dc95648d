/*
 * Shows a non-cancellable permission prompt that closes only when its image is tapped. The
 * constructor builds an inner DialogStyle dialog and sets its content, and show() displays that
 * inner dialog. The tap calls onConfirm if a listener was set, then dismisses.
 */
package com.welderex.yo.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.welderex.yo.R;

public class PermissionDialog extends Dialog {
    private Context context;
    private OnDialogClickListener onDialogClickListener;
    private Dialog dialog;

    public PermissionDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        dialog = new Dialog(context, R.style.DialogStyle);
        init(context);
    }

    @SuppressLint("SetTextI18n")
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.permissions_dialog, null);
        dialog.setContentView(view);
        // Back presses and outside taps are both blocked, leaving the image tap as the only way to
        // close.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        ImageView iv = view.findViewById(R.id.permissions_iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional and read at tap time; the dialog closes whether or not
                // it is set.
                if (onDialogClickListener != null){
                    onDialogClickListener.onConfirm();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the inner dialog rather than this one.
     */
    @Override
    public void show(){
        dialog.show();
    }

    public OnDialogClickListener getOnDialogClickListener() {
        return onDialogClickListener;
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener{
        void onConfirm();
    }
}
