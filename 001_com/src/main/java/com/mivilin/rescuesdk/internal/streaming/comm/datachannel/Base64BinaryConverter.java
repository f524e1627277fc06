/*
 * Decodes standard Base64 text with Guava; invalid input makes it throw IllegalArgumentException.
 */
package com.mivilin.rescuesdk.internal.streaming.comm.datachannel;

import com.google.common.io.BaseEncoding;

public class Base64BinaryConverter implements BinaryConverter {
    @Override
    public byte[] decode(String input) {
        return BaseEncoding.base64().decode(input);
    }
}
