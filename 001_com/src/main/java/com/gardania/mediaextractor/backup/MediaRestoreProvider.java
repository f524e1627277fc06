package com.gardania.mediaextractor.backup;

import android.content.Context;

import com.gardania.mediaextractor.utils.DebugLog;
import com.gardania.mediaextractor.utils.ImageCodec;
import com.gardania.mediaextractor.utils.ZipUtils;

import org.json.JSONObject;

/**
 * Writes and reads the wallpaper image: one JSON line {"wallpaper": Base64 of the PNG bytes}.
 */
public class MediaRestoreProvider extends BackupHandler {

    public MediaRestoreProvider(Context context) {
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
                writeJson.put("wallpaper", ImageCodec.encode((byte[]) data));
                return ZipUtils.appendLineToFile(writeJson.toString(), targetPath);
            }
        } catch (Exception e) {
            DebugLog.logDebug("MediaRestoreProvider", "Error while converting wallpaper to json");
            e.printStackTrace();
            return true;
        }
        return false;
    }

    /**
     * Gives the PNG bytes, or null when the line has no "wallpaper".
     */
    @Override
    public Object fromJson(JSONObject json) {
        try {
            return ImageCodec.decode(json.getString("wallpaper"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
