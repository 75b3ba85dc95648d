/*
 * Base fragment whose subclasses override the empty hooks and call init from onCreateView. Toasts,
 * the loading indicator and login navigation are forwarded to the host activity. The two
 * permission helpers either ask through a rationale dialog or show a denied toast, each naming the
 * permission by way of PermissionUtils.
 */
package com.welderex.yo.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.common.PermissionUtils;

import permissions.dispatcher.PermissionRequest;

/**
 * Base of the app's fragments: init(View) runs initSubView, initEvent and initData; toasts,
 * loading and login go through the host SPBaseActivity.
 */
public abstract class SPBaseFragment extends Fragment {

    /**
     * Order matters: subclass initEvent and initData use the views that initSubView looked up.
     */
    public void init(View view) {
        initSubView(view);
        initEvent();
        initData();
    }

    public void initSubView(View view) {
    }

    public void initEvent() {
    }

    public void initData() {
    }

    /**
     * Not called from init; a subclass that needs it calls it itself.
     */
    public void lazyInit(View rootView, Bundle savedInstanceState) {
    }

    private SPBaseActivity host() {
        // Callers must be attached to an SPBaseActivity host: the cast throws for any other
        // activity, and getActivity is null once detached.
        return (SPBaseActivity) getActivity();
    }

    public void showToast(String msg) {
        host().showToast(msg);
    }

    public void showFailedToast(String msg) {
        host().showFailedToast(msg);
    }

    public void showLoadingSmallToast() {
        host().showLoadingSmallToast();
    }

    public void hideLoadingSmallToast() {
        host().hideLoadingSmallToast();
    }

    public void showToastUnLogin() {
        host().showToastUnLogin();
    }

    public void toLoginPage() {
        host().toLoginPage();
    }

    public void toLoginPage(String from) {
        host().toLoginPage(from);
    }

    public void toLoginPage(String from, int requestCode) {
        host().toLoginPage(from, requestCode);
    }

    protected void showRationaleForPermissionDialog(final PermissionRequest request, String... permission) {
        final String permissionName = PermissionUtils.getPermissionName(permission);
        // Allow lets the pending permission request proceed; Refuse only shows the denied toast.
        new AlertDialog.Builder(requireActivity())
                .setTitle("权限申请")
                .setMessage("为了能够正常的使用此功能，请允许 " + getString(R.string.app_name) + " 使用您的" + permissionName + "权限")
                .setPositiveButton("允许", (dialog, which) -> request.proceed())
                .setNegativeButton("拒绝", (dialog, which) -> showFailedToast(getString(R.string.permission_denied_tips, permissionName)))
                .show();
    }

    protected void showNeverAskForPermissionDialog(String... permission) {
        String permissionName = PermissionUtils.getPermissionName(permission);
        // Only a toast here, with no dialog, for permissions the user chose never to be asked
        // about again.
        showFailedToast(getString(R.string.permission_denied_tips, permissionName));
    }
}
