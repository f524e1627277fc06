/*
 * Carries a free-form text message as packet type 320, and the whole payload is the message.
 * Serialize encodes the string as UTF-8 and sizes the packet from the byte count. The Parser reads
 * a string spanning the reader's full length. Equality and hashing depend only on the message and
 * handle null.
 */
package com.mivilin.rescuesdk.internal.streaming.comm.rc.packets;

import com.mivilin.rescuesdk.internal.comm.PacketBuilder;
import com.mivilin.rescuesdk.internal.comm.PacketReader;

import java.nio.charset.Charset;

public class MediaSessionMessagePacket implements Packet, WritablePacket {

    private String message;

    private MediaSessionMessagePacket(PacketReader reader) {
        this.message = reader.readString(reader.getLength());
    }

    public MediaSessionMessagePacket(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public byte[] serialize() {
        // The length must be the encoded byte count, not the character count: "é" is one char but
        // two UTF-8 bytes. A null message throws NullPointerException here.
        byte[] binaryMessage = message.getBytes(Charset.forName("UTF-8"));
        PacketBuilder pb = new PacketBuilder(RcPacketConstants.mediaSessionMessagePacketType, binaryMessage.length);
        pb.putBytes(binaryMessage);
        return pb.build();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MediaSessionMessagePacket)) return false;

        MediaSessionMessagePacket that = (MediaSessionMessagePacket) o;

        if (message != null ? !message.equals(that.message) : that.message != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return message != null ? message.hashCode() : 0;
    }

    public static class Parser implements PacketParser {
        @Override
        public MediaSessionMessagePacket parse(PacketReader reader) {
            return new MediaSessionMessagePacket(reader);
        }
    }

}
