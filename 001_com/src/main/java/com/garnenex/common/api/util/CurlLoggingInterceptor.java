/*
 * Logs each outgoing request as a curl command line between dashed separators, then passes the
 * request on unchanged. Any GzipRequestBody is unwrapped first, so the logged body and headers
 * describe the uncompressed request. A body that is not plain text or cannot be read produces a
 * note instead of a command.
 */
package com.garnenex.common.api.util;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <p>
 * An {@link Interceptor} that emits a cURL command line to {@code LogHelper} that can be used to perform
 * the request in Linux/Mac systems.
 */
public class CurlLoggingInterceptor implements Interceptor
{
    public final String tag;

    public CurlLoggingInterceptor (String fallbackTag)
    {
        this.tag = fallbackTag;
    }

    @Override
    public Response intercept (Chain chain) throws IOException
    {
        // This unwrapped copy is used only for logging; the chain still proceeds with the request
        // as it arrived.
        final Request originalRequest = HttpUtil.uncompressRequest(chain.request());

        // build the cURL command line and write it to the log
        StringBuilder sb = new StringBuilder("-------\n");

        final String requestBody = HttpUtil.readBodyAsPlaintext(originalRequest);
        // readBodyAsPlaintext returns null both for binary data and for a read failure, so either
        // case skips the command.
        if (originalRequest.body() != null && requestBody == null)
        {
            sb.append("# Request body contains binary data, cURL logging skipped");
        }
        else
        {
            sb.append("curl -X ").append(originalRequest.method()).append(" ");
            if (originalRequest.body() != null)
            {
                // set the Content-Type
                if (originalRequest.body().contentType() != null)
                {
                    sb.append("-H \"Content-Type: ").append(originalRequest.body().contentType()).append("\" ");
                }
                long contentLength;
                if ((contentLength = HttpUtil.contentLength(originalRequest.body())) > -1)
                {
                    sb.append("-H \"Content-Length: ").append(contentLength).append("\" ");
                }
            }

            boolean isCompressed = false;
            for (int i = 0; i < originalRequest.headers().size(); i++)
            {
                final String headerName = originalRequest.headers().name(i);
                final String headerValue = originalRequest.headers().value(i);
                // Only an exact value of gzip or deflate becomes the --compressed flag. A combined
                // value such as "gzip, deflate" does not match and is printed as an ordinary
                // header.
                if ("Accept-Encoding".equalsIgnoreCase(headerName) && ("gzip".equalsIgnoreCase(headerValue) || "deflate".equalsIgnoreCase(headerValue)))
                {
                    isCompressed = true;
                }
                else
                {
                    // Content-Type and Content-Length headers are always left out here. They
                    // appear only through the body checks above, so a command is never given them
                    // twice.
                    if (!"Content-Type".equalsIgnoreCase(headerName) && !"Content-Length".equalsIgnoreCase(headerName))
                    {
                        sb.append("-H \"").append(originalRequest.headers().name(i)).append(": ")
                                .append(originalRequest.headers().value(i)).append("\" ");
                    }
                }
            }
            if (isCompressed)
            {
                sb.append("--compressed ");
            }

            sb.append("\"").append(originalRequest.url().toString()).append("\"");

            if (requestBody != null)
            {
                sb.append(" -d '");
                sb.append(requestBody);
                sb.append("'");
            }
        }
        sb.append("\n-------");
        HttpRequestTracker.reportAndLog(HttpUtil.getTag(originalRequest, tag), sb.toString());

        // Proceeding with chain.request() rather than the unwrapped copy sends the original,
        // possibly compressed, body.
        return chain.proceed(chain.request());
    }
}
