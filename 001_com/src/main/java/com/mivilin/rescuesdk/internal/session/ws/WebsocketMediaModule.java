/*
 * Media handling that is started on a Comm2, can be stopped, and exposes payload visitors.
 */
package com.mivilin.rescuesdk.internal.session.ws;

import java.util.Set;

import belsaTro.Payload;

public interface WebsocketMediaModule {

    void start(Comm2 comm);

    void stop();

    Set<Payload.Visitor> getVisitors();
}
