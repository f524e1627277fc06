/*
 * Sends one media message that is already encoded as a string.
 */
package com.mivilin.rescuesdk.internal.streaming.comm;

public interface MediaMessageSender {
    void sendMediaMessage(String encoded);
}
