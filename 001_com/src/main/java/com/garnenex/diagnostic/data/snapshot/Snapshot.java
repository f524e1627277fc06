/*
 * Base for each metric snapshot: a subclass implements collect and calls the record overloads,
 * which build Setting objects and hand them to the sink set by runAll. runAll gives the one sink
 * to each snapshot in turn, runs it, and calls finish on the sink even if something throws.
 * Exceptions from collect are logged so one failing snapshot does not stop the rest, and a setting
 * the sink rejects is dropped. createSink builds the file-backed sink under the app's files
 * directory.
 */
package com.garnenex.diagnostic.data.snapshot;

import android.content.Context;
import android.content.ContextWrapper;

import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.data.model.Device;
import com.garnenex.base.helper.LogTag;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.diagnostic.data.model.Setting;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public abstract class Snapshot {
    private static LogTag log = new LogTag("SnapshotRunnable");
    private SnapshotSink sink;
    private String name;
    protected Context context;
    protected Date date;

    public Snapshot(Context context, Date date, String name) {
        this.context = context;
        this.date = date;
        this.name = name;
    }

    /**
     * collect runs exactly once here; any exception it throws is logged as "Snapshot failed" and
     * swallowed.
     */
    private void run() {
        try {
            boolean alreadyRun = false;
            if (name!=null) {
                collect();
                alreadyRun = true;
            }
            if (!alreadyRun) {
                collect();
            }
        } catch (Exception e) {
            ErrorReporter2.getInstance().logError("Snapshot failed", e);
        }
    }

    private void setSink(SnapshotSink sink) {
        this.sink = sink;
    }

    /**
     * sink is null until runAll sets it, so record is only usable while run is in progress.
     */
    protected void record(Setting item) {
        try {
            sink.write(item);
        } catch (SnapshotException ex) {
            // a setting the sink could not write is skipped
        }
    }

    protected void record(String name, String value, String magnitude, Date createdAt) {
        record(name, value, magnitude, null, createdAt);
    }

    protected void record(String name, String value, String magnitude, String unit, Date createdAt) {
        record(Setting.makeDiagnosticMetric(name, value, magnitude, unit, createdAt));
    }

    /**
     * Here the third argument becomes the magnitude, while the numeric overloads below pass it as
     * the unit.
     */
    protected void record(String name, String value, String hash) {
        record(name, value, hash, date);
    }

    /**
     * Zero and negative values are skipped, so an unused counter adds no metric; the value is
     * written as its decimal string.
     */
    protected void record(String name, long value, String hash) {
        if (value > 0l) {
            record(name, String.valueOf(value), null, hash, date);
        }
    }

    /**
     * Values at or below zero are skipped as well; String.format without a locale uses the default
     * one, so "%.6f" turns 2.5 into "2.500000" under a US locale.
     */
    protected void record(String name, double value, String hash, String format) {
        if (value > 0.0) {
            record(name, String.format(format, value), null, hash, date);
        }
    }

    protected abstract void collect();

    /**
     * Creates the working directories, then opens a FileSnapshotSink on working/snapshots.json
     * headed with the device id, platform, app package name and client version from CoreMetadata;
     * throws IOException if the file cannot be opened.
     */
    public static SnapshotSink createSink(Context context) throws IOException {
        ensureDirectories(context);

        CoreMetadata core = CoreMetadata.getInstance(context.getApplicationContext());
        String apkName = context.getPackageName();
        String deviceId = core.getDeviceId();
        Device device = core.getDevice();
        return new FileSnapshotSink(getSnapshotFile(context), deviceId,
                device.platform, apkName, device.clientVersionCode);
    }

    private static File getSnapshotFile(Context context) {
        // One fixed path for every sink created here, so successive runs append to the same file.
        return new File(context.getFilesDir() + "/working/snapshots.json");
    }

    private static void ensureDirectories(Context context) {
        // Make sure directories are created
        new File(context.getFilesDir() + "/working").mkdirs();
        new File(new ContextWrapper(context).getFilesDir() + "/q").mkdirs();
    }

    /**
     * Snapshots run in argument order into the same sink; the finally block ensures finish runs,
     * closing the file for a FileSnapshotSink, even if one throws.
     */
    public static void runAll(SnapshotSink sink, Snapshot... snapshots) {
        try {
            for (Snapshot snapshot: snapshots) {
                snapshot.setSink(sink);
                snapshot.run();
            }
        } finally {
            sink.finish();
        }
    }
}
