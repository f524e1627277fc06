/*
 * Rebuilds entries from a byte table where each entry points back to an earlier one. decodeAt
 * expands the entry ending at an index by first decoding the entry it refers to and then appending
 * its own literal bytes. countEntries counts the entries in one backward walk and caches the total
 * in count. A table whose first byte is printable ASCII is replaced by an empty one.
 */
package com.avast.android.sdk.antivirus.partner.internal;

public class BinaryDecoder {
    public final byte[] data;
    public final DecodeCache cache = new DecodeCache();
    /**
     * Cached entry total; -1 means countEntries has not run yet.
     */
    public int count = -1;
    public int[] offsets = null;

    static {
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    }

    public BinaryDecoder(byte[] bytes) {
        if(bytes != null && bytes.length != 0) {
            int first = bytes[0];
            // A first byte of 0x41 (65) has the high bit clear and is at least 32, so the table is
            // dropped; a first byte of 0x80 or 0x10 keeps it.
            if((first & 128) == 0 && (first & 255) >= 32) {
                this.data = new byte[0];
            } else {
                this.data = bytes;
            }
        } else {
            this.data = new byte[0];
        }

    }

    /**
     * Copies count bytes XOR 21, clamped to the room left in dst, and returns how many it wrote;
     * for example dst length 10, dstOffset 8 and count 5 copy 2 bytes.
     */
    public static int xorCopy(int dstOffset, byte[] dst, int srcOffset, byte[] src, int count) {
        if(count > dst.length - dstOffset) {
            count = dst.length - dstOffset;
        }

        int i = 0;
        for(i = count; i-- != 0; ++srcOffset) {
            dst[dstOffset++] = (byte)(src[srcOffset] ^ 21);
        }

        return count;
    }

    public final int decodeAt(int index, byte[] destination) {
        int endIndex = index;
        int dstOffset = 0;

        int controlByte;
        // Walks back over literal bytes (32 to 127) to the entry's control byte, which is either
        // below 32 or 128 and above.
        do {
            controlByte = this.data[endIndex] & 255;
            if(controlByte >= 128 || (this.data[endIndex] & 224) == 0) {
                break;
            }

            --endIndex;
        } while(true);

        if(controlByte != 0) {
            if(controlByte < 16) {
                int scanIndex = endIndex;

                int delta;
                // Sums the run of control bytes below 16 into delta and stops at the first byte of
                // 16 or more. That byte's entry is decoded, then delta is added to its last output
                // byte.
                for(delta = 0; (this.data[scanIndex] & 255) < 16; --scanIndex) {
                    delta += this.data[scanIndex];
                }

                dstOffset = this.decodeAt(scanIndex, destination);
                destination[dstOffset - 1] = (byte)(destination[dstOffset - 1] + delta);
            } else if(controlByte < 128) {
                // A control byte from 16 to 31 and the byte before it form an 11-bit back offset:
                // 0x11 with a previous byte of 0x05 gives endIndex + 5 + 128 - 2049, which is
                // endIndex - 1916.
                dstOffset = this.decodeAt(endIndex + (this.data[endIndex - 1] & 127) + ((controlByte & 15) << 7) - 2049, destination);
            } else {
                // the signed control byte is a backwards offset
                dstOffset = this.decodeAt(endIndex + this.data[endIndex], destination);
            }
        }

        if(index != endIndex) {
            // The literals are the bytes after the control byte up to index inclusive, clamped to
            // the space left in destination.
            int copyCount = index - endIndex;
            //Boundary protection
            if(copyCount > destination.length - dstOffset) {
                copyCount = destination.length - dstOffset;
            }

            ++endIndex;
            System.arraycopy(this.data, endIndex, destination, dstOffset, copyCount);
            dstOffset += copyCount;
        }

        return dstOffset;
    }

    public final int countEntries() {
        if(this.count == -1) {
            int entries = 0;
            if(this.data != null) {
                int index;
                for(index = this.data.length; index > 0; ++entries) {
                    while(index > 0 && (this.data[index - 1] & 255) < 128 && (this.data[index - 1] & 224) != 0) {
                        --index;
                    }

                    // A control byte from 16 to 31 also owns the offset byte before it, so two
                    // bytes are consumed.
                    if((this.data[index - 1] & 240) == 16) {
                        index += -1;
                    }

                    --index;
                }
            }
            this.count = entries;
        }

        return this.count;
    }

    public static class IntValue {
        public final int value;

        public IntValue(int value) {
            this.value = value;
        }
    }

    public static class Blob {
        public final long id;
        public byte[] payload;

        public Blob(long id, byte[] payload) {
            this.payload = payload;
            this.id = id;
        }
    }

    public static class EmptyMarker {
        public EmptyMarker() {
        }
    }

    /**
     * PatternScanner.getItems fills this with a group index minus one in position, a null key and
     * tag bytes in matchValue.
     */
    public static class Match {
            public final byte[] key;
            public final byte[] matchValue;
            public int position;

            public Match(int position, byte[] key, byte[] matchValue) {
                this.position = position;
                this.key = key;
                this.matchValue = matchValue;
            }
        }
}
