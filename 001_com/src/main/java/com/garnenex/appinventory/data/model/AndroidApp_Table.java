/*
 * Maps AndroidApp objects to and from rows of the android_app SQLite table for DBFlow's
 * ModelAdapter. It supplies the table DDL, the INSERT, UPDATE and DELETE SQL strings, the methods
 * that bind model fields to those statements' placeholders or to ContentValues, and the reverse
 * mapping from a cursor row into a model. Each SQL string and its bind method must agree column
 * for column and in order, because placeholders are filled by position. The id column is an
 * autoincrement key, so the insert paths leave it out, and booleans are stored as 1 or 0 integers.
 */
package com.garnenex.appinventory.data.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class AndroidApp_Table extends ModelAdapter<AndroidApp> {
  /**
   * Typed column handles used to build query conditions, such as id.eq(...) in
   * getPrimaryConditionClause; the string is the bare, unquoted column name.
   */
  public static final Property<Integer> id = new Property<>(AndroidApp.class, "id");

  public static final Property<String> package_name = new Property<>(AndroidApp.class, "package_name");

  public static final Property<String> display_name = new Property<>(AndroidApp.class, "display_name");

  public static final Property<String> confidence_hash = new Property<>(AndroidApp.class, "confidence_hash");

  public static final Property<Boolean> system_app = new Property<>(AndroidApp.class, "system_app");

  public static final Property<String> classification = new Property<>(AndroidApp.class, "classification");

  /**
   * The needs_upload column is backed by the model field transmitPackage, not a field of the same
   * name, as the bind and load methods below show.
   */
  public static final Property<Boolean> needs_upload = new Property<>(AndroidApp.class, "needs_upload");

  public static final Property<Boolean> identify = new Property<>(AndroidApp.class, "identify");

  public static final Property<Long> install_time = new Property<>(AndroidApp.class, "install_time");

  public static final Property<Long> monthly_wifi_data_average = new Property<>(AndroidApp.class, "monthly_wifi_data_average");

  public static final Property<Long> monthly_wifi_data_min = new Property<>(AndroidApp.class, "monthly_wifi_data_min");

  public static final Property<Long> monthly_wifi_data_max = new Property<>(AndroidApp.class, "monthly_wifi_data_max");

  public static final Property<Long> monthly_wifi_data_total = new Property<>(AndroidApp.class, "monthly_wifi_data_total");

  public static final Property<Long> monthly_mobile_data_average = new Property<>(AndroidApp.class, "monthly_mobile_data_average");

  public static final Property<Long> monthly_mobile_data_min = new Property<>(AndroidApp.class, "monthly_mobile_data_min");

  public static final Property<Long> monthly_mobile_data_max = new Property<>(AndroidApp.class, "monthly_mobile_data_max");

  public static final Property<Long> monthly_mobile_data_total = new Property<>(AndroidApp.class, "monthly_mobile_data_total");

  /**
   * Order matches the column order of getCreationQuery and getCompiledStatementQuery;
   * getAllColumnProperties hands out this same array instance, so callers share it.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,package_name,display_name,confidence_hash,system_app,classification,needs_upload,identify,install_time,monthly_wifi_data_average,monthly_wifi_data_min,monthly_wifi_data_max,monthly_wifi_data_total,monthly_mobile_data_average,monthly_mobile_data_min,monthly_mobile_data_max,monthly_mobile_data_total};

  public AndroidApp_Table(DatabaseDefinition holder) {
    super(holder);
  }

  @Override
  public final Class<AndroidApp> getModelClass() {
    return AndroidApp.class;
  }

  @Override
  public final String getTableName() {
    return "`android_app`";
  }

  @Override
  public final AndroidApp newInstance() {
    return new AndroidApp();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both a bare name like id and an already quoted `id` reach the same case;
    // a name that is not a column of this table falls to the default and throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`package_name`": {
        return package_name;
      }
      case "`display_name`": {
        return display_name;
      }
      case "`confidence_hash`": {
        return confidence_hash;
      }
      case "`system_app`": {
        return system_app;
      }
      case "`classification`": {
        return classification;
      }
      case "`needs_upload`": {
        return needs_upload;
      }
      case "`identify`": {
        return identify;
      }
      case "`install_time`": {
        return install_time;
      }
      case "`monthly_wifi_data_average`": {
        return monthly_wifi_data_average;
      }
      case "`monthly_wifi_data_min`": {
        return monthly_wifi_data_min;
      }
      case "`monthly_wifi_data_max`": {
        return monthly_wifi_data_max;
      }
      case "`monthly_wifi_data_total`": {
        return monthly_wifi_data_total;
      }
      case "`monthly_mobile_data_average`": {
        return monthly_mobile_data_average;
      }
      case "`monthly_mobile_data_min`": {
        return monthly_mobile_data_min;
      }
      case "`monthly_mobile_data_max`": {
        return monthly_mobile_data_max;
      }
      case "`monthly_mobile_data_total`": {
        return monthly_mobile_data_total;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(AndroidApp model, Number id) {
    // Receives the key the database generated and narrows the Number to the model's int id with
    // intValue.
    model.id = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(AndroidApp model) {
    // Returns the model's int id boxed as a Number; exists() treats an id of 0 or less as not
    // stored.
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, AndroidApp model) {
    // Leaves out id so the database assigns it; booleans become integers, e.g. systemApp true is
    // put as 1 and false as 0.
    contentValues.put("`package_name`", model.packageName);
    contentValues.put("`display_name`", model.displayName);
    contentValues.put("`confidence_hash`", model.confidenceHash);
    contentValues.put("`system_app`", (model.systemApp ? 1 : 0));
    contentValues.put("`classification`", model.classification);
    // The needs_upload column takes its value from transmitPackage.
    contentValues.put("`needs_upload`", (model.transmitPackage ? 1 : 0));
    contentValues.put("`identify`", (model.identify ? 1 : 0));
    contentValues.put("`install_time`", model.installTime);
    contentValues.put("`monthly_wifi_data_average`", model.monthlyWifiDataAverage);
    contentValues.put("`monthly_wifi_data_min`", model.monthlyWifiDataMin);
    contentValues.put("`monthly_wifi_data_max`", model.monthlyWifiDataMax);
    contentValues.put("`monthly_wifi_data_total`", model.monthlyWifiDataTotal);
    contentValues.put("`monthly_mobile_data_average`", model.monthlyMobileDataAverage);
    contentValues.put("`monthly_mobile_data_min`", model.monthlyMobileDataMin);
    contentValues.put("`monthly_mobile_data_max`", model.monthlyMobileDataMax);
    contentValues.put("`monthly_mobile_data_total`", model.monthlyMobileDataTotal);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, AndroidApp model) {
    // Full-row variant: it puts id first, then the same 16 columns as the insert values.
    contentValues.put("`id`", model.id);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, AndroidApp model, int start) {
    // Positions run from start+1 to start+16 in the column order of getInsertStatementQuery; with
    // start 0 they fill that query's 16 placeholders, and with start 1 they fill places 2 to 17,
    // after the id, in getCompiledStatementQuery.
    statement.bindStringOrNull(start + 1, model.packageName);
    statement.bindStringOrNull(start + 2, model.displayName);
    statement.bindStringOrNull(start + 3, model.confidenceHash);
    // Booleans are bound as 1L or 0L, so these three places are never bound as NULL.
    statement.bindNumberOrNull(start + 4, model.systemApp ? 1L : 0L);
    statement.bindStringOrNull(start + 5, model.classification);
    statement.bindNumberOrNull(start + 6, model.transmitPackage ? 1L : 0L);
    statement.bindNumberOrNull(start + 7, model.identify ? 1L : 0L);
    statement.bindNumberOrNull(start + 8, model.installTime);
    statement.bindNumberOrNull(start + 9, model.monthlyWifiDataAverage);
    statement.bindNumberOrNull(start + 10, model.monthlyWifiDataMin);
    statement.bindNumberOrNull(start + 11, model.monthlyWifiDataMax);
    statement.bindNumberOrNull(start + 12, model.monthlyWifiDataTotal);
    statement.bindNumberOrNull(start + 13, model.monthlyMobileDataAverage);
    statement.bindNumberOrNull(start + 14, model.monthlyMobileDataMin);
    statement.bindNumberOrNull(start + 15, model.monthlyMobileDataMax);
    statement.bindNumberOrNull(start + 16, model.monthlyMobileDataTotal);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, AndroidApp model) {
    // Fills the 17 placeholders of getCompiledStatementQuery: place 1 is id, then
    // bindToInsertStatement with start 1 fills places 2 to 17.
    statement.bindNumberOrNull(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, AndroidApp model) {
    // Places 1 to 17 follow the SET list of getUpdateStatementQuery, which also writes id itself;
    // place 18 is the WHERE id.
    statement.bindNumberOrNull(1, model.id);
    statement.bindStringOrNull(2, model.packageName);
    statement.bindStringOrNull(3, model.displayName);
    statement.bindStringOrNull(4, model.confidenceHash);
    statement.bindNumberOrNull(5, model.systemApp ? 1L : 0L);
    statement.bindStringOrNull(6, model.classification);
    statement.bindNumberOrNull(7, model.transmitPackage ? 1L : 0L);
    statement.bindNumberOrNull(8, model.identify ? 1L : 0L);
    statement.bindNumberOrNull(9, model.installTime);
    statement.bindNumberOrNull(10, model.monthlyWifiDataAverage);
    statement.bindNumberOrNull(11, model.monthlyWifiDataMin);
    statement.bindNumberOrNull(12, model.monthlyWifiDataMax);
    statement.bindNumberOrNull(13, model.monthlyWifiDataTotal);
    statement.bindNumberOrNull(14, model.monthlyMobileDataAverage);
    statement.bindNumberOrNull(15, model.monthlyMobileDataMin);
    statement.bindNumberOrNull(16, model.monthlyMobileDataMax);
    statement.bindNumberOrNull(17, model.monthlyMobileDataTotal);
    // Bound with the same id as place 1, so the SET rewrites the key to its current value and the
    // row keeps it.
    statement.bindNumberOrNull(18, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, AndroidApp model) {
    // The only placeholder of getDeleteStatementQuery is the id, so deletion matches by key alone.
    statement.bindNumberOrNull(1, model.id);
  }

  @Override
  public final String getInsertStatementQuery() {
    // Has 16 columns and 16 placeholders and no id, so binding with start 0 fills every
    // placeholder and SQLite generates the key.
    return "INSERT INTO `android_app`(`package_name`,`display_name`,`confidence_hash`,`system_app`,`classification`,`needs_upload`,`identify`,`install_time`,`monthly_wifi_data_average`,`monthly_wifi_data_min`,`monthly_wifi_data_max`,`monthly_wifi_data_total`,`monthly_mobile_data_average`,`monthly_mobile_data_min`,`monthly_mobile_data_max`,`monthly_mobile_data_total`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Has 17 columns including id and is filled by bindToStatement, which supplies the id
    // explicitly.
    return "INSERT INTO `android_app`(`id`,`package_name`,`display_name`,`confidence_hash`,`system_app`,`classification`,`needs_upload`,`identify`,`install_time`,`monthly_wifi_data_average`,`monthly_wifi_data_min`,`monthly_wifi_data_max`,`monthly_wifi_data_total`,`monthly_mobile_data_average`,`monthly_mobile_data_min`,`monthly_mobile_data_max`,`monthly_mobile_data_total`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `android_app` SET `id`=?,`package_name`=?,`display_name`=?,`confidence_hash`=?,`system_app`=?,`classification`=?,`needs_upload`=?,`identify`=?,`install_time`=?,`monthly_wifi_data_average`=?,`monthly_wifi_data_min`=?,`monthly_wifi_data_max`=?,`monthly_wifi_data_total`=?,`monthly_mobile_data_average`=?,`monthly_mobile_data_min`=?,`monthly_mobile_data_max`=?,`monthly_mobile_data_total`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `android_app` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeat runs a no-op; package_name has no UNIQUE constraint, so the table
    // itself allows several rows for one package.
    return "CREATE TABLE IF NOT EXISTS `android_app`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `package_name` TEXT, `display_name` TEXT, `confidence_hash` TEXT, `system_app` INTEGER, `classification` TEXT, `needs_upload` INTEGER, `identify` INTEGER, `install_time` INTEGER, `monthly_wifi_data_average` INTEGER, `monthly_wifi_data_min` INTEGER, `monthly_wifi_data_max` INTEGER, `monthly_wifi_data_total` INTEGER, `monthly_mobile_data_average` INTEGER, `monthly_mobile_data_min` INTEGER, `monthly_mobile_data_max` INTEGER, `monthly_mobile_data_total` INTEGER)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, AndroidApp model) {
    // The OrDefault getters fall back to a default value when the column is missing from the
    // cursor or holds NULL, instead of throwing.
    model.id = cursor.getIntOrDefault("id");
    model.packageName = cursor.getStringOrDefault("package_name");
    model.displayName = cursor.getStringOrDefault("display_name");
    model.confidenceHash = cursor.getStringOrDefault("confidence_hash");
    // Booleans are read by hand: an index of -1 means the cursor lacks the column, and both that
    // case and a SQL NULL yield false.
    int index_systemApp = cursor.getColumnIndex("system_app");
    if (index_systemApp != -1 && !cursor.isNull(index_systemApp)) {
      model.systemApp = cursor.getBoolean(index_systemApp);
    } else {
      model.systemApp = false;
    }
    model.classification = cursor.getStringOrDefault("classification");
    // Reads the needs_upload column into transmitPackage, mirroring the bind methods.
    int index_transmitPackage = cursor.getColumnIndex("needs_upload");
    if (index_transmitPackage != -1 && !cursor.isNull(index_transmitPackage)) {
      model.transmitPackage = cursor.getBoolean(index_transmitPackage);
    } else {
      model.transmitPackage = false;
    }
    int index_identify = cursor.getColumnIndex("identify");
    if (index_identify != -1 && !cursor.isNull(index_identify)) {
      model.identify = cursor.getBoolean(index_identify);
    } else {
      model.identify = false;
    }
    model.installTime = cursor.getLongOrDefault("install_time");
    model.monthlyWifiDataAverage = cursor.getLongOrDefault("monthly_wifi_data_average");
    model.monthlyWifiDataMin = cursor.getLongOrDefault("monthly_wifi_data_min");
    model.monthlyWifiDataMax = cursor.getLongOrDefault("monthly_wifi_data_max");
    model.monthlyWifiDataTotal = cursor.getLongOrDefault("monthly_wifi_data_total");
    model.monthlyMobileDataAverage = cursor.getLongOrDefault("monthly_mobile_data_average");
    model.monthlyMobileDataMin = cursor.getLongOrDefault("monthly_mobile_data_min");
    model.monthlyMobileDataMax = cursor.getLongOrDefault("monthly_mobile_data_max");
    model.monthlyMobileDataTotal = cursor.getLongOrDefault("monthly_mobile_data_total");
  }

  @Override
  public final boolean exists(AndroidApp model, DatabaseWrapper databaseWrapper) {
    // Short-circuits: an id of 0 or less returns false with no query; otherwise it counts rows
    // matching id = model.id and reports whether any exist.
    return model.id > 0 && SQLite.selectCountOf().from(AndroidApp.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(AndroidApp model) {
    // Builds the single condition `id` = model.id, which exists() uses to find the row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }
}
