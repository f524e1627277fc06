/*
 * Declares one factory method that builds a StreamingClient around a given MediaSessionMediator.
 */
package com.mivilin.rescuesdk.internal.session.ws;

import com.mivilin.rescuesdk.api.streaming.StreamingClient;
import com.mivilin.rescuesdk.internal.streaming.media.MediaSessionMediator;

public interface StreamingClientFactory {

    StreamingClient createStreamingClient(MediaSessionMediator mediator);

}
