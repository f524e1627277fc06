package com.gardania.mediaextractor.backup;

import android.content.Context;

import com.gardania.mediaextractor.model.EventRecord;
import com.gardania.mediaextractor.utils.DebugLog;
import com.gardania.mediaextractor.utils.ZipUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Vector;

import org.json.JSONObject;

/**
 * Writes and reads the calendar events CalendarEventExtractor batches. Each batch is one JSON line {"events":[...]}, with the fields of EventRecord under their own names.
 */
public class EventsHandler extends BackupHandler {

    private final Gson gson = new Gson();

    public EventsHandler(Context context) {
        super(context);
    }

    /**
     * Like ZipUtils.appendLineToFile, returns true on failure.
     */
    @Override
    public boolean writeToFile(Object data, String targetPath) {
        try {
            if (data != null && !cancelled) {
                JSONObject writeJson = new JSONObject();
                writeJson.put("events", new org.json.JSONArray(gson.toJson(data)));
                return ZipUtils.appendLineToFile(writeJson.toString(), targetPath);
            }
        } catch (Exception e) {
            DebugLog.logDebug("EventsHandler", "Error while converting events to json");
            e.printStackTrace();
            return true;
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
            return true;
        }
        return false;
    }

    /**
     * A line without "events" gives null.
     */
    @Override
    public Object fromJson(JSONObject json) {
        try {
            return gson.fromJson(json.getJSONArray("events").toString(), new TypeToken<Vector<EventRecord>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
