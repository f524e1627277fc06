/*
 * BufferedInputStream whose source can be swapped and whose buffer state can be reset, so one
 * instance and its buffer can serve many streams.
 */
package com.bridato.syncdrive.android.model.util;

import java.io.BufferedInputStream;
import java.io.InputStream;

public class BufferedBitmapInputStream extends BufferedInputStream {

    public BufferedBitmapInputStream(InputStream in, int size) {
        super(in, size);
    }

    public void setInputStream(InputStream in) {
        this.in = in;
    }

    /**
     * Empties the buffer and drops any mark by resetting the inherited count, pos, markpos and
     * marklimit fields; the buffer array itself is kept.
     */
    public void recycle() {
        count = 0;
        marklimit = 0;
        markpos = -1;
        pos = 0;
    }

}
