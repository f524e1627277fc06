/*
 * Deserializes a single JSON token by handing its text to a caller-supplied StringConverter and
 * returning whatever the converter yields.
 */
package com.garvimex.serialization;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;

public final class LookupDeserializer<T> extends StdDeserializer<T> {

    StringConverter<T> converter;

    public LookupDeserializer(Class<T> cls, StringConverter<T> converter) {
        super(cls);
        this.converter = converter;
    }

    @Override
    public final T deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        // The text goes over untouched, with no trimming or case folding, so the converter alone
        // decides what unknown text becomes.
        return converter.convert(jp.getText());
    }

    public interface StringConverter<T> {
        T convert(String value);
    }
}
