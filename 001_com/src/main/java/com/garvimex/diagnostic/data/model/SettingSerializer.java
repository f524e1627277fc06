/*
 * Writes a Setting as a JSON object with name, value (null becomes ""), timestamp (createdAt in
 * epoch milliseconds) and, only when StringUtils.notEmpty accepts them, app_id and extras. When
 * the name is rejected, nothing at all is written for that value.
 */
package com.garvimex.diagnostic.data.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.garnenex.common.util.StringUtils;

import java.io.IOException;

public final class SettingSerializer extends JsonSerializer<Setting> {
    @Override
    public void serialize(Setting value, JsonGenerator jsonGenerator, SerializerProvider provider) throws IOException {
        if (StringUtils.notEmpty(value.name)) {
            jsonGenerator.writeStartObject();
            jsonGenerator.writeStringField("name", value.name);
            jsonGenerator.writeStringField("value", value.value == null ? "" : value.value);
            // createdAt must be set here, because calling getTime on a null date throws
            // NullPointerException.
            jsonGenerator.writeNumberField("timestamp", value.createdAt.getTime());

            if (StringUtils.notEmpty(value.appId)) {
                jsonGenerator.writeStringField("app_id", value.appId);
            }
            if (StringUtils.notEmpty(value.extras)) {
                jsonGenerator.writeStringField("extras", value.extras);
            }

            jsonGenerator.writeEndObject();
        }
    }
}
