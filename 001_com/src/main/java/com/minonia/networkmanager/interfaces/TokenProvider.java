/*
 * Declares a check of a Response for an expired token, and the building of a follow-up Request
 * from that Response.
 */
package com.minonia.networkmanager.interfaces;

import com.minonia.networkmanager.exceptions.NetworkException;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 *
 * TokenProvider interface
 */
public interface TokenProvider {

    boolean isTokenExpired(Response response) throws NetworkException, IOException;

    Request refreshRequest(Response response) throws NetworkException, IOException;
}
