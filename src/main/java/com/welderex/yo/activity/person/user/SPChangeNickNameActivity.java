/*
 * Edits the nickname passed in the "value" extra and returns the trimmed result under the same key
 * with RESULT_OK; no request is made here.
 */
package com.welderex.yo.activity.person.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;

/**
 * 修改昵称，结果由资料页统一保存
 */
public class SPChangeNickNameActivity extends SPBaseActivity {

    @BindView(R.id.ok_btn)
    Button btnSubmit;
    @BindView(R.id.ed_common)
    EditText edCommon;
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_common_edit_info;
    }

    @Override
    protected boolean isUseStatusBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newInit();
    }

    @Override
    public void initSubViews() {
        titleBar.setTitle("昵称");
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        String nickName = getIntent().getStringExtra("value");
        if (nickName != null) {
            edCommon.setText(nickName);
            // Prefills the field and moves the cursor to the end of the old name.
            edCommon.setSelection(nickName.length());
        }
    }

    /**
     * Public with a View argument, the form a layout onClick attribute calls; no listener is set
     * in initEvent.
     */
    public void onResultOkClick(View view) {
        String nickName = edCommon.getText().toString().trim();
        // Length is checked after trimming, so a name of only spaces counts as empty. 20
        // characters pass and 21 are rejected.
        if (nickName.length() == 0 || nickName.length() > 20) {
            showToast("昵称为1-20个字符");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("value", nickName);
        setResult(RESULT_OK, intent);
        finish();
    }
}
