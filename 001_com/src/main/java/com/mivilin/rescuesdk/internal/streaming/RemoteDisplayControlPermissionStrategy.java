/*
 * Remote control permission strategy that passes the client's callback to the requestor's
 * requestPermission; the view variant calls requestAccess instead.
 */
package com.mivilin.rescuesdk.internal.streaming;

public class RemoteDisplayControlPermissionStrategy implements RemoteViewPermissionStrategy {
    private final RcPermissionRequestor requestor;

    public RemoteDisplayControlPermissionStrategy(RcPermissionRequestor requestor) {
        this.requestor = requestor;
    }

    @Override // com.mivilin.rescuesdk.internal.streaming.RemoteViewPermissionStrategy
    public void requestPermission(RcPermissionRequestor.Callback callback) {
        this.requestor.requestPermission(callback);
    }
}
