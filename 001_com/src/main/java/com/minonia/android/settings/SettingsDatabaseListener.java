package com.minonia.android.settings;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Told when the data classes database is upgraded. It is injected into DataclassesDatabaseHelper.
 */
public interface SettingsDatabaseListener {
    void updateDataclasses(Context context, SQLiteDatabase database);
}
