/*
 * Wire protobuf message for an SSL probe reply, with repeated string headers (tag 1), an optional
 * string status (tag 2) and repeated string certs (tag 3). SslProbeResponseAdapter fills a
 * SslProbeResponseBuilder while decoding and calls build(), which hands the builder's lists to the
 * constructor to be frozen. newBuilder goes the other way for edits. Tags the adapter does not
 * know are kept as unknown fields and written back on encode.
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

public final class SslProbeResponse extends Message<SslProbeResponse, SslProbeResponse.SslProbeResponseBuilder> {
    public static final ProtoAdapter ADAPTER = new SslProbeResponseAdapter();
    public final List certs;
    public final List headers;
    public final String status;

    /**
     * The argument order differs from the full constructor: status comes first here, headers first
     * there.
     */
    public SslProbeResponse(String status, List headers, List certs) {
        this(headers, status, certs, ByteString.EMPTY);
    }

    public SslProbeResponse(List headers, String status, List certs,
        ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Lists are stored as immutable copies, so later changes to a builder's or caller's lists
        // do not reach the message.
        this.headers = Internal.immutableCopyOf("headers", headers);
        this.status = status;
        this.certs = Internal.immutableCopyOf("cert", certs);
    }

    public SslProbeResponseBuilder newBuilder() {
        SslProbeResponseBuilder builder = new SslProbeResponseBuilder();
        builder.headers = Internal.copyOf("headers", this.headers);
        builder.status = this.status;
        builder.certs = Internal.copyOf("cert", this.certs);
        // Carrying the unknown fields over means a message rebuilt from this builder still
        // re-encodes them.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof SslProbeResponse)) {
            return false;
        } else {
            SslProbeResponse o = (SslProbeResponse) other;
            return !this.unknownFields().equals(o.unknownFields()) ? false : (!this.headers.equals(
                o.headers) ? false : (!Internal.equals(this.status, o.status) ? false
                : this.certs.equals(o.certs)));
        }
    }

    /**
     * The hash is cached in the inherited hashCode field, with 0 meaning not yet computed.
     * Example: unknown-fields hash 1, headers hash 2, null status and certs hash 3 give 1*37+2=39,
     * then 39*37+0=1443, then 1443*37+3=53394.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode() * 37 + this.headers.hashCode();
            String status = this.status;
            result = (result * 37 + (status != null ? status.hashCode() : 0)) * 37
                + this.certs.hashCode();
            this.hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!this.headers.isEmpty()) {
            builder.append(", headers=");
            builder.append(this.headers);
        }
        if (this.status != null) {
            builder.append(", status=");
            builder.append(this.status);
        }
        if (!this.certs.isEmpty()) {
            builder.append(", cert=");
            builder.append(this.certs);
        }
        // Each present field adds a leading ", ", and the replace swaps those first two characters
        // for the prefix. Only status "ok" gives "SslProbeResponse{status=ok}", and with nothing
        // present the empty builder becomes "SslProbeResponse{}".
        return builder.replace(0, 2, "SslProbeResponse{").append('}').toString();
    }

    public static final class SslProbeResponseAdapter extends ProtoAdapter<SslProbeResponse> {
        public SslProbeResponseAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, SslProbeResponse.class);
        }

        public SslProbeResponse decode(ProtoReader reader) throws IOException {
            SslProbeResponseBuilder builder = new SslProbeResponseBuilder();
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 at the end of this message's bytes, and endMessage must pair
                // with the token from beginMessage.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        // Each occurrence of tag 1 or 3 appends, keeping wire order, while a
                        // repeated tag 2 overwrites, so the last status wins.
                        builder.headers.add(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.status = ProtoAdapter.STRING.decode(reader);
                        break;
                    case 3:
                        builder.certs.add(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are decoded raw by their wire encoding and stored so
                        // that encode can write them back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public void encode(ProtoWriter writer, SslProbeResponse value) throws IOException {
            // Empty lists and a null status write no bytes; the unknown fields follow the known
            // tags.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.headers);
            if (value.status != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.status);
            }

            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.certs);
            writer.writeBytes(value.unknownFields());
        }

        public int encodedSize(SslProbeResponse value) {
            // Must total the same parts that encode writes, or length prefixes in an enclosing
            // message would be wrong.
            int size =
                ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.headers) + (value.status
                    != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.status) : 0)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.certs);
            return size + value.unknownFields().size();
        }

        /**
         * Only the unknown fields are dropped; headers, status and certs pass through unchanged.
         */
        public SslProbeResponse redact(SslProbeResponse value) {
            SslProbeResponseBuilder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class SslProbeResponseBuilder extends Builder<SslProbeResponse, SslProbeResponseBuilder> {
        public List certs;
        public List headers;
        public String status;

        public SslProbeResponseBuilder() {
            // Lists start empty and mutable so that decode can add to them directly.
            this.headers = Internal.newMutableList();
            this.certs = Internal.newMutableList();
        }

        public SslProbeResponse build() {
            return new SslProbeResponse(this.headers, this.status, this.certs,
                this.buildUnknownFields());
        }
    }
}
