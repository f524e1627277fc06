/*
 * Adds "audio" to the SupportedFeatures node of the outgoing request content and returns the same
 * object it was given, now changed.
 */
package com.mivilin.rescuesdk.internal.ext.audio;

import com.mivilin.rescuesdk.internal.session.init.RequestContent;
import com.mivilin.rescuesdk.internal.session.init.RequestContentEnricher;

public class AudioStreamingEnricher implements RequestContentEnricher {

    @Override
    public RequestContent enrich(RequestContent requestContent) {
        requestContent
                .node("SupportedFeatures")
                .add("audio");

        return requestContent;
    }

}
