/*
 * A dialog with the loading theme whose content view is set once in the constructor, ready to be
 * shown.
 */
package com.welderex.yo.utils;

import android.app.Dialog;
import android.content.Context;

import com.welderex.yo.R;

/**
 * 加载中对话框
 */
public class SPLoadingSmallDialog extends Dialog {

    public SPLoadingSmallDialog(Context context) {
        super(context, R.style.CoreLoadingDialog);
        setContentView(R.layout.sp_loading_small_dialog);
    }
}
