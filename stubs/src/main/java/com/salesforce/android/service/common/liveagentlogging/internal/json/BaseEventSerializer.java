// Stand-in for the Salesforce chat SDK, which no registry serves: writes an event as JSON.
package com.salesforce.android.service.common.liveagentlogging.internal.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.salesforce.android.service.common.liveagentlogging.event.BaseEvent;

import java.lang.reflect.Type;

public class BaseEventSerializer implements JsonSerializer<BaseEvent> {
    @Override
    public JsonElement serialize(BaseEvent event, Type type, JsonSerializationContext context) {
        JsonObject json = new JsonObject();
        json.addProperty("name", event.a);
        json.add("timestamp", context.serialize(event.b));
        return json;
    }
}
