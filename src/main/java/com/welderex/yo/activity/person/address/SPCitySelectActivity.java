/*
 * Lets the user pick a region one level at a time, from province down to town, and hands the
 * picked ids and names back to the caller. showLevel sets the current level, clears every deeper
 * pick and fetches the children of the region picked one level up; a list click stores the pick
 * and moves one level down. mSelected and mTabs share the level index 0 to 3 with KEYS.
 * returnResult finishes only once a district (index 2) is picked, whether it is reached from the
 * last level, from an empty child list or from the right button.
 */
package com.welderex.yo.activity.person.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;

import butterknife.BindView;

import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.adapter.HotCityAdapter;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.person.SPPersonRequest;
import com.welderex.yo.model.SPCity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地区：省 / 市 / 区 / 街道，选完或下级为空时返回
 */
public class SPCitySelectActivity extends SPBaseActivity {

    /**
     * Result extra keys by level; each level also gets a second extra with "Name" appended, e.g.
     * "city" and "cityName".
     */
    private static final String[] KEYS = {"province", "city", "district", "town"};

    @BindView(R.id.lv_city)
    ListView lvCity;
    @BindView(R.id.btn_right)
    Button btnRight;

    private RadioButton[] mTabs;
    /**
     * Picks by level; entries past the current level are reset to null by showLevel.
     */
    private SPCity[] mSelected = new SPCity[4];
    /**
     * Rows shown for the current level; a list click indexes into it, so it is replaced each time
     * a response arrives.
     */
    private List<SPCity> mCities = new ArrayList<>();
    private int mLevel;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_city_select;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newInit();
    }

    @Override
    public void initSubViews() {
        mTabs = new RadioButton[]{(RadioButton) findViewById(R.id.rb_province), (RadioButton) findViewById(R.id.rb_city),
                (RadioButton) findViewById(R.id.rb_district), (RadioButton) findViewById(R.id.rb_town)};
    }

    @Override
    public void initEvent() {
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelected[mLevel] = mCities.get(position);
                mTabs[mLevel].setText(mSelected[mLevel].getName());
                // At the town level (index 3) there is nothing deeper to load, so this pick ends
                // the selection.
                if (mLevel == KEYS.length - 1) {
                    returnResult();
                } else {
                    showLevel(mLevel + 1);
                }
            }
        });
    }

    @Override
    public void initData() {
        showLevel(0);
    }

    private void showLevel(final int level) {
        mLevel = level;
        for (int i = 0; i < mTabs.length; i++) {
            if (i > level) {
                mSelected[i] = null;
                mTabs[i].setText("请选择");
            }
            mTabs[i].setVisibility(i <= level ? View.VISIBLE : View.GONE);
            mTabs[i].setChecked(i == level);
        }
        // Going back to level 0 or 1 clears the district, which disables the button; at level 2 it
        // stays enabled if a district was picked before, and at level 3 it is always enabled.
        btnRight.setEnabled(level >= 3 || mSelected[2] != null);
        // Top-level regions are requested with parent id "0"; deeper levels need the pick one
        // level up, which is set because a level is reached only by picking its parent or by a tab
        // at or below the current level.
        String parentId = level == 0 ? "0" : mSelected[level - 1].getId();
        showLoadingSmallToast();
        SPPersonRequest.getRegionList(parentId, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                hideLoadingSmallToast();
                mCities = obj != null ? (List<SPCity>) obj : new ArrayList<SPCity>();
                // An empty child list below the top level means the region has no deeper level, so
                // the picks so far are returned; returnResult still refuses while no district is
                // set.
                if (mCities.isEmpty() && level > 0) {
                    returnResult();
                }
                lvCity.setAdapter(new HotCityAdapter(SPCitySelectActivity.this, mCities));
            }
        }, new SPFailuredListener(this) {
            @Override
            public void onResponse(String msg, int status) {
                hideLoadingSmallToast();
                showFailedToast(msg);
                // On failure the list is emptied, so rows from the previous level can no longer be
                // clicked.
                mCities = new ArrayList<SPCity>();
                lvCity.setAdapter(new HotCityAdapter(SPCitySelectActivity.this, mCities));
            }
        });
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_right:
                returnResult();
                break;
            case R.id.rb_province:
                showLevel(0);
                break;
            case R.id.rb_city:
                showLevel(1);
                break;
            case R.id.rb_district:
                showLevel(2);
                break;
            case R.id.rb_town:
                showLevel(3);
                break;
        }
    }

    private void returnResult() {
        // A district is required; a province and city alone are rejected with a toast, and the
        // screen stays open.
        if (mSelected[2] == null) {
            showToast("请选择所在地区");
            return;
        }
        Intent intent = new Intent();
        for (int i = 0; i < KEYS.length; i++) {
            // Levels left unpicked, such as a town when the district had no towns, are sent as
            // empty strings.
            intent.putExtra(KEYS[i], mSelected[i] == null ? "" : mSelected[i].getId());
            intent.putExtra(KEYS[i] + "Name", mSelected[i] == null ? "" : mSelected[i].getName());
        }
        setResult(RESULT_OK, intent);
        finish();
    }
}
