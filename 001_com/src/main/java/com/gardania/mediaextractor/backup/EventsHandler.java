package com.gardania.mediaextractor.backup;

import android.content.Context;

import com.gardania.mediaextractor.model.EventRecord;
import com.google.gson.reflect.TypeToken;

import java.util.Vector;

/**
 * Writes and reads the calendar events CalendarEventExtractor batches. Each batch is one JSON line {"events":[...]} of EventRecord items.
 */
public class EventsHandler extends JsonBatchHandler {

    public EventsHandler(Context context) {
        super(context, "events", new TypeToken<Vector<EventRecord>>() {
        }.getType());
    }
}
