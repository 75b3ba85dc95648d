/*
 * Lets the user pick a category through up to three levels and returns the deepest one chosen.
 * showLevel sets the current level, resets the deeper tabs, and requests the children of the
 * category chosen one level up (parent 0 for the top level). A list tap records the choice for the
 * current level and either moves down a level or, at the third level, returns the result.
 * mSelected, mCategorys and mLevel are shared by the list handler, the tab handler and
 * returnResult.
 */
package com.welderex.yo.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.category.SPCategoryRequest;
import com.welderex.yo.model.SPCategory;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择分类：一级 / 二级 / 三级，返回 category_id 和 category_name
 */
public class SPTypeSelectActivity extends SPBaseActivity {

    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.lv_city)
    ListView lvCity;

    /**
     * One tab per level, first to third; the array length sets the deepest level.
     */
    private RadioButton[] mTabs;
    /**
     * Chosen category per level; showLevel clears the entries deeper than the level it opens.
     */
    private SPCategory[] mSelected = new SPCategory[3];
    /**
     * Categories currently listed; list positions index into it, and each response replaces it.
     */
    private List<SPCategory> mCategorys = new ArrayList<>();
    private int mLevel;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_type_select;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newInit();
    }

    @Override
    public void initSubViews() {
        tvTittle.setText("选择分类");
        mTabs = new RadioButton[]{(RadioButton) findViewById(R.id.rb_first), (RadioButton) findViewById(R.id.rb_second),
                (RadioButton) findViewById(R.id.rb_third)};
    }

    @Override
    public void initEvent() {
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped category becomes the choice for the current level, and its name
                // replaces the tab text.
                mSelected[mLevel] = mCategorys.get(position);
                mTabs[mLevel].setText(mSelected[mLevel].getName());
                // At the last level (index 2) a tap returns the result; otherwise the next level's
                // list is loaded.
                if (mLevel == mTabs.length - 1) {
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

    private void showLevel(int level) {
        mLevel = level;
        for (int i = 0; i < mTabs.length; i++) {
            // Going back discards deeper choices: after picking all three levels, reopening level
            // 0 clears levels 1 and 2.
            if (i > level) {
                mSelected[i] = null;
                mTabs[i].setText("请选择");
            }
            mTabs[i].setVisibility(i <= level ? View.VISIBLE : View.GONE);
            mTabs[i].setChecked(i == level);
        }
        // Level 0 asks for parent 0. Deeper levels use the choice above, which the list tap or the
        // tab guards in onViewClick ensure is set.
        int parentId = level == 0 ? 0 : mSelected[level - 1].getId();
        SPCategoryRequest.getCategory(parentId, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                JSONObject data = (JSONObject) obj;
                // A response without "categorys" gives an empty list.
                mCategorys = data.has("categorys") ? (List<SPCategory>) data.opt("categorys") : new ArrayList<SPCategory>();
                List<String> names = new ArrayList<>();
                for (SPCategory category : mCategorys) {
                    names.add(category.getName());
                }
                lvCity.setAdapter(new ArrayAdapter<>(SPTypeSelectActivity.this, android.R.layout.simple_list_item_1, names));
            }
        }, new SPFailuredListener(this) {
            @Override
            public void onResponse(String msg, int status) {
                showFailedToast(msg);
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
            case R.id.rb_first:
                showLevel(0);
                break;
            case R.id.rb_second:
                // A deeper tab opens only once the level above has a choice.
                if (mSelected[0] != null) showLevel(1);
                break;
            case R.id.rb_third:
                if (mSelected[1] != null) showLevel(2);
                break;
        }
    }

    /**
     * Returns the last non-null entry, which is the deepest level chosen: picking levels 0 and 1
     * only returns the level-1 category, as btn_right allows. With nothing chosen, it shows a
     * toast and the screen stays open.
     */
    private void returnResult() {
        SPCategory selected = null;
        for (SPCategory category : mSelected) {
            if (category != null) selected = category;
        }
        if (selected == null) {
            showToast("请选择分类");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("category_id", selected.getId());
        intent.putExtra("category_name", selected.getName());
        setResult(RESULT_OK, intent);
        finish();
    }
}
