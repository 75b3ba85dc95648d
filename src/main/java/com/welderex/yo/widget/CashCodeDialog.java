/*
 * Asks for a payment password after showing a withdrawal amount and fee. Views are bound in the
 * constructor, so setContent can be called at any time after construction. On commit, a non-empty
 * trimmed password goes to the listener and the dialog closes. The close area dismisses the dialog
 * without notifying anyone.
 */
package com.welderex.yo.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welderex.yo.R;
import com.welderex.yo.utils.SPDialogUtils;

public class CashCodeDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private RelativeLayout closeRl;
    private TextView mMoneyTv;
    private TextView withdrawFeeTv;
    private EditText passwordEdtv;
    private TextView commitTv;
    private CommentClickListener mListener;


    public void setContent(String money, String withdrawFee) {
        mMoneyTv.setText(money);
        withdrawFeeTv.setText(withdrawFee);
    }

    public CashCodeDialog(Context context) {
        super(context, R.style.DialogStyle);
        setContentView(R.layout.dialog_cash_code);
        this.context = context;
        Window dialogWindow = this.getWindow();
        // Set after setContentView so the window spans the full width and wraps its content
        // height.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        initView();
    }


    private void initView() {
        closeRl = findViewById(R.id.dialog_cash_code_close_rl);
        mMoneyTv = findViewById(R.id.dialog_cash_code_money);
        withdrawFeeTv = findViewById(R.id.dialog_cash_code_withdraw_fee_tv);
        passwordEdtv = findViewById(R.id.dialog_cash_code_password);
        commitTv = findViewById(R.id.dialog_cash_code_commit_tv);

        closeRl.setOnClickListener(this);
        commitTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_cash_code_close_rl:
                this.dismiss();
                break;
            case R.id.dialog_cash_code_commit_tv:
                // Without a listener, commit does nothing: no validation, no toast, no dismissal.
                if (mListener != null) {
                    // The text is trimmed, so whitespace-only input counts as empty: a toast is
                    // shown and the dialog stays open.
                    String password = passwordEdtv.getText().toString().trim();
                    if (TextUtils.isEmpty(password)) {
                        SPDialogUtils.showToast(context, "请输入支付密码");
                        return;
                    }
                    // The listener receives the trimmed password before the dialog dismisses
                    // itself.
                    mListener.getPassword(password);
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    public interface CommentClickListener {
        void getPassword(String content);
    }

    public void setCommentClickListener(CommentClickListener listener) {
        this.mListener = listener;
    }
}
