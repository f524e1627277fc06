/*
 * Checked exception that carries only a message string.
 */
package com.avast.android.sdk.antivirus.partner.internal;

public class ScanException3 extends Exception {

    public ScanException3(String reference) {
        super(reference);
    }

}
