package com.garnenex.common.api;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.garnenex.common.serialization.CamelCaseNamingStrategy;

/**
 * The ObjectMapper shared by the API clients: snake_case names on the wire, unknown properties
 * ignored, null values left out.
 */
public final class CustomObjectMapper {

    private static final ObjectMapper defaultMapper = create();

    private CustomObjectMapper() {
    }

    public static ObjectMapper getDefault() {
        return defaultMapper;
    }

    public static ObjectMapper create() {
        ObjectMapper mapper = new ObjectMapper();
        mapper.setPropertyNamingStrategy(new CamelCaseNamingStrategy());
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        return mapper;
    }
}
