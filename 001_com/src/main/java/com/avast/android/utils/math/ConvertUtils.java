/*
 * Renders a byte count as text with 1024-based units, from B up to EiB.
 */
package com.avast.android.utils.math;

import java.text.NumberFormat;

public final class ConvertUtils {

    // Formats a byte count with binary unit prefixes, e.g. "1.5 KiB"
    public static String formatBytes (long bytes) {
        String result;

        if (bytes < 1024) {
            result = NumberFormat.getInstance().format (bytes) + " B";
        } else {
            double numericValue = (double) bytes;
            // exp is the whole power of 1024: 1536 gives exp 1 and "1.5 KiB", while 2048 gives
            // "2.0", trimmed to "2 KiB".
            int exp = (int) (Math.log (numericValue) / Math.log (1024));
            String preffix = "KMGTPE".charAt (exp - 1) + "i";
            result = String.format ("%.1f", numericValue / Math.pow (1024, exp)).replaceAll("[0]*$", "").replaceAll ("[.,]$", "") + " " + preffix + "B";
        }

        return result;
    }
}
