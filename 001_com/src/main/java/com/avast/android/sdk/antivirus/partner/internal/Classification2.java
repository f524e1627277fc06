/*
 * Ranks scan verdicts from clean to infected; each carries a number that rises with severity.
 */
package com.avast.android.sdk.antivirus.partner.internal;

public enum Classification2 {
    CLASSIFICATION_CLEAN(100),
    CLASSIFICATION_INCONCLUSIVE(150),
    CLASSIFICATION_SUSPICIOUS(175),
    CLASSIFICATION_INFECTED(200);

    public final int value;

    Classification2(int value) {
        this.value = value;
    }
}
