/*
 * Scan error kinds with contiguous codes 0 through 10, plus a reverse map from code to constant.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.util.EnumSet;
import java.util.HashMap;

public enum ScanError
{
    ERROR_UNKNOWN(0),
    ERROR_INSUFFICIENT_SPACE(1),
    ERROR_PRIVATE_FILE(2),
    ERROR_SKIP(3),
    ERROR_OUTDATED_APPLICATION(4),
    ERROR_INCOMPATIBLE_ENGINE(5),
    ERROR_SCAN_INVALID_CONTEXT(6),
    ERROR_UNNAMED_VIRUS(7),
    ERROR_SCAN_INTERNAL_ERROR(8),
    ERROR_GUID_NULL(9),
    ERROR_SCAN_NETWORK_ERROR(10);
    
    /**
     * Filled once in the static block with boxed Integer keys; a code outside 0 to 10, such as 11
     * or -1, maps to null.
     */
    public static final HashMap BY_CODE;
    public final int code;
    
    static {
        BY_CODE = new HashMap();
        for (final ScanError scanError : EnumSet.allOf(ScanError.class)) {
            ScanError.BY_CODE.put(scanError.code, scanError);
        }
    }
    
    private ScanError(final int code) {
        this.code = code;
    }
}
