/*
 * Holds the reusable state for scans on one context: flags, package data, extra paths, and a
 * primary and secondary target. A flags value of -1 marks a request with no scan set up, and then
 * isAddonsScan and isMalwareScan return false whatever the flag bits. reset releases the primary
 * target's entry reader, zeroes its fields and detaches it, and does nothing when no reader is
 * attached.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.io.File;

/**
 * Per-context state of a scan.
 */
public class ScanRequest {

    public long flags = -1L;
    public String packageName = null;
    public String[] paths = null;
    public String installer = null;
    public ScanTarget primaryTarget = new ScanTarget(0);
    public ScanTarget secondaryTarget = new ScanTarget(0);

    /** A placeholder for one piece of data being scanned. */
    public static final class ScanTarget {
        public byte[] bytes = null;
        public File file = null;
        public ZipFile2 meta = null;
        public EntryDataReader state = null;

        /**
         * The int argument is ignored; this constructor only gives callers a public way to create
         * an empty target.
         */
        public ScanTarget(int unused) {
            this();
        }

        private ScanTarget() {}
    }

    public final boolean isAddonsScan() {
        return hasTarget() && ScanFlag.FLAG_SCAN_ADDONS.hasFlag(flags);
    }

    public final boolean isMalwareScan() {
        return hasTarget() && ScanFlag.FLAG_SCAN_MALWARE.hasFlag(flags);
    }

    public final void reset() {
        EntryDataReader s = primaryTarget.state;
        if (s == null) { return; }
        s.release();
        s.finished = true;
        s.mode = EntryDataReader.Mode.MODE_NONE;
        s.stream = null;
        s.entry = null;
        s.buffer = null;
        s.dictionary = null;
        s.position = 0;
        s.length = 0;
        s.remaining = 0;
        s.offset = 0L;
        s.count = 0;
        primaryTarget.state = null;
    }

    public final boolean hasTarget() {
        return flags != -1L;
    }

}
