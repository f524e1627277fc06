package com.garvimex.diagnostic.data.snapshot;

import com.garnenex.diagnostic.data.snapshot.SnapshotException;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.IOUtil;
import com.garvimex.base.data.model.ClientManager;
import com.garvimex.diagnostic.data.model.Setting;
import com.garvimex.diagnostic.data.snapshot.device.ClientInfoWriter;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * JSON metrics writer
 */
public final class JsonMetricsWriter implements MetricWriter {

  private final JsonGenerator generator;

  /**
   * This writes metrics into JSON, appending to the given file.
   *
   * @param file the file to write data to
   * @param clientFields client info written at the beginning of the object
   * @throws IOException the io exception
   */
  public JsonMetricsWriter(File file, ClientManager clientFields) throws IOException {
    JsonFactory factory = new JsonFactory();

    // The file is opened in append mode, and each writer adds one new top-level object after a
    // newline.
    Writer writer = new BufferedWriter(new FileWriter(file, true));
    if (file.exists()) {
      writer.append("\n");
    }

    this.generator = factory.createGenerator(writer);
    this.generator.setCodec(Setting.createObjectMapper());
    // The constructor leaves the object and the "metrics" array open. close() must run to write
    // their end tokens.
    this.generator.writeStartObject();

    // Write out device information data:
    ClientInfoWriter.writeClientInfo(this.generator, clientFields);

    // Start the metrics array:
    this.generator.writeArrayFieldStart("metrics");
  }

  @Override
  public void writeSetting(Setting setting) throws SnapshotException {
    try {
      generator.writeObject(setting);
    } catch (IOException | IllegalStateException e) {
      // Write failures are rethrown as SnapshotException so the caller decides whether to go on.
      throw new SnapshotException(e);
    }
  }

  @Override
  public void close() {
    try {
      // End the metrics array:
      generator.writeEndArray();

      // End the object:
      generator.writeEndObject();

      // Flush the writer
      generator.flush();
    } catch (IOException e) {
      BugTracker.report(e);
    } finally {
      // The generator is closed even when writing the end tokens fails.
      IOUtil.closeQuietly(generator);
    }
  }
}
