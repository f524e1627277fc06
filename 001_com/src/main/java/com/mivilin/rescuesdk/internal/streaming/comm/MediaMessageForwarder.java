/*
 * Forwards encoded media message strings to a MediaMessageSender supplied through setSender.
 */
package com.mivilin.rescuesdk.internal.streaming.comm;

public interface MediaMessageForwarder {
    void setSender(MediaMessageSender sender);
    void forwardMessage(String encoded);
}
