/*
 * Implemented by messages that write their own wire text to a writer.
 */
package com.mivilin.rescuesdk.internal.streaming.comm.messages;

import java.io.IOException;
import java.io.OutputStreamWriter;

public interface WritableMessage {
    void writeTo(OutputStreamWriter writer) throws IOException;
}
