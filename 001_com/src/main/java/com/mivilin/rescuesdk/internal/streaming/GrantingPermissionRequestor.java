/*
 * Permission requestor that never asks. Both requests call onGranted at once on the caller's
 * thread, and onDenied is never called.
 */
package com.mivilin.rescuesdk.internal.streaming;

/**
 * Granting permission requestor implementation
 */
public final class GrantingPermissionRequestor implements RcPermissionRequestor {

    @Override
    public void requestPermission(Callback callback) {
        callback.onGranted();
    }

    @Override
    public void requestAccess(Callback callback) {
        callback.onGranted();
    }
}
