package com.garnenex.common.api;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.garnenex.common.serialization.CamelCaseNamingStrategy;

/**
 * The API clients' ObjectMapper settings: snake_case names on the wire, unknown properties
 * ignored, null values left out.
 */
public final class CustomObjectMapper {

    private CustomObjectMapper() {
    }

    /**
     * A new mapper on each call: its callers (request bodies, model mappers) register their own
     * serializers on it, and the registration's and the client update's differ for one type.
     */
    public static ObjectMapper getDefault() {
        return create();
    }

    public static ObjectMapper create() {
        ObjectMapper mapper = new ObjectMapper();
        mapper.setPropertyNamingStrategy(new CamelCaseNamingStrategy());
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        return mapper;
    }
}
