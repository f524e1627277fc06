/*
 * Abstraction for asking whether one permission is currently granted.
 */
package com.garnenex.permission;

public interface PermissionChecker {
  boolean isGranted(String permission);
}
