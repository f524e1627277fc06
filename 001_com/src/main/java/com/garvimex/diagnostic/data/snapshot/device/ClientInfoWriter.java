/*
 * Writes client identity fields and then any globally registered extra fields as name/value pairs,
 * using the given Jackson generator. Because it uses field-writing calls, the caller must have
 * already started a JSON object and must close it afterwards. Client fields are built from the
 * ClientManager's app key, app info and client id. The extra fields come from ExtraFields and are
 * written after them.
 */
package com.garvimex.diagnostic.data.snapshot.device;

import com.fasterxml.jackson.core.JsonGenerator;
import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.StringUtils;
import com.garvimex.base.data.model.ClientInfo;
import com.garvimex.base.data.model.ClientManager;
import com.garvimex.base.update.data.model.ExtraFields;

import java.io.IOException;
import java.util.Map;

/**
 * Writes the client information and any extra fields
 */
public final class ClientInfoWriter {

    public static void writeClientInfo(JsonGenerator jg, ClientManager clientManager) throws IOException
    {
        Maybe<String> clientIdMaybe = clientManager.getClientId();

        Maybe<ClientInfo> clientInfoMaybe;

        // Client fields are emitted only when the manager reports a client id; without one, only
        // the extra fields are written.
        if (clientIdMaybe.hasValue())
        {
            clientInfoMaybe = Maybe.just(ClientInfo.forClient(clientManager.getAppKey(),
                                                              clientManager.appInfo,
                                                              clientIdMaybe.getValue()));

        }
        else
        {
            clientInfoMaybe = Maybe.nothing();
        }

        if (clientInfoMaybe.hasValue())
        {
            ClientInfo clientInformation = clientInfoMaybe.getValue();

            jg.writeStringField("client_id",              clientInformation.clientId);
            jg.writeStringField("client_package",         clientInformation.packageName);
            jg.writeStringField("client_version_name",    clientInformation.versionName);
            // The version code and protocol version go out as JSON numbers, while every other
            // client field is written as a string.
            jg.writeNumberField("client_version_code",    clientInformation.versionCode);
            jg.writeStringField("platform",               clientInformation.platform);
            jg.writeStringField("library_version_name",   clientInformation.sdkVersion);
            jg.writeNumberField("library_version_code",   clientInformation.protocolVersion);
        }

        // Add extra fields - if any
        for (Map.Entry<String, Object> extraField : ExtraFields.getFields().entrySet())
        {
            // Each extra field with a non-empty name is written with writeObjectField, which hands
            // the value to Jackson's object serialization rather than requiring a string or
            // number.
            String fieldName = extraField.getKey();

            // Skip fields without a name
            if (StringUtils.notEmpty(fieldName))
            {
                Object fieldValue = extraField.getValue();
                jg.writeObjectField(fieldName, fieldValue);
            }
        }
    }
}
