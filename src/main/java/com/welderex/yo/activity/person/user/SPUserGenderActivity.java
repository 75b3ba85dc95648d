/*
 * Lets the user pick one of three gender options and returns the choice to the caller as an
 * activity result. The caller's current value comes in as the "defaultIndex" extra and decides
 * which row starts selected. Tapping a row marks only that row selected, puts its index (0, 1 or
 * 2) under "index" with RESULT_OK, and closes the screen.
 */
package com.welderex.yo.activity.person.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;

public class SPUserGenderActivity extends SPBaseActivity {

    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.tv_any)
    TextView tvAny;
    @BindView(R.id.tv_male)
    TextView tvMale;
    @BindView(R.id.tv_female)
    TextView tvFemale;

    /**
     * Stays -1 if the "defaultIndex" extra is absent; initData reads it to pick the starting row.
     */
    private int selectIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.newInit();
    }

    @Override
    public void initSubViews() {
        titleBar.setTitle(getString(R.string.user_sex));
        selectIndex = getIntent().getIntExtra("defaultIndex",-1);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        // Any value other than 1 or 2, including the default -1 or an out-of-range number,
        // preselects tvAny.
        if(selectIndex == 2){
            tvFemale.setSelected(true);
        }else if(selectIndex == 1){
            tvMale.setSelected(true);
        }else {
            tvAny.setSelected(true);
        }
    }

    /*
      修改性别
     */
    private void changeSex(int index) {
        // The index uses the same mapping initData decodes: 0 for tvAny, 1 for tvMale, 2 for
        // tvFemale.
        Intent intent = new Intent();
        intent.putExtra("index",index);
        setResult(RESULT_OK,intent);
        finish();
    }

    @OnClick({R.id.tv_any, R.id.tv_male, R.id.tv_female})
    public void onViewClicked(View view) {
        // Each branch clears the other two rows so only one shows as selected, then changeSex
        // returns the result and finishes the activity.
        switch (view.getId()) {
            case R.id.tv_any:
                tvAny.setSelected(true);
                tvMale.setSelected(false);
                tvFemale.setSelected(false);
                changeSex(0);
                break;
            case R.id.tv_male:
                tvMale.setSelected(true);
                tvFemale.setSelected(false);
                tvAny.setSelected(false);
                changeSex(1);
                break;
            case R.id.tv_female:
                tvFemale.setSelected(true);
                tvAny.setSelected(false);
                tvMale.setSelected(false);
                changeSex(2);
                break;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_user_gender;
    }

    @Override
    protected boolean isUseStatusBar() {
        return true;
    }
}
