package com.mivilin.rescuesdk.internal.comm.net;

/**
 * Provides domains.
 */
@FunctionalInterface
public interface DomainProvider {
    /**
     * Returns a list of domains
     */
    public String[] getDomains();
}
