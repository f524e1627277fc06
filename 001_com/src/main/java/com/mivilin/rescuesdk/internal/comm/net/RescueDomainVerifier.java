/*
 * Accepts a TLS host name only if it ends with one of the DomainProvider's suffixes and OkHttp's
 * standard verifier also matches it against the session's certificate.
 */
package com.mivilin.rescuesdk.internal.comm.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * A hostname verifier that only accepts hosts within the provided domains.
 */
public class RescueDomainVerifier implements HostnameVerifier {
    private final DomainProvider domainProvider;

    public RescueDomainVerifier(DomainProvider domainProvider) {
        this.domainProvider = domainProvider;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // Suffixes are fetched on every call. A host matching no suffix is rejected without
        // looking at the certificate.
        for (String domain : domainProvider.getDomains()) {
            if (hostname.endsWith(domain)) {
                return OkHostnameVerifier.INSTANCE.verify(hostname, session);
            }
        }

        return false;
    }
}
