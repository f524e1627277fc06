package com.minonia.android.settings.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.minonia.android.settings.provider.settings.Settings;

/**
 * Common utilities for Settings provider.
 */
public final class ContentProviderUtils {

    private ContentProviderUtils(){
    }

    /**
     * Utility method to update or insert a Setting into the database.
     *
     * @param key
     *            the key in the Settings db.
     * @param value
     *            the value to store in the Settings db.
     * @param context
     *            the Context.
     */
    public static void upsertSetting(String key, Object value, Context context) {
        // A null value is dropped, so any existing row for the key keeps its old value.
        if (value == null) {
            return;
        }

        ContentValues values = new ContentValues();
        values.put("name", key);
        // Every value is stored as its toString() text, and the row is marked dirty.
        values.put("value", value.toString());
        values.put("type", "0");
        values.put("dirty", "1");

        // An existing row for the key is updated; otherwise a new row is inserted.
        Cursor cursor = Settings.SettingsTable.querySetting(key, context);
        if (cursor != null && cursor.moveToFirst()) {
            Settings.SettingsTable.updateSetting(key, values, context);
        } else {
            context.getContentResolver().insert(Settings.SettingsTable.getContentUri(context), values);
        }

        if (cursor != null) {
            cursor.close();
        }
    }
}
