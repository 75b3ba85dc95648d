/*
 * Dialog that shows a fixed welcome layout at full screen width and content height, built entirely
 * in the constructor; its confirm button only dismisses it.
 */
package com.welderex.yo.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.welderex.yo.R;

/**
 * 绑定邀请码后首次进入首页时的欢迎提示
 */
public class FirstLoginDialog extends Dialog {

    public FirstLoginDialog(Context context) {
        super(context, R.style.DialogStyle);
        setContentView(R.layout.first_login_dialog);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.first_login_confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
