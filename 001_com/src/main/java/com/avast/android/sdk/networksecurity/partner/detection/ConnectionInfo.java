/*
 * Models a network connection snapshot as an immutable Wire protobuf message with four string
 * fields: repeated dns_servers (tag 1), optional proxy_host (tag 2), repeated link_addresses (tag
 * 3) and optional interface_name (tag 4). The nested builder collects values in mutable lists,
 * build() freezes them into a message, and newBuilder() copies them back out for editing.
 * ConnectionInfoAdapter, exposed as ADAPTER, converts between the message and wire bytes and keeps
 * unrecognised fields as unknownFields, so they survive a decode-then-encode round trip.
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

public final class ConnectionInfo extends Message<ConnectionInfo, ConnectionInfo.ConnectionInfoBuilder> {
    /**
     * One adapter instance with no state of its own, handed to every message through the Message
     * constructor.
     */
    public static final ProtoAdapter ADAPTER = new ConnectionInfoAdapter();

    /**
     * Never null: the constructor copies the given list and rejects a null one.
     */
    public final List dnsServers;
    public final List linkAddresses;
    /**
     * May be null; null means the field is absent, and it is then neither encoded nor printed.
     */
    public final String proxyHost;
    public final String interfaceName;

    /**
     * Convenience form for a message with no unknown fields.
     */
    public ConnectionInfo(List list, String str, List list2, String str2) {
        this(list, str, list2, str2, ByteString.EMPTY);
    }

    public ConnectionInfo(List list, String str, List list2, String str2, ByteString byteString) {
        super(ADAPTER, byteString);
        // The copy is immutable, so later edits to the caller's list do not reach this message.
        this.dnsServers = Internal.immutableCopyOf("dns_servers", list);
        this.proxyHost = str;
        this.linkAddresses = Internal.immutableCopyOf("link_addresses", list2);
        this.interfaceName = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ConnectionInfo)) {
            return false;
        }
        ConnectionInfo connectionInfo = (ConnectionInfo) obj;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different preserved extra tags are unequal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(connectionInfo.unknownFields()) && this.dnsServers.equals(connectionInfo.dnsServers) && Internal.equals(this.proxyHost, connectionInfo.proxyHost) && this.linkAddresses.equals(connectionInfo.linkAddresses) && Internal.equals(this.interfaceName, connectionInfo.interfaceName);
    }

    @Override
    public final int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
        // message whose hash really is 0 is recomputed on every call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Fields are folded in tag order with factor 37, and a null string counts as 0.
        int hashList = TextBuilders.hashList(unknownFields().hashCode() * 37, 37, this.dnsServers);
        String str = this.proxyHost;
        int hashList2 = TextBuilders.hashList((hashList + (str != null ? str.hashCode() : 0)) * 37, 37, this.linkAddresses);
        String str2 = this.interfaceName;
        int hashCode = hashList2 + (str2 != null ? str2.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Each present field adds a ", name=value" piece; empty lists and null strings are left
        // out.
        if (!this.dnsServers.isEmpty()) {
            sb.append(", dns_servers=");
            sb.append(this.dnsServers);
        }
        String str = this.proxyHost;
        if (str != null) {
            sb.append(", proxy_host=");
            sb.append(str);
        }
        if (!this.linkAddresses.isEmpty()) {
            sb.append(", link_addresses=");
            sb.append(this.linkAddresses);
        }
        String str2 = this.interfaceName;
        if (str2 != null) {
            sb.append(", interface_name=");
            sb.append(str2);
        }
        // Replaces the leading ", " with the type name: with only dns_servers=[a] set, ",
        // dns_servers=[a]" becomes "ConnectionInfo{dns_servers=[a]}", and with nothing set the
        // empty buffer becomes "ConnectionInfo{}".
        return sb.replace(0, 2, "ConnectionInfo{").append('}').toString();
    }

    @Override
    public final ConnectionInfoBuilder newBuilder() {
        ConnectionInfoBuilder connectionInfoBuilder = new ConnectionInfoBuilder();
        // Mutable copies, so adding to the builder's lists leaves this message unchanged.
        connectionInfoBuilder.dnsServers = Internal.copyOf("dns_servers", this.dnsServers);
        connectionInfoBuilder.proxyHost = this.proxyHost;
        connectionInfoBuilder.linkAddresses = Internal.copyOf("link_addresses", this.linkAddresses);
        connectionInfoBuilder.interfaceName = this.interfaceName;
        connectionInfoBuilder.addUnknownFields(unknownFields());
        return connectionInfoBuilder;
    }

    /**
     * Starts with empty mutable lists and null strings; each build() copies the current lists into
     * a new message, so the builder can be reused.
     */
    public static final class ConnectionInfoBuilder extends Message.Builder<ConnectionInfo, ConnectionInfoBuilder> {
        public List dnsServers = Internal.newMutableList();
        public String proxyHost;
        public List linkAddresses = Internal.newMutableList();
        public String interfaceName;

        @Override
        public final ConnectionInfo build() {
            return new ConnectionInfo(this.dnsServers, this.proxyHost, this.linkAddresses, this.interfaceName, buildUnknownFields());
        }
    }

    public static final class ConnectionInfoAdapter extends ProtoAdapter {
        public ConnectionInfoAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, ConnectionInfo.class);
        }

        /**
         * Adds up the tagged size of each present field plus the raw size of the unknown fields;
         * this must match what encode writes, byte for byte.
         */
        @Override
        public final int encodedSize(Object obj) {
            ConnectionInfo connectionInfo = (ConnectionInfo) obj;
            ProtoAdapter protoAdapter = ProtoAdapter.STRING;
            // A repeated field contributes one tagged entry per element, so an empty list adds 0.
            int encodedSizeWithTag = protoAdapter.asRepeated().encodedSizeWithTag(1, connectionInfo.dnsServers);
            String str = connectionInfo.proxyHost;
            int encodedSizeWithTag2 = encodedSizeWithTag + (str != null ? protoAdapter.encodedSizeWithTag(2, str) : 0) + protoAdapter.asRepeated().encodedSizeWithTag(3, connectionInfo.linkAddresses);
            String str2 = connectionInfo.interfaceName;
            return connectionInfo.unknownFields().size() + (encodedSizeWithTag2 + (str2 != null ? protoAdapter.encodedSizeWithTag(4, str2) : 0));
        }

        @Override
        public final Object redact(Object obj) {
            ConnectionInfoBuilder newBuilder = ((ConnectionInfo) obj).newBuilder();
            // Keeps every known field and drops only the unknown ones.
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }

        @Override
        public final void encode(ProtoWriter protoWriter, Object obj) throws IOException {
            ConnectionInfo connectionInfo = (ConnectionInfo) obj;
            ProtoAdapter protoAdapter = ProtoAdapter.STRING;
            // Fields are written in tag order, then the unknown fields are appended unchanged at
            // the end.
            protoAdapter.asRepeated().encodeWithTag(protoWriter, 1, connectionInfo.dnsServers);
            String str = connectionInfo.proxyHost;
            if (str != null) {
                protoAdapter.encodeWithTag(protoWriter, 2, str);
            }
            protoAdapter.asRepeated().encodeWithTag(protoWriter, 3, connectionInfo.linkAddresses);
            String str2 = connectionInfo.interfaceName;
            if (str2 != null) {
                protoAdapter.encodeWithTag(protoWriter, 4, str2);
            }
            protoWriter.writeBytes(connectionInfo.unknownFields());
        }

        @Override
        public final Object decode(ProtoReader protoReader) throws IOException {
            ConnectionInfoBuilder connectionInfoBuilder = new ConnectionInfoBuilder();
            // The token marks the message bounds; endMessage must get the same token once nextTag
            // returns -1.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag != -1) {
                    if (nextTag == 1) {
                        // Each occurrence of a repeated tag appends one element, so input order is
                        // kept.
                        connectionInfoBuilder.dnsServers.add(ProtoAdapter.STRING.decode(protoReader));
                    } else if (nextTag == 2) {
                        // If tag 2 appears more than once, the last value wins; the same holds for
                        // tag 4.
                        connectionInfoBuilder.proxyHost = (String) ProtoAdapter.STRING.decode(protoReader);
                    } else if (nextTag == 3) {
                        connectionInfoBuilder.linkAddresses.add(ProtoAdapter.STRING.decode(protoReader));
                    } else if (nextTag != 4) {
                        // Any other tag is read with its raw wire encoding and kept as an unknown
                        // field for re-encoding.
                        FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        connectionInfoBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                    } else {
                        // Tag 4 lands here because the preceding test excludes only it.
                        connectionInfoBuilder.interfaceName = (String) ProtoAdapter.STRING.decode(protoReader);
                    }
                } else {
                    protoReader.endMessage(beginMessage);
                    return connectionInfoBuilder.build();
                }
            }
        }
    }
}
