/*
 * A confirmation dialog built through a Builder. The setters store the title, the message and the
 * two button texts with their listeners, and create inflates the layout, fills the views and wires
 * the clicks. Empty texts hide their title or button, and the divider between the buttons is
 * hidden unless both buttons show. A button without a listener dismisses the dialog; a button with
 * a listener leaves dismissing to that listener.
 */
package com.welderex.yo.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.welderex.yo.R;

/**
 * 确认对话框: 标题, 内容, 确定和取消按钮
 */
public class SPConfirmDialog extends Dialog {

    public SPConfirmDialog(Context context) {
        super(context, R.style.CoreDialog);
    }

    public interface ConfirmDialogListener {
        void clickOk(int actionType);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        /**
         * Builder methods return this so calls can be chained. The caller must call show on the
         * dialog that create returns.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /** 没有设置文字的按钮不显示 */
        public SPConfirmDialog create() {
            final SPConfirmDialog dialog = new SPConfirmDialog(context);
            // setContentView must come before the findViewById calls, which would otherwise find
            // no views.
            dialog.setContentView(R.layout.sp_confirm_dialog);
            TextView titleTxtv = dialog.findViewById(R.id.confirm_title_txtv);
            TextView messageTxtv = dialog.findViewById(R.id.confirm_message_txtv);
            TextView okBtn = dialog.findViewById(R.id.confirm_ok_btn);
            TextView cancelBtn = dialog.findViewById(R.id.confirm_cancel_btn);
            titleTxtv.setText(title);
            // The title is hidden when it is empty or the text "null". The message view's
            // visibility is left as the layout sets it.
            titleTxtv.setVisibility(SPStringUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            messageTxtv.setText(message);
            okBtn.setText(positiveText);
            cancelBtn.setText(negativeText);
            // Example: with only a positive text set, a lone OK button shows and there is no
            // divider.
            if (SPStringUtils.isEmpty(positiveText) || SPStringUtils.isEmpty(negativeText)) {
                dialog.findViewById(R.id.confirm_btn_line).setVisibility(View.GONE);
            }
            okBtn.setVisibility(SPStringUtils.isEmpty(positiveText) ? View.GONE : View.VISIBLE);
            cancelBtn.setVisibility(SPStringUtils.isEmpty(negativeText) ? View.GONE : View.VISIBLE);
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveListener != null) {
                        // The listener receives the dialog and BUTTON_POSITIVE. The dialog stays
                        // open unless the listener dismisses it.
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mirrors the OK button, passing BUTTON_NEGATIVE.
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            return dialog;
        }
    }
}
