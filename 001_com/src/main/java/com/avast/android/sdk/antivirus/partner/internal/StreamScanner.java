/*
 * Scans byte buffers for patterns from a decoded data table and exposes the hits as items.
 * scanBuffer slides a four-byte window over the buffer, hashes it and tests the hash against the
 * bit table in state.filter. On a set bit it selects a 16-byte entry in state.table. Near both
 * buffer ends it hands the position to state.matchAt; in the middle it checks the entry's anchor
 * word and pattern list inline. Hits go to state.found, getItems turns state.getResults() into
 * items, and close resets the state for reuse.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.util.LinkedList;
import java.util.List;

public class StreamScanner implements ItemSource {
    public final DataFile state;
    public final BinaryDecoder tables;

    /**
     * The copy gets a new DataFile built from the other state and a new BinaryDecoder built from
     * the other table's data.
     */
    public StreamScanner(StreamScanner other) throws InstantiationException {
        if (other == null) {
            throw new InstantiationException("Invalid instance to copy state from. (null)");
        }
        state = new DataFile(other.state);
        tables = new BinaryDecoder(other.tables.data);
    }

    public StreamScanner(DataFile state, BinaryDecoder tables) {
        this.state = state;
        this.tables = tables;
    }

    @Override
    public void close() {
        state.buffer = null;
        state.length = 0;
        // Offsets and the found set are reset only when state.ready, matching scanBuffer, which
        // does nothing unless ready.
        if (state.ready) {
            state.patterns.offset = 0;
            state.table.offset = 0;
            state.found.reset();
        }
    }

    /**
     * Matches a single buffer of data to the bytecode datatable
     *
     * @param length number of bytes of the buffer to match
     * @param buffer data buffer to match
     */
    public final void scanBuffer(int length, byte[] buffer) {
        // No full window fits when either length is under four bytes, so nothing is matched.
        // length is the count of bytes scanned, not buffer.length.
        if (buffer == null || buffer.length < 4 || length < 4 || !state.ready) {
            return;
        }

        state.buffer = buffer;
        state.length = length;
        // last is the final start position of a four-byte window: length 10 gives last 6, so
        // positions 0 through 6 are tested.
        int last = length - 4;
        DataFile.HashFilter filter = state.filter;
        // With margin m and last 10, taking m as 2: positions 0..2 go through matchAt, 3..8 take
        // the inline path, and 9..10 go through matchAt again. When last is at most 2m the middle
        // loop runs zero times.
        int head = Math.min(filter.margin, last);
        byte[] bits = filter.bits;
        int hashMask = filter.hashMask;
        int indexMask = filter.indexMask;
        DataFile.EntryTable table = state.table;
        // rolling 4-byte window, hashed into the filter's bit table
        int window = ByteUtils.readPartialInt(0, 3, state.buffer) << 8;
        int pos = 0;
        // leading positions are matched through the data file
        for (; pos <= head; pos++) {
            window = window >>> 8 | state.buffer[pos + 3] << 24;
            // The hash folds the window's high bits into its low bits and is cut with hashMask.
            // The bit test reads byte hash>>>3, bit hash&7, so hash 19 checks bit 3 of bits[2].
            int hash = ((window >>> 17) + window) & hashMask;
            if ((bits[hash >>> 3] & 1 << (hash & 7)) != 0) {
                // Entries are 16 bytes: a 3-byte pattern count at +0, a signed offset byte at +3,
                // a mask word at +4, an expected word at +8 and a pattern-list offset at +12.
                table.offset = (hash & indexMask) * 16;
                state.matchAt(pos);
            }
        }
        int end = last - filter.margin;
        // middle positions: compare the entry's masked anchor word, then its patterns
        for (; pos <= end; pos++) {
            byte[] data = state.buffer;
            window = window >>> 8 | data[pos + 3] << 24;
            int hash = ((window >>> 17) + window) & hashMask;
            if ((bits[hash >>> 3] & 1 << (hash & 7)) != 0) {
                table.offset = (hash & indexMask) * 16;
                byte[] entries = table.data;
                // The four bytes at pos plus the signed offset byte are XORed with the expected
                // word and masked, so only bits set in the mask must agree; a zero result lets the
                // pattern list be tried.
                int anchor = entries[table.offset + 3] + pos;
                if (((ByteUtils.readInt(anchor, data) ^ ByteUtils.readInt(table.offset + 8, entries)) & ByteUtils.readInt(table.offset + 4, entries)) == 0) {
                    DataFile.PatternList patterns = state.patterns;
                    // patterns.offset points at the entry's first pattern; each hit adds the int
                    // stored at that pattern's start to state.found.
                    patterns.offset = ByteUtils.readInt(table.offset + 12, entries);
                    if (patterns.matches(pos, state.buffer)) {
                        state.found.add(ByteUtils.readInt(patterns.offset, patterns.data));
                    }
                    // The count at +0 includes the first pattern, hence the minus one. Each next
                    // pattern begins 8 bytes plus patternLength() further on, computed before the
                    // offset moves, so patternLength() 5 at offset 100 gives 113.
                    for (int remaining = ByteUtils.readPartialInt(table.offset, 3, entries) - 1; remaining > 0; remaining--) {
                        patterns.offset = patterns.offset + 8 + patterns.patternLength();
                        if (patterns.matches(pos, state.buffer)) {
                            state.found.add(ByteUtils.readInt(patterns.offset, patterns.data));
                        }
                    }
                }
            }
        }
        // trailing positions are matched through the data file
        for (; pos <= last; pos++) {
            window = window >>> 8 | state.buffer[pos + 3] << 24;
            int hash = ((window >>> 17) + window) & hashMask;
            if ((bits[hash >>> 3] & 1 << (hash & 7)) != 0) {
                table.offset = (hash & indexMask) * 16;
                state.matchAt(pos);
            }
        }
    }

    @Override
    public ItemSource copy() throws InstantiationException {
        return new StreamScanner(this);
    }

    @Override
    public List getItems() {
        LinkedList<BinaryDecoder.Match> items = new LinkedList<BinaryDecoder.Match>();
        IntSet results = state.getResults();
        if (results == null || results.isEmpty()) {
            return items;
        }
        IntSet.IntIterator it = results.iterator();
        while (it.hasNext()) {
            int next = it.next();
            if (next == 0) {
                // NOTE: "zero" offset triggers to skip this item
                continue;
            }
            // Stored values are one higher than the item offset, so value 5 becomes a Match at
            // offset 4, tagged with the string algorithm's tag bytes.
            items.add(new BinaryDecoder.Match(next - 1, null, VirusAlgorithm.AV_VIRUS_ALGO_STRING.getTagBytes()));
        }
        return items;
    }
}
