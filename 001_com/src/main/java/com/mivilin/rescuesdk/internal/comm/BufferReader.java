/*
 * Declares reading an input stream until a given buffer is completely filled.
 */
package com.mivilin.rescuesdk.internal.comm;

import java.io.IOException;
import java.io.InputStream;

public interface BufferReader {

    byte[] readFully(InputStream in, byte[] buffer) throws IOException;
}
