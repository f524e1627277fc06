/*
 * Wraps a Jackson JsonGenerator that streams JSON to a Writer. Callers open and close objects and
 * arrays in matching order and finish with flush or close.
 */
package com.garnenex.base.util;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.garnenex.common.util.StringUtils;

import java.io.IOException;
import java.io.Writer;

public class JsonWriter {
    private final JsonGenerator generator;

    public JsonWriter(final Writer writer) throws IOException {
        this.generator = new JsonFactory().createGenerator(writer);
        // writeObject needs an ObjectMapper codec to serialize arbitrary objects; without one,
        // Jackson refuses.
        this.generator.setCodec(new ObjectMapper());
    }

    public void startObject() throws IOException {
        generator.writeStartObject();
    }

    public void endObject() throws IOException {
        generator.writeEndObject();
    }

    public void startArray(final String arrayName) throws IOException {
        // FIXME Condition for when a name should be written when starting an array feels off
        if(StringUtils.isEmpty(arrayName)) {
            generator.writeArrayFieldStart("");
        } else {
            generator.writeArrayFieldStart(arrayName);
        }
    }

    public void endArray() throws IOException {
        generator.writeEndArray();
    }

    public void writeObject(final Object object) throws IOException {
        generator.writeObject(object);
    }

    public void writeStringField(final String key, final String value) throws IOException {
        generator.writeStringField(key, value);
    }

    /**
     * IO errors here are reported through ErrorReporter2 and not rethrown, so callers don't learn
     * that the output failed.
     */
    public void flush() {
        try {
            generator.flush();
        } catch (IOException e) {
            ErrorReporter2.getInstance().logError("Failed to close JsonFileWriter", e);
        }
    }

    public void close() {
        try {
            generator.close();
        } catch (IOException e) {
            ErrorReporter2.getInstance().logError("Failed to close JsonFileWriter", e);
        }
    }

}
