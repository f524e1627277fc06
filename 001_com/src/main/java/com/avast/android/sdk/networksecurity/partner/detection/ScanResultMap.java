/*
 * Immutable Wire protobuf message carrying one string key and one string value, under tags 1 and
 * 2, both optional. ScanResultMapAdapter handles the wire format and ScanResultMapBuilder
 * assembles instances. DetectionInfo stores a repeated list of these under its tag 4. Unknown tags
 * read while decoding are kept and written back on encode.
 */
package com.avast.android.sdk.networksecurity.partner.detection;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class ScanResultMap extends Message<ScanResultMap, ScanResultMap.ScanResultMapBuilder> {

    public static final ProtoAdapter ADAPTER = new ScanResultMapAdapter();
    public final String key;
    public final String value;

    /**
     * Either string may be null, meaning absent, and encode then writes nothing for it.
     */
    public ScanResultMap(final String key, final String value, final ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.key = key;
        this.value = value;
    }

    @Override
    public final ScanResultMapBuilder newBuilder() {
        final ScanResultMapBuilder scanResultMapBuilder = new ScanResultMapBuilder();
        scanResultMapBuilder.key = key;
        scanResultMapBuilder.value = value;
        scanResultMapBuilder.addUnknownFields(unknownFields());
        return scanResultMapBuilder;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ScanResultMap)) {
            return false;
        } else {
            final ScanResultMap scanResultMap = (ScanResultMap) o;
            // Equal only when both strings and the unknown fields match; two null keys or two null
            // values count as equal.
            return !unknownFields().equals(scanResultMap.unknownFields()) || !Internal.equals(key, scanResultMap.key) || !Internal.equals(value, scanResultMap.value) ? false : true;
        }
    }

    @Override
    public final int hashCode() {
        // Cached in the inherited field, with zero meaning not computed; the local hashCode
        // shadows that field. Parts combine as (unknown * 37 + key) * 37 + value, with null parts
        // counted as 0. For example, parts 2, 3 and 4 give (2 * 37 + 3) * 37 + 4 = 2853.
        int n2 = hashCode;
        if (n2 == 0) {
            final int hashCode = unknownFields().hashCode();
            n2 = 0;
            int n3;
            if (key != null) {
                n3 = key.hashCode();
            } else {
                n3 = 0;
            }
            if (value != null) {
                n2 = value.hashCode();
            }
            n2 = (hashCode * 37 + n3) * 37 + n2;
            this.hashCode = n2;
        }
        return n2;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        if (key != null) {
            sb.append(", key=");
            sb.append(key);
        }
        if (value != null) {
            sb.append(", value=");
            sb.append(value);
        }
        // Key "a" and value "b" give "AndroidHnsScanResultMap{key=a, value=b}". With both null,
        // the empty builder yields "AndroidHnsScanResultMap{}".
        final StringBuilder replace = sb.replace(0, 2, "AndroidHnsScanResultMap{");
        replace.append('}');
        return replace.toString();
    }

    public static final class ScanResultMapAdapter extends ProtoAdapter {
        public ScanResultMapAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, ScanResultMap.class);
        }

        @Override
        public final int encodedSize(final Object o) {
            final ScanResultMap scanResultMap = (ScanResultMap) o;
            int n = 0;
            int n2;
            if (scanResultMap.key != null) {
                n2 = ProtoAdapter.STRING.encodedSizeWithTag(1, scanResultMap.key);
            } else {
                n2 = 0;
            }
            if (scanResultMap.value != null) {
                n = ProtoAdapter.STRING.encodedSizeWithTag(2, scanResultMap.value);
            }
            // The sum of the tagged sizes of the present strings plus the unknown bytes. It must
            // equal what encode writes, because it becomes the length prefix when this message is
            // nested.
            return scanResultMap.unknownFields().size() + (n + n2) + 0;
        }

        @Override
        public final Object decode(final ProtoReader protoReader) throws IOException {
            final ScanResultMapBuilder scanResultMapBuilder = new ScanResultMapBuilder();
            final long beginMessage = protoReader.beginMessage();
            while (true) {
                final int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    break;
                }
                if (nextTag != 1) {
                    if (nextTag != 2) {
                        final FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        scanResultMapBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                    } else {
                        scanResultMapBuilder.value = (String) ProtoAdapter.STRING.decode(protoReader);
                    }
                } else {
                    scanResultMapBuilder.key = (String) ProtoAdapter.STRING.decode(protoReader);
                }
            }
            protoReader.endMessage(beginMessage);
            return scanResultMapBuilder.build();
        }

        @Override
        public final Object redact(final Object o) {
            final ScanResultMapBuilder newBuilder = ((ScanResultMap) o).newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }

        @Override
        public final void encode(final ProtoWriter protoWriter, final Object o) throws IOException {
            final ScanResultMap scanResultMap = (ScanResultMap) o;
            if (scanResultMap.key != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, scanResultMap.key);
            }
            if (scanResultMap.value != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, scanResultMap.value);
            }
            protoWriter.writeBytes(scanResultMap.unknownFields());
        }
    }

    /**
     * No constructor is declared, so both fields start null and an untouched builder builds an
     * empty pair.
     */
    public final static class ScanResultMapBuilder extends Message.Builder<ScanResultMap, ScanResultMapBuilder> {
        public String key;
        public String value;

        @Override
        public final ScanResultMap build() {
            return new ScanResultMap(key, value, buildUnknownFields());
        }
    }

}
