/*
 * Implements PermissionRequester by delegating to ActivityCompat with the held activity. An empty
 * permission name or an empty permission list is rejected with IllegalArgumentException before any
 * call.
 */
package com.garnenex.permission;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

import com.garnenex.common.util.StringUtils;

public class ActivityPermissionRequester implements PermissionRequester {
  private Activity activity;

  public ActivityPermissionRequester(Activity activity) {
    this.activity = activity;
  }

  @Override
  public boolean shouldShowRationale(String permission) {
    if (!StringUtils.notEmpty(permission)) {
      throw new IllegalArgumentException("Permission must not be empty");
    }

    return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
  }

  @Override
  public void requestPermissions(int permissionRequestCode, String... permissions) {
    if (permissions.length <= 0) {
      throw new IllegalArgumentException("List of requested permissions must not be empty");
    }

    // The result arrives later through the activity's permission-result callback, carrying the
    // given request code.
    ActivityCompat.requestPermissions(activity, permissions, permissionRequestCode);
  }
}
