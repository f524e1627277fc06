/*
 * Maps AndroidApp objects to and from the SQLite table `android_app` for DBFlow. It supplies the
 * table's create, insert, update and delete SQL, binds model fields to statement placeholders in
 * column order, and reads rows back from cursors. Static Property constants name the columns for
 * query building, and getProperty resolves a column name to one of them. The id column is
 * autoincremented, so the plain insert path leaves it out and the database's value is written back
 * into the model through updateAutoIncrement.
 */
package com.garvimex.appinventory.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.BaseDatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class AndroidAppAdapter extends ModelAdapter<AndroidApp> {

  /**
   * Column handles used to build typed conditions, such as ID.eq(model.id) in exists and
   * getPrimaryConditionClause.
   */
  public static final Property<Integer> ID = new Property<Integer>(AndroidApp.class, "id");

  public static final Property<String> PACKAGE_NAME = new Property<String>(AndroidApp.class, "package_name");

  public static final Property<String> DISPLAY_NAME = new Property<String>(AndroidApp.class, "display_name");

  public static final Property<String> CONFIDENCE_HASH = new Property<String>(AndroidApp.class, "confidence_hash");

  public static final Property<String> SHA1 = new Property<String>(AndroidApp.class, "sha1");

  public static final Property<Boolean> SYSTEM_APP = new Property<Boolean>(AndroidApp.class, "system_app");

  public static final Property<Long> LAST_USED = new Property<Long>(AndroidApp.class, "last_used");

  public static final Property<String> CLASSIFICATION = new Property<String>(AndroidApp.class, "classification");

  /**
   * Lists the columns in the same order as the CREATE TABLE statement, with id first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{ID,PACKAGE_NAME,DISPLAY_NAME,CONFIDENCE_HASH,SHA1,SYSTEM_APP,LAST_USED,CLASSIFICATION};

  @Override
@SuppressWarnings("unchecked")
  public final Class<AndroidApp> getModelClass() {
    return AndroidApp.class;
  }

  @Override
@SuppressWarnings("unchecked")
  public final String getTableName() {
    return "`android_app`";
  }

  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Omits id so SQLite's AUTOINCREMENT assigns it on insert; bindToContentValues adds it when a
   * full row is needed. systemApp is stored as 1 or 0 because the column is INTEGER.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, AndroidApp model) {
    values.put("`package_name`", model.packageName);
    values.put("`display_name`", model.displayName);
    values.put("`confidence_hash`", model.confidenceHash);
    values.put("`sha1`", model.sha1);
    values.put("`system_app`", model.systemApp ? 1 : 0);
    values.put("`last_used`", model.lastUsed);
    values.put("`classification`", model.classification);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, AndroidApp model, int start) {
    BaseDatabaseStatement baseStatement = (BaseDatabaseStatement) statement;
    baseStatement.bindStringOrNull(start + 1, model.packageName);
    baseStatement.bindStringOrNull(start + 2, model.displayName);
    baseStatement.bindStringOrNull(start + 3, model.confidenceHash);
    baseStatement.bindStringOrNull(start + 4, model.sha1);
    baseStatement.bindLong(start + 5, model.systemApp ? 1L : 0L);
    baseStatement.bindLong(start + 6, model.lastUsed);
    baseStatement.bindStringOrNull(start + 7, model.classification);
  }

  @Override
  public final void bindToContentValues(ContentValues values, AndroidApp model) {
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, AndroidApp model) {
    statement.bindLong(1, model.id);
  }

  /**
   * Binds nine placeholders for getUpdateStatementQuery: id at ?1 for the SET clause and again at
   * ?9 for the WHERE clause, with the other fields at ?2 to ?8.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, AndroidApp model) {
    statement.bindLong(1, model.id);
    BaseDatabaseStatement baseStatement = (BaseDatabaseStatement) statement;
    baseStatement.bindStringOrNull(2, model.packageName);
    baseStatement.bindStringOrNull(3, model.displayName);
    baseStatement.bindStringOrNull(4, model.confidenceHash);
    baseStatement.bindStringOrNull(5, model.sha1);
    statement.bindLong(6, model.systemApp ? 1L : 0L);
    statement.bindLong(7, model.lastUsed);
    baseStatement.bindStringOrNull(8, model.classification);
    statement.bindLong(9, model.id);
  }

  @Override
  public final boolean exists(AndroidApp model, DatabaseWrapper wrapper) {
    // An id of 0 or less, such as the default 0 of a never-saved object, counts as absent without
    // querying; otherwise it checks for a row whose id equals the model's.
    if (model.id > 0) {
      Select select = SQLite.selectCountOf();
      From<AndroidApp> from = new From<>(select, AndroidApp.class);
      OperatorGroup group = new OperatorGroup();
      group.and(ID.eq(model.id));
      SQLOperator[] operators = {group};
      return new Where<>(from, operators).hasData(wrapper);
    }
    return false;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run against a database that already has the table without failing.
    return "CREATE TABLE IF NOT EXISTS `android_app`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `package_name` TEXT, `display_name` TEXT, `confidence_hash` TEXT, `sha1` TEXT, `system_app` INTEGER, `last_used` INTEGER, `classification` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `android_app`(`package_name`,`display_name`,`confidence_hash`,`sha1`,`system_app`,`last_used`,`classification`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `android_app` SET `id`=?,`package_name`=?,`display_name`=?,`confidence_hash`=?,`sha1`=?,`system_app`=?,`last_used`=?,`classification`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `android_app` WHERE `id`=?";
  }

@SuppressWarnings("unchecked")
  public AndroidAppAdapter(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, AndroidApp model) {
    model.id = cursor.getIntOrDefault("id");
    model.packageName = cursor.getStringOrDefault("package_name");
    model.displayName = cursor.getStringOrDefault("display_name");
    model.confidenceHash = cursor.getStringOrDefault("confidence_hash");
    model.sha1 = cursor.getStringOrDefault("sha1");
    final int colIndexSystemApp = cursor.getColumnIndex("system_app");
    // A missing or NULL system_app column yields false rather than an error.
    if(colIndexSystemApp != -1 && !cursor.isNull(colIndexSystemApp)) {
      model.systemApp = cursor.getBooleanOrDefault(colIndexSystemApp);
    } else {
      model.systemApp = false;
    }
    // last_used is read as a long from the wrapped Android cursor; a missing or NULL column yields
    // 0.
    final Cursor internalCursor = cursor.getWrappedCursor();
    final int colIndexLastUsed = internalCursor.getColumnIndex("last_used");
    if(colIndexLastUsed != -1 && !internalCursor.isNull(colIndexLastUsed)) {
      model.lastUsed = internalCursor.getLong(colIndexLastUsed);
    } else {
      model.lastUsed = 0;
    }
    model.classification = cursor.getStringOrDefault("classification");
  }

  @Override
  public final AndroidApp newInstance() {
    return new AndroidApp();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  /**
   * Unlike getInsertStatementQuery, this includes id, giving eight placeholders that
   * bindToStatement fills with id at ?1.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `android_app`(`id`,`package_name`,`display_name`,`confidence_hash`,`sha1`,`system_app`,`last_used`,`classification`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final Number getAutoIncrementingId(AndroidApp model) {
    return model.id;
  }

  /**
   * Stores the database-assigned key after insert; intValue keeps only the low 32 bits of a larger
   * key.
   */
  @Override
  public final void updateAutoIncrement(AndroidApp model, Number id) {
    model.id = id.intValue();
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, AndroidApp model) {
    // Binding id first and then the other fields from offset 1 lines them up with the column order
    // of getCompiledStatementQuery.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(AndroidApp model) {
    // Matches a row by id alone, the table's only primary-key column.
    final OperatorGroup clause = new OperatorGroup();
    clause.and(ID.eq(model.id));
    return clause;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both id and `id` match the back-ticked cases; any other name throws
    // IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return ID;
      }
      case "`package_name`": {
        return PACKAGE_NAME;
      }
      case "`display_name`": {
        return DISPLAY_NAME;
      }
      case "`confidence_hash`": {
        return CONFIDENCE_HASH;
      }
      case "`sha1`": {
        return SHA1;
      }
      case "`system_app`": {
        return SYSTEM_APP;
      }
      case "`last_used`": {
        return LAST_USED;
      }
      case "`classification`": {
        return CLASSIFICATION;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
