/*
 * Base activity that builds its presenter and model, wires them together, sets the layout through
 * data binding or a plain layout, binds ButterKnife, and then calls initView, initListener and
 * initData in that order. It also implements IBaseView, keeping at most one loading dialog, and
 * offers confirm dialogs, login and web navigation, and permission dialogs. Every start and finish
 * plays a slide animation. onDestroy undoes the loading dialog, ButterKnife, ImmersionBar and
 * EventBus setup made here.
 */
package com.welderex.yo.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPCommonWebActivity;
import com.welderex.yo.activity.common.SPIViewController;
import com.welderex.yo.activity.person.user.SPLoginActivity;
import com.welderex.yo.common.PermissionUtils;
import com.welderex.yo.utils.SPConfirmDialog;
import com.welderex.yo.utils.SPDialogUtils;
import com.welderex.yo.utils.SPLoadingSmallDialog;
import com.welderex.yo.utils.SPStringUtils;
import com.welderex.yo.widget.CustomToast;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.PermissionRequest;

public abstract class BaseActivity<P extends BasePresenter, M extends BaseModel> extends AppCompatActivity implements IBaseView, SPIViewController {

    /**
     * Built once in onCreate from getPresenter() and may be null, in which case no lifecycle
     * observer is registered.
     */
    protected P mPresenter;
    protected M mModel;

    public Unbinder mUnbinder;

    /**
     * Holds the single loading dialog that showLoading replaces and that hideLoading and onDestroy
     * dismiss.
     */
    public SPLoadingSmallDialog mLoadingSmallDialog;

    protected TitleBarLayout mTitleBar;

    /**
     * 是否使用ImmersionBar，默认不使用
     */
    private boolean mIsUseStatusBar = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter and model must exist before the layout and init hooks run, so that
        // initView, initListener and initData can use them.
        mPresenter = getPresenter();
        mModel = getModel();

        //让presenter生命感知注册为观察者
        if (mPresenter != null) getLifecycle().addObserver(mPresenter);
        // The model is injected only when both objects are non-null, so a presenter without a
        // model keeps null mView and mModel.
        if (mPresenter != null && mModel != null) mPresenter.setVM(this, mModel);

        initViewBinding();

        // mBind is null when the layout produces no data binding, and then the layout is set a
        // second time as a plain view.
        if (mBind == null) {
            setContentView(getLayoutResId());
        }

        //ButterKnife绑定
        mUnbinder = ButterKnife.bind(this);

        //设置沉浸式状态栏
        mIsUseStatusBar = isUseStatusBar();
        // The flag is set from isUseStatusBar() here, before the init hooks run, so a
        // setStatusBar* call made in initView or later is not overwritten and still lets onDestroy
        // release ImmersionBar.
        if (mIsUseStatusBar) {
            setStatusBar(R.color.white,true);
        }
        initView();
        initListener();
        initData();
        // onDestroy calls isUseEventBus() again to decide whether to unregister, so an override
        // must return the same value each time.
        if (isUseEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    private ViewDataBinding mBind;
    private void initViewBinding() {
        // Calls setContentView itself; when it returns a binding, onCreate skips its own
        // setContentView.
        mBind = DataBindingUtil.setContentView(this, getLayoutResId());//具体的数据绑定类
    }

    /**
     * 获取DataBinding
     */
    protected <B extends ViewDataBinding> B getBinding() {
        // Unchecked cast: the caller picks B, and it is null when the layout has no data binding.
        return (B) mBind;
    }
    /**
     * 初始化布局视图，子类可重写该方法
     */
    protected void initView() {
        // Looks up the R.id.title_bar view, which may be absent; setTitle checks for null, so
        // subclasses that override this should call super to keep it.
        mTitleBar = findViewById(R.id.title_bar);
    }

    /**
     * Activity布局资源id
     */
    protected abstract int getLayoutResId();

    /**
     * 初始化点击事件监听
     */
    protected void initListener() {

    }

    /**
     * 初始化数据
     */
    protected void initData() {

    }

    /**
     * 返回presnter
     */
    protected abstract P getPresenter();

    /**
     * 获取Model
     */
    protected abstract M getModel();

    /**
     * 是否使用ImmersionBar，使用默认沉浸式状态栏黑色字体，
     * 如果需要变更，请重写该方法，并在onCreate中重新设置黑色或者白色字体
     */
    protected boolean isUseStatusBar(){
        return false;
    }

    /**
     * 使用ImmersionBar,默认使用黑色字体，
     * 如果想要特定颜色，请重写该方法
     */
    protected void setStatusBar(@ColorRes int colorResId, boolean dark) {
        // The flag is set so that onDestroy destroys the ImmersionBar instance made here, even
        // when isUseStatusBar() returns false.
        mIsUseStatusBar = true;
        ImmersionBar.with(this)
                .statusBarDarkFont(dark)
                .statusBarColor(colorResId)
                .titleBar(R.id.title_bar)
                .init();
    }

    /**
     * Same as setStatusBar with white colour and dark font, but pads the given view instead of
     * R.id.title_bar.
     */
    protected void setStatusBarWhiteByTitleBar(@IdRes int barId) {
        mIsUseStatusBar = true;
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .titleBar(barId)
                .init();
    }

    /**
     * On every call this replaces the resource configuration with a default Configuration, so
     * values such as the user's font scale are not applied.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration newConfiguration = new Configuration();
        newConfiguration.setToDefaults();
        resources.updateConfiguration(newConfiguration, resources.getDisplayMetrics());
        return resources;
    }

    protected void setStatusBarTransparent() {
        mIsUseStatusBar = true;
        ImmersionBar.with(this).transparentStatusBar().init();
    }

    protected void setTitle(String title) {
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
        }
    }

    /**
     * 是否使用EventBus，默认是不是用的
     */
    protected boolean isUseEventBus() {
        return false;
    }

    @Override
    public void showToast(String content) {
        SPDialogUtils.showToast(this, content);
    }

    @Override
    public void showSuccessToast(String content) {
        CustomToast.getToast().ToastShow(this, content, R.drawable.success);
    }

    @Override
    public void showFailedToast(String content) {
        CustomToast.getToast().ToastShow(this, content, R.drawable.fail);
    }

    @Override
    public void showLoading() {
        showLoading(null);
    }

    @Override
    public void showLoading(String content) {
        // Any existing dialog is dismissed and replaced, so repeated calls leave only one dialog
        // on screen; the content argument is not used in building it.
        if (mLoadingSmallDialog != null) {
            mLoadingSmallDialog.dismiss();
            mLoadingSmallDialog = null;
        }
        mLoadingSmallDialog = new SPLoadingSmallDialog(this);
        mLoadingSmallDialog.setCanceledOnTouchOutside(false);
        mLoadingSmallDialog.show();
    }


    @Override
    public void hideLoading() {
        // The reference is kept after dismiss, and the next showLoading or onDestroy dismisses it
        // again and clears it.
        if (mLoadingSmallDialog != null) {
            mLoadingSmallDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed here so the window does not outlive the activity.
        if (mLoadingSmallDialog != null) {
            mLoadingSmallDialog.dismiss();
            mLoadingSmallDialog = null;
        }
        if(mUnbinder !=null){
            mUnbinder.unbind();
            mUnbinder=null;
        }
        // Set by onCreate or by any setStatusBar* call, so ImmersionBar is destroyed only when
        // this activity set it up.
        if(mIsUseStatusBar){
            ImmersionBar.with(this).destroy();
        }
        if(isUseEventBus()){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 显示自定义确认对话框
     */
    public void showConfirmDialog(String message, String title, String okBtnText, SPConfirmDialog.ConfirmDialogListener listener, final int selection) {
        // Uses the localized R.string.cancel text for the negative button.
        showConfirmDialog(message, title, okBtnText, getResources().getString(R.string.cancel), listener, selection);
    }

    /**
     * 显示自定义确认对话框
     */
    public void showConfirmDialog(String message, String title, String okBtnText, String cancelBtnText, final SPConfirmDialog.ConfirmDialogListener confirmDialogListener, final int actionType) {
        // actionType -1 changes which button reports. For example, with actionType 3, OK calls
        // clickOk(3) and cancel only closes. With actionType -1, OK only closes and cancel calls
        // clickOk(-1). Both buttons always dismiss the dialog first.
        SPConfirmDialog.Builder builder = new SPConfirmDialog.Builder(this);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setPositiveButton(okBtnText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (actionType != -1 && confirmDialogListener != null) {
                    confirmDialogListener.clickOk(actionType);
                }
            }
        });

        builder.setNegativeButton(cancelBtnText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (actionType == -1 && confirmDialogListener != null) {
                    confirmDialogListener.clickOk(actionType);
                }
            }
        });

        builder.create().show();
    }

    /**
     * 显示自定义的单按钮确认对话框
     */
    public void showConfirmDialog(String message, String title, SPConfirmDialog.ConfirmDialogListener listener, int selection) {
        // Fills in R.string.ok as the positive text and R.string.cancel as the negative text.
        showConfirmDialog(message, title, getResources().getString(R.string.ok), listener, selection);
    }

    /**
     * 跳转到登录页
     */
    public void toLoginPage() {
        toLoginPage(null);
    }

    /**
     * 跳转到登录页，同时需要传值某个字段，登录后会透传
     *
     * @param from 任意String为键的字符，从哪里跳转到登录页的，登录成功后会透传
     */
    public void toLoginPage(String from) {
        Intent intent = new Intent(this, SPLoginActivity.class);
        // The extra is added only for a non-empty from, so the login page gets no KEY_FROM when
        // the value is null or empty.
        if (!SPStringUtils.isEmpty(from)) {
            intent.putExtra(SPLoginActivity.KEY_FROM, from);
        }
        startActivity(intent);
    }

    /**
     * 跳转到登录页，同时需要传值某个字段，登录后会透传
     *
     * @param from        任意String为键的字符，从哪里跳转到登录页的，登录成功后会透传
     * @param requestCode 请求码
     */
    public void toLoginPage(String from, int requestCode) {
        Intent intent = new Intent(this, SPLoginActivity.class);
        if (!SPStringUtils.isEmpty(from)) {
            intent.putExtra(SPLoginActivity.KEY_FROM, from);
        }
        // Goes through the startActivityForResult override below, so the slide-in animation also
        // plays here.
        startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转到WebView界面
     */
    public void startWebViewActivity(String url, String title, boolean needFinishWhenClickBack) {
        Intent intent = new Intent(this, SPCommonWebActivity.class);
        // These three keys are read by SPCommonWebActivity, and renaming any of them here breaks
        // what that page receives.
        intent.putExtra("web_url", url);
        intent.putExtra("web_title", title);
        intent.putExtra("web_finish", needFinishWhenClickBack);
        startActivity(intent);
    }

    /**
     * 跳转到登陆页面
     */
    @Override
    public void gotoLoginPage() {
        toLoginPage();
    }

    /**
     * 跳转到登陆页面，同时需要传值某个字段，登录后会透传
     *
     * @param from 任意String为键的字符，从哪里跳转到登录页的，登录成功后会透传
     */
    @Override
    public void gotoLoginPage(String from) {
        toLoginPage(from);
    }

    /**
     * Every start through this class, including the login, web and settings screens, plays the
     * right-to-left slide; finish plays the reverse slide.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out); //跳转页面动画效果
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out); //页面返回动画效果
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out); //跳转页面动画效果
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out); //跳转页面动画效果
    }

    /**
     * 显示从不再询问权限的对话框
     */
    protected void showNeverAskForPermissionDialog(String... permissions) {
        // Shown after the user chose never to ask again; only the app's system settings page can
        // grant the permission now.
        final String permissionName = PermissionUtils.getPermissionName(permissions);
        new AlertDialog.Builder(this)
                .setTitle("权限申请")
                .setMessage(getString(R.string.permission_dialog_tips, permissionName))
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package URI opens the details page for this app rather than the
                        // general settings list.
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Rejecting only shows a failure toast, and the feature stays unavailable.
                        showFailedToast(getString(R.string.permission_denied_tips, permissionName));
                    }
                })
                .show();
    }

    /**
     * 请求权限
     */
    protected void showRationaleForPermissionDialog(final PermissionRequest request, String... permissions) {
        final String permissionName = PermissionUtils.getPermissionName(permissions);
        new AlertDialog.Builder(this)
                .setTitle("权限申请")
                .setMessage("为了能够正常的使用此功能，请允许 " + getString(R.string.app_name) + " 使用您的" + permissionName + "权限")
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // proceed() lets the permissions.dispatcher library show the system
                        // permission prompt; the reject button never calls cancel() on the
                        // request.
                        request.proceed();
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showFailedToast(getString(R.string.permission_denied_tips, permissionName));
                    }
                })
                .show();
    }

}
