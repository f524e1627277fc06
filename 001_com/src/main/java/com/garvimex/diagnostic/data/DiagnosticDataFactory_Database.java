package com.garvimex.diagnostic.data;

import com.garvimex.diagnostic.data.model.SettingModelAdapter;
import com.garvimex.tools.data.SpeedTestResultAdapter;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * The SDK's diagnostic database as DBFlow's processor generates it: the metrics and speed test
 * tables; version 2 creates both on a database that lacks them.
 */
public final class DiagnosticDataFactory_Database extends DatabaseDefinition {
  public DiagnosticDataFactory_Database(DatabaseHolder holder) {
    addMigration(2, new DiagnosticDataFactory.SpeedTestResultTableMigration());
    addMigration(2, new DiagnosticDataFactory.SettingTableMigration());
    addModelAdapter(new SettingModelAdapter(holder, this), holder);
    addModelAdapter(new SpeedTestResultAdapter(this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return DiagnosticDataFactory.class;
  }

  @Override
  public final String getDatabaseName() {
    return "com_garvimex_sdk_diagnostic";
  }

  @Override
  public final int getDatabaseVersion() {
    return 2;
  }
}
