/*
 * Callback that receives one text message per onMessage call.
 */
package com.mivilin.rescuesdk.internal.streaming.media;

public interface DataChannelMessageListener {

    void onMessage(String message);

}
