/*
 * Shows an update prompt built through its Builder, with a message, an optional cancel button and
 * a download button. The message and the cancel button's visibility are read once, when create()
 * runs the constructor, so they must be set before that call.
 */
package com.welderex.yo.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.welderex.yo.R;

/**
 * 版本更新提示：更新说明、"以后再说"（可隐藏）与"立即更新"。
 * 按钮监听在点击时才从 Builder 读取，所以可以在 create() 之后再设置
 */
public class UpdateDialog extends Dialog {

    private UpdateDialog(Context context, final Builder builder) {
        super(context, R.style.DialogStyle);
        setContentView(R.layout.update_dialog);
        // The window spans the full screen width and is only as tall as its content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.update_message_tv)).setText(builder.message);
        View cancelBtn = findViewById(R.id.update_cancel_btn);
        cancelBtn.setVisibility(builder.showCancel ? View.VISIBLE : View.GONE);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither button dismisses the dialog here, so a listener that should close it has
                // to call dismiss itself.
                if (builder.cancelListener != null) builder.cancelListener.onClick(v);
            }
        });
        findViewById(R.id.update_download_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.downloadListener != null) builder.downloadListener.onClick(v);
            }
        });
    }

    public static class Builder {
        private Context context;
        private String message;
        /**
         * True by default, so the cancel button shows unless isShowCancel(false) is called.
         */
        private boolean showCancel = true;
        private View.OnClickListener cancelListener;
        private View.OnClickListener downloadListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder isShowCancel(boolean showCancel) {
            this.showCancel = showCancel;
            return this;
        }

        /**
         * Returns void, unlike the two setters above, so it cannot sit inside a call chain.
         */
        public void setCancelOnClickListener(View.OnClickListener listener) {
            cancelListener = listener;
        }

        public void setDownloadOnClickListener(View.OnClickListener listener) {
            downloadListener = listener;
        }

        /**
         * Each call builds a new dialog from the current values, and that dialog keeps a reference
         * to this builder.
         */
        public UpdateDialog create() {
            return new UpdateDialog(context, this);
        }
    }
}
