package com.garvimex.appinventory.api;

import com.fasterxml.jackson.databind.module.SimpleModule;
import com.garnenex.common.api.JsonRequestBody;
import com.garvimex.appinventory.data.model.StringPair;

/**
 * Request body for a classification request that serializes {@link StringPair} entries
 * with {@link ClassificationSerializer}.
 */
public final class ClassificationRequestBody extends JsonRequestBody {
    public ClassificationRequestBody(Object body) {
        super(body);

        // The serializer is registered after super(body), so StringPair entries are written as
        // compact "s"/"c" objects instead of default bean output.
        SimpleModule module = new SimpleModule();
        module.addSerializer(StringPair.class, new ClassificationSerializer());
        objectMapper.registerModule(module);
    }
}
