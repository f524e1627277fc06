package com.mivilin.rescuesdk.internal.streaming.comm.datachannel;

/**
 * Text-to-binary step applied before MessageConverter parses the bytes.
 */
public interface BinaryConverter {

    /**
     * Converts text based encoded data back to binary
     * @param input text based encoded data
     * @return decoded data
     */
    byte[] decode(String input);
}
