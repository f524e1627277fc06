/*
 * Shared Alf logger named Shepherd2, used by Shepherd2 for its messages.
 */
package com.avast.android.shepherd2;

import com.avast.android.logging.Alf;

public final class LH {
    public static final Alf log = new Alf("Shepherd2");
}
