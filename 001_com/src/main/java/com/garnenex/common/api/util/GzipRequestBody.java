package com.garnenex.common.api.util;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

/**
 * A {@link RequestBody} implementation that compresses the wrapped request body using GZIP. The
 * {@link #contentLength()} is reported as unknown since the compressed size isn't known before writing.
 */
/*package*/ class GzipRequestBody extends RequestBody
{
    public RequestBody body;

    public GzipRequestBody()
    {
    }

    @Override
    public final MediaType contentType()
    {
        return body.contentType();
    }

    @Override
    public final long contentLength()
    {
        return -1;
    }

    @Override
    public final void writeTo(BufferedSink sink) throws IOException
    {
        BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
        body.writeTo(gzipSink);
        gzipSink.close();
    }
}
