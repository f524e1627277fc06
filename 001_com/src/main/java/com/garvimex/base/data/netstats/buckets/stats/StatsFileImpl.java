package com.garvimex.base.data.netstats.buckets.stats;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The bytes of a stats file as BucketFile lays it out: a 4-byte magic number, an 8-byte
 * last-update time, then the buckets.
 */
public final class StatsFileImpl implements StatsFile {

    private static final int MAGIC = 0x19E757A7;

    private final byte[] bytes;

    /** Empty stats: the header alone, last updated now. */
    public StatsFileImpl() {
        ByteArrayOutputStream out = new ByteArrayOutputStream(12);
        DataOutputStream data = new DataOutputStream(out);
        try {
            data.writeInt(MAGIC);
            data.writeLong(System.currentTimeMillis());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        this.bytes = out.toByteArray();
    }

    private StatsFileImpl(byte[] bytes) {
        this.bytes = bytes;
    }

    /** Reads the whole file; a file that does not start with the magic number is refused. */
    public static StatsFile open(File file) throws IOException {
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(bytes);
        }
        if (bytes.length < 12 || new DataInputStream(new ByteArrayInputStream(bytes)).readInt() != MAGIC) {
            throw new IOException("Magic number didn't match");
        }
        return new StatsFileImpl(bytes);
    }

    @Override
    public void create(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }
}
