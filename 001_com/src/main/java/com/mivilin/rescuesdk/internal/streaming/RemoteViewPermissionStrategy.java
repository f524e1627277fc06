/*
 * Asks for session access and reports the outcome through the callback.
 */
package com.mivilin.rescuesdk.internal.streaming;

public interface RemoteViewPermissionStrategy {
    void requestPermission(RcPermissionRequestor.Callback callback);
}
