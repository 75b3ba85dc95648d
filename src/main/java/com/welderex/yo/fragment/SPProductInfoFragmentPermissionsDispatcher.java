/*
 * Runs SPProductInfoFragment's two share actions only after a runtime check for the storage-write
 * permission. Each ...WithPermissionCheck method runs its action at once if the permission is
 * already granted. Otherwise it hands the fragment a PermissionRequest to show a rationale, or
 * asks for the permission directly under that flow's request code. The fragment has to forward its
 * permission results to onRequestPermissionsResult, which maps the code back to the action, or to
 * a never-ask or denied callback.
 */
package com.welderex.yo.fragment;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SPProductInfoFragmentPermissionsDispatcher {
    /**
     * The request codes 5 and 6 tell the two flows apart when the result comes back; any other
     * permission request from this fragment that used 5 or 6 would be routed into these branches.
     */
    private static final int REQUEST_SHARECIRCLE = 5;
    private static final int REQUEST_SHAREPOST = 6;
    /**
     * Both flows ask for the same single permission but keep separate arrays, one per request
     * code.
     */
    private static final String[] PERMISSION_SHARECIRCLE = new String[]  {"android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final String[] PERMISSION_SHAREPOST = new String[]  {"android.permission.WRITE_EXTERNAL_STORAGE"};

    private SPProductInfoFragmentPermissionsDispatcher() {
    }

    static void shareCircleWithPermissionCheck(@NonNull SPProductInfoFragment target) {
        // requireActivity throws IllegalStateException if the fragment is not attached, so these
        // checks must be called while it is attached.
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_SHARECIRCLE)) {
            target.shareCircle();
        } else {
            // When the system says a rationale should be shown, the fragment explains first and
            // the request is issued only through proceed on the object passed here.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHARECIRCLE)) {
                target.showRationaleForPermission(new SPProductInfoFragmentShareCirclePermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_SHARECIRCLE, REQUEST_SHARECIRCLE);
            }
        }
    }

    static void sharePostWithPermissionCheck(@NonNull SPProductInfoFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_SHAREPOST)) {
            target.sharePost();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHAREPOST)) {
                target.showRationaleForPermission(new SPProductInfoFragmentSharePostPermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_SHAREPOST, REQUEST_SHAREPOST);
            }
        }
    }

    static void onRequestPermissionsResult(@NonNull SPProductInfoFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHARECIRCLE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.shareCircle();
                } else {
                    // After a denial, a false rationale flag is taken as "don't ask again" and
                    // leads to the never-ask message; otherwise it counts as a plain denial that
                    // can be asked again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHARECIRCLE)) {
                        target.showNeverAskForPermission();
                    } else {
                        target.showDeniedForPermission();
                    }
                }
                break;
            case REQUEST_SHAREPOST:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.sharePost();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHAREPOST)) {
                        target.showNeverAskForPermission();
                    } else {
                        target.showDeniedForPermission();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Given to the rationale UI: proceed issues the real request, and cancel reports it as denied.
     * The weak reference keeps a lingering dialog from holding the fragment, and once the fragment
     * is collected both calls do nothing.
     */
    private static final class SPProductInfoFragmentShareCirclePermissionRequest implements PermissionRequest {
        private final WeakReference<SPProductInfoFragment> weakTarget;

        private SPProductInfoFragmentShareCirclePermissionRequest(@NonNull SPProductInfoFragment target) {
            this.weakTarget = new WeakReference<SPProductInfoFragment>(target);
        }

        @Override
        public void proceed() {
            SPProductInfoFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_SHARECIRCLE, REQUEST_SHARECIRCLE);
        }

        @Override
        public void cancel() {
            SPProductInfoFragment target = weakTarget.get();
            if (target == null) return;
            target.showDeniedForPermission();
        }
    }

    /**
     * Works like the share-circle request, but proceed asks under the share-post request code, so
     * the result starts sharePost.
     */
    private static final class SPProductInfoFragmentSharePostPermissionRequest implements PermissionRequest {
        private final WeakReference<SPProductInfoFragment> weakTarget;

        private SPProductInfoFragmentSharePostPermissionRequest(@NonNull SPProductInfoFragment target) {
            this.weakTarget = new WeakReference<SPProductInfoFragment>(target);
        }

        @Override
        public void proceed() {
            SPProductInfoFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_SHAREPOST, REQUEST_SHAREPOST);
        }

        @Override
        public void cancel() {
            SPProductInfoFragment target = weakTarget.get();
            if (target == null) return;
            target.showDeniedForPermission();
        }
    }
}
