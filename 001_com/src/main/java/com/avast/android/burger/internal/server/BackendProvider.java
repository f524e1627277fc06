package com.avast.android.burger.internal.server;

/**
 * Provider of the backend.
 */
public interface BackendProvider {
}
