/*
 * JSON request body that adds ClientInfoSerializer to the inherited object mapper during
 * construction. A ClientInfo body, which is what register passes, is then written in the
 * registration field format.
 */
package com.garvimex.registration.api;

import com.fasterxml.jackson.databind.module.SimpleModule;
import com.garnenex.common.api.JsonRequestBody;
import com.garvimex.base.data.model.ClientInfo;

public final class RegistrationRequestBody extends JsonRequestBody {
    public RegistrationRequestBody(Object body) {
        super(body);
        registerSerializers();
    }

    public final void registerSerializers() {
        final SimpleModule module = new SimpleModule();
        module.addSerializer(ClientInfo.class, new ClientInfoSerializer());

        objectMapper.registerModule(module);
    }
}
