/*
 * Lets a caller ask whether a response needs a token refresh and build the replacement request,
 * which may fail with a NetworkException.
 */
package com.minonia.android.network.interfaces;

import com.minonia.android.network.exceptions.NetworkException;

import okhttp3.Request;
import okhttp3.Response;

public interface TokenProvider {

    boolean needsTokenRefresh(Response response);

    Request buildRefreshedRequest(Response response) throws NetworkException;

}
