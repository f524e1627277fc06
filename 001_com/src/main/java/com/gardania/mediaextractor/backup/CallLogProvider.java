package com.gardania.mediaextractor.backup;

import android.content.Context;

import com.gardania.mediaextractor.utils.DebugLog;
import com.gardania.mediaextractor.utils.ImageCodec;
import com.gardania.mediaextractor.utils.ZipUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Writes and reads the system files that the file copy providers (accounts, locale, Bluetooth and
 * Wi-Fi settings) hand over as a map from path to content: one JSON line
 * {"files":[{"path":..., "data": Base64 of the content}]}.
 */
public class CallLogProvider extends BackupHandler {

    public CallLogProvider(Context context) {
        super(context);
    }

    /**
     * Like ZipUtils.appendLineToFile, returns true on failure.
     */
    @Override
    public boolean writeToFile(Object data, String targetPath) {
        try {
            if (data != null && !cancelled) {
                JSONArray files = new JSONArray();
                for (Map.Entry<String, byte[]> file : ((Map<String, byte[]>) data).entrySet()) {
                    JSONObject fileObject = new JSONObject();
                    fileObject.put("path", file.getKey());
                    fileObject.put("data", ImageCodec.encode(file.getValue()));
                    files.put(fileObject);
                }
                JSONObject writeJson = new JSONObject();
                writeJson.put("files", files);
                return ZipUtils.appendLineToFile(writeJson.toString(), targetPath);
            }
        } catch (Exception e) {
            DebugLog.logDebug("CallLogProvider", "Error while converting files to json");
            e.printStackTrace();
            return true;
        }
        return false;
    }

    /**
     * A failure partway returns the files read so far.
     */
    @Override
    public Object fromJson(JSONObject json) {
        LinkedHashMap<String, byte[]> files = new LinkedHashMap<String, byte[]>();
        try {
            JSONArray readJson = json.getJSONArray("files");
            for (int i = 0; i < readJson.length(); i++) {
                JSONObject fileObject = readJson.getJSONObject(i);
                files.put(fileObject.getString("path"), ImageCodec.decode(fileObject.getString("data")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return files;
    }
}
