/*
 * Holds the Intercom app id and Android API key. Jackson builds it through a custom deserializer
 * that reads a nested JSON shape instead of mapping fields by name.
 */
package com.garnenex.lean.data.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.IOException;

@JsonDeserialize(using = IntercomCredentials.IntercomCredentialsDeserializer.class)
public class IntercomCredentials
{
    public final String appId;
    public final String apiKey;

    public IntercomCredentials(String appId, String apiKey)
    {
        this.appId = appId;
        this.apiKey = apiKey;
    }

    /**
     * Reads the whole JSON object as a tree, then takes app_id from the top level and api_key from
     * inside the nested android object.
     */
    static class IntercomCredentialsDeserializer extends JsonDeserializer
    {
        private static final String APP_ID_KEY = "app_id";
        private static final String ANDROID_KEY = "android";
        private static final String API_KEY = "api_key";


        @Override
        public Object deserialize(
            JsonParser jp, DeserializationContext ctxt) throws IOException, JsonProcessingException
        {
            return parse(jp, ctxt);
        }

        public IntercomCredentials parse(
            JsonParser jp, DeserializationContext ctxt) throws IOException
        {
            JsonNode root = jp.getCodec().readTree(jp);

            String appId = root.get(APP_ID_KEY).asText();
            // Expects {"app_id": ..., "android": {"api_key": ...}}; if app_id or android is
            // missing, JsonNode.get returns null and the next call throws NullPointerException.
            String apiKey = root.get(ANDROID_KEY).get(API_KEY).asText();

            IntercomCredentials credentials = new IntercomCredentials(appId, apiKey);
            return credentials;
        }
    }
}
