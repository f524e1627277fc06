/*
 * Moves stored device events into compressed snapshot files on disk. queueSnapshot, holding the
 * shared lock, reads unsnapshotted events and appends them to snapshots.json as one JSON object
 * line. It marks them snapshotted only if that write worked, then gzips the file into the q
 * directory under a timestamp name and deletes the source. Afterwards trimSnapshotFiles keeps the
 * q directory within 5 MiB by deleting older files.
 */
package com.garvimex.base.update.helper;

import android.content.Context;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.IOUtil;
import com.garvimex.alerts.data.dao.DeviceEventDao;
import com.garvimex.alerts.data.model.DeviceEvent;
import com.garvimex.base.data.model.CredentialsManager;
import com.garvimex.diagnostic.data.snapshot.helper.SnapshotJsonWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class SnapshotManager {
    /**
     * Held for the whole of queueSnapshot, including trimming, so two queue runs do not interleave
     * their write, compress and trim steps.
     */
    public static final ReentrantLock lock = new ReentrantLock();

    // Sorts the newest files first
    public static final Comparator<File> fileAgeComparator = new Comparator<File>() {
        @Override
        public int compare(File left, File right) {
            // Returns 1 when left is older, which places it after right; equal timestamps compare
            // as 0.
            return left.lastModified() < right.lastModified() ? 1: left.lastModified() == right.lastModified() ? 0 : -1;
        }
    };

    public static synchronized boolean writeSnapshot(
            Context context,
            List<DeviceEvent> deviceEvents
    ) {
        CredentialsManager credentialsManager = CredentialsManager.create(context.getApplicationContext());
        FileWriter out = null;
        try {
            // mkdirs on q also creates the parent snapshots directory, which snapshots.json needs
            // before FileWriter can open it.
            ensureSnapshotDir(context);
            File snapshotFile = getSnapshotFile(context);
            boolean exists = snapshotFile.exists();
            // Append mode, so each call adds one more JSON object to the file instead of replacing
            // it.
            out = new FileWriter(snapshotFile, true);
            JsonGenerator generator = new JsonFactory().createGenerator(out);
            generator.setCodec(DeviceEvent.getObjectMapper());
            // A newline goes only between objects, so the file holds one object per line and never
            // starts with a blank line.
            if (exists && snapshotFile.length() > 0) {
                out.append("\n");
            }
            generator.writeStartObject();
            SnapshotJsonWriter.writeClientFields(generator, credentialsManager);
            writeEvents(generator, deviceEvents);
            generator.writeEndObject();
            generator.flush();
            return true;
        } catch (Exception e) {
            // Any failure is reported and false is returned, so the caller keeps the events
            // unsnapshotted.
            BugTracker.report("Failed to write to snapshot file", e);
            return false;
        } finally {
            IOUtil.closeQuietly(out);
        }
    }

    /**
     * Does nothing when snapshots.json is missing or empty. The source is deleted only after the
     * copy finishes without an exception, so a failed compression leaves its events in
     * snapshots.json.
     */
    public static synchronized void compressSnapshot(Context context, String fileName) throws IOException {
        File snapshotFile = getSnapshotFile(context);
        if (!snapshotFile.exists() || snapshotFile.length() <= 0) return;

        File compressedFile = new File(context.getFilesDir() + "/com.garvimex.sdk/snapshots/q/" + fileName + ".zip");
        GZIPOutputStream out = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(snapshotFile);
            out = new GZIPOutputStream(new FileOutputStream(compressedFile));

            int length;
            byte[] buffer = new byte[1024 * 8];
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }

            // Closed here, not only in finally, so an error while finishing the gzip stream is
            // thrown rather than swallowed by closeQuietly, and the delete is skipped.
            out.close();
        } finally {
            IOUtil.closeQuietly(out);
            IOUtil.closeQuietly(in);
        }
        snapshotFile.delete();
    }

    public static synchronized List<File> listSnapshotFiles(Context context) {
        File[] files = new File(context.getFilesDir() + "/com.garvimex.sdk/snapshots/q").listFiles();
        // listFiles gives null when the directory is missing or unreadable, and an empty list is
        // returned then. The asList view can be sorted in place but not resized.
        return files == null ? new ArrayList<File>() : Arrays.asList(files);
    }

    public static void writeEvents(JsonGenerator generator, List<DeviceEvent> deviceEvents) throws IOException {
        // An empty list writes no events field. Within each event, type, time and extras are each
        // left out when null, and extras is written as a string.
        if (deviceEvents.size() <= 0) return;
        generator.writeArrayFieldStart("events");
        for (DeviceEvent event : deviceEvents) {
            generator.writeStartObject();

            if (event.getType() != null) {
                generator.writeStringField("type", event.getType());
            }

            if (event.getCreatedAt() != null) {
                generator.writeNumberField("time", event.getCreatedAt().getTime());
            }

            if (event.getValue() != null) {
                generator.writeStringField("extras", event.getValue());
            }

            generator.writeEndObject();
        }
        generator.writeEndArray();
    }

    /**
     * Events are marked snapshotted only after writeEvents returns; after an IOException they stay
     * unsnapshotted for a later run. Stale events are deleted either way.
     */
    public static synchronized void writeUnsnapshottedEvents(JsonGenerator generator, DeviceEventDao deviceEventDao) {
        List<DeviceEvent> unSnapshotted = deviceEventDao.getUnSnapshotted();
        if (!unSnapshotted.isEmpty()) {
            try {
                writeEvents(generator, unSnapshotted);
                deviceEventDao.markAsSnapshotted(unSnapshotted);
            } catch (IOException e) {
                BugTracker.report("Failed to add events to snapshot file", e);
            }
        }
        deviceEventDao.deleteStaleEvents();
    }

    public static File getSnapshotFile(Context context) {
        return new File(context.getFilesDir() + "/com.garvimex.sdk/snapshots/snapshots.json");
    }

    public static void queueSnapshot(Context context) {
        try {
            lock.lock();
            long startTimeStamp = System.currentTimeMillis();
            DeviceEventDao deviceEventDao = new DeviceEventDao();
            List<DeviceEvent> deviceEvents = deviceEventDao.getUnSnapshotted();
            if (!deviceEvents.isEmpty()) {
                if (SnapshotManager.writeSnapshot(context, deviceEvents)) {
                    deviceEventDao.markAsSnapshotted(deviceEvents);
                }
            }
            // Runs whether or not there were events or the write worked; compression then handles
            // whatever snapshots.json already holds.
            deviceEventDao.deleteStaleEvents();
            compressSnapshot(context, String.valueOf(startTimeStamp));
        } catch (IOException e) {
            BugTracker.report("Could not queue snapshot", e);
        } finally {
            // Trimming runs even when queueing fails, and the nested finally releases the lock
            // even if trimming throws.
            try {
                trimSnapshotFiles(context);
            } finally {
                lock.unlock();
            }
        }
    }

    // Keeps the newest queued files within the size limit and deletes the rest
    public static void trimSnapshotFiles(Context context) {

        // 5 * 1024 * 1024 = 5,242,880 bytes. A file that would pass the limit is deleted but the
        // scan goes on, so an older, smaller file can still fit: sizes 3, 3 and 1 MiB, newest
        // first, keep the first and third (4 MiB) and delete the second.
        final long maxDirSize = 5 * 1024 * 1024;

        List<File> files = listSnapshotFiles(context);

        Collections.sort(files, fileAgeComparator);

        List<File> acceptableFiles = new ArrayList<>();

        long totalFileSize = 0;
        int totalDeletedFiles = 0;
        for (File file : files) {
            long tempTotalFileSize = totalFileSize + file.length();
            if (tempTotalFileSize > maxDirSize) {
                file.delete();
                ++totalDeletedFiles;
                continue;
            }
            acceptableFiles.add(file);
            totalFileSize = tempTotalFileSize;
        }

        // Only when something was deleted, a MetricFilesDeletedEvent records the files seen, the
        // number deleted and the bytes kept.
        if (totalDeletedFiles > 0) {
            try {
                JSONObject properties = new JSONObject();
                properties.put("total_files", files.size());
                properties.put("total_deleted_files", totalDeletedFiles);
                properties.put("total_size", totalFileSize);
                new DeviceEventDao().createDeviceEvent("MetricFilesDeletedEvent", properties);
            } catch (JSONException e) {
                BugTracker.report("Failed to create an event", e);
            }
        }
    }

    public static void ensureSnapshotDir(Context context) {
        File snapshotDir = new File(context.getFilesDir() + "/com.garvimex.sdk/snapshots/q");
        //noinspection ResultOfMethodCallIgnored
        snapshotDir.mkdirs();
    }
}
