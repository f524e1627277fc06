/*
 * Mutable width and height pair, both held as long values.
 */
package com.mivilin.rescuesdk.internal.streaming.media;

public interface Resolution {
    void setHeight(long height);

    void setWidth(long width);

    long getHeight();

    long getWidth();
}
