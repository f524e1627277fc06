/*
 * Adds the resolved datacenter address to outgoing request content under a DC node when the
 * resolver succeeds.
 */
package com.mivilin.rescuesdk.internal.comm;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.internal.session.init.RequestContent;
import com.mivilin.rescuesdk.internal.session.init.RequestContentEnricher;
import com.mivilin.rescuesdk.internal.util.log.ExternalLoggerFactory;

import java.net.UnknownHostException;

import org.slf4j.Logger;

public class DatacenterAddressSenderRequestContentEnricher implements RequestContentEnricher {

    private final Logger log = ExternalLoggerFactory.getClassLogger(getClass());

    private final DcAddressResolver resolver;

    @Inject
    public DatacenterAddressSenderRequestContentEnricher(DcAddressResolver resolver) {
        this.resolver = resolver;
    }

    private String resolveDatacenter() {
        try {
            return resolver.resolveAddress();
        } catch (UnknownHostException e) {
            log.warn("Unable to resolve optimal georouting path for session.");
        }
        return null;
    }

    @Override
    public RequestContent enrich(RequestContent content) {
        final String datacenter = resolveDatacenter();
        // On null the content is returned unchanged. In both cases the same object that was passed
        // in comes back.
        if (datacenter != null) {
            content.node("DC").value(datacenter);
        }
        return content;
    }
}
