/*
 * Wraps a payload in a Message with the given sequence id; Comm2Impl calls it once per send.
 */
package com.mivilin.rescuesdk.internal.session.ws;

import belsaTro.Message;
import belsaTro.Payload;

public interface MessageFactory {
    Message create(long seq, Payload payload);
}
