/*
 * Converts installed-app records to and from the JSON line format that the base class writes and
 * reads back. writeToFile turns a whole Vector of Record into one {"apps":[...]} object and
 * appends it as a single line. fromJson rebuilds the Vector from such a line during the base
 * restore loop. The same key mapping must hold in both directions: title is "appname", notes is
 * "friendlyname", description is "packagename", and payload is "image".
 */
package com.gardania.mediaextractor.backup;

import android.content.Context;

import com.gardania.mediaextractor.model.Record;
import com.gardania.mediaextractor.utils.DebugLog;
import com.gardania.mediaextractor.utils.ImageCodec;
import com.gardania.mediaextractor.utils.ZipUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppsHandler extends BackupHandler {

    public AppsHandler(Context context) {
        super(context);
    }

    /**
     * Returns false when data is null or when the export is cancelled, because then nothing is
     * written.
     */
    @Override
    public boolean writeToFile(Object data, String targetPath) {
        try {
            if (data != null) {
                DebugLog.logDebug("convertToJsonAndSaveAsFile", "Contact Data coverting to json... ");
                // The caller must pass a Vector of Record; any other type fails the unchecked cast
                // with a ClassCastException, which is not caught here.
                Vector<Record> vector = (Vector<Record>) data;
                JSONArray saveJSONContactsarray = new JSONArray();

                for (Record apps : vector) {
                    JSONObject callLogObject = new JSONObject();

                    // org.json removes a key that is put with a null value, so a null title leaves
                    // out "appname". fromJson then leaves that field at its default.
                    callLogObject.put("appname", apps.title);
                    callLogObject.put("friendlyname", apps.notes);
                    callLogObject.put("packagename", apps.description);

                    // An empty string stands for "no icon". fromJson checks the length before
                    // decoding, so it leaves payload unset instead of decoding "".
                    if (apps.payload != null && apps.payload.length > 0) {
                        String packageimage = ImageCodec.encode(apps.payload);
                        callLogObject.put("image", packageimage);
                    } else {
                        callLogObject.put("image", "");
                    }

                    saveJSONContactsarray.put(callLogObject);

                    // The record that was just built is kept before the break. Because cancelled
                    // is checked again below, the partial array is never written.
                    if (cancelled)
                        break;
                }

                JSONObject writeJson = new JSONObject();
                writeJson.put("apps", saveJSONContactsarray);

                if (!cancelled) {
                    return ZipUtils.appendLineToFile(writeJson.toString(), targetPath);
                }
            }
        } catch (JSONException e) {
            DebugLog.logDebug("convertToJsonAndSaveAsFile", "Error while Contact Data coverting to json");
            e.printStackTrace();
            return true;
        }
        return false;
    }

    @Override
    public Object fromJson(JSONObject jsonObject) {
        Vector<Record> vector = null;
        try {
            vector = new Vector<Record>();
            // A missing "apps" key or an element that is not an object stops the loop. The records
            // built so far are returned, and the Vector is never null.
            JSONArray readJson = jsonObject.getJSONArray("apps");

            for (int i = 0; i < readJson.length(); i++) {
                JSONObject appsObject = readJson.getJSONObject(i);

                Record apps = new Record();
                if (appsObject.has("appname"))
                    apps.title = appsObject.getString("appname");
                if (appsObject.has("friendlyname"))
                    apps.notes = appsObject.getString("friendlyname");
                if (appsObject.has("packagename"))
                    apps.description = appsObject.getString("packagename");

                // Decode errors are caught per record, so an app whose image cannot be decoded is
                // still added, only without a payload.
                try {
                    if (appsObject.has("image") &&
                            appsObject.getString("image").length() > 0) {
                        apps.payload = ImageCodec
                                .decode(appsObject.getString("image"));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                vector.add(apps);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return vector;
    }
}
