/*
 * Builds color lookup tables as flat byte arrays of four bytes per entry, three color bytes
 * followed by 0: a 256-entry table from packed bit fields, a 16-entry gray table from a fixed
 * level list, and a 256-entry linear gray ramp.
 */
package com.mivilin.rescuesdk.internal.streaming.screenstreaming;

import java.nio.ByteBuffer;

public class PaletteGenerator {
    private PaletteGenerator() {
    }

    public static byte[] createRgb332Palette() {
        ByteBuffer palette = ByteBuffer.allocate(1024);
        for (int i = 0; i < 256; i++) {
            // Bit fields of 2, 3 and 3 bits scale to one byte each; i = 255 gives 3*85 = 255, then
            // 7*36+3 = 255 twice, and i = 0 gives 0, 3, 3.
            palette.put(((byte) (((i & 192) >>> 6) * 85))).put((byte) ((((i & 56) >>> 3) * 36) + 3)).put((byte) (((i & 7) * 36) + 3)).put((byte) 0);
        }
        return palette.array();
    }

    /**
     * The last five entries all repeat 255.
     */
    static int[] levels = {0, 28, 55, 75, 94, 115, 136, 158, 181, 203, 225, 255, 255, 255, 255, 255};

    public static byte[] createGrayscale16Palette() {
        ByteBuffer palette = ByteBuffer.allocate(64);
        for (int i = 0; i < 16; ++i) {
            int level = PaletteGenerator.levels[i];
            palette.put(((byte) level));
            palette.put(((byte) level));
            palette.put(((byte) level));
            palette.put((byte) 0);
        }
        return palette.array();
    }

    public static byte[] createGrayscalePalette() {
        ByteBuffer palette = ByteBuffer.allocate(1024);
        for (int i = 0; i < 256; i++) {
            // Entry i repeats i three times, so entry 128 is 128, 128, 128, 0.
            palette.put((byte) i).put((byte) i).put((byte) i).put((byte) 0);
        }
        return palette.array();
    }
}
