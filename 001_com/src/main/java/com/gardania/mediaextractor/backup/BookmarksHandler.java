/*
 * Converts bookmark entries to and from one JSON line of the form {"bookmarks":[...]} for the base
 * backup file. writeToFile and fromJson use one fixed key mapping: name is "bookMarkTitle",
 * description is "bookMarkURL", path is "isBookMark", createdMillis is "date", modifiedMillis is
 * "created", and durationMillis is "visits". Any change to a key must be made in both methods, or
 * restored entries lose that field.
 */
package com.gardania.mediaextractor.backup;

import android.content.Context;

import com.gardania.mediaextractor.model.Entry;
import com.gardania.mediaextractor.utils.DebugLog;
import com.gardania.mediaextractor.utils.ZipUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookmarksHandler extends BackupHandler {

    public BookmarksHandler(Context context) {
        super(context);
    }

    @Override
    public boolean writeToFile(Object data, String targetPath) {
        try {
            if (data != null) {
                DebugLog.logDebug("convertToJsonAndSaveAsFile", "BookMarksdata coverting to json... ");
                Vector<Entry> vector = (Vector<Entry>) data;
                JSONArray saveJSONBookMarksarray = new JSONArray();

                for (Entry callLog : vector) {
                    JSONObject callLogObject = new JSONObject();

                    // Prefixing "" turns a null string field into the text "null", so the key is
                    // always written. A null name comes back from fromJson as "null", not as null.
                    callLogObject.put("bookMarkTitle", "" + callLog.name);
                    callLogObject.put("bookMarkURL", "" + callLog.description);
                    callLogObject.put("isBookMark", "" + callLog.path);
                    // The three long fields are written as JSON numbers, so fromJson can read them
                    // back with getLong.
                    callLogObject.put("date", callLog.createdMillis);
                    callLogObject.put("created", callLog.modifiedMillis);
                    callLogObject.put("visits", callLog.durationMillis);

                    saveJSONBookMarksarray.put(callLogObject);

                    // The current entry has already been added. The cancel check below then keeps
                    // the partial array out of the file.
                    if (cancelled)
                        break;
                }

                JSONObject writeJson = new JSONObject();
                writeJson.put("bookmarks", saveJSONBookMarksarray);

                if (!cancelled) {
                    return ZipUtils.appendLineToFile(writeJson.toString(), targetPath);
                }
            }
        } catch (JSONException e) {
            DebugLog.logDebug("convertToJsonAndSaveAsFile", "Error while BookMarksdata coverting to json");
            e.printStackTrace();
            return true;
        }
        return false;
    }

    @Override
    public Object fromJson(JSONObject jsonObject) {
        Vector<Entry> vector = null;
        try {
            vector = new Vector<Entry>();
            JSONArray readJson = jsonObject.getJSONArray("bookmarks");

            for (int i = 0; i < readJson.length(); i++) {
                JSONObject callLogObject = readJson.getJSONObject(i);

                Entry callLog = new Entry();
                // Every key is optional. A missing key leaves that field at whatever value a new
                // Entry has.
                if (callLogObject.has("bookMarkTitle"))
                    callLog.name = callLogObject.getString("bookMarkTitle");
                if (callLogObject.has("bookMarkURL"))
                    callLog.description = callLogObject.getString("bookMarkURL");
                if (callLogObject.has("isBookMark"))
                    callLog.path = callLogObject.getString("isBookMark");

                if (callLogObject.has("date"))
                    callLog.createdMillis = callLogObject.getLong("date");
                if (callLogObject.has("created"))
                    callLog.modifiedMillis = callLogObject.getLong("created");
                if (callLogObject.has("visits"))
                    callLog.durationMillis = callLogObject.getLong("visits");

                vector.add(callLog);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // any other failure returns the entries read so far
        }
        return vector;
    }
}
