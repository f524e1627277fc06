package com.avast.android.sdk.antivirus.partner.internal;

/**
 * Single-bit masks of a 32-bit word: BIT_MASKS[i] has only bit i set, CLEAR_MASKS[i] has every bit
 * but i set. {@link IntBitSet} sets, tests and clears its element bits with them.
 */
final class Masks {
    static final int[] BIT_MASKS = new int[32];
    static final int[] CLEAR_MASKS = new int[32];

    static {
        for (int i = 0; i < 32; i++) {
            BIT_MASKS[i] = 1 << i;
            CLEAR_MASKS[i] = ~(1 << i);
        }
    }

    private Masks() {
    }
}
