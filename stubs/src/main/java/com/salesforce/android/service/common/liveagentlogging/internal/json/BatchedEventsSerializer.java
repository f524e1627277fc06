// Stand-in for the Salesforce chat SDK, which no registry serves: writes a batch of events as JSON.
package com.salesforce.android.service.common.liveagentlogging.internal.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.salesforce.android.service.common.liveagentlogging.event.BaseEvent;
import com.salesforce.android.service.common.liveagentlogging.internal.request.BatchedEvents;

import java.lang.reflect.Type;

public class BatchedEventsSerializer implements JsonSerializer<BatchedEvents> {
    @Override
    public JsonElement serialize(BatchedEvents batch, Type type, JsonSerializationContext context) {
        JsonArray events = new JsonArray();
        for (BaseEvent event : batch.a) {
            events.add(context.serialize(event, BaseEvent.class));
        }
        JsonObject json = new JsonObject();
        json.add("events", events);
        return json;
    }
}
