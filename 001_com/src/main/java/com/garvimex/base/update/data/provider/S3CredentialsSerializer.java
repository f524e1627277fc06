/*
 * Writes S3Credentials as a flat JSON object using the same six snake_case keys that
 * S3CredentialsDeserializer reads, so the two convert back and forth.
 */
package com.garvimex.base.update.data.provider;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public final class S3CredentialsSerializer extends JsonSerializer<S3Credentials> {

    @Override
    public void serialize(S3Credentials credentials, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
        jsonGenerator.writeStartObject();
        // Null fields are written as JSON null rather than left out, and the deserializer turns
        // them back into null.
        jsonGenerator.writeStringField("access_key_id", credentials.accessKeyId);
        jsonGenerator.writeStringField("secret_access_key", credentials.secretAccessKey);
        jsonGenerator.writeStringField("session_token", credentials.sessionToken);
        jsonGenerator.writeStringField("uri", credentials.uri);
        jsonGenerator.writeStringField("bucket", credentials.bucket);
        jsonGenerator.writeStringField("expiration", credentials.expiration);
        jsonGenerator.writeEndObject();
    }

}
