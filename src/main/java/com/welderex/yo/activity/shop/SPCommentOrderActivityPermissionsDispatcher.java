/*
 * Gates the activity's photo-picking and camera actions behind Android runtime permissions. Each
 * WithPermissionCheck method runs the action at once if the permissions are already held.
 * Otherwise it either hands the activity a PermissionRequest so it can show a rationale, or asks
 * the system directly. The system's answer must be forwarded to onRequestPermissionsResult, which
 * maps the request code back to its action and either runs it or reports a denial or
 * never-ask-again. Rationale requests hold the activity only weakly, so once it has been
 * garbage-collected their proceed and cancel do nothing.
 */
package com.welderex.yo.activity.shop;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SPCommentOrderActivityPermissionsDispatcher {
  private static final String[] PERMISSION_OPENPHOTOS = new String[] {
    "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Each permission group needs its own code, because onRequestPermissionsResult chooses the
   * branch by code alone: 2 routes to storage and 3 to camera.
   */
  private static final int REQUEST_OPENPHOTOS = 2;

  private static final String[] PERMISSION_USECAMERA = new String[] {"android.permission.CAMERA"};

  private static final int REQUEST_USECAMERA = 3;

  private SPCommentOrderActivityPermissionsDispatcher() {
  }

  static void openPhotosWithPermissionCheck(@NonNull SPCommentOrderActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENPHOTOS)) {
      target.openPhotos();
    } else {
      // A rationale is offered only after an earlier denial; the activity then calls proceed or
      // cancel on the request it receives, instead of the system dialog opening straight away.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENPHOTOS)) {
        target.onShowRationaleForStorage(new SPCommentOrderActivityOpenPhotosPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_OPENPHOTOS, REQUEST_OPENPHOTOS);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull SPCommentOrderActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENPHOTOS:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.openPhotos();
        } else {
          // After a refusal, the absence of a rationale means further prompts are blocked, so
          // never-ask-again is reported instead of a plain denial.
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
      // Request codes this class did not issue are ignored, so other permission flows in the
      // activity are not disturbed.
      default:
        break;
    }
  }

  static void useCameraWithPermissionCheck(@NonNull SPCommentOrderActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_USECAMERA)) {
      target.useCamera();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_USECAMERA)) {
        target.onShowRationaleForCamera(new SPCommentOrderActivityUseCameraPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_USECAMERA, REQUEST_USECAMERA);
      }
    }
  }

  private static final class SPCommentOrderActivityUseCameraPermissionRequest implements PermissionRequest {
    private final WeakReference<SPCommentOrderActivity> weakTarget;

    private SPCommentOrderActivityUseCameraPermissionRequest(@NonNull SPCommentOrderActivity target) {
      this.weakTarget = new WeakReference<SPCommentOrderActivity>(target);
    }

    @Override
    public void proceed() {
      // The activity may have been collected while the rationale was pending, and in that case
      // there is nothing left to ask for.
      SPCommentOrderActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_USECAMERA, REQUEST_USECAMERA);
    }

    @Override
    public void cancel() {
      SPCommentOrderActivity target = weakTarget.get();
      if (target == null) return;
      // Declining the rationale leads to the same callback as a denial from the system dialog.
      target.onDeniedForCamera();
    }
  }

  private static final class SPCommentOrderActivityOpenPhotosPermissionRequest implements PermissionRequest {
    private final WeakReference<SPCommentOrderActivity> weakTarget;

    private SPCommentOrderActivityOpenPhotosPermissionRequest(@NonNull SPCommentOrderActivity target) {
      this.weakTarget = new WeakReference<SPCommentOrderActivity>(target);
    }

    @Override
    public void proceed() {
      SPCommentOrderActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_OPENPHOTOS, REQUEST_OPENPHOTOS);
    }

    @Override
    public void cancel() {
      SPCommentOrderActivity target = weakTarget.get();
      if (target == null) return;
      target.onDeniedForStorage();
    }
  }
}
