/*
 * Hosts the app's five bottom tabs as fragments in one container and switches between them by
 * hiding all of them and showing one. The chosen tab is kept in mCurrentSelectIndex, which is
 * saved across recreation and can also be set by an intent extra. On each resume the activity asks
 * the server for update info. It then either shows an update dialog, whose download button passes
 * through a storage permission check first, or fetches a home activity popup shown at most once
 * per calendar day. A broadcast receiver toggles the top tab strip, and refusing the privacy
 * agreement closes the activity.
 */
package com.welderex.yo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.TimeUtils;
import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.activity.person.user.SPLoginActivity;
import com.welderex.yo.activity_new.entity.HomeActivityDataBean;
import com.welderex.yo.base.BaseEventBusMsg;
import com.welderex.yo.entity.SPCommonListModel;
import com.welderex.yo.fragment.SPBaseFragment;
import com.welderex.yo.fragment.SPCategoryFragment;
import com.welderex.yo.fragment.SPHomeFragmentNew;
import com.welderex.yo.fragment.SPMineShopFragment;
import com.welderex.yo.fragment.SPPersonFragment;
import com.welderex.yo.fragment.SPShopCartFragment;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.global.SPSaveData;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.home.SPHomeRequest;
import com.welderex.yo.http.person.SPUserRequest;
import com.welderex.yo.model.SPAppData;
import com.welderex.yo.net.RetrofitManager;
import com.welderex.yo.utils.SPUtils;
import com.welderex.yo.utils.SharedPreferencesUtil;
import com.welderex.yo.utils.UpdateAppUtil;
import com.welderex.yo.widget.AgreementDialog;
import com.welderex.yo.widget.FirstLoginDialog;
import com.welderex.yo.widget.HomeActivityDialog;
import com.welderex.yo.widget.UpdateDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 项目主页面
 */
@RuntimePermissions
public class SPMainActivity extends SPBaseActivity implements View.OnClickListener, HomeActivityDialog.OnActivityClickListener {

    /**
     * Intent extra read by existsIndexSelect to pick a tab. Once read, it is overwritten with -1,
     * so the same intent does not switch tabs again on a later restart.
     */
    public static final String SELECT_INDEX = "selectIndex";
    /**
     * Bundle key under which onSaveInstanceState stores the current tab for onCreate to read back.
     */
    public static final String CACHE_SELECT_INDEX = "cacheSelectIndex";
    private LinearLayout homeLL, categoryLL, mineShopLL, cartLL, mineLL, homeTabLL;
    private View homeTabLLView;
    private SPHomeFragmentNew mHomeFragment;
    private ImageView homeImg, categoryImg, mineShopImg, cartImg, mineImg;

    /**
     * Tab indices. onTabSelect treats 0 to 4 as the valid range, so INDEX_HOME and INDEX_MINE_SHOP
     * are its bounds.
     */
    public static final int INDEX_HOME = 0;
    public static final int INDEX_CATEGORY = 1;
    public static final int INDEX_SHOPCART = 2;
    public static final int INDEX_PERSON = 3;
    public static final int INDEX_MINE_SHOP = 4;

    /**
     * Index of the visible tab. setSelectIndex writes it and setShowFragment does not, so
     * onBackPressed and existsIndexSelect assign it themselves.
     */
    public int mCurrentSelectIndex;

    private SPCategoryFragment mCategoryFragment;
    private SPMineShopFragment mMineShopFragment;
    private SPShopCartFragment mShopCartFragment;
    private SPPersonFragment mPersonFragment;
    private FragmentManager mFragmentManager;
    private HomeTabChangeReceiver mReceiver;

    private TextView homeTv, categoryTv, mineShopTv, cartTv, mineTv;
    private SPAppData appData;
    /**
     * Broadcast action handled by HomeTabChangeReceiver. Its boolean extra home_tab_type decides
     * whether the top tab strip is hidden.
     */
    public static final String ACTION_HOME_TAB_CHNAGE = "home_tab_change";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before setContentView, because window features cannot be changed once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        setStatusBarTransparent();
        mFragmentManager = getSupportFragmentManager();
        super.init();
        // All five tab fragments are added once to the same container and then hidden. Switching
        // tabs only toggles visibility, so each fragment keeps its views and state. The fragment
        // fields are created in initSubViews and must be set before this runs. After recreation
        // the fragments restored by the manager replace them instead.
        if (savedInstanceState == null) {
            addFragment();
        } else {
            restoreFragments();
        }
        // Starts from every fragment hidden, so only the tab chosen next becomes visible.
        hiddenFragment();
        if (savedInstanceState != null) {
            // Falls back to the home tab when the saved bundle lacks the key.
            mCurrentSelectIndex = savedInstanceState.getInt(CACHE_SELECT_INDEX, INDEX_HOME);
        } else {
            mCurrentSelectIndex = INDEX_HOME;
        }
        // mCurrentSelectIndex already equals the target here, so the home fragment onStop branch
        // in setSelectIndex does not run on this first call.
        setSelectIndex(mCurrentSelectIndex);

        //注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_HOME_TAB_CHNAGE);
        mReceiver = new HomeTabChangeReceiver();
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(mReceiver, intentFilter);
        //隐私协议
        if (!SharedPreferencesUtil.getBoolean(this, "isAgree", false)) {
            AgreementDialog agreementDialog = new AgreementDialog(this);
            agreementDialog.setAgreeDialogLister(new AgreementDialog.AgreeDialogLister() {
                @Override
                public void agree() {
                }

                @Override
                public void unAgree() {
                    finish();
                }
            });
            agreementDialog.show();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onCreate can reselect the same tab after the activity is recreated.
        outState.putInt(CACHE_SELECT_INDEX, mCurrentSelectIndex);
    }

    //广播事件
    class HomeTabChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A true home_tab_type hides the top tab strip and its divider. A missing extra
            // defaults to false, which shows them.
            if (intent.getAction().equals(ACTION_HOME_TAB_CHNAGE)) {
                refreshHomeTab(intent.getBooleanExtra("home_tab_type", false));
            }
        }
    }

    @Override
    public void initSubViews() {
        // Fresh fragment instances are created on each call. When a saved state exists,
        // restoreFragments swaps these for the instances the manager restored.
        mHomeFragment = SPHomeFragmentNew.newInstance();
        mCategoryFragment = SPCategoryFragment.newInstance();
        mMineShopFragment = SPMineShopFragment.newInstance();
        mShopCartFragment = SPShopCartFragment.newInstance();
        mPersonFragment = SPPersonFragment.newInstance();
        homeLL = findViewById(R.id.home_ll);
        homeImg = findViewById(R.id.home_img);
        homeTv = findViewById(R.id.home_tv);
        categoryLL = findViewById(R.id.category_ll);
        mineShopLL = findViewById(R.id.mine_shop_ll);
        categoryImg = findViewById(R.id.category_img);
        categoryTv = findViewById(R.id.category_tv);
        mineShopImg = findViewById(R.id.mine_shop_img);
        mineShopTv = findViewById(R.id.mine_shop_tv);
        cartLL = findViewById(R.id.cart_ll);
        cartImg = findViewById(R.id.cart_img);
        cartTv = findViewById(R.id.cart_tv);
        mineLL = findViewById(R.id.mine_ll);
        mineImg = findViewById(R.id.mine_img);
        mineTv = findViewById(R.id.mine_tv);
        homeTabLL = findViewById(R.id.home_tab_ll);
        homeTabLLView = findViewById(R.id.home_tab_ll_divider);//首页顶部tab tab分割线
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent() still returns the old intent here, so the overload that takes the new intent
        // is used.
        existsIndexSelect(intent);
        //首次登陆
        showFirstLoginDialog(intent);
    }

    /**
     * Shows the first-login dialog only when the intent carries invitation_mark and the
     * isFirstLogin flag is still at its default of true. The flag is then cleared, so the dialog
     * appears once.
     */
    private void showFirstLoginDialog(Intent intent) {
        boolean isFirstLogin = SharedPreferencesUtil.getBoolean(this, "isFirstLogin", true);
        if (intent.getBooleanExtra("invitation_mark", false) && isFirstLogin) {
            FirstLoginDialog dialog = new FirstLoginDialog(this);
            dialog.show();
            SharedPreferencesUtil.setBoolean(this, "isFirstLogin", false);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rechecks the launching intent. After first use its extra is -1, so later restarts change
        // nothing.
        existsIndexSelect();
    }

    @Override
    public void initData() {
        // 商城设置 (首页样式, 客服, 短信, 热门搜索), 取不到时 SPServerUtils 用默认值
        SPHomeRequest.getServiceConfig(new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object response) {
                // The response is cast to SPCommonListModel and its serviceConfigs are stored on
                // the application singleton. Failures are ignored.
                SPMobileApplication.getInstance().serviceConfigs = ((SPCommonListModel) response).serviceConfigs;
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String msg, int errorCode) {

            }
        });
    }

    @Override
    public void initEvent() {
        homeLL.setOnClickListener(this);
        categoryLL.setOnClickListener(this);
        mineShopLL.setOnClickListener(this);
        cartLL.setOnClickListener(this);
        mineLL.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen queries update info again and may show
        // the update dialog or the activity popup. The popup is still limited to once a day.
        checkVersion();
    }

    private void checkVersion() {
        SPUserRequest.getUpdateInfo(new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object object) {
                // Kept in a field because showUpdateDialog and needStoragePermission later read
                // its log, its must flag and its download URL.
                appData = (SPAppData) object;
                // A version above this build's VERSION_CODE shows the update dialog. Otherwise the
                // activity popup is fetched, so the two never appear from the same response.
                if (appData.getAppInVersion() > BuildConfig.VERSION_CODE) {
                    showUpdateDialog();
                } else {
                    getHomeActivityData();
                }
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String message, int errorType) {

            }
        });

    }

    // 升级提示弹窗
    UpdateDialog dialog;
    UpdateAppUtil update;
    Disposable disposable;

    /**
     * A new dialog is built only when none is showing and no download is running, so repeated
     * resumes do not stack dialogs.
     */
    public void showUpdateDialog() {
        if (update == null) {
            update = new UpdateAppUtil();
        }
        if ((dialog == null || !dialog.isShowing()) && (!update.isDownloading())) {
            UpdateDialog.Builder builder = new UpdateDialog.Builder(this);
            // A mandatory update (isMust) hides the cancel button and makes the dialog
            // non-cancelable. Together with setCanceledOnTouchOutside(false) below, back presses
            // and outside touches cannot close it.
            builder.setMessage(appData.getLog())
                    .isShowCancel(!appData.isMust());
            dialog = builder.create();
            dialog.setCancelable(!appData.isMust());
            builder.setCancelOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            builder.setDownloadOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Goes through the permission check first. needStoragePermission then starts
                    // the download and closes this dialog.
                    SPMainActivityPermissionsDispatcher.needStoragePermissionWithPermissionCheck(SPMainActivity.this);
                }

            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

    }

    /**
     * Shows the fragment for the index, restyles the tab bar, sets the title and records the
     * index. An index outside 0 to 4 matches no case and changes nothing.
     */
    public void setSelectIndex(int selectIndex) {
        // Leaving the home tab calls the home fragment's onStop by hand, because hiding a fragment
        // does not move it through its lifecycle callbacks.
        if (mCurrentSelectIndex == INDEX_HOME && selectIndex != INDEX_HOME) {
            mHomeFragment.onStop();
        }
        switch (selectIndex) {
            case INDEX_HOME:
                showFragment(mHomeFragment);
                changeTabTextSelector(INDEX_HOME);
                setTitle(getString(R.string.tab_item_home));
                mCurrentSelectIndex = INDEX_HOME;
                break;
            case INDEX_CATEGORY:
                showFragment(mCategoryFragment);
                changeTabTextSelector(INDEX_CATEGORY);
                setTitle(getString(R.string.tab_item_category));
                mCurrentSelectIndex = INDEX_CATEGORY;
                break;
            case INDEX_SHOPCART:
                // onResume is called by hand before showing, because show() alone does not run it.
                // This way the fragment's resume logic runs on every switch to this tab.
                mShopCartFragment.onResume();
                showFragment(mShopCartFragment);
                changeTabTextSelector(INDEX_SHOPCART);
                setTitle(getString(R.string.tab_item_shopcart));
                mCurrentSelectIndex = INDEX_SHOPCART;
                break;
            case INDEX_PERSON:
                mPersonFragment.onResume();
                showFragment(mPersonFragment);
                changeTabTextSelector(INDEX_PERSON);
                setTitle(getString(R.string.tab_item_mine));
                mCurrentSelectIndex = INDEX_PERSON;
                break;
            case INDEX_MINE_SHOP:
                mMineShopFragment.onResume();
                showFragment(mMineShopFragment);
                changeTabTextSelector(INDEX_MINE_SHOP);
                setTitle(getString(R.string.tab_item_mine_shop));
                mCurrentSelectIndex = INDEX_MINE_SHOP;
                break;
        }
    }

    /**
     * Performs the same display steps as setSelectIndex, but leaves mCurrentSelectIndex unchanged
     * and calls no fragment lifecycle methods. Unknown indices such as -1 do nothing.
     */
    public void setShowFragment(int selectIndex) {
        if (selectIndex == INDEX_HOME) {
            showFragment(mHomeFragment);
            changeTabTextSelector(INDEX_HOME);
            setTitle(getString(R.string.tab_item_home));
        } else if (selectIndex == INDEX_CATEGORY) {
            showFragment(mCategoryFragment);
            changeTabTextSelector(INDEX_CATEGORY);
            setTitle(getString(R.string.tab_item_category));
        } else if (selectIndex == INDEX_SHOPCART) {
            showFragment(mShopCartFragment);
            changeTabTextSelector(INDEX_SHOPCART);
            setTitle(getString(R.string.tab_item_shopcart));
        } else if (selectIndex == INDEX_PERSON) {
            showFragment(mPersonFragment);
            changeTabTextSelector(INDEX_PERSON);
            setTitle(getString(R.string.tab_item_mine));
        } else if (selectIndex == INDEX_MINE_SHOP) {
            showFragment(mMineShopFragment);
            changeTabTextSelector(INDEX_MINE_SHOP);
            setTitle(getString(R.string.tab_item_mine_shop));
        }
    }

    /**
     * hiddenFragment commits its own transaction first, then this one shows the target.
     * commitAllowingStateLoss lets both run even after state is saved, but such changes are lost
     * if the activity is then recreated.
     */
    private void showFragment(SPBaseFragment fragment) {
        hiddenFragment();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
    }

    private void hiddenFragment() {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.hide(mHomeFragment);
        transaction.hide(mCategoryFragment);
        transaction.hide(mMineShopFragment);
        transaction.hide(mShopCartFragment);
        transaction.hide(mPersonFragment);
        transaction.commitAllowingStateLoss();
    }

    private void restoreFragments() {
        // Fragments are matched by type, so each field takes the manager's restored instance of
        // its class.
        for (Fragment fragment : mFragmentManager.getFragments()) {
            if (fragment instanceof SPHomeFragmentNew) {
                mHomeFragment = (SPHomeFragmentNew) fragment;
            } else if (fragment instanceof SPCategoryFragment) {
                mCategoryFragment = (SPCategoryFragment) fragment;
            } else if (fragment instanceof SPMineShopFragment) {
                mMineShopFragment = (SPMineShopFragment) fragment;
            } else if (fragment instanceof SPShopCartFragment) {
                mShopCartFragment = (SPShopCartFragment) fragment;
            } else if (fragment instanceof SPPersonFragment) {
                mPersonFragment = (SPPersonFragment) fragment;
            }
        }
    }

    private void addFragment() {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // All five fragments go into the same container, R.id.fragmentView. Their order only
        // affects stacking, since hiddenFragment runs right after.
        transaction.add(R.id.fragmentView, mHomeFragment);
        transaction.add(R.id.fragmentView, mCategoryFragment);
        transaction.add(R.id.fragmentView, mMineShopFragment);
        transaction.add(R.id.fragmentView, mShopCartFragment);
        transaction.add(R.id.fragmentView, mPersonFragment);
        transaction.commitAllowingStateLoss();
    }

    public void onTabSelect(int position) {
        // Out-of-range positions fall back to home. For example, 7 or -1 selects INDEX_HOME, while
        // 4 selects the mine shop tab.
        if (position < INDEX_HOME || position > INDEX_MINE_SHOP) {
            setSelectIndex(INDEX_HOME);
        } else {
            setSelectIndex(position);
        }
    }

    public void changeTabTextSelector(int position) {
        // Each call shows the top tab strip again, and a later broadcast can hide it.
        refreshHomeTab(false);
        // Each icon and label gets its checked drawable and #e23435 text when it matches the
        // position, and otherwise the normal drawable and #666666.
        homeImg.setImageResource((position == INDEX_HOME) ? R.drawable.icon_tab_home_checked : R.drawable.icon_tab_home_normal);
        homeTv.setTextColor(Color.parseColor((position == INDEX_HOME) ? "#e23435" : "#666666"));
        categoryImg.setImageResource((position == INDEX_CATEGORY) ? R.drawable.icon_tab_category_checked : R.drawable.icon_tab_category_normal);
        categoryTv.setTextColor(Color.parseColor((position == INDEX_CATEGORY) ? "#e23435" : "#666666"));
        mineShopImg.setImageResource((position == INDEX_MINE_SHOP) ? R.drawable.icon_tab_store_checked : R.drawable.icon_tab_store_normal);
        mineShopTv.setTextColor(Color.parseColor((position == INDEX_MINE_SHOP) ? "#e23435" : "#666666"));
        cartImg.setImageResource((position == INDEX_SHOPCART) ? R.drawable.icon_tab_cart_checked : R.drawable.icon_tab_cart_normal);
        cartTv.setTextColor(Color.parseColor((position == INDEX_SHOPCART) ? "#e23435" : "#666666"));
        mineImg.setImageResource((position == INDEX_PERSON) ? R.drawable.icon_tab_person_checked : R.drawable.icon_tab_person_normal);
        mineTv.setTextColor(Color.parseColor((position == INDEX_PERSON) ? "#e23435" : "#666666"));
    }

    /**
     * Time of the last back press on the home tab, in milliseconds. A value of 0 means there has
     * been none yet.
     */
    long delayFinishTime = 0;

    @Override
    public void onBackPressed() {
        if (mCurrentSelectIndex == INDEX_HOME) {
            // A second press within 2000 ms closes the activity. For example, presses at 10000 and
            // 11500 are 1500 apart, so it finishes. A gap of 2500 shows the toast again and
            // restarts the window.
            if (System.currentTimeMillis() - delayFinishTime < 2000) {
                finish();
            } else {
                showToast(getString(R.string.exit_again_press));
                delayFinishTime = System.currentTimeMillis();
            }
        } else {
            // Back from another tab goes to home instead of leaving. It bypasses setSelectIndex,
            // so no fragment lifecycle method is called.
            setShowFragment(INDEX_HOME);
            mCurrentSelectIndex = INDEX_HOME;
        }
    }

    /**
     * Reads SELECT_INDEX from the launching intent, then overwrites it with -1. A later call then
     * sees -1, which setShowFragment ignores and which leaves mCurrentSelectIndex alone.
     */
    private void existsIndexSelect() {
        if (getIntent().hasExtra(SELECT_INDEX)) {
            int selectIndex = getIntent().getIntExtra(SELECT_INDEX, -1);
            getIntent().putExtra(SELECT_INDEX, -1);
            setShowFragment(selectIndex);
            if (selectIndex >= 0) mCurrentSelectIndex = selectIndex;
        }
    }

    private void existsIndexSelect(Intent intent) {
        if (intent.hasExtra(SELECT_INDEX)) {
            int selectIndex = intent.getIntExtra(SELECT_INDEX, -1);
            intent.putExtra(SELECT_INDEX, -1);
            setShowFragment(selectIndex);
            if (selectIndex >= 0) mCurrentSelectIndex = selectIndex;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_ll:
                if (mCurrentSelectIndex == INDEX_HOME) {
                    // Tapping home while already on home posts msg_home_totop on EventBus before
                    // the tab is reselected.
                    EventBus.getDefault().post(new BaseEventBusMsg<>("msg_home_totop"));
                }
                // The light status bar flag is false for the home, mine shop and person tabs, and
                // true for the category and cart tabs.
                SPUtils.setLightStatusBar(this, false);
                setSelectIndex(INDEX_HOME);
                break;
            case R.id.category_ll:
                SPUtils.setLightStatusBar(this, true);
                setSelectIndex(INDEX_CATEGORY);
                break;
            case R.id.mine_shop_ll:
                // The mine shop and cart tabs need a login. Without one, the login screen opens
                // and the current tab stays unchanged.
                if (!SPMobileApplication.getInstance().isLogined()) {
                    Intent intent = new Intent(this, SPLoginActivity.class);
                    startActivity(intent);
                } else {
                    mMineShopFragment.setWebViewUrl();
                    SPUtils.setLightStatusBar(this, false);
                    setSelectIndex(INDEX_MINE_SHOP);

                }

                break;
            case R.id.cart_ll:
                if (!SPMobileApplication.getInstance().isLogined()) {
                    Intent intent = new Intent(this, SPLoginActivity.class);
                    startActivity(intent);
                } else {
                    SPUtils.setLightStatusBar(this, true);
                    mShopCartFragment.refreshData(true);
                    setSelectIndex(INDEX_SHOPCART);

                }
                break;
            case R.id.mine_ll:
                SPUtils.setLightStatusBar(this, false);
                setSelectIndex(INDEX_PERSON);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(mReceiver);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        // Cancels the activity popup request if it is still running, so its onNext cannot show a
        // dialog after the activity is destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onActivityClick(int type, String jumpInfo) {
        // Callback from HomeActivityDialog. It passes type and jumpInfo unchanged to
        // SPUtils.homeToPage.
        SPUtils.homeToPage(this, type, jumpInfo);
    }

    /**
     * true hides both the top tab strip and its divider, and false shows them.
     */
    public void refreshHomeTab(boolean isHome) {
        homeTabLL.setVisibility(isHome ? View.GONE : View.VISIBLE);
        homeTabLLView.setVisibility(isHome ? View.GONE : View.VISIBLE);
    }


    /**
     * 首页活动弹窗（每天最多一次）
     */
    private void getHomeActivityData() {

        // The request runs on the io scheduler, and its result is delivered on the main thread,
        // where the dialog can be shown.
        RetrofitManager.getInstance()
                .getApiService()
                .getHomeActivityData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseBean<HomeActivityDataBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can cancel the request.
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResponseBean<HomeActivityDataBean> homeActivityDataBeanBaseResponseBean) {
                        // A popup needs a non-null result with a non-empty picture, and anything
                        // else is ignored.
                        if (homeActivityDataBeanBaseResponseBean != null && homeActivityDataBeanBaseResponseBean.getResult() != null
                                && !TextUtils.isEmpty(homeActivityDataBeanBaseResponseBean.getResult().getPic())) {
                            // Dates are compared as yyyyMMdd strings. Two checks on the same day
                            // produce equal strings, so once today's date is stored after showing,
                            // the popup stays away until the date changes.
                            String currentTime = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyyMMdd"));
                            String resultTime = SPSaveData.getString(SPMainActivity.this, "home_activity_time");
                            if (!currentTime.equals(resultTime)) {
                                HomeActivityDialog dialog = HomeActivityDialog.newInstance(homeActivityDataBeanBaseResponseBean.getResult());
                                dialog.setOnClickListener(SPMainActivity.this);
                                dialog.show(getSupportFragmentManager(), "homeAc");
                                SPSaveData.putValue(SPMainActivity.this, "home_activity_time",currentTime);
                            }
                        }
                    }

                    // Errors and completion need no handling, since the only effect of a failure
                    // is that no popup appears.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void needStoragePermission() {
        // Skipped when no UpdateAppUtil exists yet, since only showUpdateDialog creates one.
        if (update != null) {
            update.downLoadApk(SPMainActivity.this, appData.getUrl());
        }
        // Closes the update dialog once the download has been started.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        SPMainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);

    }

    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onShowRationaleForStorage(PermissionRequest request) {
        // Hands the PermissionRequest to showRationaleForPermissionDialog. Its proceed asks the
        // system again, and its cancel calls onDeniedForStorage.
        showRationaleForPermissionDialog(request, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onDeniedForStorage() {
        // A denial asks again at once, so the prompt repeats until the permission is granted or
        // the system stops prompting.
        SPMainActivityPermissionsDispatcher.needStoragePermissionWithPermissionCheck(this);
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onNeverAskAgainForStorage() {
        // Once the system will no longer prompt, a dialog about the permission is shown instead.
        showNeverAskForPermissionDialog(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
