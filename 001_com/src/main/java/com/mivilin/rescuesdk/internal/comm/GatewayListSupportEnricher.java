/*
 * Marks outgoing request content as supporting gateway lists by adding that entry to its
 * SupportedFeatures node, and returns the same content object.
 */
package com.mivilin.rescuesdk.internal.comm;

import com.mivilin.rescuesdk.internal.session.init.RequestContent;
import com.mivilin.rescuesdk.internal.session.init.RequestContentEnricher;

public class GatewayListSupportEnricher implements RequestContentEnricher {

    @Override
    public RequestContent enrich(RequestContent content) {
        content.node("SupportedFeatures").add("gatewaylist");
        return content;
    }
}
