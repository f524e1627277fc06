/*
 * Reads the remote control option negotiation from a connection and keeps the parsed Options.
 * Registered listeners are told when parsing ends, and the set of accepted options can be
 * extended.
 */
package com.mivilin.rescuesdk.internal.streaming.comm;

import com.mivilin.rescuesdk.internal.comm.Connection;
import com.mivilin.rescuesdk.internal.streaming.OptionsParsedListener;

public interface OptionHandler {
    Options getOptions();

    boolean processOptions(Connection connection);

    void addListener(OptionsParsedListener listener);

    void removeListener(OptionsParsedListener listener);

    void addOptions(RcOption... options);
}
