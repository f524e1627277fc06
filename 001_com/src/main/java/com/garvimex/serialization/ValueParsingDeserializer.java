/*
 * Reads a value by handing the current token's text to a StringConverter, so any type with a
 * from-string factory can be read from JSON. This class adds no checks of its own.
 */
package com.garvimex.serialization;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;

public final class ValueParsingDeserializer<T> extends StdDeserializer<T> {

    public interface StringConverter<T> {
        T convert(String value);
    }

    public StringConverter<T> converter;

    public ValueParsingDeserializer(Class<T> type, StringConverter<T> converter) {
        super(type);
        this.converter = converter;
    }

    @Override
    public T deserialize(JsonParser parser, DeserializationContext context) throws IOException {
        // What the converter does with unrecognised text decides the result, whether that is a
        // value, a null or an exception.
        return converter.convert(parser.getText());
    }
}
