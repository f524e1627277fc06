package com.minonia.mockable.java.util.zip;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GZIPStreamFactory {
    /**
     * Takes no arguments and has no fields, so instances hold no state.
     */
    @Inject
    public GZIPStreamFactory() {

    }

    /** Wraps the stream so gzip-compressed data reads uncompressed; a stream without a gzip header throws. */
    public GZIPInputStream create(InputStream in) throws IOException {
        return new GZIPInputStream(in);
    }
}
