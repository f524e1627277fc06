/*
 * Permission callback for one remote control client. A grant queues the client's starter task on
 * its executor. A denial queues an abort on that executor: the abort sends the handshake, closes
 * the connection and then calls notifyListeners through onSessionEnded.
 */
package com.mivilin.rescuesdk.internal.streaming;

import java.io.IOException;

class RemoteControlClientImpl$2 implements RcPermissionRequestor.Callback {
    final RemoteControlClientImpl owner;

    public RemoteControlClientImpl$2(RemoteControlClientImpl remoteControlClientImpl) {
        this.owner = remoteControlClientImpl;
    }

    @Override // com.mivilin.rescuesdk.internal.streaming.RcPermissionRequestor.Callback
    public void onGranted() {
        RemoteControlClientImpl.getExecutor(owner).execute(owner.new RCStarterTask());
    }

    @Override // com.mivilin.rescuesdk.internal.streaming.RcPermissionRequestor.Callback
    public void onDenied() {
        // The denial is handled on the client's executor, not on the thread that delivered it, so
        // the handshake and the close do not block the caller.
        RemoteControlClientImpl.getExecutor(owner).execute(() -> runAbortSession(this));
    }

    public static void runAbortSession(final RemoteControlClientImpl$2 remoteControlClientImpl$2) {
        remoteControlClientImpl$2.abortSession();
    }

    private void abortSession() {
        try {
            // The connection is closed even if the handshake throws. Either IOException is
            // ignored, and the session is still reported as ended.
            try {
                RemoteControlClientImpl.getInitProtocol(owner).sendHandshake();
            } finally {
                RemoteControlClientImpl.getConnection(owner).close();
            }
        } catch (IOException unused) {
        }
        // Reached whether the handshake and close succeeded or an IOException was caught.
        RemoteControlClientImpl.onSessionEnded(owner);
    }
}
