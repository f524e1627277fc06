/*
 * Formats an id and joins its first six characters and the next two with a hyphen.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.util.Locale;

public abstract class IdFormatter {
    public static String formatId(int id) {
        String formatted = String.format(Locale.getDefault(), "", new Object[]{Integer.valueOf(id)});
        return formatted.substring(0, 6) + "-" + formatted.substring(6, 8);
    }
}
