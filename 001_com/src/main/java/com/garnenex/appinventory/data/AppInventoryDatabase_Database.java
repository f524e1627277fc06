package com.garnenex.appinventory.data;

import com.garnenex.appinventory.data.model.AndroidApp_Table;
import com.garnenex.appinventory.data.model.AppUpdateStatus_Table;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * The app inventory database as DBFlow's processor generates it: the android_app and
 * app_update_status tables at version 12 (the version ApplicationChangeService expects); the
 * migrations drop the old appDetail table and rebuild both tables.
 */
public final class AppInventoryDatabase_Database extends DatabaseDefinition {
  public AppInventoryDatabase_Database(DatabaseHolder holder) {
    addMigration(11, new AppInventoryDatabase.DropAppDetailMigration());
    addMigration(12, new AppInventoryDatabase.RecreateTablesMigration());
    addModelAdapter(new AndroidApp_Table(this), holder);
    addModelAdapter(new AppUpdateStatus_Table(this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return AppInventoryDatabase.class;
  }

  @Override
  public final int getDatabaseVersion() {
    return 12;
  }
}
