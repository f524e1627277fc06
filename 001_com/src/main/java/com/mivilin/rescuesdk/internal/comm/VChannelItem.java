/*
 * Contract for one stream on a VChannel: it is bound by attach, addressed by id(), and receives
 * inbound bytes.
 */
package com.mivilin.rescuesdk.internal.comm;

public interface VChannelItem
{
    void onReceive(byte[] data);

    void attach(VChannel channel);

    boolean sendBytes(byte[] data);

    boolean sendFormatted(String format, Object... args);

    void flush();

    boolean sendInts(int... values);

    int id();
}
