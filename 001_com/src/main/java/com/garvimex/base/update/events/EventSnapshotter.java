/*
 * Moves stored device events into a newline-separated JSON snapshot file, gzips that file into a
 * queue directory, and caps the queue's total size. takeSnapshot runs the sequence: it fetches
 * unsnapshotted events, appends them as one JSON object, and marks them snapshotted only if the
 * append succeeded. It then deletes stale events, compresses the snapshot file into the queue
 * under a millisecond timestamp and deletes the original, and finally deletes the oldest queued
 * files beyond 5 MiB. The snapshot file and queue directory under the app's files directory are
 * the shared state, and the static synchronized methods serialize on the class lock.
 */
package com.garvimex.base.update.events;

import android.content.Context;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.IOUtil;
import com.garvimex.alerts.data.dao.DeviceEventDao;
import com.garvimex.alerts.data.model.DeviceEvent;
import com.garvimex.base.data.DaoFactory;
import com.garvimex.base.data.DaoProvider;
import com.garvimex.base.data.model.ClientManager;
import com.garvimex.diagnostic.data.snapshot.device.ClientInfoWriter;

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
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes device events to a snapshot file, then queues up compressed snapshots.
 */
public final class EventSnapshotter {
    /**
     * Sorts by lastModified descending: a file modified at 2000 comes before one at 1000, and
     * equal times compare as 0.
     */
    private static final Comparator<File> NEWEST_FIRST = new Comparator<File>() {
        @Override
        public final int compare(File a, File b) {
            return a.lastModified() < b.lastModified()? 1 : (a.lastModified() == b.lastModified()? 0 : -1);
        }
    };

    /**
     * Appends one JSON object per call, with client info and the events. Failures are reported and
     * false is returned, and the writer is always closed.
     */
    private static synchronized boolean appendToSnapshot(Context context, List<DeviceEvent> unSnapshotted) {
        ClientManager clientManager = ClientManager.getInstance(context.getApplicationContext());
        FileWriter writer = null;
        try {
            ensureQueueDir(context);
            File snapshotFile = getSnapshotFile(context);
            boolean exists = snapshotFile.exists();
            // exists is read before this line because FileWriter creates the file, and append mode
            // keeps earlier records.
            writer = new FileWriter(snapshotFile, true);
            JsonGenerator json = new JsonFactory().createGenerator(writer);
            json.setCodec(DeviceEvent.getObjectMapper());
            // The separator goes straight to the writer before the generator has output anything,
            // so it lands between the previous object and this one and never before the first.
            if(exists) writer.append("\n");

            json.writeStartObject();
            ClientInfoWriter.writeClientInfo(json, clientManager);
            // With a null or empty list the events array is omitted, and the object holds only
            // client info.
            if (unSnapshotted != null && unSnapshotted.size() > 0) {
                json.writeArrayFieldStart("events");
                for (DeviceEvent event : unSnapshotted) {
                    json.writeStartObject();
                    if (event.getType() != null) { json.writeStringField("type", event.getType()); }
                    // Null fields are skipped; time is epoch milliseconds from the event's Date.
                    if (event.getCreatedAt() != null) { json.writeNumberField("time", event.getCreatedAt().getTime()); }
                    if (event.getValue() != null) { json.writeStringField("extras", event.getValue()); }
                    json.writeEndObject();
                }
                json.writeEndArray();
            }
            json.writeEndObject();
            // The generator buffers its own output and is never closed, so without this flush the
            // record could be lost when the writer closes.
            json.flush();
            writer.close();
            return true;
        } catch (Exception ex) {
            BugTracker.report("Failed to write to snapshot file", ex);
            return false;
        } finally {
            IOUtil.closeQuietly(writer);
        }
    }

    public static synchronized void takeSnapshot(Context context) {
        DeviceEventDao dao = DaoProvider.create().getDeviceEventDao();

        List<DeviceEvent> unSnapshotted = dao.getUnSnapshotted();
        if (!unSnapshotted.isEmpty()) {
            // A failed write is already reported; the events stay unsnapshotted for the next run.
            if (appendToSnapshot(context, unSnapshotted)) {
                dao.markAsSnapshotted(unSnapshotted);
            }
        }

        // Runs whether or not the append succeeded.
        dao.deleteStaleEvents();

        try {
            // Runs even with no new events; it only acts if a snapshot file exists, such as one
            // left when an earlier compression threw.
            queueSnapshot(context, String.valueOf(System.currentTimeMillis()));
        } catch (IOException e) {
            BugTracker.report("Could not queue snapshot", e);
        }

        List<File> files = listQueuedFiles(context);
        // Sorting first makes trimQueue keep the newest files and delete older ones.
        Collections.sort(files, NEWEST_FIRST);
        trimQueue(files);
    }

    /**
     * 5 × 1024 × 1024 = 5,242,880 bytes.
     */
    private static final long MAX_BYTES_IN_QUEUE = 5L * 1024 * 1024;

    private static synchronized void queueSnapshot(Context context, String timestamp) throws IOException {
        File metricFile = getSnapshotFile(context);
        if(metricFile.exists()) {
            // Same directory that ensureQueueDir creates; the content is a gzip stream whatever
            // the extension.
            File gzFile = new File(context.getFilesDir() + "/com.garvimex.sdk/snapshots/q/" + timestamp + ".zip");
            gzipFile(metricFile, gzFile);
            // Deleting the source makes the next append start a new file; if gzipFile throws, this
            // is skipped and the file stays for a later run.
            metricFile.delete();
        }
    }

    private static void gzipFile(File fromFile, File toFile) throws IOException {
        FileInputStream inStream = null;
        GZIPOutputStream outStream = null;

        try {
            inStream = new FileInputStream(fromFile);
            outStream = new GZIPOutputStream(new FileOutputStream(toFile));

            byte[] buf = new byte[8192];
            int bytesReaded;
            // read returns -1 at end of stream, which ends the loop.
            while((bytesReaded = inStream.read(buf)) > 0) {
                outStream.write(buf, 0, bytesReaded);
            }

            // Closing writes the gzip trailer, and any failure here propagates to the caller
            // instead of being swallowed by closeQuietly.
            outStream.close();
        } finally {
            IOUtil.closeQuietly(outStream);
            IOUtil.closeQuietly(inStream);
        }
    }

    /**
     * Greedy, in list order: with sizes 3, 2 and 1 MiB newest first, 3 is kept (total 3), 2 is
     * kept (5, not over the limit), and 1 is deleted (6 > 5). A smaller file after a deleted one
     * can still be kept.
     */
    private static List<File> trimQueue(List<File> files) {
        List<File> trimmedList = new ArrayList<File>();
        int deletedFiles = 0;
        long totalFileSize = 0;

        for (File file : files) {
            long fileSize = file.length();
            if (totalFileSize + fileSize > MAX_BYTES_IN_QUEUE) {
                file.delete();
                deletedFiles++;
            } else {
                trimmedList.add(file);
                totalFileSize += fileSize;
            }
        }

        if (deletedFiles > 0) {
            try {
                JSONObject extras = new JSONObject();
                // total_files counts the files before trimming, and total_size is the bytes kept;
                // the event is stored like any other and snapshotted on a later run.
                extras.put("total_files", files.size());
                extras.put("total_deleted_files", deletedFiles);
                extras.put("total_size", totalFileSize);
                DaoProvider.create().getDeviceEventDao().createDeviceEvent("MetricFilesDeletedEvent", extras);
            } catch (JSONException e) {
                BugTracker.report("Failed to create an event", e);
            }
        }

        return trimmedList;
    }

    public static File getSnapshotFile(Context context) {
        return new File(context.getFilesDir() + "/com.garvimex.sdk/snapshots/snapshots.json");
    }

    public static void ensureQueueDir(Context context) {
        new File(context.getFilesDir() + "/com.garvimex.sdk/snapshots/q").mkdirs();
    }

    public static synchronized List<File> listQueuedFiles(Context context) {
        // listFiles returns null when the directory is missing or cannot be read, which is turned
        // into an empty list here.
        File[] files = (new File(context.getFilesDir() + "/com.garvimex.sdk/snapshots/q")).listFiles();
        return files == null ? new ArrayList<File>() : Arrays.asList(files);
    }
}
