/*
 * Drives the flashlight and keeps a local on/off flag, so flashOn and flashOff act only when the
 * state actually changes. Each change goes to the hardware first. It then goes to the message
 * sender, if one has been set, then updates the flag, and finally dispatches a turned-on or
 * turned-off event on the event bus.
 */
package com.mivilin.rescuesdk.internal.streaming.flash;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.streaming.camera.event.FlashlightTurnedOffEvent;
import com.mivilin.rescuesdk.api.streaming.camera.event.FlashlightTurnedOnEvent;
import com.mivilin.rescuesdk.internal.streaming.comm.StreamingMessageSender;

import org.webrtc_lmi.Flashlight;

public class FlashSwitcherImpl implements FlashSwitcher
{
    private final EventDispatcher eventDispatcher;
    private final Flashlight flashlight;

    private StreamingMessageSender messageSender;
    /**
     * Starts false and is changed only by flashOn and flashOff; isFlashOn returns this flag rather
     * than querying the hardware.
     */
    private boolean flashState = false;

    @Inject
    public FlashSwitcherImpl(final EventDispatcher eventDispatcher,
        final Flashlight flashlight)
    {
        this.flashlight = flashlight;
        this.eventDispatcher = eventDispatcher;
    }

    @Override
    public boolean isFlashOn()
    {
        return flashState;
    }

    @Override
    public void setMessageSender(final StreamingMessageSender messageSender)
    {
        this.messageSender = messageSender;
    }

    @Override
    public void flashOff()
    {
        if (flashState) {
            flashlight.turnOffFlashlight();
            // Read once into a local because setMessageSender can replace or clear the field; with
            // no sender the notice is skipped.
            StreamingMessageSender sender = this.messageSender;
            if (sender != null) {
                sender.notifyFlashTurnedOff();
            }
            this.flashState = false;
            eventDispatcher.dispatch(new FlashlightTurnedOffEvent());
        }
    }

    @Override
    public void flashOn()
    {
        if (!flashState) {
            flashlight.turnOnFlashlight();
            StreamingMessageSender sender = this.messageSender;
            if (sender != null) {
                sender.notifyFlashTurnedOn();
            }
            this.flashState = true;
            eventDispatcher.dispatch(new FlashlightTurnedOnEvent());
        }
    }
}
