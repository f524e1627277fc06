package com.avast.android.sdk.antivirus.partner.internal;

import java.util.EnumSet;
import java.util.HashMap;

public enum ScanFlag {

    /**
     * Scan triggered by the on-demand jobs.
     */
    FLAG_SCAN_ON_DEMAND(0x0001),


    /**
     * Scan triggered after new application is installed.
     */
    FLAG_SCAN_ON_INSTALL(0x0002),


    /**
     * Scan triggered by the Realtime Shield.
     */
    FLAG_SCAN_REALTIME_SHIELD(0x0004),


    /**
     * Scan triggered automatically.
     */
    FLAG_SCAN_AUTOMATIC(0x0008),


    /**
     * Scan triggered by the Message Shield.
     */
    FLAG_SCAN_MESSAGE_SHIELD(0x0010),


    /**
     * Scan the application for a malware resp. for a potential security risk.
     */
    FLAG_SCAN_MALWARE(0x0020),


    /**
     * Scan the application for the additional features resp. for a PUA.
     */
    FLAG_SCAN_ADDONS(0x0040),


    /**
     * Scan read request triggered by the Storage Shield.
     */
    FLAG_SCAN_STORAGE_SHIELD_READ(0x0080),


    /**
     * Scan write request triggered by the Storage Shield.
     */
    FLAG_SCAN_STORAGE_SHIELD_WRITE(0x0100),


    /**
     * Scan using local scanner.
     */
    FLAG_SCAN_LOCAL(0x0200),


    FLAG_SCAN_DEEP_SCAN_DISABLED(0x0400);

    public static final HashMap<Long, ScanFlag> byValue = new HashMap<Long, ScanFlag>();

    static {
        for (ScanFlag fl : EnumSet.allOf(ScanFlag.class))
            byValue.put(fl.value, fl);
    }

    public final long value;

    private ScanFlag(long value) {
        this.value = value;
    }

    public final boolean hasFlag(long flag) {
        return (value & flag) != 0;
    }
}
