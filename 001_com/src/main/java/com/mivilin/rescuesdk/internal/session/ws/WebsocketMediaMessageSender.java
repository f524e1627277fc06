/*
 * Adapts the media message sender interface to a Comm2: each content string is wrapped in a
 * MediaMessage payload and sent through the given Comm2.
 */
package com.mivilin.rescuesdk.internal.session.ws;

import com.mivilin.rescuesdk.internal.streaming.comm.MediaMessageSender;

import belsaTro.MediaMessage;
import belsaTro.Payload;

public class WebsocketMediaMessageSender implements MediaMessageSender {

    private final Comm2 comm;

    public WebsocketMediaMessageSender(Comm2 comm) {
        this.comm = comm;
    }

    @Override
    public void sendMediaMessage(String content) {
        comm.send(Payload.asPayload(new MediaMessage.Builder()
                .content(content)));
    }
}
