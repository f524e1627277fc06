/*
 * Streams snapshot settings as JSON into a file. The constructor writes a header object with id,
 * platform, package and client version and opens a "metrics" array; write adds one setting per
 * call; finish closes the array and object. Calls must go constructor, any number of writes, then
 * one finish. The file is opened for append, so each run adds another JSON document.
 */
package com.garnenex.diagnostic.data.snapshot;

import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.base.util.JsonWriter;
import com.garnenex.diagnostic.data.model.Setting;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class FileSnapshotSink implements SnapshotSink {
    private final JsonWriter writer;

    public FileSnapshotSink(File file, String id, String platform, String apkName, int clientVersionCode) throws IOException {
        writer = new JsonWriter(createWriter(file));

        writer.startObject();
        writer.writeStringField("id", id);
        writer.writeStringField("platform", platform);
        writer.writeStringField("package", apkName);
        // The version code is written as a string, so 42 becomes "42".
        writer.writeStringField("client", String.valueOf(clientVersionCode));

        writer.startArray("metrics");
    }

    @Override
    public void write(Setting item) throws SnapshotException {
        try {
            writer.writeObject(item);
        } catch (IOException | IllegalStateException e) {
            throw new SnapshotException(e);
        }
    }

    @Override
    public void finish() {
        try {
            writer.endArray();
            writer.endObject();

            writer.flush();
        } catch (IOException e) {
            // A failure while closing the JSON is logged, not thrown, and the finally block still
            // closes the writer.
            ErrorReporter2.getInstance().logException(e);
        } finally {
            writer.close();
        }
    }

    private Writer createWriter(File file) throws IOException {
        // checked before opening, since opening for append creates the file
        boolean existed = file.exists();
        // The true flag appends, keeping documents from earlier runs.
        Writer writer = new BufferedWriter(new FileWriter(file, true));
        if (existed) {
            // Puts this document on a new line after the previous one in the same file.
            writer.append("\n");
        }
        return writer;
    }
}
