/*
 * Scan verdicts with integer codes from -1 to 3, plus a test for which verdicts count as threats.
 */
package com.avast.android.sdk.antivirus.partner.internal;

public enum ScanClassification
{
    CLASSIFICATION_INCONCLUSIVE(-1),
    CLASSIFICATION_CLEAN(0),
    CLASSIFICATION_SUSPICIOUS(1),
    CLASSIFICATION_PUP(2),
    CLASSIFICATION_MALWARE(3);
    
    public final int code;
    
    private ScanClassification(final int code) {
        this.code = code;
    }
    
    /**
     * Suspicious, PUP and malware break out of the switch and return true; inconclusive and clean
     * fall to default and return false.
     */
    public final boolean isThreat() {
        switch (this) {
            default: {
                return false;
            }
            case CLASSIFICATION_SUSPICIOUS:
            case CLASSIFICATION_PUP:
            case CLASSIFICATION_MALWARE:
                break;
        }
        return true;
    }
}
