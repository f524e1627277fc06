/*
 * Answers OkHttp authentication challenges by asking a TokenProvider whether the response needs a
 * token refresh and, if so, returning the request it rebuilds.
 */
package com.minonia.android.network.authenticator;

import com.minonia.android.network.exceptions.NetworkException;
import com.minonia.android.network.interfaces.TokenProvider;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class AuthenticatorImpl implements Authenticator {

  public static AuthenticatorImpl instance = null;

  public final TokenProvider tokenProvider;

  public AuthenticatorImpl(TokenProvider tokenProvider) {
    this.tokenProvider = tokenProvider;
  }

  @Override
  public final Request authenticate(Route route, Response response)
      throws IOException {

    try {
      if (tokenProvider.needsTokenRefresh(response)) {
        // Concurrent challenges on this instance build their refreshed requests one at a time.
        synchronized (this) {
          return tokenProvider.buildRefreshedRequest(response);
        }
      } else {
        // Null tells OkHttp not to retry and to hand back the challenged response.
        return null;
      }
    } catch (NetworkException e) {
      throw new IOException(e);
    }
  }
}
