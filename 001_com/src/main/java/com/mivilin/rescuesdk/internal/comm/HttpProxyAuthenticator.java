/*
 * OkHttp proxy authenticator that answers a proxy authentication challenge by retrying the request
 * with Basic credentials taken from ProxyCredentials.
 */
package com.mivilin.rescuesdk.internal.comm;

import com.mivilin.rescuesdk.internal.comm.net.ProxyCredentials;
import com.mivilin.rescuesdk.internal.util.log.ExternalLoggerFactory;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Credentials;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import org.slf4j.Logger;

public class HttpProxyAuthenticator implements Authenticator {

    private final Logger log = ExternalLoggerFactory.getClassLogger(HttpProxyAuthenticator.class);

    private final ProxyCredentials credentials;

    public HttpProxyAuthenticator(ProxyCredentials credentials) {
        this.credentials = credentials;
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {

        // If the request already carried the header, those credentials were refused. Returning
        // null tells OkHttp to stop retrying and deliver the failed response.
        if (response.request().header("Proxy-Authorization") != null) {
            // Give up; we've already failed to authenticate.
            log.error("Authentication failed. Give up; we have already failed to authenticate.");
            return null;
        }

        String username = credentials.getUsername();
        String password = credentials.getPassword();

        // Both username and password must be present. The retried request is a copy of the failed
        // one with the Basic header added, whose value is the Basic prefix followed by base64 of
        // username:password.
        if (username != null && password != null) {
            final String proxyUsernameAndPassword = Credentials.basic(username, password);
            return response.request().newBuilder()
                    .header("Proxy-Authorization", proxyUsernameAndPassword)
                    .build();
        }

        log.error("Authentication failed. Failed to get credential so give up");
        return null;
    }
}
