/*
 * Sends a single GET to the given URL, and an IOException from that request never reaches the
 * caller.
 */
package com.mivilin.rescuesdk.internal.session;

import com.mivilin.rescuesdk.internal.comm.HttpRequest;

import java.io.IOException;

final class DeclineEulaTask {
    private final String url;
    private final HttpRequest request;

    public DeclineEulaTask(String url, HttpRequest request) {
        this.url = url;
        this.request = request;
    }

    public void execute() {
        try {
            request.get(url);
        } catch (IOException ignored) {
            // errors are ignored
        }
    }
}
