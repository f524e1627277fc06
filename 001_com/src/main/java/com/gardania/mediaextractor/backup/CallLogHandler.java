/*
 * Converts call-log records, held in Details objects, to and from one {"calllogs":[...]} JSON line
 * for the base backup file. Call-log fields are stored in Details fields with other names: title
 * is "name", artist is "number", album is "duration", genre is "date", url is "id", and
 * trackNumber is "callType". The mapping has to match between writeToFile and fromJson. All values
 * except callType are written as strings and read back with getString, and callType is an int in
 * both directions.
 */
package com.gardania.mediaextractor.backup;

import android.content.Context;

import com.gardania.mediaextractor.model.Details;
import com.gardania.mediaextractor.utils.DebugLog;
import com.gardania.mediaextractor.utils.ZipUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CallLogHandler extends BackupHandler {

    public CallLogHandler(Context context) {
        super(context);
    }

    @Override
    public boolean writeToFile(Object data, String targetPath) {
        try {
            if (data != null) {
                DebugLog.logDebug("convertToJsonAndSaveAsFile", "CalllogData coverting to json... ");
                Vector<Details> vector = (Vector<Details>) data;
                JSONArray saveJSONCalllogsarray = new JSONArray();

                for (Details callLog : vector) {
                    JSONObject callLogObject = new JSONObject();

                    // title is put without the "" prefix, so org.json drops the "name" key when
                    // title is null. fromJson then fills in "" rather than "null".
                    callLogObject.put("name", callLog.title);
                    // With the "" prefix, a null field is written as the text "null" and read back
                    // as that text.
                    callLogObject.put("number", "" + callLog.artist);
                    callLogObject.put("duration", "" + callLog.album);
                    callLogObject.put("date", "" + callLog.genre);
                    callLogObject.put("id", "" + callLog.url);
                    callLogObject.put("callType", callLog.trackNumber);

                    saveJSONCalllogsarray.put(callLogObject);

                    // The record just built stays in the array. The later cancel check stops the
                    // write, so a cancelled export appends nothing.
                    if (cancelled)
                        break;
                }

                JSONObject writeJson = new JSONObject();
                writeJson.put("calllogs", saveJSONCalllogsarray);

                if (!cancelled) {
                    return ZipUtils.appendLineToFile(writeJson.toString(), targetPath);
                }
            }
        } catch (JSONException e) {
            DebugLog.logDebug("convertToJsonAndSaveAsFile", "Error while CalllogData coverting to json");
            e.printStackTrace();
            return true;
        } catch (OutOfMemoryError error) {
            DebugLog.logDebug("convertToJsonAndSaveAsFile", "Out of memory Error while CalllogData coverting to json");
            error.printStackTrace();
            return true;
        }
        return false;
    }

    @Override
    public Object fromJson(JSONObject jsonObject) {
        Vector<Details> vector = null;
        try {
            vector = new Vector<Details>();
            JSONArray readJson = jsonObject.getJSONArray("calllogs");

            for (int i = 0; i < readJson.length(); i++) {
                JSONObject callLogObject = readJson.getJSONObject(i);

                Details callLog = new Details();

                // A missing key gives "" for string fields and 0 for callType, so no field of a
                // restored record is left null by a missing key.
                callLog.url = callLogObject.has("id") ? callLogObject.getString("id")
                        : "";
                callLog.title = callLogObject.has("name") ? callLogObject
                        .getString("name") : "";
                callLog.artist = callLogObject.has("number") ? callLogObject
                        .getString("number") : "";
                callLog.album = callLogObject.has("duration") ? callLogObject
                        .getString("duration") : "";
                callLog.genre = callLogObject.has("date") ? callLogObject.getString("date")
                        : "";

                // getInt also takes a numeric string such as "2". A value that is not numeric
                // throws and stops the whole loop, not just this record.
                callLog.trackNumber = callLogObject.has("callType") ? callLogObject
						.getInt("callType") : 0;
                vector.add(callLog);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return vector;
    }

}
