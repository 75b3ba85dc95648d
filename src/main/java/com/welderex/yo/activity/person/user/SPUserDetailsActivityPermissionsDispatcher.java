/*
 * Runs SPUserDetailsActivity's photo-picking and camera actions behind runtime permission checks.
 * Each WithPermissionCheck method calls the action at once if every permission in its group is
 * held. Otherwise it either hands the activity a PermissionRequest so it can explain the need
 * first, or asks the system directly. The activity must forward onRequestPermissionsResult here,
 * where the request code selects the action and a denial is split into a plain denial or a
 * never-ask-again case.
 */
package com.welderex.yo.activity.person.user;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SPUserDetailsActivityPermissionsDispatcher {
  /**
   * Both storage permissions are requested together, and all of them must be granted before
   * openPhotos runs.
   */
  private static final String[] PERMISSION_OPENPHOTOS = new String[] {
    "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Request codes 0 and 1 tell onRequestPermissionsResult which group was answered. Any other code
   * is ignored.
   */
  private static final int REQUEST_OPENPHOTOS = 0;

  private static final String[] PERMISSION_USECAMERA = new String[] {"android.permission.CAMERA"};

  private static final int REQUEST_USECAMERA = 1;

  private SPUserDetailsActivityPermissionsDispatcher() {
  }

  static void openPhotosWithPermissionCheck(@NonNull SPUserDetailsActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENPHOTOS)) {
      target.openPhotos();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENPHOTOS)) {
        target.onShowRationaleForStorage(new SPUserDetailsActivityOpenPhotosPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_OPENPHOTOS, REQUEST_OPENPHOTOS);
      }
    }
  }

  /**
   * After a denial, a false rationale flag means the user chose not to be asked again, so the
   * never-ask handler runs instead of the denied one.
   */
  static void onRequestPermissionsResult(@NonNull SPUserDetailsActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENPHOTOS:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.openPhotos();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENPHOTOS)) {
            target.onNeverAskAgainForStorage();
          } else {
            target.onDeniedForStorage();
          }
        }
        break;
      case REQUEST_USECAMERA:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.useCamera();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_USECAMERA)) {
            target.onNeverAskAgainForCamera();
          } else {
            target.onDeniedForCamera();
          }
        }
        break;
      default:
        break;
    }
  }

  static void useCameraWithPermissionCheck(@NonNull SPUserDetailsActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_USECAMERA)) {
      target.useCamera();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_USECAMERA)) {
        target.onShowRationaleForCamera(new SPUserDetailsActivityUseCameraPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_USECAMERA, REQUEST_USECAMERA);
      }
    }
  }

  /**
   * Handed to the rationale UI, where it waits for the user's choice. proceed requests the camera
   * permission again, and cancel reports a denial.
   */
  private static final class SPUserDetailsActivityUseCameraPermissionRequest implements PermissionRequest {
    /**
     * The reference is weak so a pending request doesn't keep the activity alive. Both methods do
     * nothing once the activity has been collected.
     */
    private final WeakReference<SPUserDetailsActivity> weakTarget;

    private SPUserDetailsActivityUseCameraPermissionRequest(@NonNull SPUserDetailsActivity target) {
      this.weakTarget = new WeakReference<SPUserDetailsActivity>(target);
    }

    @Override
    public void proceed() {
      SPUserDetailsActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_USECAMERA, REQUEST_USECAMERA);
    }

    @Override
    public void cancel() {
      SPUserDetailsActivity target = weakTarget.get();
      if (target == null) return;
      target.onDeniedForCamera();
    }
  }

  /**
   * Same pattern as the camera request, applied to the storage group.
   */
  private static final class SPUserDetailsActivityOpenPhotosPermissionRequest implements PermissionRequest {
    private final WeakReference<SPUserDetailsActivity> weakTarget;

    private SPUserDetailsActivityOpenPhotosPermissionRequest(@NonNull SPUserDetailsActivity target) {
      this.weakTarget = new WeakReference<SPUserDetailsActivity>(target);
    }

    @Override
    public void proceed() {
      SPUserDetailsActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_OPENPHOTOS, REQUEST_OPENPHOTOS);
    }

    @Override
    public void cancel() {
      SPUserDetailsActivity target = weakTarget.get();
      if (target == null) return;
      target.onDeniedForStorage();
    }
  }
}
