/*
 * Switches the flashlight on or off, reports its state, and accepts a sender for change notices.
 */
package com.mivilin.rescuesdk.internal.streaming.flash;

import com.mivilin.rescuesdk.internal.streaming.comm.StreamingMessageSender;

public interface FlashSwitcher
{
    void setMessageSender(final StreamingMessageSender messageSender);

    void flashOn();
    void flashOff();
    boolean isFlashOn();
}
