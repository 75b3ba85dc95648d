/*
 * Runs the activity's photo-picking and camera actions only once the matching Android runtime
 * permissions are held. Each check method does one of three things: it calls the action directly,
 * hands the activity a PermissionRequest so it can show a rationale first, or asks the system for
 * the permissions under a request code. The activity must forward its permission result callback
 * to onRequestPermissionsResult. That method uses the code to call the action, the never-ask-again
 * handler or the denied handler. The nested request classes let the rationale UI later resume the
 * system request or treat it as a denial.
 */
package com.welderex.yo.activity_new.orderreturn.view;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ApplyAfterSaleActivityPermissionsDispatcher {
    /**
     * Request codes tie a system permission result back to the action that asked. The two values
     * must differ, and proceed() reuses them so a request resumed from a rationale lands in the
     * same branch.
     */
    private static final int REQUEST_OPENPHOTOS = 0;
    private static final int REQUEST_USECAMERA = 1;
    /**
     * Storage access needs both permissions, and the action runs only when every entry in the
     * array is granted, so a partial grant takes the request path.
     */
    private static final String[] PERMISSION_OPENPHOTOS = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final String[] PERMISSION_USECAMERA = new String[] {"android.permission.CAMERA"};

    private ApplyAfterSaleActivityPermissionsDispatcher() {
    }

    /**
     * Example: on a first visit nothing is granted and no rationale is due, so the else branch
     * asks the system, and the outcome arrives later in onRequestPermissionsResult with code 0.
     */
    static void openPhotosWithPermissionCheck(@NonNull ApplyAfterSaleActivity target) {
        if(PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENPHOTOS)) {
            target.openPhotos();
        } else if(PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENPHOTOS)) {
            target.onShowRationaleForStorage(new ApplyAfterSaleActivityPermissionsDispatcher.ApplyAfterSaleActivityOpenPhotosPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_OPENPHOTOS, REQUEST_OPENPHOTOS);
        }

    }

    static void useCameraWithPermissionCheck(@NonNull ApplyAfterSaleActivity target) {
        if(PermissionUtils.hasSelfPermissions(target, PERMISSION_USECAMERA)) {
            target.useCamera();
        } else if(PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_USECAMERA)) {
            target.onShowRationaleForCamera(new ApplyAfterSaleActivityPermissionsDispatcher.ApplyAfterSaleActivityUseCameraPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_USECAMERA, REQUEST_USECAMERA);
        }

    }

    /**
     * Results with any other code hit the default branch and are ignored, so unrelated requests
     * from the same activity pass through.
     */
    static void onRequestPermissionsResult(@NonNull ApplyAfterSaleActivity target, int requestCode, int[] grantResults) {
        switch(requestCode) {
            case REQUEST_OPENPHOTOS:
                if(PermissionUtils.verifyPermissions(grantResults)) {
                    target.openPhotos();
                } else if(!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENPHOTOS)) {
                    target.onNeverAskAgainForStorage();
                } else {
                    target.onDeniedForStorage();
                }
                break;
            case REQUEST_USECAMERA:
                if(PermissionUtils.verifyPermissions(grantResults)) {
                    target.useCamera();
                } else if(!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_USECAMERA)) {
                    target.onNeverAskAgainForCamera();
                } else {
                    target.onDeniedForCamera();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Keeps the activity only weakly so a pending rationale does not hold it in memory; once the
     * activity is collected, proceed and cancel do nothing.
     */
    private static final class ApplyAfterSaleActivityUseCameraPermissionRequest implements PermissionRequest {
        private final WeakReference<ApplyAfterSaleActivity> weakTarget;

        private ApplyAfterSaleActivityUseCameraPermissionRequest(@NonNull ApplyAfterSaleActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            ApplyAfterSaleActivity target = this.weakTarget.get();
            if(target != null) {
                ActivityCompat.requestPermissions(target, ApplyAfterSaleActivityPermissionsDispatcher.PERMISSION_USECAMERA, ApplyAfterSaleActivityPermissionsDispatcher.REQUEST_USECAMERA);
            }

        }

        @Override
        public void cancel() {
            ApplyAfterSaleActivity target = this.weakTarget.get();
            if(target != null) {
                // Declining the rationale is reported the same way as a refusal in the system
                // dialog.
                target.onDeniedForCamera();
            }
        }
    }

    private static final class ApplyAfterSaleActivityOpenPhotosPermissionRequest implements PermissionRequest {
        private final WeakReference<ApplyAfterSaleActivity> weakTarget;

        private ApplyAfterSaleActivityOpenPhotosPermissionRequest(@NonNull ApplyAfterSaleActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            ApplyAfterSaleActivity target = this.weakTarget.get();
            if(target != null) {
                ActivityCompat.requestPermissions(target, ApplyAfterSaleActivityPermissionsDispatcher.PERMISSION_OPENPHOTOS, ApplyAfterSaleActivityPermissionsDispatcher.REQUEST_OPENPHOTOS);
            }

        }

        @Override
        public void cancel() {
            ApplyAfterSaleActivity target = this.weakTarget.get();
            if(target != null) {
                target.onDeniedForStorage();
            }
        }
    }
}
