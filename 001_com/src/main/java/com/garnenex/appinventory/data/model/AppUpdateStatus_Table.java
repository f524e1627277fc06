package com.garnenex.appinventory.data.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.c_2;
import com.raizlabs.android.dbflow.d.a.a.a_2;
import com.raizlabs.android.dbflow.d.a.a.b_2;
import com.raizlabs.android.dbflow.d.a.o;
import com.raizlabs.android.dbflow.d.a.q;
import com.raizlabs.android.dbflow.d.a.r;
import com.raizlabs.android.dbflow.structure.b.g;
import com.raizlabs.android.dbflow.structure.b.i;
import com.raizlabs.android.dbflow.structure.b.j;
import com.raizlabs.android.dbflow.structure.d;

/**
 * Maps AppUpdateStatus to `app_update_status`. Column names here are camelCase, so getProperty
 * keys and every SQL string use `packageName`, not package_name.
 */
public final class AppUpdateStatus_Table extends d<AppUpdateStatus> {
  public static final b_2<Integer> id = new b_2<>(AppUpdateStatus.class, "id");

  public static final b_2<String> packageName = new b_2<>(AppUpdateStatus.class, "packageName");

  public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{id,packageName};

  public AppUpdateStatus_Table(c_2 holder) {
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
  public final b_2 getProperty(String columnName) {
    columnName = com.raizlabs.android.dbflow.d.c_2.c(columnName);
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
    // The generated key is narrowed to int, as in the other table.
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
  public final a_2[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, AppUpdateStatus model) {
    // Leaves id out so AUTOINCREMENT assigns it on insert.
    contentValues.put("`packageName`", model.packageName);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, AppUpdateStatus model) {
    contentValues.put("`id`", model.id);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(g statement, AppUpdateStatus model, int start) {
    statement.b(start + 1, model.packageName);
  }

  @Override
  public final void bindToStatement(g statement, AppUpdateStatus model) {
    // Binds id at 1 and packageName at 2, matching the two placeholders of
    // getCompiledStatementQuery.
    statement.a(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(g statement, AppUpdateStatus model) {
    // Binds id at 1 for the SET list and again at 3 for the WHERE clause, with packageName between
    // them at 2.
    statement.a(1, model.id);
    statement.b(2, model.packageName);
    statement.a(3, model.id);
  }

  @Override
  public final void bindToDeleteStatement(g statement, AppUpdateStatus model) {
    statement.a(1, model.id);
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
    // packageName is UNIQUE ON CONFLICT FAIL, so the table holds at most one row per package name.
    // An insert or update that repeats an existing name fails that statement with a constraint
    // error; the existing row is neither replaced nor skipped. A NULL packageName is not checked
    // against other NULLs by SQLite's UNIQUE rule.
    return "CREATE TABLE IF NOT EXISTS `app_update_status`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `packageName` TEXT UNIQUE ON CONFLICT FAIL)";
  }

  @Override
  public final void loadFromCursor(j cursor, AppUpdateStatus model) {
    model.id = cursor.b("id");
    model.packageName = cursor.a("packageName");
  }

  @Override
  public final boolean exists(AppUpdateStatus model, i databaseWrapper) {
    // An id of zero or less counts as never stored and returns false without querying.
    return model.id > 0 && r.b().a(AppUpdateStatus.class).a(new q[]{getPrimaryConditionClause(model)}).b(databaseWrapper);
  }

  @Override
  public final o getPrimaryConditionClause(AppUpdateStatus model) {
    o clause = o.i();
    clause.b(id.b(model.id));
    return clause;
  }
}
