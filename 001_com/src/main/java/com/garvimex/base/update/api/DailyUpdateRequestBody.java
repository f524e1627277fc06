/*
 * Wraps a request payload as a JSON body whose mapper writes ClientInfo through
 * ClientInfoSerializer and names other properties with CamelCaseNamingStrategy.
 */
package com.garvimex.base.update.api;

import com.fasterxml.jackson.databind.module.SimpleModule;
import com.garnenex.common.api.JsonRequestBody;
import com.garnenex.common.serialization.CamelCaseNamingStrategy;
import com.garvimex.base.data.model.ClientInfo;

public final class DailyUpdateRequestBody extends JsonRequestBody {

    public DailyUpdateRequestBody(Object requestPayload) {
        super(requestPayload);
        // Runs after super so that the inherited objectMapper already exists when it is
        // configured.
        configureMapper();
    }

    public final void configureMapper() {
        final SimpleModule simpleModule = new SimpleModule();
        simpleModule.addSerializer(ClientInfo.class, new ClientInfoSerializer());
        objectMapper.registerModule(simpleModule)
                .setPropertyNamingStrategy(new CamelCaseNamingStrategy());
    }

}
