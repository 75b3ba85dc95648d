/*
 * Shows the settings rows (service agreement, privacy policy, current version) and a logout button
 * that is visible only when logged in. The click listener maps row positions to actions, so the
 * order in which initData adds items must match it. Logout asks for confirmation, calls the logout
 * request, and then clears local login state whether the request succeeds or fails. It finishes by
 * broadcasting a login change and closing the screen.
 */
package com.welderex.yo.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.BuildConfig;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.activity.common.SPPrivacyPolicyActivity;
import com.welderex.yo.activity_new.entity.SettingBean;
import com.welderex.yo.adapter.SPSettingListAdapter;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.global.SPSaveData;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.person.SPUserRequest;
import com.welderex.yo.utils.SPConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置
 */
public class SPSettingListActivity extends SPBaseActivity {

    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.setting_listv)
    ListView lvSetting;
    @BindView(R.id.exit_btn)
    TextView exitBtn;

    @Override
    protected int getLayoutRes() {
        return R.layout.person_setting_list;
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
        titleBar.setTitle("设置");
        // Visibility is read once during view setup.
        exitBtn.setVisibility(SPMobileApplication.getInstance().isLogined() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initEvent() {
        lvSetting.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow initData's item order: 0 opens the agreement in a web view, 1
                // opens the privacy page, and 2, the version row, does nothing.
                if (position == 0) {
                    startWebViewActivity("https://mall.example/app_service/fw.html", "用户服务协议", true);
                } else if (position == 1) {
                    startActivity(new Intent(SPSettingListActivity.this, SPPrivacyPolicyActivity.class));
                }
            }
        });
    }

    @Override
    public void initData() {
        List<SettingBean> items = new ArrayList<>();
        items.add(new SettingBean("用户服务协议", ""));
        items.add(new SettingBean("隐私权政策", ""));
        // Shown as "V" followed by BuildConfig.VERSION_NAME.
        items.add(new SettingBean("当前版本", "V" + BuildConfig.VERSION_NAME));
        SPSettingListAdapter adapter = new SPSettingListAdapter(this);
        lvSetting.setAdapter(adapter);
        adapter.setData(items);
    }

    /**
     * Handler for the exit button; logout runs only when the dialog's OK is pressed.
     */
    public void onViewClick(View view) {
        showConfirmDialog("确定要退出登录吗？", "提示", new SPConfirmDialog.ConfirmDialogListener() {
            @Override
            public void clickOk(int index) {
                logout();
            }
        }, 1);
    }

    private void logout() {
        showLoadingSmallToast();
        SPUserRequest.logout(new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                hideLoadingSmallToast();
                exitLogin();
            }
        }, new SPFailuredListener(this) {
            @Override
            public void onResponse(String msg, int status) {
                // Failure also ends the local session, so a failed server call does not leave the
                // user signed in.
                hideLoadingSmallToast();
                exitLogin();
            }
        });
    }

    /**
     * Clears the application's login state and empties the saved "search_key" and "name_key"
     * values. It then sends the "com.welderex.yo.login_change" broadcast for any registered
     * receivers before closing.
     */
    private void exitLogin() {
        SPMobileApplication.getInstance().exitLogin();
        SPSaveData.putValue(this, "search_key", "");
        SPSaveData.putValue(this, "name_key", "");
        sendBroadcast(new Intent("com.welderex.yo.login_change"));
        finish();
    }
}
