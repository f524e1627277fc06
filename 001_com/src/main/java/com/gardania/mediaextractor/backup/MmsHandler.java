package com.gardania.mediaextractor.backup;

import android.content.Context;

import com.gardania.mediaextractor.model.MmsMessage;
import com.gardania.mediaextractor.utils.DebugLog;
import com.gardania.mediaextractor.utils.ZipUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Vector;

import org.json.JSONObject;

/**
 * Writes and reads the MMS messages MmsProvider batches. Each batch is one JSON line {"mms":[...]}, with the fields of MmsMessage under their own names.
 */
public class MmsHandler extends BackupHandler {

    private final Gson gson = new Gson();

    public MmsHandler(Context context) {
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
                writeJson.put("mms", new org.json.JSONArray(gson.toJson(data)));
                return ZipUtils.appendLineToFile(writeJson.toString(), targetPath);
            }
        } catch (Exception e) {
            DebugLog.logDebug("MmsHandler", "Error while converting mms to json");
            e.printStackTrace();
            return true;
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
            return true;
        }
        return false;
    }

    /**
     * A line without "mms" gives null.
     */
    @Override
    public Object fromJson(JSONObject json) {
        try {
            return gson.fromJson(json.getJSONArray("mms").toString(), new TypeToken<Vector<MmsMessage>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
