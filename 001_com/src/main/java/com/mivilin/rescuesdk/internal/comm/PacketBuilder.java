/*
 * Builds a fixed-size packet whose 8-byte header holds the type and then the total length, header
 * included, followed by a payload written in order.
 */
package com.mivilin.rescuesdk.internal.comm;

import com.mivilin.rescuesdk.internal.util.EndianUtils;

public class PacketBuilder {

    private final byte[] buffer;
    private final int length;
    private int position;

    public PacketBuilder(int type, int payloadLength) {
        // Example: payloadLength 12 gives a 20-byte buffer, with position at 8 after the header is
        // written.
        length = payloadLength + 8;
        buffer = new byte[length];
        putInt(type);
        putInt(length);
    }

    private void checkRemaining(int wantedSize) {

        // A write past the end of the buffer throws before any bytes are copied.
        if (position + wantedSize > buffer.length) {
            throw  new IndexOutOfBoundsException();
        }
    }

    public PacketBuilder putInt(int i) {
        checkRemaining(4);
        EndianUtils.writeInt(buffer,i,position);
        position += 4;
        return this;
    }

    public PacketBuilder putBytes(byte[] bytes) {
        return putBytes(bytes, 0, bytes.length);
    }

    public PacketBuilder putBytes(byte[] bytes, int offset, int length) {
        checkRemaining(length);
        System.arraycopy(bytes, offset, buffer, position, length);
        position += length;
        return this;
    }

    public PacketBuilder putInts(int... values) {
        for (int i : values) {
            putInt(i);
        }
        return this;
    }

    public byte[] build() {
        // The payload must fill exactly the announced length, otherwise build throws. The returned
        // array is the internal buffer, not a copy.
        if (position != buffer.length) {
            throw new RuntimeException();
        }
        return buffer;
    }
}
