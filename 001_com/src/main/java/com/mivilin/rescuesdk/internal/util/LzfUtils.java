/*
 * Compresses and decompresses byte ranges as a mix of literal runs of up to 32 bytes and back
 * references of up to 264 bytes that reach at most 8192 bytes back. compress finds repeats through
 * a 16384-slot table indexed by a hash of the next three input bytes. It returns 0 instead of
 * overrunning the output range. decompress reads the control bytes back, copying either literals
 * or earlier output, and also returns 0 when output room runs out or a reference points before the
 * output start.
 */
package com.mivilin.rescuesdk.internal.util;

/**
 * Pure Java implementation of LZF compression/decompression.
 */
public class LzfUtils {

    private LzfUtils() {
    }

    private final static int MAX_LITERAL = 1 << 5; // 32
    private final static int MAX_OFFSET = 1 << 13; // 8kB
    /**
     * 264 = 255 from the extra length byte + 7 + 2, the longest match the encoding can hold.
     */
    private final static int MAX_REF = (1 << 8) + (1 << 3); // 264
    private final static int HASH_SIZE = (1 << 14);
    private final static int HASH_BITS = 14;

    /**
     * Big-endian, unlike EndianUtils; it primes the rolling hash with the first byte in the higher
     * position.
     */
    private static final int readUnsignedShort(byte[] data, int offset) {
        return ((data[offset] & 0xFF) << 8) + (data[offset + 1] & 0xFF);
    }

    private static final int hash(int h) {
        return (h * 3 + (((h << 5) ^ h) >>> (24 - HASH_BITS))) & (HASH_SIZE - 1);
    }

    /**
     * The low 24 bits of the result are the bytes at p, p+1 and p+2; hash keeps 14 bits that
     * depend only on those 24.
     */
    private static final int nextHash(int h, byte[] data, int p) {
        return (h << 8) + (data[p + 2] & 0xFF);
    }


    /**
     * @return Length of the compressed contents or 0 if not compressed.
     */
    public static int compress(byte[] in, int inPos, int inLen, byte[] out, int outPos, int outLen) {
        int inEnd = inPos + inLen;
        int outEnd = outPos + outLen;

        int literals = 0;
        int seen = 0;
        int iidx = inPos;
        int oidx = outPos;
        // Prime the rolling hash with the first two bytes
        seen = readUnsignedShort(in, inPos);
        int[] hashTable = new int[HASH_SIZE];

        while (iidx < inEnd) {
            if (iidx < inEnd - 2) {
                seen = nextHash(seen, in, iidx);
                int hash = hash(seen);
                int ref = hashTable[hash];
                hashTable[hash] = iidx;
                int off = iidx - ref - 1;
                // A fresh table holds 0, and ref > inPos rejects such empty slots; off below 8192
                // keeps the distance within 13 bits.
                if (off < MAX_OFFSET && iidx + 4 < inEnd && ref > inPos
                        && in[ref] == in[iidx]
                        && in[ref + 1] == in[iidx + 1]
                        && in[ref + 2] == in[iidx + 2]) {
                    // match found
                    int len = 2;
                    int maxLen = inEnd - iidx - len;
                    maxLen = maxLen > MAX_REF ? MAX_REF : maxLen;
                    while (len < maxLen && in[ref + len] == in[iidx + len]) {
                        len++;
                    }

                    // This reserves room for the pending literals, their control byte and a back
                    // reference of up to three bytes; 0 means the data did not fit.
                    if (oidx + literals + 4 >= outEnd) {
                        // no room, leave
                        return 0;
                    }
                    if (literals != 0) {
                        out[oidx++] = (byte) (literals - 1);
                        for (int i = -literals; i != 0; ++i) {
                            out[oidx++] = in[iidx + i];
                        }
                        literals = 0;
                    }
                    // len is at least 3 before this line, so the top three bits of the control
                    // byte are at least 1 and the byte is at least 32, which is how decompress
                    // tells it from a literal run.
                    len -= 2;
                    if (len < 7) {
                        // Example: a match of 5 bytes at distance 300 gives off = 299 = 0x12B and
                        // len = 3, so this writes 0x61 and then 0x2B.
                        out[oidx++] = (byte) ((off >>> 8) + (len << 5));
                    } else {
                        out[oidx++] = (byte) ((off >>> 8) + (7 << 5));
                        out[oidx++] = (byte) (len - 7);
                    }
                    out[oidx++] = (byte) (off);
                    // This moves iidx to the last matched byte, hashes the three bytes starting
                    // there, and then steps past the match.
                    iidx += len + 1;
                    seen = readUnsignedShort(in, iidx);
                    seen = nextHash(seen, in, iidx);
                    hashTable[hash(seen)] = iidx;
                    ++iidx;
                    continue;
                }
            }
            // copy one byte from input to output as part of literal
            ++iidx;
            ++literals;
            // A run is flushed at 32 bytes, since a control byte below 32 can count only 1 to 32
            // literals.
            if (literals == MAX_LITERAL) {
                if (oidx + 1 + MAX_LITERAL >= outEnd) {
                    // no room, leave
                    return 0;
                }
                out[oidx++] = (byte) (MAX_LITERAL - 1);
                for (int i = -literals; i != 0; ++i) {
                    out[oidx++] = in[iidx + i];
                }
                literals = 0;
            }
        }
        if (literals != 0) {
            if (oidx + 1 + literals >= outEnd) {
                // no room, leave
                return 0;
            }
            out[oidx++] = (byte) (literals - 1);
            for (int i = -literals; i != 0; ++i) {
                out[oidx++] = in[iidx + i];
            }
        }
        return oidx - outPos;
    }

    public static int compress(byte[] in, int inLen, byte[] out, int outLen) {
        return compress(in, 0, inLen, out, 0, outLen);
    }

    public static int decompress(byte[] in, int inPos, int inLen, byte[] out, int outPos, int outLen) {
        int inEnd = inPos + inLen;
        int outEnd = outPos + outLen;

        int iidx = inPos;
        int oidx = outPos;
        do {
            int ctrl = (in[iidx++] & 255);
            // Control values 0 to 31 mean a literal run of ctrl + 1 bytes.
            if (ctrl < (1 << 5)) {
                // literal run
                ctrl++;

                if (oidx + ctrl > outEnd) {
                    // not enough room in output
                    return 0;
                }
                for (int i = ctrl; i != 0; --i) {
                    out[oidx++] = in[iidx++];
                }
            } else {
                int len = ctrl >> 5;
                // The distance is (low five bits of ctrl << 8) + next byte + 1; for 0x61 then 0x2B
                // that gives 300, and len 3 copies 3 + 2 = 5 bytes.
                int ref = oidx - ((ctrl & 0x1f) << 8) - 1;

                if (len == 7) {
                    len += (in[iidx++] & 255);
                }
                ref -= (in[iidx++] & 255);

                if (oidx + len + 2 > outEnd) {
                    // not enough room in output
                    return 0;
                }

                if (ref < outPos) {
                    // reference points before the start of the output
                    return 0;
                }

                // start run
                out[oidx++] = out[ref++];
                out[oidx++] = out[ref++];

                for (int i = len; i != 0; --i) {
                    out[oidx++] = out[ref++];
                }
            }
        } while (oidx < outEnd && iidx < inEnd);

        return oidx - outPos;
    }

}
