/*
 * Marks the session init request as supporting media sessions by setting its mediaSession node to
 * 1, mutating and returning the same request content.
 */
package com.mivilin.rescuesdk.internal.ext;

import com.mivilin.rescuesdk.internal.session.init.RequestContent;
import com.mivilin.rescuesdk.internal.session.init.RequestContentEnricher;

class MediaSessionSupportIndicatorRequestContentEnricher implements RequestContentEnricher {

    public MediaSessionSupportIndicatorRequestContentEnricher() {
    }

    @Override
    public RequestContent enrich(RequestContent requestContent) {
        requestContent.node("mediaSession").value("1");
        return requestContent;
    }
}
