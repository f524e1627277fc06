/*
 * Callback contract that receives one block of bytes per onData call.
 */
package com.mivilin.rescuesdk.internal.comm;

public interface VChannelReceiver
{
    void onData(byte[] data);
}
