/*
 * Runs the product search entry screen: it shows hot keywords from SPServerUtils and the user's
 * search history, and starts a search from the keyboard, the search box or a tapped keyword.
 * History is stored in SPSaveData under search_key as one comma-separated string with the newest
 * first. On every resume loadKey parses it into mSearchKeys and updateSearchView redraws flHistory
 * from that list. startSearch saves the key, then opens the store product list when the intent's
 * type is positive and the general search results otherwise, while deleting or clearing history
 * rewrites the stored string to match the list.
 */
package com.welderex.yo.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.welderex.yo.R;
import com.welderex.yo.activity.shop.SPProductListSearchResultActivity;
import com.welderex.yo.activity.shop.SPStoreProductListActivity;
import com.welderex.yo.activity_new.entity.SearchRecordBean;
import com.welderex.yo.global.SPSaveData;
import com.welderex.yo.utils.SPServerUtils;
import com.welderex.yo.utils.SPStringUtils;
import com.welderex.yo.widget.SPSearchView;
import com.welderex.yo.widget.SearchRecordItemView;
import com.welderex.yo.widget.tagview.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SPSearchCommonActivity extends SPBaseActivity implements SPSearchView.SPSearchViewListener,
        SearchRecordItemView.OnRecordClickListener {

    @BindView(R.id.iv_clear_history) ImageView ivClearHistory;
    @BindView(R.id.search_view) SPSearchView searchView;
    @BindView(R.id.fl_hot) FlowLayout flHot;
    @BindView(R.id.fl_history) FlowLayout flHistory;

    /**
     * Read from the intent extra type; any value above zero is passed on as storeId to search
     * within one store.
     */
    private int mType = 0;
    /**
     * History beans that loadKey rebuilds from storage; onDelClick and the clear button change
     * this list and rewrite storage.
     */
    private List<SearchRecordBean> mSearchKeys = new ArrayList<>();
    private List<SearchRecordBean> mHotSearchKeys = new ArrayList<>();

    @Override
    protected void onCreate(Bundle bundle) {
        // requestWindowFeature has to be called before any content is set, so it comes ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        newInit();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .titleBar(R.id.search_view)
                .init();
    }

    @Override
    protected boolean isUseStatusBar() {
        return super.isUseStatusBar();
    }

    @Override
    public void initSubViews() {
        searchView.setShowClear(true);
        KeyboardUtils.showSoftInput(searchView.getSearchEditText());
        searchView.setSearchViewListener(this);

        // A searchKey extra fills in the box with the cursor after its last character; onNewIntent
        // does the same when the running instance is reused.
        String searchKey = getIntent().getStringExtra("searchKey");
        if (!TextUtils.isEmpty(searchKey)) {
            searchView.getSearchEditText().setText(searchKey);
            searchView.getSearchEditText().setSelection(searchKey.length());
        }
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String searchKey = intent.getStringExtra("searchKey");
        if (!TextUtils.isEmpty(searchKey)) {
            searchView.getSearchEditText().setText(searchKey);
            searchView.getSearchEditText().setSelection(searchKey.length());
        }
    }

    @Override
    public void initEvent() {
        if (searchView.getSearchEditText() != null) {
            searchView.getSearchEditText().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only the ACTION_DOWN of Enter or Search triggers a search, so one press
                    // gives one search; returning false lets the edit text still handle the key.
                    // Empty text is not rejected on this path, unlike onSearchBoxClick.
                    if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH)
                            && event.getAction() == KeyEvent.ACTION_DOWN) {
                        startSearch(searchView.getSearchEditText().getText().toString());
                    }
                    return false;
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (searchView.getSearchEditText() != null) {
            //获取焦点;
            searchView.getSearchEditText().setFocusable(true);
            //设置获取焦点;
            searchView.getSearchEditText().setFocusableInTouchMode(true);
        }
        // History is reloaded and redrawn on every resume, so a key saved by startSearch appears
        // when the user comes back from the results screen.
        loadKey();
        updateSearchView();
    }

    @Override
    public void initData() {
        mType = getIntent().getIntExtra("type", 0);
        // Hot keywords load once per creation here, whereas history reloads in onResume.
        loadHotKeys();

    }

    private void loadHotKeys() {
        List<String> hotKeywords = SPServerUtils.getHotKeyword();
        // Hot beans get neither delete mode nor editing; with no hot keywords flHot is left
        // untouched.
        if (hotKeywords != null && hotKeywords.size() > 0) {
            SearchRecordBean  recordBean;
            for (int i = 0; i < hotKeywords.size(); i++) {
                recordBean = new SearchRecordBean();
                recordBean.setDel(false);
                recordBean.setEnableEdit(false);
                recordBean.setContent(hotKeywords.get(i));
                mHotSearchKeys.add(recordBean);
            }
            updateHotKeysView();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.common_search;
    }

    @OnClick({R.id.iv_clear_history})
    public void onButtonClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_clear_history) {
            // Clearing removes both the stored string and the list, and does nothing when history
            // is already empty.
            if (!mSearchKeys.isEmpty()) {
                SPSaveData.removeKey(this, "search_key");
                mSearchKeys.clear();
                updateSearchView();
            }
        }
    }
    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onSearchBoxClick(String key) {
        // Input made only of whitespace counts as empty and shows a toast instead of searching.
        if (TextUtils.isEmpty(key.trim())) {
            ToastUtils.showShort("搜索内容不能为空");
        } else {
            startSearch(key);
        }
    }

    public void loadKey() {
        // Entries that are blank after trimming are skipped, so a stored a,,b yields two beans, a
        // and b; kept entries retain their untrimmed text.
        mSearchKeys = new ArrayList<>();
        String keys = SPSaveData.getString(this, "search_key");
        if (!SPStringUtils.isEmpty(keys)) {
            SearchRecordBean recordBean;
            String [] keyArr = keys.split(",");
            for (String str : keyArr) {
                if (!str.trim().isEmpty()) {
                    recordBean = new SearchRecordBean();
                    recordBean.setContent(str);
                    recordBean.setDel(false);
                    mSearchKeys.add(recordBean);
                }
            }
        }
    }

    public void saveKey(String key) {
        String keys = SPSaveData.getString(this, "search_key");
        // Puts the key in front unless it is already stored: with stored c,a and key b the new
        // value is b,c,a, while key a matches the endsWith check and c,a is written back
        // unchanged, so a repeated key keeps its old place; with nothing stored only the key is
        // written.
        if (!SPStringUtils.isEmpty(keys) && keys.equals(key)) {
            // already the only stored key
        } else if (!SPStringUtils.isEmpty(keys)
                && (keys.contains("," + key + ",") || keys.startsWith(key + ",") || keys.endsWith("," + key))) {
            key = keys;
        } else if (!SPStringUtils.isEmpty(keys)) {
            key = key + "," + keys;
        }
        SPSaveData.putValue(this, "search_key", key);
    }

    public void startSearch(String key) {
        // The keyboard is hidden first; an empty key is not saved but still opens the results
        // screen.
        KeyboardUtils.hideSoftInput(this);
        if (!SPStringUtils.isEmpty(key)) {
            saveKey(key);
        }

        if (mType > 0) {
            // The store search passes mType as storeId; both targets receive the key under
            // searchKey.
            Intent intent = new Intent(SPSearchCommonActivity.this, SPStoreProductListActivity.class);
            intent.putExtra("storeId", mType);
            intent.putExtra("searchKey", key);
            startActivity(intent);
        } else {
            Intent intent = new Intent(SPSearchCommonActivity.this, SPProductListSearchResultActivity.class);
            intent.putExtra("searchKey", key);
            startActivity(intent);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.d("AAAAA", "====onDestroy");
    }

    @Override
    public void onDelClick(SearchRecordBean bean) {
        if (mSearchKeys != null && mSearchKeys.size() > 0) {
            mSearchKeys.remove(bean);
            updateSearchView();
            // The remaining contents are joined with commas in list order, so removing b from
            // b,c,a stores c,a, and removing the last entry stores an empty string.
            String keys = "";
            for (int i = 0; i < mSearchKeys.size(); i++) {
                if (i == 0) {
                    keys = mSearchKeys.get(i).getContent();
                } else {
                    keys = keys + "," + mSearchKeys.get(i).getContent();
                }
            }
            SPSaveData.putValue(this, "search_key", keys);
        }
    }

    @Override
    public void onClick(SearchRecordBean bean) {
        startSearch(bean.getContent());
    }

    @Override
    public boolean onLongClick(SearchRecordBean bean) {
        // A bean already in delete mode returns false; otherwise it is marked, and only the
        // history item with the same text shows its delete control while all the others hide
        // theirs.
        if (bean.isDel()) {
            return false;
        }
        bean.setDel(true);
        for (int i = 0; i < flHistory.getChildCount(); i++) {
            SearchRecordItemView childAt = (SearchRecordItemView) flHistory.getChildAt(i);
            if (childAt.getText().equals(bean.getContent())) {
                childAt.setIsShowDel(true);
            } else {
                childAt.setIsShowDel(false);
            }
        }
        return true;
    }

    /**
     * Rebuilds flHot from scratch with red styling and editing disabled, and every item reports
     * its clicks back to this activity.
     */
    private void updateHotKeysView() {
        flHot.removeAllViews();
        SearchRecordItemView recordItemView;
        SearchRecordBean recordBean;
        for (int i = 0; i < mHotSearchKeys.size(); i++) {
            recordBean = mHotSearchKeys.get(i);
            recordBean.setEnableEdit(false);
            recordItemView = new SearchRecordItemView(this, recordBean);
            recordItemView.setContentBg(R.drawable.shape_solid_0dd5251d_corners_50dp);
            recordItemView.setTextColor(R.color.c_d5251d);
            recordItemView.setOnRecordClickListener(this);
            flHot.addView(recordItemView);
        }
    }

    /**
     * Rebuilds flHistory from mSearchKeys with grey styling and editing enabled, which is where
     * history items differ from hot ones.
     */
    private void updateSearchView() {
        flHistory.removeAllViews();
        SearchRecordItemView recordItemView;
        SearchRecordBean recordBean;
        for (int i = 0; i < mSearchKeys.size(); i++) {
            recordBean = mSearchKeys.get(i);
            recordBean.setEnableEdit(true);
            recordItemView = new SearchRecordItemView(this, recordBean);
            recordItemView.setContentBg(R.drawable.shape_solid_f5_corners_50dp);
            recordItemView.setTextColor(R.color.black3);
            recordItemView.setOnRecordClickListener(this);
            flHistory.addView(recordItemView);
        }
    }
}
