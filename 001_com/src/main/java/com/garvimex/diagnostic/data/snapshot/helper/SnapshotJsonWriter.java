/*
 * Writes client identity and shared common fields into a JSON object that the caller has already
 * started with Jackson; it neither opens nor closes that object. Client fields come from the
 * credentials manager and are written only when a client id exists. After them, the shared
 * common-field map adds a device id and a nested user_properties object.
 */
package com.garvimex.diagnostic.data.snapshot.helper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.StringUtils;
import com.garvimex.base.data.dao.KeyValueDao;
import com.garvimex.base.data.model.AppInfo;
import com.garvimex.base.data.model.ClientInfo;
import com.garvimex.base.data.model.CredentialsManager;
import com.garvimex.base.update.data.model.UpdateModels;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class SnapshotJsonWriter {

    public static void writeClientFields(JsonGenerator gen, CredentialsManager credentialsManager) throws IOException {
        Maybe<String> clientIdMaybe = credentialsManager.getClientId();

        Maybe<ClientInfo> client;
        if (clientIdMaybe.hasValue()) {
            // The app key is read from the credentials' key-value store under "app_key" and set on
            // the ClientInfo together with the client id.
            String appKey = ((KeyValueDao) credentialsManager.keyValueStore).get("app_key");
            AppInfo appInfo = credentialsManager.appInfo;
            String clientId = clientIdMaybe.getValue();
            ClientInfo clientInfo = ClientInfo.create(appInfo);
            clientInfo.appKey = appKey;
            clientInfo.clientId = clientId;
            client = Maybe.just(clientInfo);
        } else {
            client = Maybe.nothing();
        }

        // With no client id, none of the client, build or library fields are written, and the
        // output starts at the common fields, if there are any.
        if (client.hasValue()) {
            ClientInfo clientInfo = client.getValue();
            gen.writeStringField("client_id", clientInfo.clientId);
            gen.writeStringField("client_package", clientInfo.packageName);
            gen.writeStringField("client_version_name", clientInfo.versionName);
            gen.writeNumberField("client_version_code", clientInfo.versionCode);
            gen.writeStringField("build_model", clientInfo.deviceModel);
            gen.writeStringField("platform", clientInfo.platform);
            gen.writeStringField("build_release", clientInfo.osVersion);
            gen.writeStringField("library_version_name", clientInfo.sdkVersion);
            gen.writeNumberField("library_version_code", clientInfo.protocolVersion);
        }

        HashMap<String, Object> commonFields = UpdateModels.commonFields;
        // An empty common-field map writes nothing more, not even an empty user_properties object.
        if (!commonFields.isEmpty()) {

            Object deviceId = commonFields.get("device_id");

            if (deviceId != null) {
                gen.writeObjectField("device_id", deviceId);
            }

            gen.writeFieldName("user_properties");
            gen.writeStartObject();
            // Every entry with a non-empty key is copied, so device_id, when present, appears both
            // at the top level and inside user_properties.
            for (Map.Entry<String, Object> entry : commonFields.entrySet()) {
                if (StringUtils.notEmpty(entry.getKey())) {
                    gen.writeObjectField(entry.getKey(), entry.getValue());
                }
            }
            gen.writeEndObject();
        }
    }

}
