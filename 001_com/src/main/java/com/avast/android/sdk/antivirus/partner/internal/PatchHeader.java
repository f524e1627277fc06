/*
 * Validates a fixed-layout patch header and extracts three block sizes. PatchField gives each
 * field's offset, length, byte order and optional expected bytes, and positionFor narrows the
 * shared buffer to one field. The constructor first compares every field that has expected bytes.
 * It then reads four 8-byte sizes through readField, which rejects any value outside 1 to
 * Integer.MAX_VALUE.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PatchHeader {

    public final ByteBuffer buffer;
    public final int controlBlockSize;
    public final int dataBlockSize;
    public final int newFileSize;

    public PatchHeader(final byte[] patchHeader) throws ScanException3 {
        // The last field ends at byte 120 (112 + 8), which is the shortest accepted length.
        if (patchHeader == null || patchHeader.length < PatchField.BSDIFF_NEW_FILE_SIZE.offset + PatchField.BSDIFF_NEW_FILE_SIZE.size) {
            throw new ScanException3("Patch header incomplete!");
        }

        buffer = ByteBuffer.wrap(patchHeader);

        for (final PatchField field : PatchField.values()) {
            if (field.expected != null) {
                final ByteBuffer expected = field.expected;
                field.positionFor(buffer);
                // expected is one buffer per enum constant, shared by all headers, so it is
                // rewound before each comparison.
                expected.rewind();
                if (buffer.compareTo(expected) != 0) {
                    throw new ScanException3(field.name() + " not match!");
                }
            }
        }

        // Read only as a check: an out-of-range diff patch size throws, although the value is not
        // stored.
        readField(PatchField.ASW_DIFF_PATCH_SIZE);

        controlBlockSize = readField(PatchField.BSDIFF_CONTROL_BLOCK_SIZE);
        dataBlockSize = readField(PatchField.BSDIFF_DATA_BLOCK_SIZE);
        newFileSize = readField(PatchField.BSDIFF_NEW_FILE_SIZE);
    }

    public final int readField(final PatchField field) throws ScanException3 {
        field.positionFor(buffer);
        // Reads 8 bytes in the field's order; the little-endian bytes 10 00 00 00 00 00 00 00 give
        // 16.
        Long value = Long.valueOf(buffer.getLong());

        // Zero, negative values and values above Integer.MAX_VALUE throw, so intValue below cannot
        // truncate.
        if (value.longValue() <= 0 || value.longValue() > Integer.MAX_VALUE) {
            throw new ScanException3(field.name() + " is invalid!");
        }

        return value.intValue();
    }

    public enum PatchField {
        ASW_MAGIC(0, 8, ByteOrder.LITTLE_ENDIAN, new byte[]{}),
        ASW_HEADER_SIZE(8, 1, ByteOrder.LITTLE_ENDIAN, new byte[]{(byte) 0x58}),
        ASW_REVISION(9, 1, ByteOrder.LITTLE_ENDIAN, new byte[]{(byte) 01}),
        ASW_DIFF_TYPE(10, 6, ByteOrder.LITTLE_ENDIAN, new byte[]{}),

        ASW_HASH_FROM(16, 32, ByteOrder.LITTLE_ENDIAN, null),
        ASW_HASH_TO(48, 32, ByteOrder.LITTLE_ENDIAN, null),
        ASW_DIFF_PATCH_SIZE(80, 8, ByteOrder.LITTLE_ENDIAN, null),

        BSDIFF_MAGIC(88, 8, ByteOrder.LITTLE_ENDIAN, new byte[]{}),
        BSDIFF_CONTROL_BLOCK_SIZE(96, 8, ByteOrder.LITTLE_ENDIAN, null),
        BSDIFF_DATA_BLOCK_SIZE(104, 8, ByteOrder.LITTLE_ENDIAN, null),
        BSDIFF_NEW_FILE_SIZE(112, 8, ByteOrder.LITTLE_ENDIAN, null);

        public final int offset;
        public final int size;
        public final ByteOrder order;
        public final ByteBuffer expected;

        PatchField(int offset, int size, ByteOrder order, byte[] expected) {
            this.offset = offset;
            this.size = size;
            this.order = order;
            if (expected != null) {
                this.expected = ByteBuffer.wrap(expected).order(order);
            } else {
                this.expected = null;
            }

        }

        public final void positionFor(ByteBuffer buffer) {
            buffer.order(order);
            // The limit is set before the position so that moving to an offset past the previous
            // field's limit does not throw.
            buffer.limit(offset + size);
            buffer.position(offset);
        }
    }
}
