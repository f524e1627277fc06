/*
 * Holds no state; the constructor accepts a string and stores nothing.
 */
package com.avast.android.sdk.urlinfo.partner.browser;

public final class TextWrapper {
    public TextWrapper(String string) {
    }
}
