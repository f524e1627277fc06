package com.facebook.stetho.okhttp3;

import com.facebook.stetho.inspector.network.DefaultResponseHandler;
import com.facebook.stetho.inspector.network.NetworkEventReporter;
import com.facebook.stetho.inspector.network.NetworkEventReporterImpl;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.Okio;

/**
 * Stand-in for stetho-okhttp3's StethoInterceptor, which no registry serves here (Stetho itself is
 * served). An OkHttp network interceptor: while Stetho's inspector is on, it reports each request,
 * its response headers and its body read to Stetho's NetworkEventReporter; otherwise it only passes
 * the call on.
 */
public class StethoInterceptor implements Interceptor {

    private final NetworkEventReporter reporter = NetworkEventReporterImpl.get();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!reporter.isEnabled()) {
            return chain.proceed(request);
        }
        String id = reporter.nextRequestId();
        reporter.requestWillBeSent(new InspectorRequest(id, request));
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            reporter.httpExchangeFailed(id, e.toString());
            throw e;
        }
        reporter.responseHeadersReceived(new InspectorResponse(id, request, response, System.identityHashCode(chain.connection())));
        ResponseBody body = response.body();
        if (body == null) {
            reporter.responseReadFinished(id);
            return response;
        }
        MediaType type = body.contentType();
        InputStream stream = reporter.interpretResponseStream(id, type != null ? type.toString() : null,
                response.header("Content-Encoding"), body.byteStream(), new DefaultResponseHandler(reporter, id));
        return response.newBuilder()
                .body(ResponseBody.create(type, body.contentLength(), Okio.buffer(Okio.source(stream))))
                .build();
    }

    /** Header access shared by the request and the response. */
    private abstract static class HeaderList {
        private final Headers headers;

        HeaderList(Headers headers) {
            this.headers = headers;
        }

        public int headerCount() {
            return headers.size();
        }

        public String headerName(int index) {
            return headers.name(index);
        }

        public String headerValue(int index) {
            return headers.value(index);
        }

        public String firstHeaderValue(String name) {
            return headers.get(name);
        }
    }

    private static final class InspectorRequest extends HeaderList implements NetworkEventReporter.InspectorRequest {
        private final String id;
        private final Request request;

        InspectorRequest(String id, Request request) {
            super(request.headers());
            this.id = id;
            this.request = request;
        }

        @Override public String id() { return id; }
        @Override public String friendlyName() { return "OkHttp"; }
        @Override public Integer friendlyNameExtra() { return null; }
        @Override public String url() { return request.url().toString(); }
        @Override public String method() { return request.method(); }

        @Override
        public byte[] body() throws IOException {
            if (request.body() == null) {
                return null;
            }
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            return buffer.readByteArray();
        }
    }

    private static final class InspectorResponse extends HeaderList implements NetworkEventReporter.InspectorResponse {
        private final String id;
        private final Request request;
        private final Response response;
        private final int connectionId;

        InspectorResponse(String id, Request request, Response response, int connectionId) {
            super(response.headers());
            this.id = id;
            this.request = request;
            this.response = response;
            this.connectionId = connectionId;
        }

        @Override public String requestId() { return id; }
        @Override public String url() { return request.url().toString(); }
        @Override public int statusCode() { return response.code(); }
        @Override public String reasonPhrase() { return response.message(); }
        @Override public boolean connectionReused() { return false; }
        @Override public int connectionId() { return connectionId; }
        @Override public boolean fromDiskCache() { return response.cacheResponse() != null; }
    }
}
