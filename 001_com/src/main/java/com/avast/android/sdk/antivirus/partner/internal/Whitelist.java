/*
 * Parses a blob of length-prefixed records into an unmodifiable set of hex strings, one per
 * distinct record key.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import app.dispatch.ComposeUtilsKt;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class Whitelist
{
    public final Set entries;
    
    /**
     * Each record is a 2-byte length, read by BinaryUtils.readPartialInt, followed by that many
     * bytes. Only the first 20 bytes are hex-encoded. A length under 20, or one that runs past the
     * end, throws InstantiationException. Empty data gives an empty set, and repeated keys
     * collapse into a single entry.
     */
    public Whitelist(final byte[] data) throws InstantiationException {
        final HashSet<Object> set = new HashSet<Object>();
        final byte[] entry = new byte[20];
        int offset = 0;
        while (offset < data.length) {
            final int entryStart = offset + 2;
            if (entryStart > data.length) {
                throw new InstantiationException(ComposeUtilsKt.concatIntString(offset, "Invalid whitelist data size at index: "));
            }
            final int entryLength = BinaryUtils.readPartialInt(offset, 2, data);
            // Example: a length field of 24 moves offset forward by 26; the 4 bytes after the
            // first 20 are skipped.
            offset = entryStart + entryLength;
            if (offset > data.length || entryLength < 20) {
                throw new InstantiationException(ComposeUtilsKt.concatIntString(entryStart, "Invalid whitelist entry data at index: "));
            }
            System.arraycopy(data, entryStart, entry, 0, 20);
            set.add(BinaryUtils.toHex(entry));
        }
        this.entries = Collections.unmodifiableSet(set);
    }
}
