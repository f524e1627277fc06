/*
 * Three prescan modes, each carrying an int value, plus a map from that value back to its
 * constant.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.util.EnumSet;
import java.util.HashMap;

public enum PrescanMode
{
    PRESCAN_IGNORE(0),
    PRESCAN_FULL(1),
    PRESCAN_UNPACK(2);
    
    public static final HashMap BY_VALUE;
    public final int value;
    
    static {
        // Filled once at class load with boxed Integer keys, so a lookup of any value other than
        // 0, 1 or 2 returns null.
        BY_VALUE = new HashMap();
        for (final PrescanMode prescanMode : EnumSet.allOf(PrescanMode.class)) {
            PrescanMode.BY_VALUE.put(prescanMode.value, prescanMode);
        }
    }
    
    private PrescanMode(final int value) {
        this.value = value;
    }
}
