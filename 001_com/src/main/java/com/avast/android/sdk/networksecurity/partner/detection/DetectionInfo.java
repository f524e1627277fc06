/*
 * Immutable Wire protobuf message describing one detection run: three optional INT64 values under
 * tags 1 to 3, a repeated ScanResultMap list under tag 4, and four optional nested messages under
 * tags 5 to 8. DetectionInfoAdapter converts between this object and the wire format and hands
 * each nested field to that type's own ADAPTER. DetectionInfoBuilder collects fields while
 * decoding or editing, and its build() freezes them into a new message. Tags this class does not
 * model are kept as unknown fields and written back, so they survive a decode followed by an
 * encode.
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

public final class DetectionInfo extends Message<DetectionInfo, DetectionInfo.DetectionInfoBuilder> {
    /**
     * One adapter serves the whole class; each constructor call hands it to Message, so the
     * encoding methods inherited from Message use it.
     */
    public static final ProtoAdapter ADAPTER = new DetectionInfoAdapter();
    public final Long detectionEndTime;
    /**
     * Holds the ScanResultMap elements read from tag 4. toString and equals use it without a null
     * check, so a list must always be supplied, and the builder's constructor ensures one is.
     */
    public final List detectionInfoList;
    public final Long detectionInitTime;
    public final Long detectorsNum;
    /**
     * For this and the other three nested fields, null means the field was absent on the wire;
     * encode and encodedSize then skip it entirely.
     */
    public final SslProbeResponse mitmDetail;
    public final HttpProbeResponse httpInjectionDetail;
    public final HttpProbeResponse sslStripDetail;
    public final ConnectionInfo weakWifiDetail;

    public DetectionInfo(
            final Long detectorsNum,
            final Long detectionInitTime,
            final Long detectionEndTime,
            final List detectionInfoList,
            final HttpProbeResponse httpInjectionDetail,
            final HttpProbeResponse sslStripDetail,
            final SslProbeResponse mitmDetail,
            final ConnectionInfo weakWifiDetail,
            final ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.detectorsNum = detectorsNum;
        this.detectionInitTime = detectionInitTime;
        this.detectionEndTime = detectionEndTime;
        // Freezes the list so later edits to a builder's list cannot change this message.
        this.detectionInfoList = Internal.immutableCopyOf("detection_info", detectionInfoList);
        this.httpInjectionDetail = httpInjectionDetail;
        this.sslStripDetail = sslStripDetail;
        this.mitmDetail = mitmDetail;
        this.weakWifiDetail = weakWifiDetail;
    }

    /**
     * Returns a builder seeded with this message's values. The list is copied into a fresh mutable
     * list, so adding to the builder leaves this message untouched, while the nested messages are
     * passed by reference.
     */
    @Override
    public final DetectionInfoBuilder newBuilder() {
        final DetectionInfoBuilder detectionInfoBuilder = new DetectionInfoBuilder();
        detectionInfoBuilder.detectorsNum = detectorsNum;
        detectionInfoBuilder.detectionInitTime = detectionInitTime;
        detectionInfoBuilder.detectionEndTime = detectionEndTime;
        detectionInfoBuilder.detectionInfoList = Internal.copyOf("detection_info", detectionInfoList);
        detectionInfoBuilder.httpInjectionDetail = httpInjectionDetail;
        detectionInfoBuilder.sslStripDetail = sslStripDetail;
        detectionInfoBuilder.mitmDetail = mitmDetail;
        detectionInfoBuilder.weakWifiDetail = weakWifiDetail;
        // Carries over the unknown fields so a rebuilt message still re-encodes tags this class
        // does not model.
        detectionInfoBuilder.addUnknownFields(unknownFields());
        return detectionInfoBuilder;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else {
            if (!(o instanceof DetectionInfo)) {
                return false;
            } else {
                final DetectionInfo detectionInfo = (DetectionInfo) o;
                // Any single mismatch gives false. The other object must match on unknown fields,
                // all three numbers, the list element by element in order, and all four nested
                // messages. Internal.equals treats two nulls as equal, so absent fields on both
                // sides match.
                return !unknownFields().equals(detectionInfo.unknownFields()) || !Internal.equals(detectorsNum, detectionInfo.detectorsNum) || !Internal.equals(detectionInitTime, detectionInfo.detectionInitTime) || !Internal.equals(detectionEndTime, detectionInfo.detectionEndTime) || !detectionInfoList.equals(detectionInfo.detectionInfoList) || !Internal.equals(httpInjectionDetail, detectionInfo.httpInjectionDetail) || !Internal.equals(sslStripDetail, detectionInfo.sslStripDetail) || !Internal.equals(mitmDetail, detectionInfo.mitmDetail) || !Internal.equals(weakWifiDetail, detectionInfo.weakWifiDetail) ? false : true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The result is cached in the hashCode field inherited from Message, and zero marks it as
        // not yet computed. A message whose real hash is zero is therefore recomputed on every
        // call. Absent fields contribute 0.
        int n3 = hashCode;
        if (n3 == 0) {
            int n = 0;
            int n4 = unknownFields().hashCode();
            int n5;
            if (detectorsNum != null) {
                n5 = detectorsNum.hashCode();
            } else {
                n5 = 0;
            }
            int n6;
            if (detectionInitTime != null) {
                n6 = detectionInitTime.hashCode();
            } else {
                n6 = 0;
            }
            int n7;
            if (detectionEndTime != null) {
                n7 = detectionEndTime.hashCode();
            } else {
                n7 = 0;
            }
            // The first four parts fold as h = h * 37 + part, starting from the unknown-field
            // hash. The running value, scaled by 37 once more, is then combined with the list by
            // TextBuilders.hashList.
            final int n8 = TextBuilders.hashList((((n4 * 37 + n5) * 37 + n6) * 37 + n7) * 37, 37, detectionInfoList);
            int n9;
            if (httpInjectionDetail != null) {
                n9 = httpInjectionDetail.hashCode();
            } else {
                n9 = 0;
            }
            int n10;
            if (sslStripDetail != null) {
                n10 = sslStripDetail.hashCode();
            } else {
                n10 = 0;
            }
            int n11;
            if (mitmDetail != null) {
                n11 = mitmDetail.hashCode();
            } else {
                n11 = 0;
            }
            if (weakWifiDetail != null) {
                n = weakWifiDetail.hashCode();
            }
            // Combines the last four parts: the httpInjectionDetail hash is added straight onto
            // the list result, and each later part is added after a multiply by 37. For example,
            // n8 = 10, n9 = 2, n10 = 0, n11 = 0 and n = 1 give ((12 * 37 + 0) * 37 + 0) * 37 + 1 =
            // 607837. The int arithmetic wraps silently on overflow.
            n3 = (((n8 + n9) * 37 + n10) * 37 + n11) * 37 + n;
            hashCode = n3;
        }
        return n3;
    }

    @Override
    public final String toString() {
        // Each present field appends ", name=value", and the list appears only when it is
        // non-empty.
        final StringBuilder sb = new StringBuilder();
        if (detectorsNum != null) {
            sb.append(", detectors_num=");
            sb.append(detectorsNum);
        }
        if (detectionInitTime != null) {
            sb.append(", detection_init_time=");
            sb.append(detectionInitTime);
        }
        if (detectionEndTime != null) {
            sb.append(", detection_end_time=");
            sb.append(detectionEndTime);
        }
        if (!detectionInfoList.isEmpty()) {
            sb.append(", detection_info=");
            sb.append(detectionInfoList);
        }
        if (httpInjectionDetail != null) {
            sb.append(", http_injection_detail=");
            sb.append(httpInjectionDetail);
        }
        if (sslStripDetail != null) {
            sb.append(", ssl_strip_detail=");
            sb.append(sslStripDetail);
        }
        if (mitmDetail != null) {
            sb.append(", mitm_detail=");
            sb.append(mitmDetail);
        }
        if (weakWifiDetail != null) {
            sb.append(", weak_wifi_detail=");
            sb.append(weakWifiDetail);
        }
        // Replacing the first two characters turns the leading ", " into the label. With only
        // detectorsNum = 3 the result is "AndroidHnsDetectionInfo{detectors_num=3}". With nothing
        // set the builder is empty, replace clamps its end to length 0, and the result is
        // "AndroidHnsDetectionInfo{}".
        final StringBuilder replace = sb.replace(0, 2, "AndroidHnsDetectionInfo{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Codec for DetectionInfo. LENGTH_DELIMITED means that, when nested, the message is written as
     * a length prefix followed by encodedSize bytes, so encodedSize must agree byte for byte with
     * what encode writes.
     */
    public static final class DetectionInfoAdapter extends ProtoAdapter {
        public DetectionInfoAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, DetectionInfo.class);
        }

        /**
         * Sums the tagged size of every non-null field plus the raw unknown-field bytes, mirroring
         * encode field for field. The repeated list is always included, and an empty list adds 0.
         */
        @Override
        public final int encodedSize(final Object o) {
            final DetectionInfo detectionInfo = (DetectionInfo) o;
            final int n = 0;
            int n2;
            if (detectionInfo.detectorsNum != null) {
                n2 = ProtoAdapter.INT64.encodedSizeWithTag(1, detectionInfo.detectorsNum);
            } else {
                n2 = 0;
            }
            int n3;
            if (detectionInfo.detectionInitTime != null) {
                n3 = ProtoAdapter.INT64.encodedSizeWithTag(2, detectionInfo.detectionInitTime);
            } else {
                n3 = 0;
            }
            int n4;
            if (detectionInfo.detectionEndTime != null) {
                n4 = ProtoAdapter.INT64.encodedSizeWithTag(3, detectionInfo.detectionEndTime);
            } else {
                n4 = 0;
            }
            final int encodedSizeWithTag = ScanResultMap.ADAPTER.asRepeated().encodedSizeWithTag(4, detectionInfo.detectionInfoList);
            int n5;
            if (detectionInfo.httpInjectionDetail != null) {
                n5 = HttpProbeResponse.ADAPTER.encodedSizeWithTag(5, detectionInfo.httpInjectionDetail);
            } else {
                n5 = 0;
            }
            int n6;
            if (detectionInfo.sslStripDetail != null) {
                n6 = HttpProbeResponse.ADAPTER.encodedSizeWithTag(6, detectionInfo.sslStripDetail);
            } else {
                n6 = 0;
            }
            int n7;
            if (detectionInfo.mitmDetail != null) {
                n7 = SslProbeResponse.ADAPTER.encodedSizeWithTag(7, detectionInfo.mitmDetail);
            } else {
                n7 = 0;
            }
            int encodedSizeWithTag2 = n;
            if (detectionInfo.weakWifiDetail != null) {
                encodedSizeWithTag2 = ConnectionInfo.ADAPTER.encodedSizeWithTag(8, detectionInfo.weakWifiDetail);
            }
            return detectionInfo.unknownFields().size() + (encodedSizeWithTag2 + (n7 + (n6 + (n5 + (n4 + (n3 + (n2 + encodedSizeWithTag))))))) + 0;
        }

        /**
         * Fills a fresh builder by reading fields until nextTag reports -1 at the end of this
         * message's bytes. Tags may arrive in any order. For single-valued fields a later
         * occurrence overwrites an earlier one, while each tag 4 occurrence appends one
         * ScanResultMap.
         */
        @Override
        public final Object decode(final ProtoReader protoReader) throws IOException {
            final DetectionInfoBuilder detectionInfoBuilder = new DetectionInfoBuilder();
            // The token from beginMessage must go back to endMessage after the loop, so the reader
            // returns to the bounds of the enclosing data.
            final long beginMessage = protoReader.beginMessage();
            while (true) {
                final int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    break;
                }
                switch (nextTag) {
                    default:
                        // An unrecognised tag is read with the raw adapter for its wire encoding
                        // and stored as an unknown field, which keeps it for re-encoding and for
                        // equality.
                        final FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        detectionInfoBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                        break;
                    case 8:
                        detectionInfoBuilder.weakWifiDetail = (ConnectionInfo) ConnectionInfo.ADAPTER.decode(protoReader);
                        break;
                    case 7:
                        detectionInfoBuilder.mitmDetail = (SslProbeResponse) SslProbeResponse.ADAPTER.decode(protoReader);
                        break;
                    case 6:
                        detectionInfoBuilder.sslStripDetail = (HttpProbeResponse) HttpProbeResponse.ADAPTER.decode(protoReader);
                        break;
                    case 5:
                        detectionInfoBuilder.httpInjectionDetail = (HttpProbeResponse) HttpProbeResponse.ADAPTER.decode(protoReader);
                        break;
                    case 4:
                        detectionInfoBuilder.detectionInfoList.add((ScanResultMap) ScanResultMap.ADAPTER.decode(protoReader));
                        break;
                    case 3:
                        detectionInfoBuilder.detectionEndTime = (Long) ProtoAdapter.INT64.decode(protoReader);
                        break;
                    case 2:
                        detectionInfoBuilder.detectionInitTime = (Long) ProtoAdapter.INT64.decode(protoReader);
                        break;
                    case 1:
                        detectionInfoBuilder.detectorsNum = (Long) ProtoAdapter.INT64.decode(protoReader);
                        break;
                }
            }
            protoReader.endMessage(beginMessage);
            return detectionInfoBuilder.build();
        }

        /**
         * Returns a copy in which every nested message, including each list element, is passed
         * through its own adapter's redact. The three INT64 values are copied unchanged.
         */
        @Override
        public final Object redact(final Object o) {
            final DetectionInfo.DetectionInfoBuilder newBuilder = ((DetectionInfo) o).newBuilder();
            Internal.redactElements(newBuilder.detectionInfoList, ScanResultMap.ADAPTER);
            if (newBuilder.httpInjectionDetail != null) {
                newBuilder.httpInjectionDetail = (HttpProbeResponse) HttpProbeResponse.ADAPTER.redact(newBuilder.httpInjectionDetail);
            }
            if (newBuilder.sslStripDetail != null) {
                newBuilder.sslStripDetail = (HttpProbeResponse) HttpProbeResponse.ADAPTER.redact(newBuilder.sslStripDetail);
            }
            if (newBuilder.mitmDetail != null) {
                newBuilder.mitmDetail = (SslProbeResponse) SslProbeResponse.ADAPTER.redact(newBuilder.mitmDetail);
            }
            if (newBuilder.weakWifiDetail != null) {
                newBuilder.weakWifiDetail = (ConnectionInfo) ConnectionInfo.ADAPTER.redact(newBuilder.weakWifiDetail);
            }
            // Clearing the unknown fields means tags this class does not model never survive
            // redaction.
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }

        /**
         * Writes the present fields in ascending tag order 1 to 8, then the unknown-field bytes
         * verbatim. Null fields write nothing, and an empty list writes nothing for tag 4.
         */
        @Override
        public final void encode(final ProtoWriter protoWriter, final Object o) throws IOException {
            final DetectionInfo detectionInfo = (DetectionInfo) o;
            if (detectionInfo.detectorsNum != null) {
                ProtoAdapter.INT64.encodeWithTag(protoWriter, 1, detectionInfo.detectorsNum);
            }
            if (detectionInfo.detectionInitTime != null) {
                ProtoAdapter.INT64.encodeWithTag(protoWriter, 2, detectionInfo.detectionInitTime);
            }
            if (detectionInfo.detectionEndTime != null) {
                ProtoAdapter.INT64.encodeWithTag(protoWriter, 3, detectionInfo.detectionEndTime);
            }
            ScanResultMap.ADAPTER.asRepeated().encodeWithTag(protoWriter, 4, detectionInfo.detectionInfoList);
            if (detectionInfo.httpInjectionDetail != null) {
                HttpProbeResponse.ADAPTER.encodeWithTag(protoWriter, 5, detectionInfo.httpInjectionDetail);
            }
            if (detectionInfo.sslStripDetail != null) {
                HttpProbeResponse.ADAPTER.encodeWithTag(protoWriter, 6, detectionInfo.sslStripDetail);
            }
            if (detectionInfo.mitmDetail != null) {
                SslProbeResponse.ADAPTER.encodeWithTag(protoWriter, 7, detectionInfo.mitmDetail);
            }
            if (detectionInfo.weakWifiDetail != null) {
                ConnectionInfo.ADAPTER.encodeWithTag(protoWriter, 8, detectionInfo.weakWifiDetail);
            }
            protoWriter.writeBytes(detectionInfo.unknownFields());
        }
    }

    /**
     * Mutable counterpart used by decode, redact and newBuilder. Every field is public and starts
     * null except the list.
     */
    public final static class DetectionInfoBuilder extends Message.Builder<DetectionInfo, DetectionInfoBuilder> {
        public Long detectionEndTime;
        public List detectionInfoList;
        public Long detectionInitTime;
        public Long detectorsNum;
        public SslProbeResponse mitmDetail;
        public HttpProbeResponse httpInjectionDetail;
        public HttpProbeResponse sslStripDetail;
        public ConnectionInfo weakWifiDetail;

        public DetectionInfoBuilder() {
            // The list starts as an empty mutable list so decode can append tag 4 elements without
            // a null check.
            detectionInfoList = Internal.newMutableList();
        }

        @Override
        public final DetectionInfo build() {
            // Each call creates a new message whose list is an immutable copy, so the builder can
            // be changed and built again without affecting earlier results.
            return new DetectionInfo(detectorsNum, detectionInitTime, detectionEndTime, detectionInfoList, httpInjectionDetail, sslStripDetail, mitmDetail, weakWifiDetail, buildUnknownFields());
        }
    }
}
