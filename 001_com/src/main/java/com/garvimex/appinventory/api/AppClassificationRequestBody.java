/*
 * Wraps an object as a JSON request body whose mapper writes each AppIdentifier through
 * AppClassificationSerializer. The constructor passes the object up first, then registers that
 * serializer on the inherited objectMapper.
 */
package com.garvimex.appinventory.api;

import com.fasterxml.jackson.databind.module.SimpleModule;
import com.garnenex.common.api.JsonRequestBody;
import com.garvimex.appinventory.data.model.AppIdentifier;

public final class AppClassificationRequestBody extends JsonRequestBody {
    public AppClassificationRequestBody(Object object) {
        super(object);
        registerSerializers();
    }

    public final void registerSerializers() {
        SimpleModule module = new SimpleModule();
        module.addSerializer(AppIdentifier.class, new AppClassificationSerializer());
        objectMapper.registerModule(module);
    }
}
