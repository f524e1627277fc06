package com.gardania.mediaextractor.backup;

import android.content.Context;

import com.gardania.mediaextractor.model.Details;
import com.gardania.mediaextractor.utils.DebugLog;
import com.gardania.mediaextractor.utils.ZipUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Vector;

import org.json.JSONObject;

/**
 * Writes and reads the playlist entries the playlist provider batches (title is the playlist, url the track path, trackNumber its place). Each batch is one JSON line {"playlists":[...]}, with the fields of Details under their own names.
 */
public class PlaylistProvider extends BackupHandler {

    private final Gson gson = new Gson();

    public PlaylistProvider(Context context) {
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
                writeJson.put("playlists", new org.json.JSONArray(gson.toJson(data)));
                return ZipUtils.appendLineToFile(writeJson.toString(), targetPath);
            }
        } catch (Exception e) {
            DebugLog.logDebug("PlaylistProvider", "Error while converting playlists to json");
            e.printStackTrace();
            return true;
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
            return true;
        }
        return false;
    }

    /**
     * A line without "playlists" gives null.
     */
    @Override
    public Object fromJson(JSONObject json) {
        try {
            return gson.fromJson(json.getJSONArray("playlists").toString(), new TypeToken<Vector<Details>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
