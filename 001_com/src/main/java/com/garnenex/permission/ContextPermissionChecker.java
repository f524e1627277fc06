/*
 * Answers whether a permission is granted by asking ContextCompat about the held context. Any
 * result other than PERMISSION_GRANTED counts as not granted.
 */
package com.garnenex.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Permission checker backed by a {@link Context}.
 */
public class ContextPermissionChecker implements PermissionChecker {
  private Context context;

  public ContextPermissionChecker(Context context) {
    this.context = context;
  }

  @Override
  public boolean isGranted(String permission) {
    int granted = ContextCompat.checkSelfPermission(context, permission);
    return (granted == PackageManager.PERMISSION_GRANTED);
  }
}
