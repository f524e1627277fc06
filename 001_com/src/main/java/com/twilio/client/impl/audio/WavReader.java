/*
 * Parses a 44-byte WAV header from a stream, then reads exactly the number of sample bytes that
 * header declares. parseHeader must run first. It rejects anything but a RIFF/WAVE file with a
 * 16-byte 'fmt ' chunk, LPCM, 2 channels, 44100 Hz and 16 bits per sample, followed right away by
 * a 'data' chunk, and it records that chunk's length. getData then reads the body once and caches
 * it. Chunk IDs and numeric fields are decoded by helpers that choose byte order from
 * ByteOrder.nativeOrder().
 */
package com.twilio.client.impl.audio;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

class WavReader {
    static class WavFormatException extends Exception {
        WavFormatException(String msg) {
            super(msg);
        }
    }

    private final InputStream stream;
    /**
     * A value of -1 means parseHeader has not yet stored the data chunk length.
     */
    private int dataLength;
    private byte[] data;

    WavReader(InputStream stream) {
        this.dataLength = -1;
        this.stream = stream;
    }

    /**
     * Packs four characters to match readIntOther's byte order on either host. On a little-endian
     * host, the first character becomes the high byte, just as readInt treats byte 0 in big-endian
     * mode, so stream bytes R, I, F, F equal fourCcToInt("RIFF").
     */
    private final int fourCcToInt(String str) {
        int ret;
        if (ByteOrder.nativeOrder() != ByteOrder.LITTLE_ENDIAN) {
            ret = (str.charAt(0) & 0xFF) | ((str.charAt(1) & 0xFF) << 8) | ((str.charAt(2) & 0xFF) << 16) | ((str.charAt(3) & 0xFF) << 24);
        } else {
            ret = ((str.charAt(0) & 0xFF) << 24) | ((str.charAt(1) & 0xFF) << 16) | ((str.charAt(2) & 0xFF) << 8) | (str.charAt(3) & 0xFF);
        }
        return ret;
    }

    /**
     * Masking each byte with 0xFF stops sign extension. For example, the little-endian bytes 44 AC
     * 00 00 give 0xAC44, which is 44100.
     */
    private final int readInt(byte[] data, int offset, boolean bigEndian) {
        if (bigEndian) {
            return (int)(((data[offset] & 0xFF) << 24) |
                         ((data[offset + 1] & 0xFF) << 16) |
                         ((data[offset + 2] & 0xFF) << 8) |
                         (data[offset + 3] & 0xFF));
        } else {
            return (int)(((data[offset + 3] & 0xFF) << 24) |
                         ((data[offset + 2] & 0xFF) << 16) |
                         ((data[offset + 1] & 0xFF) << 8) |
                         (data[offset] & 0xFF));
        }
    }

    /**
     * On a little-endian host this reads little-endian, the byte order of WAV numeric fields.
     */
    private final int readIntNative(byte[] data, int offset) {
        return readInt(data, offset, ByteOrder.nativeOrder() != ByteOrder.LITTLE_ENDIAN);
    }

    private final int readIntOther(byte[] data, int offset) {
        return readInt(data, offset, ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * For example, the little-endian bytes 02 00 give 2.
     */
    private final short readShort(byte[] data, int offset, boolean bigEndian) {
        if (bigEndian) {
            return (short)(((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF));
        } else {
            return (short)(((data[offset + 1] & 0xFF) << 8) | (data[offset] & 0xFF));
        }
    }

    private final short readShortNative(byte[] data, int offset) {
        return readShort(data, offset, ByteOrder.nativeOrder() != ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * InputStream.read may return fewer bytes than asked for, so this loops. A negative count
     * means end of stream, and the short total is returned for the caller to reject.
     */
    private int readFully(byte[] buf) throws IOException {
        int total = 0;
        while (total < buf.length) {
            int n = stream.read(buf, total, buf.length - total);
            if (n < 0) {
                break;
            }
            total += n;
        }
        return total;
    }

    void parseHeader() throws IOException, Exception {
        final int mustBe44 = 44;
        byte[] headers = new byte[44];

        // Reads until all 44 header bytes arrive or the stream ends; fewer are rejected.
        int read = readFully(headers);
        if (read != mustBe44) {
            throw new IOException("WAVE data too short, got only " + read + " bytes");
        }

        // Fields follow the canonical layout; bytes 4 to 7 (RIFF size) and 28 to 33 (byte rate and
        // block align) are not checked.
        int chunkId = readIntOther(headers, 0);
        if (chunkId != fourCcToInt("RIFF")) {
            throw new WavFormatException("RIFF chunk ID invalid");
        }

        int format = readIntOther(headers, 8);
        if (format != fourCcToInt("WAVE")) {
            throw new WavFormatException("WAVE format ID invalid");
        }

        int subchunk1Id = readIntOther(headers, 12);
        if (subchunk1Id != fourCcToInt("fmt ")) {
            throw new WavFormatException("'fmt ' subchunk ID invalid");
        }
        // Header size is expected to be 16 bytes.
        int mustBe16 = 16;
        int subchunk1Size = readIntNative(headers, 16);
        if (subchunk1Size != mustBe16) {
            throw new WavFormatException("'fmt ' subchunk size invalid");
        }
        // Only LPCM is supported so far.
        int mustBe1 = 1;
        short audioFormat = readShortNative(headers, 20);
        if (audioFormat != mustBe1) {
            throw new WavFormatException("Unsupported audio format (must be LPCM)");
        }
        // Only stereo is supported.
        int mustBe2 = 2;
        short numChannels = readShortNative(headers, 22);
        if (numChannels != mustBe2) {
            throw new WavFormatException("Unsupported number of channels (must be 2)");
        }

        // Only 44100 Hz is supported.
        int mustBe44100 = 44100;
        int sampleRate = readIntNative(headers, 24); // 4 bytes of data.
        if (sampleRate != mustBe44100) {
            throw new WavFormatException("Unsupported sample rate (must be 44100Hz)");
        }

        // Only 16-bit PCM is accepted.
        int mustBe16Bits = 16;
        // The short is widened to int before comparing with 16.
        int bitsPerSample = readShortNative(headers, 34);
        if (bitsPerSample != mustBe16Bits) {
            throw new WavFormatException("Unsupported bits/sample value (must be 16)");
        }

        int subchunk2Id = readIntOther(headers, 36);
        if (subchunk2Id != fourCcToInt("data")) {
            throw new WavFormatException("'data' subchunk ID invalid");
        }

        int subchunk2Size = readIntNative(headers, 40);
        dataLength = (int) subchunk2Size;
    }

    /**
     * Allocates exactly dataLength bytes and requires parseHeader to have stored that length
     * first.
     */
    private void readData2() throws IOException {
        if (dataLength == -1) {
            throw new IllegalStateException("Must call validateHeaders() before readData()");
        }
        data = new byte[dataLength];
        // Reads until the whole data length is filled or the stream ends; fewer fail the load.
        int read = readFully(data);
        if (read != dataLength) {
            throw new IOException("Data length too short, only got " + read + " bytes");
        }
    }

    /**
     * The body is read only on the first call; later calls return the cached array without
     * touching the stream.
     */
    byte[] getData() throws IOException {
        if (data == null) {
            readData2();
        }
        return data;
    }
}
