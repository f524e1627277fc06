/*
 * Writes a ClientInfo as one flat JSON object with snake_case keys, used by DailyUpdateRequestBody
 * for the daily update request. The fixed device and version fields go first, then every key-value
 * pair currently held in the two static maps of UpdateModels, so changes to those maps show up in
 * later requests.
 */
package com.garvimex.base.update.api;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.garvimex.base.data.model.ClientInfo;
import com.garvimex.base.update.data.model.UpdateModels;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class ClientInfoSerializer extends JsonSerializer<ClientInfo> {

    @Override
    public void serialize(ClientInfo value, JsonGenerator json, SerializerProvider serializers) throws IOException {
        json.writeStartObject();

        json.writeStringField("platform", value.platform);

        json.writeStringField("build_model", value.deviceModel);

        json.writeStringField("build_release", value.osVersion);

        json.writeStringField("client_package", value.packageName);

        json.writeStringField("client_version_name", value.versionName);

        json.writeStringField("library_version_name", value.sdkVersion);

        // The two version codes are written as JSON numbers; the fixed string fields become JSON
        // null when their value is null.
        json.writeNumberField("client_version_code", value.versionCode);

        json.writeNumberField("library_version_code", value.protocolVersion);

        writeExtraFields(json);

        json.writeEndObject();
    }

    public void writeExtraFields(JsonGenerator jsonGenerator) throws IOException {
        final HashMap<String, Object> extraFields = new HashMap<>();
        // Platform entries overwrite common entries with the same key, and the order they are
        // written in follows HashMap iteration, so it is not fixed.
        extraFields.putAll(UpdateModels.commonFields);
        extraFields.putAll(UpdateModels.platformFields);
        for (Map.Entry<String, Object> entry : extraFields.entrySet()) {
            jsonGenerator.writeObjectField(entry.getKey(), entry.getValue());
        }
    }

}
