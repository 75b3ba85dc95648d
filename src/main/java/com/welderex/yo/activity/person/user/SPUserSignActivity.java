/*
 * Shows the user's sign-in record and lets them sign in for today. initData loads the record, and
 * refreshView fills in the total, the points and a calendar grid. Signing in reloads the whole
 * record through initData, so the grid and the total pick up the new day.
 */
package com.welderex.yo.activity.person.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.adapter.DateAdapter;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.person.SPUserRequest;
import com.welderex.yo.model.SPSignData;
import com.welderex.yo.model.SPSignInfo;
import com.welderex.yo.utils.DateUtils;
import com.welderex.yo.utils.SPJsonUtil;
import com.welderex.yo.utils.SPStringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的签到：累计签到、本月签到日历、签到
 */
public class SPUserSignActivity extends SPBaseActivity {

    private TextView signTotalTv;
    private TextView signPointsTv;
    private Button signBtn;
    private GridView signDateGv;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_user_sign;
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
        ((TitleBarLayout) findViewById(R.id.title_bar)).setTitle("我的签到");
        signTotalTv = (TextView) findViewById(R.id.sign_total_tv);
        signPointsTv = (TextView) findViewById(R.id.sign_points_tv);
        signBtn = (Button) findViewById(R.id.sign_btn);
        signDateGv = (GridView) findViewById(R.id.sign_date_gv);
    }

    @Override
    public void initEvent() {
        signBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sign();
            }
        });
    }

    @Override
    public void initData() {
        // The loading indicator is hidden in both callbacks, and a failure leaves the previous
        // view content unchanged.
        showLoadingSmallToast();
        SPUserRequest.getUserSignData(new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                hideLoadingSmallToast();
                refreshView((SPSignData) obj);
            }
        }, new SPFailuredListener(this) {
            @Override
            public void onResponse(String msg, int status) {
                hideLoadingSmallToast();
                showFailedToast(msg);
            }
        });
    }

    /**
     * Builds a new DateAdapter on every refresh, so marks from an earlier load are dropped. Points
     * are shown even when the info object can't be parsed; in that case the total reads 0 days and
     * no day is marked.
     */
    private void refreshView(SPSignData data) {
        SPSignInfo info = SPJsonUtil.fromJsonToModel(data.getInfoObj(), SPSignInfo.class);
        DateAdapter adapter = new DateAdapter(this);
        signDateGv.setAdapter(adapter);
        signPointsTv.setText("积分：" + data.getJifen());
        if (info == null) {
            signTotalTv.setText("累计签到0天");
            return;
        }
        signTotalTv.setText("累计签到" + info.getSignTotal() + "天");
        List<Integer> days = new ArrayList<>();
        // thisMonth is a comma-separated list of days of the month. An empty value leaves the grid
        // unmarked.
        if (!SPStringUtils.isEmpty(info.getThisMonth())) {
            // Each day maps to a grid index. If getFirstDayOfMonth() returns 3, the offset is 2
            // and day "5" becomes 2 + 5 - 1 = 6. A non-numeric entry makes parseInt throw.
            int offset = DateUtils.getFirstDayOfMonth() - 1;
            for (String day : info.getThisMonth().split(",")) {
                days.add(offset + Integer.parseInt(day.trim()) - 1);
            }
        }
        adapter.setStatus(days);
    }

    private void sign() {
        showLoadingSmallToast();
        SPUserRequest.userSign(new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                hideLoadingSmallToast();
                showSuccessToast(msg);
                // Reloads from the server instead of patching the view, so the grid reflects what
                // the server recorded.
                initData();
            }
        }, new SPFailuredListener(this) {
            @Override
            public void onResponse(String msg, int status) {
                hideLoadingSmallToast();
                showFailedToast(msg);
            }
        });
    }
}
