/*
 * Implements Log2.Logger2 with no members beyond an empty constructor.
 */
package com.avast.android.sdk.antivirus.partner.internal;

class EmptyListener implements Log2.Logger2 {

    public EmptyListener() {
        // empty
    }
}
