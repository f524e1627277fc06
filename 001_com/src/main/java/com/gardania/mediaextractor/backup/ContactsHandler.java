package com.gardania.mediaextractor.backup;

import android.content.Context;

import com.gardania.mediaextractor.model.Backup;
import com.gardania.mediaextractor.utils.DebugLog;
import com.gardania.mediaextractor.utils.ZipUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Vector;

import org.json.JSONObject;

/**
 * Writes and reads the contacts ContactsExtractor batches. Each batch is one JSON line {"contacts":[...]}, with the fields of Backup under their own names.
 */
public class ContactsHandler extends BackupHandler {

    private final Gson gson = new Gson();

    public ContactsHandler(Context context) {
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
                writeJson.put("contacts", new org.json.JSONArray(gson.toJson(data)));
                return ZipUtils.appendLineToFile(writeJson.toString(), targetPath);
            }
        } catch (Exception e) {
            DebugLog.logDebug("ContactsHandler", "Error while converting contacts to json");
            e.printStackTrace();
            return true;
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
            return true;
        }
        return false;
    }

    /**
     * A line without "contacts" gives null.
     */
    @Override
    public Object fromJson(JSONObject json) {
        try {
            return gson.fromJson(json.getJSONArray("contacts").toString(), new TypeToken<Vector<Backup>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
