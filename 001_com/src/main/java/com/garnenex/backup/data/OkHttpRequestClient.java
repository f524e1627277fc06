/*
 * Adapts the AWS SDK's HttpClient interface to a single shared OkHttp client. execute turns the
 * SDK request (URI, headers, method and a streamed body) into an OkHttp request, runs it
 * synchronously, and builds an SDK HttpResponse from the status, message, body stream and headers.
 * Every call is tagged with the class name so that shutdown can cancel in-flight calls by that
 * tag. The client is built once in the static initializer, with timeouts taken from a default
 * ClientConfiguration and with redirects turned off.
 */
package com.garnenex.backup.data;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.http.HttpClient;
import com.amazonaws.http.HttpRequest;
import com.amazonaws.http.HttpResponse;
import com.garnenex.common.api.SharedHttpClient;
import com.garnenex.common.api.util.HttpUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * An HttpClient for the Amazon SDK that executes its requests with OkHttp.
 */
public class OkHttpRequestClient implements HttpClient {

    private static final String className = OkHttpRequestClient.class.getName();

    /**
     * Shared by every instance of this class, so all of them use the same connection settings and
     * can be cancelled through the same tag.
     */
    private static final OkHttpClient httpClient;

    static {
        ClientConfiguration config = new ClientConfiguration();

        OkHttpClient.Builder b = SharedHttpClient.getBuilder();
        // With both redirect options off, 3xx responses are handed back to the SDK unchanged
        // instead of being followed here.
        b.followSslRedirects(false);
        b.followRedirects(false);
        // The ClientConfiguration values are in milliseconds; the socket timeout is used for both
        // reads and writes.
        b.connectTimeout(config.getConnectionTimeout(), TimeUnit.MILLISECONDS);
        b.readTimeout(config.getSocketTimeout(), TimeUnit.MILLISECONDS);
        b.writeTimeout(config.getSocketTimeout(), TimeUnit.MILLISECONDS);
        b.hostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
        httpClient = b.build();
    }

    @Override
    public HttpResponse execute(final HttpRequest request) throws IOException {
        // The tag is what shutdown later matches when it cancels calls.
        Request.Builder builder = new Request.Builder()
                .tag(className)
                .url(HttpUrl.get(request.getUri()));

        builder.headers(Headers.of(request.getHeaders()));

        RequestBody body = null;
        if (request.getContent() != null) {
            String contentTypeHeader = request.getHeaders().get("Content-Type");
            // With no Content-Type header the media type is null, so the body declares no type of
            // its own.
            final MediaType mediaType = contentTypeHeader == null ? null : MediaType.parse(contentTypeHeader);
            body = new RequestBody() {
                @Override
                public MediaType contentType() {
                    return mediaType;
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    // Copies the SDK's content stream into OkHttp's sink until the stream is
                    // exhausted.
                    sink.writeAll(Okio.source(request.getContent()));
                }

                @Override
                public long contentLength() {
                    // Reports the length the SDK request declares, so OkHttp can send a fixed
                    // Content-Length.
                    return request.getContentLength();
                }
            };
        }

        // body stays null when the SDK request has no content, e.g. for GET or DELETE.
        builder.method(request.getMethod(), body);

        Response response = httpClient.newCall(builder.build()).execute();

        // The body stream is passed on unread; the SDK caller reads it from the response.
        HttpResponse.Builder resBuilder = HttpResponse.builder()
                .statusCode(response.code())
                .statusText(response.message())
                .content(response.body().byteStream());

        // add headers
        for (String header : response.headers().names()) {
            // Only the first value of each header is copied, so a response carrying two Set-Cookie
            // headers passes on just the first one.
            if (header != null)
                resBuilder.header(header, response.headers().values(header).get(0));
        }

        return resBuilder.build();
    }

    @Override
    public void shutdown() {
        // Because the client and the tag are both shared, this asynchronously cancels calls made
        // through any instance of this class, not just this one.
        HttpUtil.cancelCallsByTagAsync(httpClient, className);
    }
}
