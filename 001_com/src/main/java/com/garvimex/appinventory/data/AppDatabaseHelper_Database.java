package com.garvimex.appinventory.data;

import com.garvimex.appinventory.data.model.AndroidAppAdapter;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * The SDK's app inventory database as DBFlow's processor generates it: the android_app table at
 * version 4, the version ApplicationChangeJob expects. AppDatabaseHelper's migrations are not
 * registered: no version is known for them, and DBFlow runs them on a new database too, where the
 * added last_used column already exists.
 */
public final class AppDatabaseHelper_Database extends DatabaseDefinition {
  public AppDatabaseHelper_Database(DatabaseHolder holder) {
    addModelAdapter(new AndroidAppAdapter(this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return AppDatabaseHelper.class;
  }

  @Override
  public final String getDatabaseName() {
    return "com_garvimex_sdk_app_inventory";
  }

  @Override
  public final int getDatabaseVersion() {
    return 4;
  }
}
