/*
 * Wraps a received byte array holding one packet: an 8-byte header of two ints, the type and the
 * total length including the header, followed by the payload. After construction, readInt,
 * readFloat and readString consume the payload in order through a shared cursor, and each read is
 * checked against the payload length taken from the header.
 */
package com.mivilin.rescuesdk.internal.comm;

import com.mivilin.rescuesdk.internal.util.EndianUtils;

import java.nio.charset.Charset;

/**
 * Wrapper class for received packets.
 */
public class PacketReader {

    private final byte[] data;
    private final int type;
    private final int length;
    /**
     * Points at the first payload byte, eight bytes past the header start, so every read adds the
     * cursor to it.
     */
    private final int offset;

    private int position;

    public PacketReader(byte[] data, int offset) {
        this.data = data;

        // type
        this.type = EndianUtils.readInt(data, offset);

        // length without the 8 byte header
        this.length = EndianUtils.readInt(data, offset + 4) - 8;

        // payload starts after the header
        this.offset = offset + 8;
    }

    /**
     * Checks against the header's length, not the array size. Example: with length 12 and position
     * 8, readInt needs 4 and ends exactly at 12, so it passes; at position 12 it throws.
     */
    private void checkAvailable(int required) {
        if (this.position + required > this.length) {
            throw new IndexOutOfBoundsException();
        }
    }

    public int getLength() {
        return this.length;
    }

    public int getTotalLength() {
        return this.length + 8;
    }

    public int getType() {
        return type;
    }

    public float readFloat() {
        return Float.intBitsToFloat(readInt());
    }

    public int readInt() {
        checkAvailable(4);

        int result = EndianUtils.readInt(this.data, this.offset + this.position);
        this.position += 4;
        return result;
    }

    /**
     * The length is in bytes, not characters, and the cursor advances by that byte count.
     */
    public String readString(int length) {
        checkAvailable(length);

        String result = new String(this.data, this.offset
                + this.position, length, Charset.forName("UTF-8"));

        this.position += length;

        return result;
    }
}
