/*
 * Sends changes in rendered frame resolution through a swappable streaming message sender. It
 * starts with a no-op sender, so changes made before a sender is set are discarded.
 */
package com.mivilin.rescuesdk.internal.streaming.media;

import com.mivilin.rescuesdk.internal.streaming.comm.StreamingMessageSender;
import com.mivilin.rescuesdk.internal.streaming.renderer.ResolutionListener;
import com.mivilin.rescuesdk.internal.util.NoOp;

class ResolutionSender implements ResolutionListener {

    private StreamingMessageSender sender = NoOp.noOpFor(StreamingMessageSender.class);

    public ResolutionSender() {}

    @Override
    public void onResolutionChanged(int width, int height) {
        // The local copy makes the null check and the call use the same reference, even if
        // setSender runs in between.
        StreamingMessageSender sender = this.sender;
        // Guards against setSender(null).
        if (sender != null) {
            sender.sendResolution(width, height);
        }
    }

    public void setSender(StreamingMessageSender sender) {
        this.sender = sender;
    }

}
