/*
 * Streams one JSON object per run into a file opened for appending. The constructor writes the
 * object start and the client fields and opens a "metrics" array. add writes each setting into
 * that array at once, while addAll keeps snapshot maps in memory. collect closes the array, adds
 * unsnapshotted device events, writes the kept maps under "snapshots", ends the object and closes
 * the generator. collect must therefore be the last call.
 */
package com.garvimex.diagnostic.data.snapshot;

import com.garnenex.diagnostic.data.snapshot.SnapshotException;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.IOUtil;
import com.garvimex.alerts.data.dao.DeviceEventDao;
import com.garvimex.base.data.model.CredentialsManager;
import com.garvimex.base.update.helper.SnapshotManager;
import com.garvimex.diagnostic.data.model.Setting;
import com.garvimex.diagnostic.data.snapshot.helper.SnapshotJsonWriter;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Map;

/**
 * Writes collected settings and snapshots as JSON to a file; failures are only logged.
 */
public final class JsonSnapshotWriter implements SnapshotListener {
    public static LogHelper LOGGER = new LogHelper(JsonSnapshotWriter.class.getName());

    public final JsonGenerator generator;
    public final DeviceEventDao deviceEventDao;
    /**
     * Snapshot maps kept until collect. Each entry is serialised through the generator's codec at
     * that point.
     */
    public ArrayList snapshots = new ArrayList();

    public JsonSnapshotWriter(File snapshotFile, CredentialsManager credentialsManager, final DeviceEventDao deviceEventDao) throws IOException {
        this.deviceEventDao = deviceEventDao;
        final JsonFactory factory = new JsonFactory();

        // The writer is opened before the generator exists, so the separating line break goes
        // ahead of this run's JSON.
        final Writer snapshotWriter = openWriter(snapshotFile);
        generator = factory.createGenerator(snapshotWriter);
        // writeObject needs this codec to serialise Setting objects and the kept maps.
        generator.setCodec(Setting.createObjectMapper());

        generator.writeStartObject();
        SnapshotJsonWriter.writeClientFields(generator, credentialsManager);
        generator.writeArrayFieldStart("metrics");
    }

    public final Writer openWriter(File snapshotFile) throws IOException {
        // FileWriter in append mode keeps earlier runs' output and creates the file if it is
        // missing.
        Writer snapshotWriter = new BufferedWriter(new FileWriter(snapshotFile, true));
        // A non-empty file gets a line break, so each run's object starts on a new line.
        if (snapshotFile.exists() && snapshotFile.length() > 0) {
            // Add line break to separate the new snapshot from the previous contents
            snapshotWriter.append("\n");
        }
        return snapshotWriter;
    }

    @Override
    public final void add(Setting setting) throws SnapshotException {
        try {
            generator.writeObject(setting);
        } catch (IOException | IllegalStateException e) {
            throw new SnapshotException(e);
        }
    }

    @Override
    public final void addAll(Map<String, Object> map) {
        // Only the reference is kept. A map changed after this call is written in its later state.
        snapshots.add(map);
    }

    @Override
    public final void addFailure(FailureType type, String tableName, String recordId, String error) throws SnapshotException {
        // Failures go to the log only and never into the JSON output.
        LOGGER.info(tableName + " " + recordId + " " + error);
    }

    @Override
    public final void collect() {
        try {
            generator.writeEndArray();
            SnapshotManager.writeUnsnapshottedEvents(generator, deviceEventDao);
            writeSnapshots();
            generator.writeEndObject();
            generator.flush();
        } catch (IOException e) {
            // IO errors are reported to the bug tracker, and the finally block still closes the
            // generator.
            BugTracker.report(e);
        } finally {
            IOUtil.closeQuietly(generator);
        }
    }

    public final void writeSnapshots() throws IOException {
        // With no kept maps, the "snapshots" field is left out entirely.
        if (!snapshots.isEmpty()) {
            generator.writeArrayFieldStart("snapshots");

            for (final Object snapshot : snapshots) {
                generator.writeObject(snapshot);
            }
            generator.writeEndArray();
        }
    }
}
