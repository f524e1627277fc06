package com.avast.android.sdk.antivirus.partner.internal;

/**
 * Cache strategy that ignores all input and does nothing.
 */
public class NoOpCache implements CacheStrategy {

    @Override
    public CacheStrategy refresh() {
        // refresh and merge both return this same instance unchanged.
        return this;
    }

    @Override
    public CacheStrategy merge(byte[] newer, byte[] older, ExpiryPeriod date) {
        return this;
    }

    @Override
    public byte[] digest(byte[] data) {
        // Callers always get null here, never a hash.
        return null;
    }
}
