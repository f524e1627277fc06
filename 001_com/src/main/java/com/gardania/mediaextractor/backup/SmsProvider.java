package com.gardania.mediaextractor.backup;

import android.content.Context;

import com.gardania.mediaextractor.model.SmsMessage2;
import com.gardania.mediaextractor.utils.DebugLog;
import com.gardania.mediaextractor.utils.ZipUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Vector;

import org.json.JSONObject;

/**
 * Writes and reads the text messages the SMS provider batches. Each batch is one JSON line {"sms":[...]}, with the fields of SmsMessage2 under their own names.
 */
public class SmsProvider extends BackupHandler {

    private final Gson gson = new Gson();

    public SmsProvider(Context context) {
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
                writeJson.put("sms", new org.json.JSONArray(gson.toJson(data)));
                return ZipUtils.appendLineToFile(writeJson.toString(), targetPath);
            }
        } catch (Exception e) {
            DebugLog.logDebug("SmsProvider", "Error while converting sms to json");
            e.printStackTrace();
            return true;
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
            return true;
        }
        return false;
    }

    /**
     * A line without "sms" gives null.
     */
    @Override
    public Object fromJson(JSONObject json) {
        try {
            return gson.fromJson(json.getJSONArray("sms").toString(), new TypeToken<Vector<SmsMessage2>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
