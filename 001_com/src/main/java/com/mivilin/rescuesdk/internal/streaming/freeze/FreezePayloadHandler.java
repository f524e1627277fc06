/*
 * Turns incoming freeze and unfreeze video-stream payloads into calls on a shared Freezeable. The
 * nested Factory builds a new visitor for every message and ignores the message itself. Every
 * visitor it builds forwards to the same injected Freezeable.
 */
package com.mivilin.rescuesdk.internal.streaming.freeze;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.internal.session.ws.PayloadHandlerFactory;

import belsaTro.FreezeVideoStream;
import belsaTro.Message;
import belsaTro.Payload;
import belsaTro.UnfreezeVideoStream;

public class FreezePayloadHandler extends Payload.Visitor {

    private final Freezeable freezeable;

    public FreezePayloadHandler(final Freezeable freezeable) {
        this.freezeable = freezeable;
    }

    public static class Factory implements PayloadHandlerFactory {

        private final Freezeable freezeable;

        @Inject
        public Factory(final Freezeable freezeable) {
            this.freezeable = freezeable;
        }

        @Override
        public Payload.Visitor create(final Message message) {
            return new FreezePayloadHandler(freezeable);
        }

    }

    @Override
    public void visitFreezeVideoStream(final FreezeVideoStream message) {
        freezeable.freeze();
    }

    @Override
    public void visitUnfreezeVideoStream(final UnfreezeVideoStream message) {
        freezeable.unfreeze();
    }

}
