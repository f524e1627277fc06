package com.mivilin.rescuesdk.internal.comm.net;

/**
 * A concrete implementation of DomainProvider.
 */
public class RescueDomainProvider implements DomainProvider {
    /**
     * Accepted domain suffixes for host names.
     */
    private static final String[] DOMAINS = { //
            ".vendorone.example", ".vendortwo.example", //
            ".vendorthree.example", ".vendorfour.example", //
            ".vendorfive.example", ".vendorsix.example" };

    /**
     * Returns the shared static array itself, so callers must not modify its contents.
     */
    @Override
    public String[] getDomains() {
        return DOMAINS;
    }

}
