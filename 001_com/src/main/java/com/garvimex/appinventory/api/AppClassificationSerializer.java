/*
 * Writes an AppIdentifier as a two-field JSON object, with the hash under "s" and the package key
 * under "c". AppClassificationRequestBody registers it for each identifier it sends.
 */
package com.garvimex.appinventory.api;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.garvimex.appinventory.data.model.AppIdentifier;

import java.io.IOException;

public final class AppClassificationSerializer extends JsonSerializer<AppIdentifier> {

    public static final String HASH_FIELD = "s";
    public static final String PACKAGE_FIELD = "c";

    @Override
    public void serialize(final AppIdentifier value, final JsonGenerator generator,
            final SerializerProvider provider) throws IOException {
        generator.writeStartObject();
        // Both keys are written for every identifier, so the field the controller leaves null is
        // sent as a JSON null rather than omitted.
        generator.writeStringField(HASH_FIELD, value.hash);
        generator.writeStringField(PACKAGE_FIELD, value.packageKey);
        generator.writeEndObject();
    }
}
