/*
 * A confirm/cancel prompt dialog whose layout holds two alternative arrangements: a
 * title-plus-content block with one cancel row, and a single "copy" title with a second cancel
 * row. Callers pick an arrangement through the two overloads of setPromptText and setButtonText,
 * which only toggle visibility and text. Button clicks go through onClick: it notifies the
 * optional listener first and then dismisses.
 */
package com.welderex.yo.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.welderex.yo.R;

public class PromptDialog extends Dialog implements View.OnClickListener {

    /**
     * The "Copy" views are a second set in the same layout; which set shows depends only on the
     * visibility calls made by the setters below.
     */
    private TextView titleTv, titleTvCopy, contentTv, cancelBtn, cancelBtnCopy, confirmBtn;
    private View bottomLine, bottomLineCopy;
    private OnDialogClickListener onDialogClickListener;

    public PromptDialog(Context context) {
        super(context, R.style.DialogStyle);
        setContentView(R.layout.prompt_dialog);
        // Runs after setContentView so the window spans the screen width and wraps its height.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Only outside touches are ignored; the back key still cancels the dialog by Dialog's
        // default, and that path never calls the listener.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        titleTv = findViewById(R.id.prompt_dialog_title_tv);
        titleTvCopy = findViewById(R.id.prompt_dialog_title_tv_copy);
        contentTv = findViewById(R.id.prompt_dialog_content_tv);
        cancelBtn = findViewById(R.id.prompt_dialog_cancel_btn);
        cancelBtnCopy = findViewById(R.id.prompt_dialog_cancel_btn_copy);
        confirmBtn = findViewById(R.id.prompt_dialog_confirm_btn);
        bottomLine = findViewById(R.id.prompt_dialog_bottom_line);
        bottomLineCopy = findViewById(R.id.prompt_dialog_bottom_line_copy);

        cancelBtn.setOnClickListener(this);
        cancelBtnCopy.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
    }

    /**
     * A null or empty title or content hides that view rather than showing blank text; titleTvCopy
     * is not touched here, so it stays as the one-argument overload left it.
     */
    public void setPromptText(String title, String content) {
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(content)) {
            contentTv.setText(content);
            contentTv.setVisibility(View.VISIBLE);
        } else {
            contentTv.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing for a null or empty title; otherwise it shows only the copy title and hides
     * both views of the two-part arrangement.
     */
    public void setPromptText(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleTvCopy.setText(title);
            titleTvCopy.setVisibility(View.VISIBLE);
            titleTv.setVisibility(View.GONE);
            contentTv.setVisibility(View.GONE);
        }
    }

    /**
     * A non-empty cancel text is set on both cancel buttons without changing their visibility. A
     * null or empty one hides both cancel buttons and both separator lines. An empty confirm text
     * keeps whatever the confirm button already shows.
     */
    public void setButtonText(String cancelText, String confirmText) {
        if (!TextUtils.isEmpty(cancelText)) {
            cancelBtn.setText(cancelText);
            cancelBtnCopy.setText(cancelText);
        } else {
            cancelBtn.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);
            cancelBtnCopy.setVisibility(View.GONE);
            bottomLineCopy.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(confirmText)) {
            confirmBtn.setText(confirmText);
        }
    }

    /**
     * Example: isCopy true shows cancelBtnCopy and bottomLineCopy and hides the others; the
     * delegated call then hides all four if cancelText is empty.
     */
    public void setButtonText(String cancelText, String confirmText, boolean isCopy) {
        cancelBtn.setVisibility(isCopy == false ? View.VISIBLE : View.GONE);
        bottomLine.setVisibility(isCopy == false ? View.VISIBLE : View.GONE);
        cancelBtnCopy.setVisibility(isCopy ? View.VISIBLE : View.GONE);
        bottomLineCopy.setVisibility(isCopy ? View.VISIBLE : View.GONE);
        setButtonText(cancelText, confirmText);
    }

    @Override
    public void onClick(View view) {
        // Both cancel ids map to onCancel; the callback runs before dismiss, so it sees the dialog
        // still showing.
        switch (view.getId()) {
            case R.id.prompt_dialog_cancel_btn:
            case R.id.prompt_dialog_cancel_btn_copy:
                if (onDialogClickListener != null) {
                    onDialogClickListener.onCancel();
                }
                dismiss();
                break;
            case R.id.prompt_dialog_confirm_btn:
                if (onDialogClickListener != null) {
                    onDialogClickListener.onConfirm();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public OnDialogClickListener getOnDialogClickListener() {
        return onDialogClickListener;
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener {
        void onCancel();

        void onConfirm();
    }
}
