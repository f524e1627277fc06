/*
 * Ordinals 0 to 3 get cases 1 to 4, and any later Kind keeps 0, which a switch sends to its
 * default branch. Each store has its own NoSuchFieldError guard, so a failure on one entry leaves
 * the others set.
 */
package com.avast.android.sdk.antivirus.partner.internal;

/**
 * Maps ordinals of {@link StatusReport.Entry.Kind} to switch case numbers.
 */
abstract class SwitchMapHolder {
    public static final int[] KIND_CASES = new int[StatusReport.Entry.Kind.values().length];

    static {
        try {
            KIND_CASES[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            KIND_CASES[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            KIND_CASES[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            KIND_CASES[3] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
