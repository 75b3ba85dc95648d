/*
 * Routes the storage permission check for SPMainActivity. If the permission is already granted, it
 * calls needStoragePermission directly. Otherwise it shows the rationale or asks the system, then
 * maps the result back to the activity's granted, denied or never-ask-again methods using request
 * code 4.
 */
package com.welderex.yo;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SPMainActivityPermissionsDispatcher {
  /**
   * Request code that onRequestPermissionsResult matches, and results with any other code are
   * ignored.
   */
  private static final int REQUEST_NEEDSTORAGEPERMISSION = 4;

  private static final String[] PERMISSION_NEEDSTORAGEPERMISSION = {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private SPMainActivityPermissionsDispatcher() {
  }

  static void needStoragePermissionWithPermissionCheck(@NonNull SPMainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDSTORAGEPERMISSION)) {
      target.needStoragePermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDSTORAGEPERMISSION)) {
        target.onShowRationaleForStorage(new SPMainActivityNeedStoragePermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_NEEDSTORAGEPERMISSION, REQUEST_NEEDSTORAGEPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull SPMainActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NEEDSTORAGEPERMISSION:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.needStoragePermission();
        } else {
          // After a refusal, no pending rationale means the user chose not to be asked again.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDSTORAGEPERMISSION)) {
            target.onNeverAskAgainForStorage();
          } else {
            target.onDeniedForStorage();
          }
        }
        break;
      default:
        break;
    }
  }

  private static final class SPMainActivityNeedStoragePermissionPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale does not keep a finished activity alive. Once the
     * activity is collected, proceed and cancel do nothing.
     */
    private final WeakReference<SPMainActivity> weakTarget;

    private SPMainActivityNeedStoragePermissionPermissionRequest(@NonNull SPMainActivity target) {
      this.weakTarget = new WeakReference<SPMainActivity>(target);
    }

    @Override
    public void proceed() {
      SPMainActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_NEEDSTORAGEPERMISSION, REQUEST_NEEDSTORAGEPERMISSION);
    }

    @Override
    public void cancel() {
      SPMainActivity target = weakTarget.get();
      if (target == null) return;
      target.onDeniedForStorage();
    }
  }
}
