/*
 * Provides a common base for the app's screens. A subclass picks its title-bar style through the
 * setCustomerTitle variants before onCreate runs, returns its layout from getLayoutRes, and later
 * calls one of the init methods. Those methods install the custom title bar, wire the back, close
 * and more buttons, then run initSubViews, initEvent and initData in that order. onCreate and
 * onDestroy pair up the optional ButterKnife binding, immersive status bar and EventBus
 * registration according to hooks the subclass overrides. The rest are shared helpers for toasts,
 * a loading dialog, confirm dialogs, login and web navigation, a customer chat link and permission
 * prompts, and every activity start and finish gets slide animations.
 */
package com.welderex.yo.activity.common;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.welderex.yo.R;
import com.welderex.yo.activity.person.user.SPLoginActivity;
import com.welderex.yo.common.PermissionUtils;
import com.welderex.yo.utils.SPConfirmDialog;
import com.welderex.yo.utils.SPConfirmDialog.ConfirmDialogListener;
import com.welderex.yo.utils.SPDialogUtils;
import com.welderex.yo.utils.SPLoadingSmallDialog;
import com.welderex.yo.utils.SPServerUtils;
import com.welderex.yo.utils.SPStringUtils;
import com.welderex.yo.widget.CustomToast;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

/**
 * Subclasses must implement initSubViews, initEvent and initData; these run only when one of the
 * init methods is called, never from onCreate.
 */
public abstract class SPBaseActivity extends AppCompatActivity implements SPIViewController {

    /**
     * Back button container from the title bar; null until init runs, and still null if the window
     * has no view with that id.
     */
    protected RelativeLayout backRl;

    /**
     * Close button of the web title bar; it is assigned only when init gets a layout id other than
     * -1, so it stays null for other title styles.
     */
    private RelativeLayout closeRl;

    /**
     * Makes onCreate request a custom window title, so it must be set through setCustomerTitle
     * before super.onCreate.
     */
    public boolean isCustomerTtitle;

    /**
     * Selects the title layout with a more button; like isCustomerTtitle, it also triggers the
     * custom-title request in onCreate.
     */
    public boolean isMoreTtitle;

    /**
     * When false, init hides the back button instead of wiring it.
     */
    public boolean isBackShow;

    /**
     * When true, init shows the title at 18sp in bold.
     */
    public boolean isTitleStyle;

    /**
     * Set by initWithWebTitle; makes the back button walk the web view's history before leaving.
     */
    public boolean isWebViewTitleBar = false;

    /**
     * When true, back leaves the screen directly even if the web view could still go back.
     */
    public boolean isBackFinish;


    /**
     * Title text kept until init finds the title view, since setTitle may run before that.
     */
    private String mTtitle;

    private TextView mTitleTxtv;

    // 是否使用了沉浸式状态栏，标识开关
    private boolean mIsUseStatusBar = false;
    /**
     * 填充的JSON数据
     */
    public JSONObject mDataJson;

    private final String TAG = this.getClass().getName();

    //使用ButterKnife框架
    private Unbinder ubinder;

    /**
     * Current loading dialog; showLoadingSmallToast replaces it on each call, and onDestroy
     * dismisses it if it is still showing.
     */
    public SPLoadingSmallDialog mLoadingSmallDialog;

    protected ImageView mBackImgv;

    /**
     * Only records flags and title; nothing is drawn until init. Call before super.onCreate so the
     * custom title feature is requested.
     */
    public void setCustomerTitle(boolean isShow, boolean isTitle, String title) {
        isCustomerTtitle = isTitle;
        isBackShow = isShow;
        mTtitle = title;
    }

    public void setCustomerTitle(boolean isShow, boolean isTitle, String title, boolean isTitleStyle) {
        isCustomerTtitle = isTitle;
        isBackShow = isShow;
        mTtitle = title;
        this.isTitleStyle = isTitleStyle;
    }

    public void setCustomerTitle(boolean isShow, boolean isBackFinish, boolean isTitle, String title) {
        isCustomerTtitle = isTitle;
        isBackShow = isShow;
        this.isBackFinish = isBackFinish;
        mTtitle = title;
    }

    /**
     * Always turns the custom title on, choosing the variant with a more button.
     */
    public void setCustomerTitleMore(boolean isShow, String title) {
        isCustomerTtitle = true;
        isMoreTtitle = true;
        isBackShow = isShow;
        mTtitle = title;
    }

    /**
     * Stores the title and updates the view at once if init has already found it; otherwise init
     * applies the stored text later.
     */
    public void setTitle(String title) {
        mTtitle = title;
        if (mTitleTxtv != null) {
            mTitleTxtv.setText(mTtitle);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window feature has to be requested before setContentView. These flags are read here,
        // so a subclass must make its setCustomerTitle calls before super.onCreate.
        if (isMoreTtitle || isCustomerTtitle) {
            // 这里必须要在setContentView之前声明
            requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        }
        // A return of -1 means the subclass sets its own content, so no layout is inflated and no
        // ButterKnife binding is made, and ubinder stays null.
        if (getLayoutRes() != -1) {
            setContentView(getLayoutRes());
            ubinder = ButterKnife.bind(this);
        }

        // Remembered so onDestroy knows whether to tear down ImmersionBar; the setStatusBar
        // variants also set it when called later.
        mIsUseStatusBar = isUseStatusBar();
        if (mIsUseStatusBar) {
            setStatusBar(R.color.white, true);
        }

        // This register must match the unregister in onDestroy, and both consult isUseEventBus, so
        // its answer should stay the same for the activity's whole life.
        if (isUseEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public Resources getResources() {
        // Each call resets the configuration to defaults, including a font scale of 1, so text is
        // sized without the system font-size setting; this runs every time resources are
        // requested.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();//设置默认
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog window is not left attached to an
        // activity being destroyed.
        if (mLoadingSmallDialog != null && mLoadingSmallDialog.isShowing()) {
            mLoadingSmallDialog.dismiss();
        }
        super.onDestroy();

        if (mIsUseStatusBar) {
            ImmersionBar.with(this).destroy();
        }

        // Null when getLayoutRes returned -1, because no binding was made.
        if (ubinder != null) {
            ubinder.unbind();
        }

        if (isUseEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * 使用沉浸式状态栏
     *
     * @param backColor  状态栏背景颜色
     * @param isDarkFont 是否是深色字体，false白色字体，true黑色字体
     */
    protected void setStatusBar(int backColor, boolean isDarkFont) {
        // Marks the bar as in use so onDestroy destroys it; the bar is fitted against the view
        // with id title_bar.
        this.mIsUseStatusBar = true;
        ImmersionBar.with(this).statusBarDarkFont(isDarkFont).statusBarColor(backColor).titleBar(R.id.title_bar).init();
    }

    /**
     * 使用白色背景、深色字体的沉浸式状态栏
     *
     * @param barId 标题栏的id
     */
    protected void setStatusBarWhiteByTitleBar(int barId) {
        this.mIsUseStatusBar = true;
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).titleBar(barId).init();
    }

    /**
     * 使用透明沉浸式状态栏
     */
    protected void setStatusBarTransparent() {
        this.mIsUseStatusBar = true;
        ImmersionBar.with(this).transparentStatusBar().init();
    }

    /**
     * 子类重写这个方法告诉本类是否注册EventBus
     *
     * @return true表示注册，false表示不注册
     */
    protected boolean isUseEventBus() {
        return false;
    }

    /**
     * 子类重写这个方法告诉本类否使用沉浸式状态栏
     *
     * @return true表示使用，false表示不使用
     */
    protected boolean isUseStatusBar() {
        return false;
    }

    /**
     * 子类重写此方法返回布局
     *
     * @return 返回布局res
     */
    protected int getLayoutRes() {
        // -1 is the sentinel that onCreate checks to skip setContentView.
        return -1;
    }

    /**
     * 按设置的标题类型初始化activity
     */
    public void init() {
        // -1 here selects the title layout from isMoreTtitle or isCustomerTtitle instead of the
        // web title bar.
        init(-1);
    }

    /**
     * 带web标题的activity初始化
     */
    public void initWithWebTitle() {
        // Enables the web-history branch that the back button checks at click time.
        isWebViewTitleBar = true;
        init(R.layout.webview_titlebar);
    }

    /**
     * 不带标题的activity初始化
     */
    public void initWebContact() {

        // Same hook sequence as the end of init, but no title layout is set and no title-bar views
        // are looked up, so backRl and mTitleTxtv stay null.
        initSubViews();
        initEvent();
        initData();
    }

    /**
     * 不加载标题栏的activity初始化
     */
    public void newInit() {

        // Behaves exactly like initWebContact.
        initSubViews();
        initEvent();
        initData();
    }

    public void init(int layoutRes) {
        // Any id other than -1 is treated as the web title bar layout. It must contain close_rl,
        // which starts hidden and closes the screen when tapped.
        if (layoutRes != -1) {
            // setFeatureInt needs the custom-title feature requested in onCreate and the content
            // view already set, so init must run after super.onCreate.
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, layoutRes);
            closeRl = findViewById(R.id.close_rl);
            closeRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    finish();
                }
            });
            closeRl.setVisibility(View.GONE);
        } else if (isMoreTtitle) {
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar_more);
        } else if (isCustomerTtitle) {
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
        }
        // Looked up after the title layout is installed, because the back views live in it.
        backRl = findViewById(R.id.titlebar_back_rl);
        mBackImgv = findViewById(R.id.titlebar_back_imgv);

        if (isBackShow) {
            backRl.setVisibility(View.VISIBLE);
            backRl.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Example: on a web title bar whose page has history and with isBackFinish
                    // false, back goes one page back and reveals the close button. With no
                    // history, or with isBackFinish true, back goes to dealBack when isDealBack
                    // returns true, and otherwise to finish.
                    if (isWebViewTitleBar && null != getWebView()) {
                        if (getWebView().canGoBack() && !isBackFinish) {
                            getWebView().goBack();
                            closeRl.setVisibility(View.VISIBLE);
                        } else {
                            if (isDealBack()) {
                                dealBack();
                            } else {
                                finish();
                            }
                        }

                    } else {
                        // On other screens a subclass can take over back through isDealBack and
                        // dealBack; otherwise back just finishes.
                        if (isDealBack()) {
                            dealBack();
                        } else {
                            finish();
                        }

                    }

                }
            });
        } else {
            if (null != backRl) {
                backRl.setVisibility(View.GONE);
            }
        }

        // When the layout has no such button, no listener is attached. Taps go to showPopuMenu,
        // which does nothing unless overridden.
        ImageButton more_btn = findViewById(R.id.titlebar_more_btn);
        if (null != more_btn) {
            more_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    showPopuMenu(v);

                }
            });
        }
        mTitleTxtv = findViewById(R.id.titlebar_title_txtv);
        if (null != mTitleTxtv) {
            mTitleTxtv.setText(mTtitle);
            // Applied only when the title view exists; only the four-argument setCustomerTitle
            // sets this flag.
            if (isTitleStyle) {
                mTitleTxtv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                //设置字体
                mTitleTxtv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }

        // Subclass hooks run last, once the title bar is ready, in the order views, events, data.
        initSubViews();
        initEvent();
        initData();
    }

    /**
     * No effect unless the web title bar was installed, because closeRl is null otherwise.
     */
    public void showCloseImageView() {
        if (closeRl != null) {
            closeRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示文本toast
     *
     * @param toastStr
     */
    public void showToast(String toastStr) {
        // Any message containing connect in any letter case, such as Failed to connect to host, is
        // replaced by a fixed service-unavailable message. All other messages, including empty
        // ones, go to SPDialogUtils unchanged.
        if (!TextUtils.isEmpty(toastStr) && toastStr.toLowerCase().contains("connect")) {
            ToastUtils.showLong("服务好像走丢了，请稍后重试~");
        } else {
            SPDialogUtils.showToast(this, toastStr);
        }


    }

    /**
     * 显示成功提示
     *
     * @param toastStr
     */
    public void showSuccessToast(String toastStr) {
        CustomToast.getToast().ToastShow(this, toastStr, R.drawable.success);
    }

    /**
     * 显示失败提示
     *
     * @param toastStr
     */
    public void showFailedToast(String toastStr) {
        // Same connect filter as showToast; other messages are shown with the fail icon.
        if (!TextUtils.isEmpty(toastStr) && toastStr.toLowerCase().contains("connect")) {
            ToastUtils.showLong("服务好像走丢了，请稍后重试~");
        } else {
            CustomToast.getToast().ToastShow(this, toastStr, R.drawable.fail);
        }
    }

    /**
     * 显示提示小菊花
     */
    public void showLoadingSmallToast() {
        // Any earlier dialog is dismissed and dropped, so at most one loading dialog is tracked at
        // a time.
        if (mLoadingSmallDialog != null) {
            mLoadingSmallDialog.dismiss();
            mLoadingSmallDialog = null;
        }
        mLoadingSmallDialog = new SPLoadingSmallDialog(this);
        mLoadingSmallDialog.setCanceledOnTouchOutside(false);
        // A new dialog is still built while finishing, but it is not shown then.
        if (!isFinishing()) {
            mLoadingSmallDialog.show();
        }
    }

    /**
     * 隐藏提示小菊花
     */
    public void hideLoadingSmallToast() {
        // The reference is kept after dismissing; the next show call replaces it.
        if (mLoadingSmallDialog != null && !isFinishing()) {
            mLoadingSmallDialog.dismiss();
        }
    }

    public void showConfirmDialog(String message, String title,
                                  String mOKBtnStr, ConfirmDialogListener confirmDialogListener, final int action_type) {
        // The cancel label comes from resources; the button behaviour is that of the six-argument
        // overload.
        showConfirmDialog(message, title, mOKBtnStr, getResources().getString(R.string.cancel), confirmDialogListener, action_type);

    }

    public void showConfirmDialog(String message, String title,
                                  String mOKBtnStr, String mCancelBtnStr, final ConfirmDialogListener confirmDialogListener, final int action_type) {
        SPConfirmDialog.Builder builder = new SPConfirmDialog.Builder(this);
        builder.setMessage(message);
        builder.setTitle(title);
        // Both buttons dismiss first. With action_type 3, OK calls clickOk(3) and Cancel calls
        // nothing; with action_type -1, OK calls nothing and Cancel calls clickOk(-1).
        builder.setPositiveButton(mOKBtnStr, new OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (action_type != -1 && confirmDialogListener != null) {
                    confirmDialogListener.clickOk(action_type);
                }
            }
        });
        builder.setNegativeButton(mCancelBtnStr, new OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (action_type == -1 && confirmDialogListener != null) {
                    confirmDialogListener.clickOk(action_type);
                }
            }
        });
        builder.create().show();
    }

    public void showConfirmDialog(String message, String title,
                                  ConfirmDialogListener confirmDialogListener, final int action_type) {
        // Uses the ok string for the confirm button and gets the default cancel label through the
        // five-argument overload.
        showConfirmDialog(message, title, getResources().getString(R.string.ok), confirmDialogListener, action_type);
    }


    /**
     * Returning null turns off the web-history branch of the back button, so a subclass must
     * override this for that branch to run.
     */
    public WebView getWebView() {
        return null;
    }

    /**
     * 显示“未登录”提示
     */
    public void showToastUnLogin() {
        showToast(getString(R.string.toast_person_unlogin));
    }


    public void toLoginPage() {
        toLoginPage(null);
    }

    public void toLoginPage(String from) {
        Intent mIntent = new Intent(this, SPLoginActivity.class);
        // When SPStringUtils.isEmpty reports from as empty, no KEY_FROM extra is added.
        if (!SPStringUtils.isEmpty(from)) {
            mIntent.putExtra(SPLoginActivity.KEY_FROM, from);
        }
        // Goes through this class's startActivity override, so the slide animation applies.
        startActivity(mIntent);
    }

    public void toLoginPage(String from, int requestCode) {
        Intent mIntent = new Intent(this, SPLoginActivity.class);
        if (!SPStringUtils.isEmpty(from)) {
            mIntent.putExtra(SPLoginActivity.KEY_FROM, from);
        }
        startActivityForResult(mIntent, requestCode);
    }

    public void connectCustomer(String qqNum) {
        try {
            // If no installed app handles this URI scheme, startActivity throws, and the catch
            // shows the not-installed toast instead.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNum + "&version=1";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            showToast(getString(R.string.no_install_qq));
            e.printStackTrace();
        }
    }

    public void connectCustomer() {
        // When the number from SPServerUtils is empty, a toast says no customer-service contact is
        // available.
        String qqNum = SPServerUtils.getCustomerQQ();
        if (!SPStringUtils.isEmpty(qqNum)) {
            connectCustomer(qqNum);
        } else {
            showToast("暂无客服联系方式");
        }
    }

    /**
     * Empty hook for the more button; a subclass overrides it to react to taps.
     */
    public void showPopuMenu(View v) {

    }

    public void dealBack() {

    }

    /**
     * Returning true routes back clicks to dealBack instead of finish.
     */
    public boolean isDealBack() {
        return false;
    }

    public void dealModel() {

    }

    public abstract void initData();

    public abstract void initEvent();

    public abstract void initSubViews();

    public void startWebViewActivity(String url, String title, boolean isShared) {
        Intent webIntent = new Intent(SPBaseActivity.this, SPCommonWebActivity.class);
        // The url, title and isShared values travel as the web_url, web_title and web_finish
        // extras.
        webIntent.putExtra("web_url", url);
        webIntent.putExtra("web_title", title);
        webIntent.putExtra("web_finish", isShared);
        startActivity(webIntent);
    }


    /**
     * Satisfies SPIViewController by delegating to toLoginPage, so login navigation also gets the
     * slide animation.
     */
    @Override
    public void gotoLoginPage() {
        toLoginPage();
    }

    @Override
    public void gotoLoginPage(String from) {
        toLoginPage(from);
    }

    @Override
    public void startActivity(Intent intent) {
        // The transition has to be set right after the start call to take effect; new screens
        // slide in from the right.
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    @Override
    public void finish() {
        // The reverse slide applies to every finish path, including the back and close buttons.
        super.finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Both startActivityForResult overloads get the same enter animation.
        super.startActivityForResult(intent, requestCode, options);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    protected void setTitleBarLienHide(boolean isHide) {
        // Only hides; passing false leaves the line as it is.
        if (isHide) {
            findViewById(R.id.titlebar_line).setVisibility(View.GONE);
        }
    }

    protected void showNeverAskForPermissionDialog(String... permission) {
        // The readable name for the permissions comes from PermissionUtils and fills both the
        // dialog text and the refusal toast.
        final String permissionName = PermissionUtils.getPermissionName(permission);
        new AlertDialog.Builder(this)
                .setTitle("权限申请")
                .setMessage(getString(R.string.permission_dialog_tips, permissionName))
                .setPositiveButton("去设置", new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's system details page so the user can grant a permission
                        // that can no longer be requested by dialog.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                        dialog.dismiss();

                    }
                }).setNegativeButton("拒绝", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showFailedToast(getString(R.string.permission_denied_tips, permissionName));
            }
        }).show();

    }

    /**
     * Confirming calls proceed so the pending permission request continues; refusing only shows
     * the failure toast.
     */
    protected void showRationaleForPermissionDialog(final PermissionRequest request, String... permission) {
        final String permissionName = PermissionUtils.getPermissionName(permission);
        new AlertDialog.Builder(this)
                .setTitle("权限申请")
                .setMessage("为了能够正常的使用此功能，请允许 " + getString(R.string.app_name) + " 使用您的" + permissionName + "权限")
                .setPositiveButton("允许", new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                }).setNegativeButton("拒绝", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showFailedToast(getString(R.string.permission_denied_tips, permissionName));
            }
        }).show();

    }
}
