/*
 * Reads and writes a flat binary file of per-uid traffic byte counts through memory-mapped I/O.
 * Each record is 25 bytes: uid and type ints, a one-byte foreground flag and two longs, in the
 * buffer's default big-endian order on both sides. readSnapshot feeds every record into a new
 * NetworkStatsDiffer, and write serializes the snapshots map of a NetworkStatsDiffer.
 */
package com.garvimex.base.data.appnetworkstats.android;

import com.garnenex.common.util.IOUtil;
import com.garvimex.base.data.appnetworkstats.binary.diff.ByteCounts;
import com.garvimex.base.data.appnetworkstats.binary.diff.DiffKey;
import com.garvimex.base.data.appnetworkstats.binary.diff.NetworkStatsDiffer;
import com.garvimex.base.data.appnetworkstats.binary.diff.StatsDiffer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public final class NetStatsFileAccess {

    public final File file;

    public StatsDiffer readSnapshot() throws IOException {
        NetworkStatsDiffer differ = new NetworkStatsDiffer();
        FileInputStream input = null;
        try {
            input = new FileInputStream(file);
            // Maps the whole file read-only; load pages it into memory before the sequential
            // reads.
            MappedByteBuffer mappedFile = input.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            mappedFile.load();
            // Reading stops at the mapped capacity, so a length that is not a multiple of 25 makes
            // the last read throw BufferUnderflowException.
            while(mappedFile.position() < mappedFile.capacity()) {
                // each entry: uid, type, foreground flag, then two byte counts
                differ.record(mappedFile.getInt(), mappedFile.getInt(), mappedFile.get() == 1, mappedFile.getLong(), mappedFile.getLong());
            }
        }
        finally {
            IOUtil.closeQuietly(input);
        }

        return differ;
    }

    public void write(StatsDiffer differ) throws IOException {
        // Any other StatsDiffer implementation throws ClassCastException here.
        NetworkStatsDiffer statsDiffer = (NetworkStatsDiffer) differ;
        // Creates the file if necessary.
        RandomAccessFile fl = null;
        try {
            fl = new RandomAccessFile(file, "rw");
            // bytes per entry:
            //      uid: 4
            //      type: 4
            //      foreground?: 1 (byte)
            //      bytes: 8 each rx/tx
            // total = 4 + 4 + 1 + 8*2 = 25 bytes per entry
            fl.setLength(statsDiffer.snapshots.size() * 25);
            // The mapping covers the resized file, so a file that previously held more records is
            // cut to exactly the current count; for example, 4 keys give 100 bytes.
            ByteBuffer buffer = fl.getChannel().map(FileChannel.MapMode.READ_WRITE, 0, fl.length());
            for(DiffKey key : statsDiffer.snapshots.keySet()) {
                ByteCounts counts = statsDiffer.snapshots.get(key);
                buffer.putInt(key.uid);
                buffer.putInt(key.type);
                buffer.put((byte) (key.foreground ? 1 : 0));
                buffer.putLong(counts.txBytes);
                buffer.putLong(counts.rxBytes);
            }
        }
        finally {
            IOUtil.closeQuietly(fl);
        }
    }

    public NetStatsFileAccess(File file) {
        this.file = file;
    }
}
