/*
 * Maps Setting fields to the columns of the `metrics` table for DBFlow. It holds a typed Property
 * per column, the SQL text for creating the table and for insert, update and delete, and binders
 * that copy fields into statement placeholders or ContentValues. loadFromCursor does the reverse.
 * createdAt goes through the DateConverter taken from the DatabaseHolder when written, and synced
 * is written as 1 or 0. rowId is the autoincrement `_id`, and the primary-key clause and exists
 * both key on it.
 */
package com.garvimex.diagnostic.data.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.BaseDatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Date;

/**
 * DBFlow model adapter for {@link Setting} rows of the metrics table.
 */
public final class SettingModelAdapter extends ModelAdapter<Setting> {
  /**
   * Holds reference for the typeConverter for {@link Date}
   */
  public final DateConverter dateConverter;

  public static final Property<Integer> idProperty = new Property<Integer>(Setting.class, "_id");

  public static final Property<String> nameProperty = new Property<String>(Setting.class, "name");

  public static final Property<String> valueProperty = new Property<String>(Setting.class, "value");

  public static final Property<String> extrasProperty = new Property<String>(Setting.class, "extras");

  /**
   * The getter looks up the registered adapter for the model class at run time, so this static
   * property can reach the instance field dateConverter.
   */
  public static final TypeConvertedProperty<Long, Date> createdAtProperty = new TypeConvertedProperty<Long, Date>(Setting.class, "created_at",
    new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public final TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((SettingModelAdapter) FlowManager.getModelAdapter(modelClass)).dateConverter;
    }
  });

  public static final Property<Boolean> syncedProperty = new Property<Boolean>(Setting.class, "synced");

  public static final Property<String> typeProperty = new Property<String>(Setting.class, "type");

  public static final Property<String> appIdProperty = new Property<String>(Setting.class, "appId");

  /**
   * Listed in the same order as the columns in the creation query and the compiled insert query.
   */
  public static final IProperty[] allColumnProperties = new IProperty[]{idProperty, nameProperty, valueProperty, extrasProperty, createdAtProperty, syncedProperty, typeProperty, appIdProperty};

  @Override
  public final Class<Setting> getModelClass() {
    return Setting.class;
  }

  @Override
  public final String getTableName() {
    return "`metrics`";
  }

  public SettingModelAdapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The holder must return a DateConverter for Date, otherwise this cast throws
    // ClassCastException.
    dateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Property getProperty(String name) {
    // The name is backtick-quoted when needed, so both "name" and "`name`" match a case. Any name
    // that is not one of the eight columns throws.
    final String aliasName = QueryBuilder.quoteIfNeeded(name);
    switch (aliasName) {
      case "`_id`": {
        return idProperty;
      }

      case "`name`": {
        return nameProperty;
      }

      case "`value`": {
        return valueProperty;
      }

      case "`extras`": {
        return extrasProperty;
      }

      case "`created_at`": {
        return createdAtProperty;
      }

      case "`synced`": {
        return syncedProperty;
      }

      case "`type`": {
        return typeProperty;
      }

      case "`appId`": {
        return appIdProperty;
      }

      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  public final IProperty[] getAllColumnProperties() {
    return allColumnProperties;
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Nine placeholders: the eight SET values, then `_id` again for the WHERE clause.
    // bindToUpdateStatement fills them in this order.
    return "UPDATE `metrics` SET `_id`=?,`name`=?,`value`=?,`extras`=?,`created_at`=?,`synced`=?,`type`=?,`appId`=? WHERE `_id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves out `_id` so that SQLite assigns it. The seven placeholders are filled by
    // bindToInsertStatement with start 0.
    return "INSERT INTO `metrics`(`name`,`value`,`extras`,`created_at`,`synced`,`type`,`appId`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes `_id`. bindToStatement binds rowId at placeholder 1 and shifts the other seven by a
    // start of 1.
    return "INSERT INTO `metrics`(`_id`,`name`,`value`,`extras`,`created_at`,`synced`,`type`,`appId`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `metrics`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `value` TEXT, `extras` TEXT, `created_at` TEXT, `synced` INTEGER, `type` TEXT, `appId` TEXT)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `metrics` WHERE `_id`=?";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Setting model, int start) {
    BaseDatabaseStatement baseStatement = (BaseDatabaseStatement) statement;
    // Each placeholder index is its position plus start. With start 0 the name goes to placeholder
    // 1, and with start 1 it goes to placeholder 2.
    baseStatement.bindStringOrNull(1 + start, model.name);
    baseStatement.bindStringOrNull(2 + start, model.value);
    baseStatement.bindStringOrNull(3 + start, model.extras);
    Long dateCreatedAt = null;

    // A null date binds SQL NULL instead of going through the converter.
    if (model.createdAt != null) {
      dateCreatedAt = dateConverter.getDBValue(model.createdAt);
    }
    baseStatement.bindNumberOrNull(4 + start, dateCreatedAt);
    baseStatement.bindLong(5 + start, model.synced ? 1L : 0L);
    baseStatement.bindStringOrNull(6 + start, model.type);
    baseStatement.bindStringOrNull(7 + start, model.appId);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Setting model) {
    statement.bindLong(1, model.rowId);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Setting model) {
    // rowId is bound both as the new `_id` value (placeholder 1) and in the WHERE clause
    // (placeholder 9), so the row keeps its id.
    statement.bindLong(1, model.rowId);
    BaseDatabaseStatement baseStatement = (BaseDatabaseStatement) statement;
    baseStatement.bindStringOrNull(2, model.name);
    baseStatement.bindStringOrNull(3, model.value);
    baseStatement.bindStringOrNull(4, model.extras);
    Long dateCreatedAt = null;

    if (model.createdAt != null) {
      dateCreatedAt = dateConverter.getDBValue(model.createdAt);
    }
    baseStatement.bindNumberOrNull(5, dateCreatedAt);
    statement.bindLong(6, model.synced ? 1L : 0L);
    baseStatement.bindStringOrNull(7, model.type);
    baseStatement.bindStringOrNull(8, model.appId);
    statement.bindLong(9, model.rowId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Setting model) {
    statement.bindLong(1, model.rowId);
  }

  @Override
  public final void updateAutoIncrement(Setting model, Number id) {
    // The generated id is narrowed to int with intValue.
    model.rowId = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(Setting model) {
    return model.rowId;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, Setting model) {
    // Unlike bindToInsertValues, this also carries `_id`, so the values identify an existing row.
    contentValues.put("`_id`", model.rowId);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Setting model) {
    values.put("`name`",  model.name);
    values.put("`value`",  model.value);
    values.put("`extras`",  model.extras);
    Long dateCreatedAt = null;

    if (model.createdAt != null) {
      dateCreatedAt = dateConverter.getDBValue(model.createdAt);
    }
    // A null date puts NULL into the column.
    values.put("`created_at`", dateCreatedAt);
    values.put("`synced`", model.synced ? 1 : 0);
    values.put("`type`",  model.type);
    values.put("`appId`",  model.appId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Setting model) {
    // A column that is absent or NULL gives the cursor's default value instead of throwing.
    model.rowId = cursor.getIntOrDefault("_id");
    model.name = cursor.getStringOrDefault("name");
    model.value = cursor.getStringOrDefault("value");
    model.extras = cursor.getStringOrDefault("extras");
    int index_createdAt = cursor.getColumnIndex("created_at");
    // The date is rebuilt directly as milliseconds since the epoch. A missing column (index -1) or
    // a NULL value leaves createdAt null.
    if (index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
      model.createdAt = new Date(cursor.getLong(index_createdAt));
    } else {
      model.createdAt = null;
    }
    int index_synced = cursor.getColumnIndex("synced");
    // A missing or NULL synced column reads as false, the same as a new Setting.
    if (index_synced != -1 && !cursor.isNull(index_synced)) {
      model.synced = cursor.getBooleanOrDefault(index_synced);
    } else {
      model.synced = false;
    }
    model.type = cursor.getStringOrDefault("type");
    model.appId = cursor.getStringOrDefault("appId");
  }

  @Override
  public final boolean exists(Setting model, DatabaseWrapper wrapper) {
    // A rowId of 0 or below means the row was never inserted, so the method returns false without
    // querying.
    if (model.rowId > 0) {
      Select select = SQLite.selectCountOf();
      From<Setting> from = new From<>(select, Setting.class);
      SQLOperator[] operators = {getPrimaryConditionClause(model)};
      // Counts rows in `metrics` whose `_id` equals rowId and returns true when the query reports
      // a match.
      return new Where<>(from, operators).hasData(wrapper);
    }
    return false;
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Setting model) {
    OperatorGroup clause = new OperatorGroup();
    clause.and(idProperty.eq(model.rowId));
    return clause;
  }

  @Override
  public final Setting newInstance() {
    // Rows loaded from the database start from this empty instance and are then filled by
    // loadFromCursor.
    return new Setting();
  }
}
