/*
 * Keeps one shared authenticator and replaces it whenever a provider not equal to the current one
 * is passed. OkHttp calls authenticate on an authentication challenge, and a null return makes
 * OkHttp stop and hand back the failing response.
 */
package com.minonia.networkmanager.authenticator;

import com.minonia.networkmanager.exceptions.NetworkException;
import com.minonia.networkmanager.interfaces.TokenProvider;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * Asks the token provider for a refreshed request when a response
 * shows an expired authentication token.
 */

public class AuthenticatorImpl implements Authenticator {


    public final TokenProvider tokenProvider;
    public static AuthenticatorImpl instance;


    public AuthenticatorImpl(TokenProvider tokenProvider) {
        this.tokenProvider = tokenProvider;
    }

    public static synchronized AuthenticatorImpl getInstance(TokenProvider tokenProvider) {
        // An equal provider reuses the existing instance; any other provider gets a new one.
        if (instance == null || !instance.tokenProvider.equals(tokenProvider)) {

            instance = new AuthenticatorImpl(tokenProvider);
        }
        return instance;
    }

    @Override
    public Request authenticate(final Route route, final Response response)
            throws
            IOException {
        Request request = null;
        try {
            if (tokenProvider.isTokenExpired(response)) {
                // Locking on this instance makes concurrent failing calls refresh through the
                // provider one at a time.
                synchronized (this) {
                    request = tokenProvider.refreshRequest(response);
                }
            }
            // Null when the token isn't expired, which tells OkHttp not to resend the request.
            return request;
        } catch (NetworkException e) {
            // OkHttp allows only IOException here, so the NetworkException is wrapped.
            throw new IOException(e);
        }
    }


}
