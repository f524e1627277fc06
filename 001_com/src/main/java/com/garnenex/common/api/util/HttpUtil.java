package com.garnenex.common.api.util;

import android.os.AsyncTask;
import android.util.Base64;

import com.garnenex.common.api.ApiClient;
import com.garnenex.common.util.ParallelAsyncTask;
import com.garnenex.common.util.StringUtils;
import com.squareup.phrase.Phrase;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Objects;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

public class HttpUtil
{
    /**
     * Reads the body of the specified request and returns the binary content length in bytes.
     *
     * @param body Request body to read.
     * @return Body content length (bytes) or {@code -1} if it can't be determined.
     */
    public static long contentLength (RequestBody body)
    {
        long contentLength = -1;
        try
        {
            contentLength = body.contentLength();
        }
        catch (IOException ignored)
        {
            // length unknown, measured below
        }
        if (contentLength < 0)
        {
            final Buffer writeBuffer = new Buffer();
            try
            {
                body.writeTo(writeBuffer);
                contentLength = writeBuffer.size();
            }
            catch (IOException ignored)
            {
                // length stays unknown
            }
        }
        return contentLength;
    }

    /**
     * Reads the body of the specified request and returns the binary content length in bytes. Warning:
     * calling this method may cause the contents of the response body to be read and held in memory!
     *
     * @param body Response body to read.
     * @return Body content length (bytes) or {@code -1} if it can't be determined.
     */
    public static long contentLength (ResponseBody body)
    {
        long bodyLength = body.contentLength();
        if (body.contentLength() < 0)
        {
            try
            {
                body.source().request(Long.MAX_VALUE);
                bodyLength = body.source().getBuffer().size();
            }
            catch (IOException e)
            {
                // length stays unknown
            }
        }
        return bodyLength;
    }

    /**
     * Cancels all queued or executing calls tagged with {@code tag}.
     *
     * @param tag The key value to use when finding calls to cancel.
     */
    public static void cancelCallsByTag (OkHttpClient client, String tag)
    {
        final Dispatcher dispatcher = client.dispatcher();
        synchronized (dispatcher)
        {
            for (Call call : dispatcher.queuedCalls())
            {
                if (Objects.equals(tag, call.request().tag()))
                {
                    call.cancel();
                }
            }

            for (Call call : dispatcher.runningCalls())
            {
                if (Objects.equals(tag, call.request().tag()))
                {
                    call.cancel();
                }
            }
        }
    }

    /**
     * <p>
     * Asynchronously cancels all queued or executing calls with a key value equal to {@code tag}. This
     * will call {@link #cancelCallsByTag(OkHttpClient, String)} on a worker
     * thread.
     *
     * @param tag The key value to use when finding calls to cancel.
     */
    public static AsyncTask cancelCallsByTagAsync (final OkHttpClient client, final String tag)
    {
        return new ParallelAsyncTask<Void, Void, Void>()
        {
            @Override
            public final Void doInBackground (Void... voids)
            {
                cancelCallsByTag(client, tag);
                return null;
            }
        }.executeInParallel();
    }

    /**
     * <p>
     * Determines if the provided {@code responseHeaders} declare a gzip or deflate Content-Encoding.
     *
     * @param responseHeaders HTTP headers.
     * @return {@code true} if the Content-Encoding is gzip or deflate.
     */
    public static boolean isCompressed (Headers responseHeaders)
    {
        String encoding = responseHeaders.get("Content-Encoding");
        return "gzip".equalsIgnoreCase(encoding) || "deflate".equalsIgnoreCase(encoding);
    }

    /**
     * Attempt to get the request tag, cast to a String.
     *
     * @param req Request from which to get tag.
     * @param fallbackTag Name to use if tag cannot be cast to String.
     * @return String of tag or fallbackTag name if tag is not a String.
     */
    public static String getTag (Request req, String fallbackTag)
    {
        if (req.tag() instanceof String)
        {
            return (String) req.tag();
        }
        return StringUtils.notEmpty(fallbackTag)? fallbackTag : HttpUtil.class.getName();
    }

    /**
     * Uses the specified {@code cacheInfoProvider} to retrieve a base directory under which the on-device disk
     * cache directory {@code cacheDirName} is placed. If the cache directory doesn't exist, an attempt is made to
     * create it. On success the builder's cache is set to that directory with {@code cacheSizeBytes} size and
     * true is returned; otherwise false is returned.
     */
    public static boolean configureDiskCache (OkHttpClient.Builder serviceClientBuilder,
                                              CacheDataProvider cacheInfoProvider, String cacheDirName, long cacheSizeBytes)
    {
        if (cacheInfoProvider != null)
        {
            final File cacheDirPath = cacheInfoProvider.cacheBaseDir();
            if (cacheDirPath != null)
            {
                File httpCache = new File(cacheDirPath, cacheDirName);
                if (httpCache.exists() || httpCache.mkdir())
                {
                    serviceClientBuilder.cache(new Cache(httpCache, cacheSizeBytes));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Constructs the "Authorization" header value for OAuth security scheme.
     *
     * @param authToken Non-empty auth token.
     * @return Header value.
     * @throws ApiClient.AuthException on invalid input.
     */
    public static String getAuthStringOAuth (String authToken) throws ApiClient.AuthException
    {
        if (StringUtils.isEmpty(authToken))
        {
            throw new ApiClient.AuthException("API key value can't be empty");
        }

        try
        {
            return Phrase.from("OAuth {api_key}").put("api_key", authToken).format().toString();
        }
        catch (IllegalArgumentException e)
        {
            throw new ApiClient.AuthException("Failed to construct OAuth header value", e);
        }
    }

    /**
     * Constructs the "Authorization" header value for Basic security scheme.
     *
     * @param un Username.
     * @param pw Password.
     * @return Base64 Authorization string.
     * @throws ApiClient.AuthException on invalid input.
     */
    public static String getAuthStringBasic (String un, String pw) throws ApiClient.AuthException
    {
        try
        {
            un = un == null ? "" : un;
            pw = pw == null ? "" : pw;

            final String userPass = Phrase.from("{user}:{password}").put("user", un).put("password", pw).format().toString();

            String creds = Base64.encodeToString(userPass.getBytes(), Base64.NO_WRAP);
            return Phrase.from("Basic {encoded_creds}").put("encoded_creds", creds).format().toString();
        }
        catch (IllegalArgumentException e)
        {
            throw new ApiClient.AuthException("Failed to construct Basic header value", e);
        }
    }

    /**
     * Writes the contents of the {@code body} to a new buffer and decodes the contents with UTF-8 charset
     * (if a Content-Type charset is defined, that encoding is used). Returns {@code null} if there is no body,
     * if the data could not be read or if it isn't plain text.
     *
     * @param request Request data.
     * @return Body data or null if none or could not read.
     */
    public static String readBodyAsPlaintext (Request request)
    {
        String bodyString = null;

        if (request.body() != null)
        {
            final Buffer bodyBuffer = new Buffer();
            try
            {
                request.body().writeTo(bodyBuffer);
                Charset charset = Charset.forName("UTF-8");
                MediaType contentType = request.body().contentType();

                if (contentType != null)
                {
                    charset = contentType.charset(Charset.forName("UTF-8"));
                }
                if (isPlaintext(bodyBuffer))
                {
                    bodyString = bodyBuffer.readString(charset);
                }
            }
            catch (Exception | AssertionError ex)
            {
                // unreadable body is treated as not plain text
            }
        }

        return bodyString;
    }

    /**
     * Checks whether the first code points of the body contain no control characters other than whitespace.
     *
     * @param body Body data.
     * @return True if body looks like plain text.
     */
    public static boolean isPlaintext (Buffer body)
    {
        int statusCode;
        try
        {
            Buffer prefix = new Buffer();
            long byteCount = body.size() < 64 ? body.size() : 64;
            body.copyTo(prefix, 0, byteCount);
            statusCode = 0;
            while (statusCode < 16)
            {
                if (prefix.exhausted())
                {
                    return true;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint))
                {
                    return false;
                }
                statusCode++;
            }
            return true;
        }
        catch (EOFException e)
        {
            return false;
        }
    }

    /**
     * Compresses the specified {@code Request} if it's not already compressed.
     *
     * @param request Original request.
     * @return Request object with compressed body content.
     */
    public static Request compressRequest (Request request)
    {
        if (!HttpUtil.isCompressed(request.headers()))
        {
            final GzipRequestBody gzipBody = new GzipRequestBody();
            gzipBody.body = request.body();
            request = request.newBuilder()
                    .header("Content-Encoding", "gzip")
                    .method(request.method(), gzipBody)
                    .build();
        }
        return request;
    }

    /**
     * De-compresses the specified {@code Request} if it's not already decompressed.
     *
     * @param request Original request.
     * @return Request object with de-compressed body content.
     */
    public static Request uncompressRequest (Request request)
    {
        if (request.body() instanceof GzipRequestBody)
        {
            final Request.Builder builder = request.newBuilder();
            builder.removeHeader("Content-Encoding");
            builder.method(request.method(), ((GzipRequestBody) request.body()).body);
            request = builder.build();
        }
        return request;
    }

}
