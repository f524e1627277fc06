/*
 * Takes one incoming data-channel message as text and handles it.
 */
package com.mivilin.rescuesdk.internal.streaming.comm.datachannel;

public interface MessageProcessor {
    void onMessage(String input);
}
