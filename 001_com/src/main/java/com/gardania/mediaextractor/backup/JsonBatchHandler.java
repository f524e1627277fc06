package com.gardania.mediaextractor.backup;

import android.content.Context;

import com.gardania.mediaextractor.utils.DebugLog;
import com.gardania.mediaextractor.utils.ZipUtils;
import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * A handler whose batches are one JSON line each, {"key":[...]}, with the fields of the batch's
 * items under their own names.
 */
abstract class JsonBatchHandler extends BackupHandler {

    private final Gson gson = new Gson();
    private final String key;
    private final Type batchType;

    JsonBatchHandler(Context context, String key, Type batchType) {
        super(context);
        this.key = key;
        this.batchType = batchType;
    }

    /**
     * Like ZipUtils.appendLineToFile, returns true on failure.
     */
    @Override
    public boolean writeToFile(Object data, String targetPath) {
        try {
            if (data != null && !cancelled) {
                JSONObject writeJson = new JSONObject();
                writeJson.put(key, new org.json.JSONArray(gson.toJson(data)));
                return ZipUtils.appendLineToFile(writeJson.toString(), targetPath);
            }
        } catch (Exception e) {
            DebugLog.logDebug(getClass().getSimpleName(), "Error while converting " + key + " to json");
            e.printStackTrace();
            return true;
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
            return true;
        }
        return false;
    }

    /**
     * A line without the key gives null.
     */
    @Override
    public Object fromJson(JSONObject json) {
        try {
            return gson.fromJson(json.getJSONArray(key).toString(), batchType);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
