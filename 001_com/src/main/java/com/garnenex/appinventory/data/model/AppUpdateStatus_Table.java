/*
 * Maps AppUpdateStatus objects to the app_update_status table for DBFlow, with an autoincrement id
 * and a packageName column declared UNIQUE ON CONFLICT FAIL, so each non-null package name can
 * appear only once. Insert paths skip id and let SQLite assign it, and update and delete address
 * rows by id. The SQL strings and bind methods must list columns in the same order, since
 * placeholders are filled by position. Here the column name is the camelCase packageName, the same
 * as the model field.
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

public final class AppUpdateStatus_Table extends ModelAdapter<AppUpdateStatus> {
  public static final Property<Integer> id = new Property<>(AppUpdateStatus.class, "id");

  public static final Property<String> packageName = new Property<>(AppUpdateStatus.class, "packageName");

  /**
   * Same order as the columns in getCreationQuery and getCompiledStatementQuery: id first, then
   * packageName.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,packageName};

  public AppUpdateStatus_Table(DatabaseDefinition holder) {
    super(holder);
  }

  @Override
  public final Class<AppUpdateStatus> getModelClass() {
    return AppUpdateStatus.class;
  }

  @Override
  public final String getTableName() {
    return "`app_update_status`";
  }

  @Override
  public final AppUpdateStatus newInstance() {
    return new AppUpdateStatus();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both packageName and `packageName` match; any other name throws, for
    // example the android_app column package_name.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`packageName`": {
        return packageName;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(AppUpdateStatus model, Number id) {
    // Writes the key the database generated back into the model, narrowed to int with intValue.
    model.id = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(AppUpdateStatus model) {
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
  public final void bindToInsertValues(ContentValues contentValues, AppUpdateStatus model) {
    // Leaves out id so SQLite assigns it on insert.
    contentValues.put("`packageName`", model.packageName);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, AppUpdateStatus model) {
    contentValues.put("`id`", model.id);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, AppUpdateStatus model, int start) {
    // With start 0 this fills the single placeholder of getInsertStatementQuery; with start 1 it
    // fills place 2 of getCompiledStatementQuery, after the id.
    statement.bindStringOrNull(start + 1, model.packageName);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, AppUpdateStatus model) {
    statement.bindNumberOrNull(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, AppUpdateStatus model) {
    // Places 1 and 2 match the SET list of getUpdateStatementQuery; place 3 is the WHERE id, bound
    // with the same id so the row keeps its key.
    statement.bindNumberOrNull(1, model.id);
    statement.bindStringOrNull(2, model.packageName);
    statement.bindNumberOrNull(3, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, AppUpdateStatus model) {
    statement.bindNumberOrNull(1, model.id);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `app_update_status`(`packageName`) VALUES (?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `app_update_status`(`id`,`packageName`) VALUES (?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `app_update_status` SET `id`=?,`packageName`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `app_update_status` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // Inserting or updating a row to a packageName that is already stored fails with a constraint
    // error instead of replacing the row; SQLite treats NULLs as distinct, so several rows with a
    // null packageName are allowed.
    return "CREATE TABLE IF NOT EXISTS `app_update_status`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `packageName` TEXT UNIQUE ON CONFLICT FAIL)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, AppUpdateStatus model) {
    model.id = cursor.getIntOrDefault("id");
    // Missing or NULL columns fall back to defaults through the OrDefault getters instead of
    // throwing.
    model.packageName = cursor.getStringOrDefault("packageName");
  }

  @Override
  public final boolean exists(AppUpdateStatus model, DatabaseWrapper databaseWrapper) {
    // An id of 0 or less returns false without querying; otherwise it reports whether any row has
    // that id.
    return model.id > 0 && SQLite.selectCountOf().from(AppUpdateStatus.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(AppUpdateStatus model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Matches on id only, not packageName, even though packageName is also unique.
    clause.and(id.eq(model.id));
    return clause;
  }
}
