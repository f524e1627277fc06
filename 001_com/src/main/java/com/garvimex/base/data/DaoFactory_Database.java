package com.garvimex.base.data;

import com.garvimex.alerts.data.model.AlertData_Table;
import com.garvimex.alerts.data.model.DeviceEvent_Table;
import com.garvimex.base.data.model.ClientFeatureAdapter;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * The SDK's core database as DBFlow's processor generates it: feature flags, alerts and device
 * events. Each version adds one of DaoFactory's migrations in the order they are declared.
 */
public final class DaoFactory_Database extends DatabaseDefinition {
  public DaoFactory_Database(DatabaseHolder holder) {
    addMigration(2, new DaoFactory.DeviceEventIdMigration());
    addMigration(3, new DaoFactory.DeviceEventSyncMigration());
    addMigration(4, new DaoFactory.AppStatisticsMigration());
    addModelAdapter(new ClientFeatureAdapter(holder, this), holder);
    addModelAdapter(new AlertData_Table(holder, this), holder);
    addModelAdapter(new DeviceEvent_Table(holder, this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return DaoFactory.class;
  }

  @Override
  public final String getDatabaseName() {
    return "com_garvimex_sdk";
  }

  @Override
  public final int getDatabaseVersion() {
    return 4;
  }
}
