/*
 * Jackson serializer that writes a ClientInfo as one flat JSON object with snake_case keys for the
 * registration request. Several keys differ from the field names: deviceModel goes out as
 * build_model, osVersion as build_release, protocolVersion as library_version_code and sdkVersion
 * as library_version_name.
 */
package com.garvimex.registration.api;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.garvimex.base.data.model.ClientInfo;

import java.io.IOException;

public final class ClientInfoSerializer extends JsonSerializer<ClientInfo> {
    @Override
    public void serialize(ClientInfo value, JsonGenerator g, SerializerProvider serializers) throws IOException {
        // Every field is written between this start call and the matching end call. Dropping
        // either call leaves the JSON unbalanced.
        g.writeStartObject();

        g.writeStringField("client_id", value.clientId);

        g.writeStringField("platform", value.platform);
        g.writeStringField("build_model", value.deviceModel);
        g.writeStringField("build_release", value.osVersion);

        g.writeStringField("client_package", value.packageName);
        g.writeNumberField("client_version_code", value.versionCode);
        g.writeStringField("client_version_name", value.versionName);

        g.writeNumberField("library_version_code", value.protocolVersion);
        g.writeStringField("library_version_name", value.sdkVersion);

        g.writeStringField("app_key", value.appKey);

        g.writeEndObject();
    }
}
