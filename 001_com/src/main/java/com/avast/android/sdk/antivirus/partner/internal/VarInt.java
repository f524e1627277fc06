/*
 * Decodes a little-endian base-128 integer: seven bits per byte, with the high bit meaning that
 * more bytes follow.
 */
package com.avast.android.sdk.antivirus.partner.internal;

public class VarInt {

    public final int value;
    public final int size;

    public VarInt(int value, int size) {
        this.value = value;
        this.size = size;
    }

    public static VarInt readVarInt(int pos, int offset, byte[] buf) {
        int size = 0;
        int value = 0;
        // At most offset + 2 bytes are read, and a last permitted byte with its high bit set
        // returns VarInt(0, 0). Bytes 0x96 0x01 give 22 + 1*128 = 150, size 2.
        int bytes_ = Math.min(offset + 2, buf.length - pos);
        for (int i = 0; i < bytes_; i++) {
            byte b = buf[pos++];
            value |= (b & 0x7F) << (i * 7);
            size++;
            if ((b & 0x80) == 0)
                break;
            if (i == bytes_ - 1)
                return new VarInt(0, 0);
        }
        return new VarInt(value, size);
    }
    
}
