/*
 * Holds a shared okhttp media type for JSON bodies. Loading the class also runs a static block
 * over a table of event names and integer values.
 */
package com.bridato.syncdrive.android.model.appfeedback;

import java.util.HashMap;

import okhttp3.MediaType;

public final class Constants {
    /**
     * Parsed once, when the class loads, and shared by every user of the class.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json");

    static {
        // Builds a per-event value map; the result is not stored.
        new HashMap<String, Integer>() {
            {
                // Double-brace initialization: these puts run in an instance initializer of an
                // anonymous HashMap subclass, during the map's construction, and are not in a
                // method.
                put("MULTI_FILE_DOWNLOAD", Integer.valueOf(50));
                put("SETTINGS_CHANGED", Integer.valueOf(5));
                put("HOMESCREEN_LAUNCH", Integer.valueOf(5));
                put("VIEW_PICTURE", Integer.valueOf(10));
                put("NEW_ALBUM", Integer.valueOf(20));
                put("ADD_PICTURE_TO_ALBUM", Integer.valueOf(5));
                put("VIDEO_PLAYBACK", Integer.valueOf(10));
                put("MUSIC_PLAYBACK", Integer.valueOf(10));
                put("MANUAL_SYNC_COMPLETED", Integer.valueOf(10));
                put("MANUAL_UPLOAD_MEDIA", Integer.valueOf(15));
                // Values range from 5 to 100, and a duplicate key would overwrite the earlier
                // entry.
                put("UPGRADE", Integer.valueOf(100));
                put("CLOUD_APP_INTERACTIONS", Integer.valueOf(10));
                put("SCHEDULED_BACKUP", Integer.valueOf(10));
                put("SETTINGS_OFF_TO_ON", Integer.valueOf(5));
                put("DELETE_CONTENT_FROM_CLOUD", Integer.valueOf(5));
                put("RESTORE", Integer.valueOf(80));
            }
        };
    }
}
