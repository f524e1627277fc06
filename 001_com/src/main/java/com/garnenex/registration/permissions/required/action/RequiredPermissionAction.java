package com.garnenex.registration.permissions.required.action;

/**
 * What the permission notice does when the user agrees to grant the permission.
 */
public interface RequiredPermissionAction {
    void openAppSettings();
}
