/*
 * Builds and reads screen-update packets that carry a delta buffer for one screen rectangle,
 * optionally zlib-compressed. Unlike the other packets, it writes its own 40-byte header of ten
 * ints instead of using PacketBuilder. The header holds id, total size, compressed size,
 * uncompressed size, left, top, width, height, link type and compression. The factories take right
 * and bottom edges and convert them to width and height. Parse reads the header back and keeps the
 * remaining bytes as the delta.
 */
package com.mivilin.rescuesdk.internal.streaming.comm.rc.packets;

import com.mivilin.rescuesdk.internal.util.EndianUtils;

import java.util.Arrays;
import java.util.zip.Deflater;

public class ScreenDeltaPacket implements WritablePacket {

    private final int id;
    /**
     * For compressed packets this buffer is larger than compressedSize, and only its first
     * compressedSize bytes are serialized.
     */
    private final byte[] delta;
    private final int size;
    private final int compressedSize;
    private final int uncompressedSize;
    private final int left;
    private final int width;
    private final int top;
    /**
     * Despite its name, this holds the rectangle height (bottom - top), written as header word 7.
     */
    private final int bottom;
    private final int linkType;
    private final int compression;

    private ScreenDeltaPacket(byte[] delta, int compressedSize, int uncompressedSize, int left,
                              int width, int top, int bottom, int compression) {
        id = RcPacketConstants.screenDeltaPacketType;
        this.delta = delta;
        // Total wire length: 40 header bytes plus the delta bytes actually sent.
        size = HEADER_SIZE + compressedSize;
        this.compressedSize = compressedSize;
        this.uncompressedSize = uncompressedSize;
        this.left = left;
        this.width = width;
        this.top = top;
        this.bottom = bottom;
        linkType = RcPacketConstants.tcpProtocolType;
        this.compression = compression;
    }

    public static ScreenDeltaPacket createUncompressed(byte[] delta, int uncompressedSize, int left,
                                                       int width, int top, int bottom) {
        // Without compression the sent size equals the raw size, so delta must hold at least
        // uncompressedSize bytes or serialize's arraycopy throws.
        int deltaSize = uncompressedSize;

        // Here width and bottom arrive as right and bottom edges. For example, left 10, width 110,
        // top 20 and bottom 70 give a 100 by 50 rectangle.
        return new ScreenDeltaPacket(delta, deltaSize, uncompressedSize, left, width - left, top,
                bottom - top, 0);
    }

    public static ScreenDeltaPacket createCompressed(byte[] delta, int uncompressedSize, int left,
                                                     int width, int top, int bottom) {

        // Level 3 with nowrap false produces zlib-wrapped deflate output, so the receiver must
        // inflate expecting a zlib header.
        Deflater deflater = new Deflater(3, false);
        deflater.setInput(delta, 0, uncompressedSize);
        deflater.finish();

        // The output buffer is twice the input array's size. Deflate is called once, and its
        // return value, the number of bytes written, becomes compressedSize.
        delta = new byte[2 * delta.length];
        int deltaSize = deflater.deflate(delta);
        // end releases the native zlib resources immediately instead of leaving them to garbage
        // collection.
        deflater.end();

        return new ScreenDeltaPacket(delta, deltaSize, uncompressedSize, left, width - left, top,
                bottom - top, 1);
    }

    public static ScreenDeltaPacket parse(byte[] data) {
        int idx = 0;
        int id = EndianUtils.readInt(data, idx);
        idx += 4;
        int size = EndianUtils.readInt(data, idx);
        idx += 4;
        int compressedSize = EndianUtils.readInt(data, idx);
        idx += 4;
        int uncompressedSize = EndianUtils.readInt(data, idx);
        idx += 4;
        int left = EndianUtils.readInt(data, idx);
        idx += 4;
        int top = EndianUtils.readInt(data, idx);
        idx += 4;
        int width = EndianUtils.readInt(data, idx);
        idx += 4;
        int height = EndianUtils.readInt(data, idx);
        idx += 4;
        int linkType = EndianUtils.readInt(data, idx);
        idx += 4;
        int compression = EndianUtils.readInt(data, idx);
        idx += 4;
        // Returns null rather than throwing for a wrong id or for a link type other than TCP (1).
        if (id != RcPacketConstants.screenDeltaPacketType) {
            return null;
        }
        if (linkType != RcPacketConstants.tcpProtocolType) {
            return null;
        }
        // Everything after the 40-byte header is copied as the delta.
        byte[] delta = Arrays.copyOfRange(data, idx, data.length);
        // The height read from header word 7 goes into the bottom slot, mirroring serialize, which
        // writes that field back to the same word.
        return new ScreenDeltaPacket(delta, compressedSize, uncompressedSize, left, width, top,
                height, compression);
    }

    private static final int HEADER_SIZE = 40;

    @Override
    public byte[] serialize() {
        int[] header = new int[10];
        byte[] data = new byte[HEADER_SIZE + compressedSize];
        header[0] = id;
        header[1] = size;
        header[2] = compressedSize;
        header[3] = uncompressedSize;
        header[4] = left;
        header[5] = top;
        header[6] = width;
        header[7] = bottom;
        header[8] = linkType;
        header[9] = compression;
        // Byte order is whatever EndianUtils uses on both sides, since parse reads with
        // EndianUtils.readInt.
        EndianUtils.writeInts(data, 0, header);
        System.arraycopy(this.delta, 0, data, HEADER_SIZE, compressedSize);
        return data;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ScreenDeltaPacket{");
        // Prints every byte of the delta buffer, so the output grows with the buffer size.
        builder.append("delta=").append(Arrays.toString(delta));
        builder.append(", id=").append(id);
        builder.append(", size=").append(size);
        builder.append(", compressedSize=").append(compressedSize);
        builder.append(", uncompressedSize=").append(uncompressedSize);
        builder.append(", left=").append(left);
        builder.append(", top=").append(top);
        builder.append(", width=").append(width);
        builder.append(", bottom=").append(bottom);
        builder.append(", linkType=").append(linkType);
        builder.append(", compression=").append(compression);
        builder.append('}');
        return builder.toString();
    }

}
