/*
 * Abstraction for requesting permissions and for asking whether to show a rationale.
 */
package com.garnenex.permission;

public interface PermissionRequester {
  void requestPermissions(int permissionRequestCode, String... permissions);
  boolean shouldShowRationale(String permission);
}
