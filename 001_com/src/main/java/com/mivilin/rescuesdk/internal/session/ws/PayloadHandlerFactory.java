/*
 * Returns a Payload.Visitor to apply to the payload of the given message.
 */
package com.mivilin.rescuesdk.internal.session.ws;

import belsaTro.Message;
import belsaTro.Payload;

public interface PayloadHandlerFactory {
    Payload.Visitor create(Message message);
}
