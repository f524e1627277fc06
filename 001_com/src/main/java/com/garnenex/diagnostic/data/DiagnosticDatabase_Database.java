package com.garnenex.diagnostic.data;

import com.garnenex.diagnostic.data.model.Setting_Table;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * The diagnostic database as DBFlow's processor generates it: the metrics table; version 2 moves
 * the speed test results into the SDK's database.
 */
public final class DiagnosticDatabase_Database extends DatabaseDefinition {
  public DiagnosticDatabase_Database(DatabaseHolder holder) {
    addMigration(2, new DiagnosticDatabase.LegacyDbMigration());
    addModelAdapter(new Setting_Table(holder, this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return DiagnosticDatabase.class;
  }

  @Override
  public final int getDatabaseVersion() {
    return 2;
  }
}
