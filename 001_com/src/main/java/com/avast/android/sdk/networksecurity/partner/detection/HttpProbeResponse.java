/*
 * Immutable Wire protobuf message for one HTTP probe reply: repeated string headers under tag 1,
 * an optional status under tag 2 and optional content under tag 3. HttpProbeResponseAdapter
 * encodes and decodes it. HttpProbeResponseBuilder gathers fields, and its build() produces a
 * message with a frozen header list. Unknown tags are kept so they survive a decode followed by a
 * re-encode. DetectionInfo nests two of these, under its tags 5 and 6.
 */
package com.avast.android.sdk.networksecurity.partner.detection;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;
import app.media.text.TextBuilders;

public final class HttpProbeResponse extends Message<HttpProbeResponse, HttpProbeResponse.HttpProbeResponseBuilder> {
    public static final ProtoAdapter ADAPTER = new HttpProbeResponseAdapter();
    public final String content;
    /**
     * Holds an immutable copy of the list passed in. toString and equals use it without a null
     * check.
     */
    public final List headers;
    public final String status;

    /**
     * Same as the four-argument form, with ByteString.EMPTY as the unknown fields.
     */
    public HttpProbeResponse(final String status, final String content, final List list) {
        this(status, content, list, ByteString.EMPTY);
    }

    /**
     * Note the argument order: status and content come before the header list, which is the
     * reverse of the tag order.
     */
    public HttpProbeResponse(final String status, final String content, final List list, final ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        headers = Internal.immutableCopyOf("headers", list);
        this.status = status;
        this.content = content;
    }

    @Override
    public final HttpProbeResponseBuilder newBuilder() {
        final HttpProbeResponseBuilder httpProbeResponseBuilder = new HttpProbeResponseBuilder();
        httpProbeResponseBuilder.headers = Internal.copyOf("headers", headers);
        httpProbeResponseBuilder.status = status;
        httpProbeResponseBuilder.content = content;
        httpProbeResponseBuilder.addUnknownFields(unknownFields());
        return httpProbeResponseBuilder;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else {
            if (!(o instanceof HttpProbeResponse)) {
                return false;
            } else {
                final HttpProbeResponse httpProbeResponse = (HttpProbeResponse) o;
                // True only when the unknown fields, the header lists (compared in order) and both
                // strings match. Internal.equals counts two nulls as equal.
                return !unknownFields().equals(httpProbeResponse.unknownFields()) || !headers.equals(httpProbeResponse.headers) || !Internal.equals(status, httpProbeResponse.status) || !Internal.equals(content, httpProbeResponse.content) ? false : true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Cached in the inherited hashCode field, with zero meaning not yet computed. The local
        // variable named hashCode shadows that field, which is why the store below uses
        // this.hashCode.
        int n3 = hashCode;
        if (n3 == 0) {
            final int hashCode = unknownFields().hashCode();
            n3 = 0;
            final int n4 = TextBuilders.hashList(hashCode * 37, 37, headers);
            int n5;
            if (status != null) {
                n5 = status.hashCode();
            } else {
                n5 = 0;
            }
            if (content != null) {
                n3 = content.hashCode();
            }
            // Combines the hashList result plus the status hash, times 37, plus the content hash
            // (0 when content is null). For example, n4 = 5, n5 = 3 and no content give (5 + 3) *
            // 37 + 0 = 296.
            n3 = (n4 + n5) * 37 + n3;
            this.hashCode = n3;
        }
        return n3;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        if (!headers.isEmpty()) {
            sb.append(", headers=");
            sb.append(headers);
        }
        if (status != null) {
            sb.append(", status=");
            sb.append(status);
        }
        if (content != null) {
            sb.append(", content=");
            sb.append(content);
        }
        // Replaces the leading ", " with the label. A status "200" alone gives
        // "HttpProbeResponse{status=200}", and a message with nothing set gives
        // "HttpProbeResponse{}".
        final StringBuilder replace = sb.replace(0, 2, "HttpProbeResponse{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * LENGTH_DELIMITED codec. encodedSize must match encode exactly, because the size becomes the
     * length prefix when this message is nested.
     */
    public static final class HttpProbeResponseAdapter extends ProtoAdapter {
        public HttpProbeResponseAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, HttpProbeResponse.class);
        }

        @Override
        public final int encodedSize(final Object o) {
            final HttpProbeResponse httpProbeResponse = (HttpProbeResponse) o;
            final ProtoAdapter string = ProtoAdapter.STRING;
            final int n = 0;
            int encodedSizeWithTag;
            if (httpProbeResponse.status != null) {
                encodedSizeWithTag = string.encodedSizeWithTag(2, httpProbeResponse.status);
            } else {
                encodedSizeWithTag = 0;
            }
            int encodedSizeWithTag2 = n;
            if (httpProbeResponse.content != null) {
                encodedSizeWithTag2 = string.encodedSizeWithTag(3, httpProbeResponse.content);
            }
            // The total is the status and content sizes when present, plus the repeated headers (0
            // for an empty list), plus the raw unknown-field bytes. The trailing + 0 adds nothing.
            return httpProbeResponse.unknownFields().size() + (encodedSizeWithTag2 + (string.asRepeated().encodedSizeWithTag(1, httpProbeResponse.headers) + encodedSizeWithTag)) + 0;
        }

        @Override
        public final Object decode(final ProtoReader protoReader) throws IOException {
            final HttpProbeResponseBuilder httpProbeResponseBuilder = new HttpProbeResponseBuilder();
            final long beginMessage = protoReader.beginMessage();
            while (true) {
                final int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    break;
                }
                if (nextTag != 1) {
                    if (nextTag != 2) {
                        if (nextTag != 3) {
                            final FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                            httpProbeResponseBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                        } else {
                            httpProbeResponseBuilder.content = (String) ProtoAdapter.STRING.decode(protoReader);
                        }
                    } else {
                        httpProbeResponseBuilder.status = (String) ProtoAdapter.STRING.decode(protoReader);
                    }
                } else {
                    httpProbeResponseBuilder.headers.add(ProtoAdapter.STRING.decode(protoReader));
                }
            }
            // Must be paired with the beginMessage token so the reader leaves this message's
            // bounds correctly.
            protoReader.endMessage(beginMessage);
            return httpProbeResponseBuilder.build();
        }

        @Override
        public final Object redact(final Object o) {
            final HttpProbeResponseBuilder newBuilder = ((HttpProbeResponse) o).newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }

        @Override
        public final void encode(final ProtoWriter protoWriter, final Object o) throws IOException {
            final HttpProbeResponse httpProbeResponse = (HttpProbeResponse) o;
            final ProtoAdapter string = ProtoAdapter.STRING;
            string.asRepeated().encodeWithTag(protoWriter, 1, httpProbeResponse.headers);
            if (httpProbeResponse.status != null) {
                string.encodeWithTag(protoWriter, 2, httpProbeResponse.status);
            }
            if (httpProbeResponse.content != null) {
                string.encodeWithTag(protoWriter, 3, httpProbeResponse.content);
            }
            protoWriter.writeBytes(httpProbeResponse.unknownFields());
        }
    }

    public final static class HttpProbeResponseBuilder extends Message.Builder<HttpProbeResponse, HttpProbeResponseBuilder> {
        public String content;
        public List headers;
        public String status;

        public HttpProbeResponseBuilder() {
            // Headers start as an empty mutable list so decode can append without a null check;
            // status and content start null.
            headers = Internal.newMutableList();
        }

        @Override
        public final HttpProbeResponse build() {
            // Each call builds a new message, and the constructor copies the headers, so the
            // builder can be reused afterwards.
            return new HttpProbeResponse(status, content, headers, buildUnknownFields());
        }
    }
}
