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
        final JsonNode jsonNode = jp.getCodec().readTree(jp);
        s3Credentials.secretAccessKey = jsonNode.get("secret_access_key").asText();
        s3Credentials.accessKeyId = jsonNode.get("access_key_id").asText();
        s3Credentials.sessionToken = jsonNode.get("session_token").asText();
        s3Credentials.uri = jsonNode.get("uri").asText();
        s3Credentials.bucket = jsonNode.get("bucket").asText();
        s3Credentials.expiration = jsonNode.get("expiration").asText();
        return s3Credentials;
    }

}
