/*
 * Keeps netstats.bin in the app's files directory and rewrites it through a temp file. Buckets
 * from the current file go to a BucketAppender bound to a new OffsetCheckpoint for the given
 * timestamp and a fresh temp file, and the temp file then replaces the original.
 */
package com.garvimex.base.data.appnetworkstats.android;

import android.content.Context;

import com.garnenex.common.util.IOUtil;
import com.garvimex.base.data.appnetworkstats.binary.BucketAppender;
import com.garvimex.base.data.appnetworkstats.binary.NetworkStatsFile;
import com.garvimex.base.data.appnetworkstats.binary.OffsetCheckpoint;
import com.garvimex.base.data.appnetworkstats.provider.StatsSource;

import java.io.File;
import java.io.IOException;

/**
 * Wrap taking the snapshot and shifting it to the {@code netstats.bin} file.
 */
public final class NetStatsFileStore implements StatsSource {

    public final File file;

    public static NetStatsFileStore create(Context context) {
        File file = new File(context.getFilesDir(), "netstats.bin");
        return new NetStatsFileStore(file);
    }

    @Override
    public NetworkStatsFile writeSnapshot(long timestamp) throws IOException {
        OffsetCheckpoint newBaseline = new OffsetCheckpoint(timestamp);
        File temp = new File(file + ".temp");
        NetworkStatsFile oldFile = null;
        NetworkStatsFile newFile = null;
        try {
            oldFile = NetworkStatsFile.open(file);
            newFile = NetworkStatsFile.create(temp);

            BucketAppender appender = new BucketAppender(newBaseline, newFile);

            oldFile.readBuckets(appender);
        } catch (IOException e) {
            IOUtil.closeQuietly(oldFile);
            IOUtil.closeQuietly(newFile);
            temp.delete();
            throw e;
        }

        // Both files are closed before the delete and rename.
        IOUtil.closeQuietly(oldFile);
        IOUtil.closeQuietly(newFile);

        if (file.exists()) file.delete();
        temp.renameTo(file);

        // Reopened after the rename and returned open; this method does not close it.
        return NetworkStatsFile.open(file);
    }

    public NetStatsFileStore(File file) {
        this.file = file;
    }
}
