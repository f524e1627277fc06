/*
 * Maps Setting objects to rows of the `metrics` table for DBFlow. It supplies column properties
 * for query building, then binds model fields into ContentValues or positional statement
 * parameters, in an order that must match the SQL strings returned further down. loadFromCursor
 * reads rows back into a model. created_at passes through a DateConverter taken from the database
 * holder at construction, and synced is stored as 1 or 0. exists and getPrimaryConditionClause
 * identify a row by its _id alone.
 */
package com.garnenex.diagnostic.data.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Date;

public final class Setting_Table extends ModelAdapter<Setting> {

  /**
   * The converter is resolved lazily: the getter looks up the registered adapter for the field
   * class through FlowManager and casts it to Setting_Table. That adapter must therefore already
   * be registered when a conversion first happens.
   */
  public static final TypeConvertedProperty<Long, Date> created_at = new TypeConvertedProperty<>(Setting.class, "created_at", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(
          Class<?> fieldClass) {
        return ((Setting_Table)FlowManager.getModelAdapter(fieldClass)).global_typeConverterDateConverter;
      }
    });

  public static final Property<Integer> _id = new Property<>(Setting.class, "_id");

  public static final Property<String> name = new Property<>(Setting.class, "name");

  public static final Property<String> value = new Property<>(Setting.class, "value");

  public static final Property<String> extras = new Property<>(Setting.class, "extras");

  public static final Property<Boolean> synced = new Property<>(Setting.class, "synced");

  public static final Property<String> type = new Property<>(Setting.class, "type");

  public static final Property<String> sha1 = new Property<>(Setting.class, "sha1");

  /**
   * The order is _id, name, value, extras, created_at, synced, type, sha1, which is the same
   * column order as the CREATE and full INSERT statements.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,name,value,extras,created_at,synced,type,sha1};

  private final DateConverter global_typeConverterDateConverter;

  public Setting_Table(DatabaseHolder holderDefinition,
      DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The converter is fetched once here, and every bind and load method that touches created_at
    // depends on it.
    global_typeConverterDateConverter = (DateConverter)holderDefinition.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<Setting> getModelClass() {
    return Setting.class;
  }

  @Override
  public final String getTableName() {
    return "`metrics`";
  }

  @Override
  public final Setting newInstance() {
    return new Setting();
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting first lets both "name" and "`name`" reach the same case. Any name not listed throws
    // IllegalArgumentException.
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`_id`": {
        return _id;
      }
      case "`name`": {
        // This is qualified with the class name because the parameter called name shadows the
        // static field.
        return Setting_Table.name;
      }
      case "`value`": {
        return value;
      }
      case "`extras`": {
        return extras;
      }
      case "`created_at`": {
        return created_at;
      }
      case "`synced`": {
        return synced;
      }
      case "`type`": {
        return type;
      }
      case "`sha1`": {
        return sha1;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(Setting model, Number id) {
    // The id is narrowed to int with intValue, so the model keeps only an int id.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(Setting model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Setting model) {
    values.put("`name`", model.getName());
    values.put("`value`", model.getValue());
    values.put("`extras`", model.getExtras());
    values.put("`created_at`", model.getCreatedAt() != null ? global_typeConverterDateConverter.getDBValue(model.getCreatedAt()) : null);
    values.put("`synced`", model.getSynced() ? 1 : 0);
    values.put("`type`", model.getType());
    values.put("`sha1`", model.getSha1());
  }

  @Override
  public final void bindToContentValues(ContentValues values, Setting model) {
    // Puts _id first and then adds the seven remaining columns through bindToInsertValues.
    values.put("`_id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Setting model, int start) {
    // With start 0 this fills positions 1 to 7, matching the seven placeholders in
    // getInsertStatementQuery. Any other start shifts all seven positions by that amount.
    statement.bindStringOrNull(start + 1, model.getName());
    statement.bindStringOrNull(start + 2, model.getValue());
    statement.bindStringOrNull(start + 3, model.getExtras());
    statement.bindNumberOrNull(start + 4, model.getCreatedAt() != null ? global_typeConverterDateConverter.getDBValue(model.getCreatedAt()) : null);
    statement.bindNumberOrNull(start + 5, model.getSynced() ? 1L : 0L);
    statement.bindStringOrNull(start + 6, model.getType());
    statement.bindStringOrNull(start + 7, model.getSha1());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Setting model) {
    // _id takes position 1 and start 1 shifts the other columns to positions 2 to 8, matching the
    // eight placeholders of getCompiledStatementQuery.
    statement.bindNumberOrNull(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Setting model) {
    // The update query has nine placeholders: positions 1 to 8 are the SET list and position 9 is
    // the WHERE key, so _id is bound twice.
    statement.bindNumberOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getName());
    statement.bindStringOrNull(3, model.getValue());
    statement.bindStringOrNull(4, model.getExtras());
    statement.bindNumberOrNull(5, model.getCreatedAt() != null ? global_typeConverterDateConverter.getDBValue(model.getCreatedAt()) : null);
    statement.bindNumberOrNull(6, model.getSynced() ? 1L : 0L);
    statement.bindStringOrNull(7, model.getType());
    statement.bindStringOrNull(8, model.getSha1());
    statement.bindNumberOrNull(9, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Setting model) {
    statement.bindNumberOrNull(1, model.getId());
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `metrics`(`name`,`value`,`extras`,`created_at`,`synced`,`type`,`sha1`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `metrics`(`_id`,`name`,`value`,`extras`,`created_at`,`synced`,`type`,`sha1`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `metrics` SET `_id`=?,`name`=?,`value`=?,`extras`=?,`created_at`=?,`synced`=?,`type`=?,`sha1`=? WHERE `_id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `metrics` WHERE `_id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // _id is an INTEGER PRIMARY KEY AUTOINCREMENT, and the column order matches
    // ALL_COLUMN_PROPERTIES.
    return "CREATE TABLE IF NOT EXISTS `metrics`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `value` TEXT, `extras` TEXT, `created_at` TEXT, `synced` INTEGER, `type` TEXT, `sha1` TEXT)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Setting model) {
    model.setId(cursor.getIntOrDefault("_id"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setValue(cursor.getStringOrDefault("value"));
    model.setExtras(cursor.getStringOrDefault("extras"));
    // A missing column (index -1) and an SQL NULL both take the else branch. In that case the
    // converter receives null instead of the cursor being read.
    int index_createdAt = cursor.getColumnIndex("created_at");
    if (index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
      model.setCreatedAt(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_createdAt)));
    } else {
      // The cast selects the Long overload of getModelValue for the null argument.
      model.setCreatedAt(global_typeConverterDateConverter.getModelValue((Long)null));
    }
    int index_synced = cursor.getColumnIndex("synced");
    if (index_synced != -1 && !cursor.isNull(index_synced)) {
      // The 1/0 stored on write is read back with getBoolean. A missing or null column yields
      // false.
      model.setSynced(cursor.getBoolean(index_synced));
    } else {
      model.setSynced(false);
    }
    model.setType(cursor.getStringOrDefault("type"));
    model.setSha1(cursor.getStringOrDefault("sha1"));
  }

  @Override
  public final boolean exists(Setting model, DatabaseWrapper wrapper) {
    // An id of 0 or below returns false at once without running the count query. Otherwise
    // existence is decided by a row matching the primary key.
    return model.getId() > 0 && SQLite.selectCountOf().from(Setting.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Setting model) {
    // The clause matches only on _id, and exists and DBFlow's keyed operations build their
    // conditions from it.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(_id.eq(model.getId()));
    return clause;
  }
}
