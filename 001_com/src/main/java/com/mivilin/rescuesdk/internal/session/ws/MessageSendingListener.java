/*
 * Notified after Comm2Impl writes each message to an open socket.
 */
package com.mivilin.rescuesdk.internal.session.ws;

public interface MessageSendingListener {
    void onMessageSent();
}
