/*
 * Advertises video support by adding video to the SupportedFeatures node of the request content,
 * then returns that same object.
 */
package com.mivilin.rescuesdk.internal.ext;

import com.mivilin.rescuesdk.internal.session.init.RequestContent;
import com.mivilin.rescuesdk.internal.session.init.RequestContentEnricher;

public class VideoSupportIndicatorRequestContentEnricher implements RequestContentEnricher {

    @Override
    public RequestContent enrich(RequestContent requestContent) {
        requestContent.node("SupportedFeatures").add("video");
        return requestContent;
    }
}
