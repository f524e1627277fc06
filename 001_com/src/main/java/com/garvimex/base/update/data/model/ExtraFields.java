package com.garvimex.base.update.data.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The extra client fields sent with updates: UpdateModels' common fields, overridden by its
 * platform fields.
 */
public final class ExtraFields {
    private ExtraFields() {
    }

    public static Map<String, Object> getFields() {
        HashMap<String, Object> fields = new HashMap<>(UpdateModels.commonFields);
        fields.putAll(UpdateModels.platformFields);
        return fields;
    }
}
