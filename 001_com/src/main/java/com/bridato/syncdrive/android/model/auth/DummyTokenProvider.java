/*
 * Singleton TokenProvider that never asks for a token refresh and logs each call at debug level.
 */
package com.bridato.syncdrive.android.model.auth;

import com.minonia.android.network.interfaces.TokenProvider;
import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Request;
import okhttp3.Response;

@Singleton
public class DummyTokenProvider implements TokenProvider {

    public final Log log;

    @Inject
    public DummyTokenProvider(Log log) {
        this.log = log;
    }

    @Override
    public final boolean needsTokenRefresh(Response response) {
        log.d("DummyTokenProvider"," shouldProceedAuthorization false ");
        return false;
    }

    @Override
    public final Request buildRefreshedRequest(Response response) {
        log.d("DummyTokenProvider"," getAuthorizationToken ");
        return null;
    }
}
