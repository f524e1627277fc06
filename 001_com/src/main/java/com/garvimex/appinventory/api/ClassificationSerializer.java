/*
 * Writes each StringPair as a two-field JSON object, with its first value under "s" and its second
 * under "c", for the classification request body.
 */
package com.garvimex.appinventory.api;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.garvimex.appinventory.data.model.StringPair;

import java.io.IOException;

/**
 * Writes a {@link StringPair} as a JSON object with the keys "s" and "c".
 */
public final class ClassificationSerializer extends JsonSerializer {
    public static final String SUBJECT_KEY = "s";
    public static final String CLASSIFICATION_KEY = "c";

    @Override
    public final void serialize(Object value, JsonGenerator jgen, SerializerProvider provider) throws IOException, JsonProcessingException {
        // The cast holds only while this serializer is registered for StringPair alone, as
        // ClassificationRequestBody does; any other type would throw ClassCastException.
        writeApp((StringPair) value, jgen, provider);
    }

    public final void writeApp(StringPair app, JsonGenerator jgen, SerializerProvider provider) throws IOException {
        jgen.writeStartObject();
        // Jackson writes a null value here as JSON null.
        jgen.writeStringField(SUBJECT_KEY, app.firstValue);
        jgen.writeStringField(CLASSIFICATION_KEY, app.secondValue);
        jgen.writeEndObject();
    }
}
