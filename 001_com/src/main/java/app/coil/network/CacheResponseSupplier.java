/*
 * Wraps a Coil CacheResponse so its headers are parsed only when invoke runs, not when the
 * supplier is built. Nothing is cached, so each invoke reads and parses the headers again.
 */
package app.coil.network;

import coil.network.CacheResponse;

import kotlin.jvm.functions.Function0;

import okhttp3.CacheControl;
import okhttp3.MediaType;

/**
 * Parses the response headers lazily: kind 0 parses Cache-Control, and any other kind parses the Content-Type
 * media type.
 */
public final class CacheResponseSupplier implements Function0 {
    public final int kind;
    public final CacheResponse response;

    public CacheResponseSupplier(CacheResponse response, int kind) {
        this.kind = kind;
        this.response = response;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any kind other than 0, including negative values, takes the Content-Type branch.
        switch (this.kind) {
            case 0:
                return CacheControl.Companion.parse(this.response.getResponseHeaders());
            default:
                String contentType = this.response.getResponseHeaders().get("Content-Type");
                // A response with no Content-Type header gives null instead of a MediaType.
                return contentType != null ? MediaType.Companion.parse(contentType) : null;
        }
    }
}
