/*
 * Declares hooks for offline and authorization checks, session clearing, and per-request event
 * notification.
 */
package com.minonia.networkmanager.interfaces;

import okhttp3.Request;

/**
 *
 * Event handler interface
 */
public interface NetworkEventHandler {

    boolean isOffline();

    boolean isAuthorized();

    void clearSession();

    void onRequest(String event, Request request);
}
