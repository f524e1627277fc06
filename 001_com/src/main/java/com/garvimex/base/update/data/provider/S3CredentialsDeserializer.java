/*
 * Builds S3Credentials from a JSON object by reading the whole object as a tree and copying six
 * snake_case fields into the matching properties.
 */
package com.garvimex.base.update.data.provider;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

public final class S3CredentialsDeserializer extends JsonDeserializer<S3Credentials> {

    @Override
    public S3Credentials deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        final S3Credentials s3Credentials = new S3Credentials();
        // Reading the full tree first lets the fields arrive in any order.
        final JsonNode jsonNode = jp.getCodec().readTree(jp);
        s3Credentials.secretAccessKey = textOrNull(jsonNode.get("secret_access_key"));
        s3Credentials.accessKeyId = textOrNull(jsonNode.get("access_key_id"));
        s3Credentials.sessionToken = textOrNull(jsonNode.get("session_token"));
        s3Credentials.uri = textOrNull(jsonNode.get("uri"));
        s3Credentials.bucket = textOrNull(jsonNode.get("bucket"));
        s3Credentials.expiration = textOrNull(jsonNode.get("expiration"));
        return s3Credentials;
    }

    private static String textOrNull(JsonNode node) {
        // An explicit JSON null becomes Java null, and any other value, numbers included, is
        // turned into its text form by asText.
        return node.isNull() ? null : node.asText();
    }

}
