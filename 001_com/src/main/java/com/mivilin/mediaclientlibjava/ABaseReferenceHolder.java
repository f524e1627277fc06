package com.mivilin.mediaclientlibjava;

/**
 * Holds the pointer of a native object, which the native methods of the subclass take first.
 */
abstract class ABaseReferenceHolder {

    private final long reference;

    protected ABaseReferenceHolder(long reference) {
        this.reference = reference;
    }

    protected long getReference() {
        return reference;
    }
}
