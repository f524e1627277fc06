package com.raizlabs.android.dbflow.config;

import com.garnenex.appinventory.data.AppInventoryDatabase_Database;
import com.garnenex.diagnostic.data.DiagnosticDatabase_Database;
import com.raizlabs.android.dbflow.converter.DateConverter;

import java.util.Date;

/**
 * The earlier app's database holder, in the form DBFlow's processor generates: the type converters
 * first, then the app inventory and diagnostic databases.
 */
public final class MobileDefenseGeneratedDatabaseHolder extends DatabaseHolder {
  public MobileDefenseGeneratedDatabaseHolder() {
    putTypeConverter(Date.class, new DateConverter());
    new AppInventoryDatabase_Database(this);
    new DiagnosticDatabase_Database(this);
  }
}
