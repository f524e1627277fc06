/*
 * View-only permission strategy that passes the client's callback to the requestor's
 * requestAccess; the control variant calls requestPermission instead.
 */
package com.mivilin.rescuesdk.internal.streaming;

public class RemoteDisplayViewPermissionStrategy implements RemoteViewPermissionStrategy {
    private final RcPermissionRequestor requestor;

    public RemoteDisplayViewPermissionStrategy(RcPermissionRequestor requestor) {
        this.requestor = requestor;
    }

    @Override // com.mivilin.rescuesdk.internal.streaming.RemoteViewPermissionStrategy
    public void requestPermission(RcPermissionRequestor.Callback callback) {
        this.requestor.requestAccess(callback);
    }
}
