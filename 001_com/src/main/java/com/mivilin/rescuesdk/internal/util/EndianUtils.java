/*
 * Converts between primitive integers and little-endian byte arrays: the write methods fill a
 * caller's buffer at an offset, the toBytes methods return a new array, and the read methods
 * rebuild the value from the same layout. No method checks bounds, so the buffer must hold the
 * full width from the offset, or an ArrayIndexOutOfBoundsException is thrown.
 */
package com.mivilin.rescuesdk.internal.util;

public class EndianUtils {
    public static void writeInt(byte[] buf, int value, int offset) {
        // Write the int to the byte array in little-endian order
        buf[offset] = (byte)(value & 0xFF);
        buf[offset + 1] = (byte)((value & 0xFF00) >>> 8);
        buf[offset + 2] = (byte)((value & 0xFF0000) >>> 16);
        // For value 0x12345678 the four writes store 0x78, 0x56, 0x34 and 0x12, lowest byte first.
        buf[offset + 3] = (byte)((value & 0xFF000000) >>> 24);
    }

    public static void writeInts(byte[] buf, int offset, int... values) {
        for (int i = 0; i < values.length; i++) {
            // Each int takes Integer.SIZE / Byte.SIZE = 4 bytes, so value i starts at offset + 4 *
            // i; for offset 2 and three values the writes begin at 2, 6 and 10.
            writeInt(buf, values[i], offset + i * Integer.SIZE / Byte.SIZE);
        }
    }

    public static void writeLong(byte[] buf, long value, int offset) {
        // Write the long to the byte array in little-endian order
        buf[offset] = (byte)(value & 0xFF);
        buf[offset + 1] = (byte)((value & 0xFF00) >>> 8);
        buf[offset + 2] = (byte)((value & 0xFF0000) >>> 16);
        buf[offset + 3] = (byte)((value & 0xFF000000) >>> 24);
        buf[offset + 4] = (byte)((value & 0xFF00000000L) >>> 32);
        buf[offset + 5] = (byte)((value & 0xFF0000000000L) >>> 40);
        buf[offset + 6] = (byte)((value & 0xFF000000000000L) >>> 48);
        buf[offset + 7] = (byte)((value & 0xFF00000000000000L) >>> 56);
    }

    public static void writeShort(byte[] buf, short value, int offset) {
        // Write the short to the byte array in little-endian order
        buf[offset] = (byte)(value & 0xFF);
        buf[offset + 1] = (byte)((value & 0xFF00) >>> 8);
    }

    public static int readInt(byte[] buf, int offset) {
        // Read the int from the byte array in little-endian order
        int i = 0;
        // Masking with 0xFF stops a negative byte from sign-extending; without it, byte 0x80 would
        // OR 0xFFFFFF80 into the result.
        i |= buf[offset] & 0xFF;
        i |= (buf[offset + 1] & 0xFF) << 8;
        i |= (buf[offset + 2] & 0xFF) << 16;
        i |= (buf[offset + 3] & 0xFF) << 24;
        return i;
    }

    public static byte[] intToBytes(int value) {
        byte[] data = new byte[4];
        data[0] = (byte)(value & 0xFF);
        data[1] = (byte)((value & 0xFF00) >>> 8);
        data[2] = (byte)((value & 0xFF0000) >>> 16);
        data[3] = (byte)((value & 0xFF000000) >>> 24);
        return data;
    }

    public static long readLong(byte[] buf, int offset) {
        // Read the long from the byte array in little-endian order
        long i = 0;
        i |= buf[offset] & 0xFF;
        // Each byte is widened to long before the shift, because an int shift uses only the low
        // five bits of its count, so a shift by 32 or more would put bytes 4 to 7 in the wrong
        // place.
        i |= (long)(buf[offset + 1] & 0xFF) << 8;
        i |= (long)(buf[offset + 2] & 0xFF) << 16;
        i |= (long)(buf[offset + 3] & 0xFF) << 24;
        i |= (long)(buf[offset + 4] & 0xFF) << 32;
        i |= (long)(buf[offset + 5] & 0xFF) << 40;
        i |= (long)(buf[offset + 6] & 0xFF) << 48;
        i |= (long)(buf[offset + 7] & 0xFF) << 56;
        return i;
    }

    public static byte[] longToBytes(long value) {
        byte[] data = new byte[8];
        data[0] = (byte)(value & 0xFF);
        data[1] = (byte)((value & 0xFF00) >>> 8);
        data[2] = (byte)((value & 0xFF0000) >>> 16);
        data[3] = (byte)((value & 0xFF000000) >>> 24);
        data[4] = (byte)((value & 0xFF00000000L) >>> 32);
        data[5] = (byte)((value & 0xFF0000000000L) >>> 40);
        data[6] = (byte)((value & 0xFF000000000000L) >>> 48);
        data[7] = (byte)((value & 0xFF00000000000000L) >>> 56);
        return data;
    }

    public static short readShort(byte[] buf, int offset) {
        // Read the short from the byte array in little-endian order
        short i = 0;
        // The compound |= narrows back to short, so bytes 0xFF 0xFF give -1, while
        // readUnsignedShort gives 65535 for the same bytes.
        i |= buf[offset] & 0xFF;
        i |= (buf[offset + 1] & 0xFF) << 8;
        return i;
    }

    public static byte[] shortToBytes(short value) {
        byte[] data = new byte[Short.SIZE / Byte.SIZE];
        data[0] = (byte)(value & 0xFF);
        data[1] = (byte)((value & 0xFF00) >>> 8);
        return data;
    }

    public static int readUnsignedShort(byte[] buf, int offset) {
        // Read the unsigned short from the byte array in little-endian order
        int i = 0;
        i |= buf[offset] & 0xFF;
        i |= (buf[offset + 1] & 0xFF) << 8;
        // The result stays within 0 to 65535; bytes 0x34 then 0x12 give 0x1234 = 4660.
        return i & 0xFFFF;
    }
}
