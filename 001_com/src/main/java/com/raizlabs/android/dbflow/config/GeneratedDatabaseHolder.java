package com.raizlabs.android.dbflow.config;

import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.AlertState;
import com.garvimex.appinventory.data.AppDatabaseHelper_Database;
import com.garvimex.base.data.DaoFactory_Database;
import com.garvimex.base.data.converter.AlertCodeConverter;
import com.garvimex.base.data.converter.AlertStateConverter;
import com.garvimex.diagnostic.data.DiagnosticDataFactory_Database;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.DateConverter;

import java.util.Date;

/**
 * The SDK's database holder, in the form DBFlow's processor generates for the default holder
 * name: the type converters first, then the core, app inventory and diagnostic databases.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    putTypeConverter(Boolean.class, new BooleanConverter());
    putTypeConverter(Date.class, new DateConverter());
    putTypeConverter(AlertCode.class, new AlertCodeConverter());
    putTypeConverter(AlertState.class, new AlertStateConverter());
    new DaoFactory_Database(this);
    new AppDatabaseHelper_Database(this);
    new DiagnosticDataFactory_Database(this);
  }
}
