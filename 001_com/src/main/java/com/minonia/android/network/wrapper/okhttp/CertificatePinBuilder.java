/*
 * Pairs an OkHttp pinner builder with an insertion-ordered map from string keys to lists of pin
 * strings, so entries keep the order they were added in.
 */
package com.minonia.android.network.wrapper.okhttp;

import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.CertificatePinner;

public final class CertificatePinBuilder {

    public final CertificatePinner.Builder builder;
    public final LinkedHashMap<String, List<String>> pins;

    /**
     * Creates a builder for a {@link CertificatePinner}.
     */
    public CertificatePinBuilder(final CertificatePinner.Builder builder) {
        this.builder = builder;
        this.pins = new LinkedHashMap<>();
    }
}
