/*
 * Writes any value as a JSON string from its toString(). Because it extends
 * NonTypedScalarSerializerBase, no type id is added around it, even under default typing.
 */
package com.garvimex.serialization;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.NonTypedScalarSerializerBase;

import java.io.IOException;

public final class ToStringSerializer<T> extends NonTypedScalarSerializerBase<T> {

    public ToStringSerializer(Class<T> type) {
        super(type);
    }

    @Override
    public void serialize(T value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        gen.writeString(value.toString());
    }
}
