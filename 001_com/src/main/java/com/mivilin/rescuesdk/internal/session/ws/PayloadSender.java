/*
 * Sends a single Union value; the transport is left to implementations.
 */
package com.mivilin.rescuesdk.internal.session.ws;

import belsaTro.Union;

public interface PayloadSender {
    void send(Union union);
}
