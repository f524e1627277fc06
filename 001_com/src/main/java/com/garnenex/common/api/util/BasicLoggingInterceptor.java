/*
 * Logs one debug line before each request and one after its response, timing the call with a
 * Stopwatch. A failed call is logged as an error and the exception is rethrown. Every entry goes
 * to HttpRequestTracker under the request's String tag, or else under the fallback tag given to
 * the constructor.
 */
package com.garnenex.common.api.util;

import com.garnenex.common.util.Stopwatch;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <p>
 * An {@link Interceptor} that emits request/response entries to the default {@code LogHelper}.
 *
 * @see CurlLoggingInterceptor
 */
public class BasicLoggingInterceptor implements Interceptor
{
    public final String tag;

    public BasicLoggingInterceptor (String fallbackTag)
    {
        this.tag = fallbackTag;
    }

    @Override
    public Response intercept (Chain chain) throws IOException
    {
        final Request request = chain.request();
        final String requestMethod = request.method();
        final HttpUrl requestUrl = request.url();
        // HttpUtil.contentLength may write the whole body into a buffer to measure it when the
        // body reports no length.
        final String requestLengthNote = request.body() == null
                ? ""
                : bodyLengthNote(HttpUtil.contentLength(request.body()), HttpUtil.isCompressed(request.headers()));

        final String preRequestMsg = "Sending "+requestMethod+" request for "+requestUrl+ requestLengthNote +"...";
        HttpRequestTracker.reportAndLog(HttpUtil.getTag(request, tag), preRequestMsg);

        final Stopwatch stopwatch = new Stopwatch();
        stopwatch.start();
        try
        {
            final Response response = chain.proceed(request);
            // The stopwatch is stopped before logging, so the time spent building log text is not
            // counted.
            stopwatch.stop();
            logResponse(response, stopwatch);
            return response;
        }
        catch (IOException e)
        {
            stopwatch.stop();
            final String failMsg = String.format("Request for %s FAILED in %s%n%s",
                    request.url(), String.format("%.0fms", (double) stopwatch.getElapsedTime().toMillis()),
                    e.toString());
            HttpRequestTracker.reportAndLog(HttpUtil.getTag(request, tag), failMsg, e);
            // Rethrowing keeps this interceptor transparent: callers still see the original
            // failure.
            throw e;
        }
    }

    public final void logResponse (Response response, Stopwatch stopwatch)
    {
        final Request request = response.request();
        final int statusCode = response.code();
        final String statusMessage = response.message();
        final HttpUrl requestUrl = request.url();
        final String elapsedTime = String.format("%.0fms", (double) stopwatch.getElapsedTime().toMillis());

        // Measuring an unknown-length response body asks its source for all bytes, which buffers
        // the full response in memory.
        final String responseLengthNote = response.body() == null
                ? ""
                : bodyLengthNote(HttpUtil.contentLength(response.body()), HttpUtil.isCompressed(response.headers()));
        final String responseMsg = "Received response "+statusCode+" "+statusMessage+" for "+requestUrl
                + " in "+elapsedTime+ responseLengthNote;

        HttpRequestTracker.reportAndLog(HttpUtil.getTag(request, tag), responseMsg);
    }

    public static String bodyLengthNote (long length, boolean isCompressed)
    {
        // -1 marks an unknown length; for example, 512 with compression gives " (512-byte
        // compressed body)".
        final String lengthValue = length > -1 ? length+"-byte" : "unknown-length";
        return " (" + lengthValue + " " + (isCompressed ? "compressed " : "") + "body)";
    }
}
