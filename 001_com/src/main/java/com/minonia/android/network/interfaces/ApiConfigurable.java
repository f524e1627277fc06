package com.minonia.android.network.interfaces;

/**
 * Read-only connection settings: base URL plus client and header identity strings.
 * Implementations expose them through getters, which Kotlin callers also read as properties.
 */
public interface ApiConfigurable {
    String getBaseUrl();
    String getClientIdentifier();
    String getApplicationIdentifier();
    String getUserAgent();
    String getAccept();
    String getClientPlatform();
}
