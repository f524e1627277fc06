/*
 * Reports how a connect ended: onOpen with the ready adapter, or onFailure with the error.
 */
package com.mivilin.rescuesdk.internal.session.ws.adapter;

public interface WebSocketAdapterListener {

    void onOpen(WebSocketAdapter adapter);

    void onFailure(Throwable throwable);
}
