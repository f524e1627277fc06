/*
 * Abstracts one open link with a line-readable input stream, a raw output stream, a text writer,
 * naming and closing.
 */
package com.mivilin.rescuesdk.internal.comm;

import com.mivilin.rescuesdk.internal.util.io.RescueInputStream;

import java.io.OutputStream;
import java.io.OutputStreamWriter;

public interface Connection {

    RescueInputStream getInputStream();

    OutputStream getOutputStream();

    OutputStreamWriter getWriter();

    void close();

    void setName(String name);
}
