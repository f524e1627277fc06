package com.mivilin.rescuesdk.internal.streaming.comm.datachannel;

import belsaTro.Message;

/**
 * Turns already decoded bytes into a belsaTro Message.
 */
public interface MessageConverter {
    Message parse(byte[] input);
}
