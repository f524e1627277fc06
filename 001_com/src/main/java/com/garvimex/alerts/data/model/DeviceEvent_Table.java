/*
 * Maps DeviceEvent objects to and from rows of the device_events table for DBFlow's ModelAdapter.
 * The static column properties are used to build queries, the bind methods fill SQL placeholders
 * in the order the query strings list their columns, and loadFromCursor copies a row back into a
 * model. Date fields pass through one DateConverter that the constructor takes from the database
 * holder. The static date properties reach that converter by looking up the registered adapter
 * instance, so they depend on this adapter having been registered with FlowManager.
 */
package com.garvimex.alerts.data.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.Date;

/**
 * This is generated code. Please do not modify
 */
public final class DeviceEvent_Table extends ModelAdapter<DeviceEvent> {
  /**
   * Auto-increment primary key, and the only column that update, delete, exists and
   * getPrimaryConditionClause match rows on.
   */
  public static final Property<Integer> id = new Property<>(DeviceEvent.class, "id");

  public static final Property<String> type = new Property<>(DeviceEvent.class, "type");

  public static final Property<String> value = new Property<>(DeviceEvent.class, "value");

  /**
   * A static field cannot read the instance field dateConverter, so the getter looks up the
   * registered DeviceEvent_Table adapter and takes its converter when needed.
   */
  public static final TypeConvertedProperty<Long, Date> created_at = new TypeConvertedProperty<>(DeviceEvent.class, "created_at", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public final TypeConverter getTypeConverter(Class<?> forClass) {
        return ((DeviceEvent_Table) FlowManager.getModelAdapter(forClass)).dateConverter;
      }
    });

  public static final TypeConvertedProperty<Long, Date> last_synced_at = new TypeConvertedProperty<>(DeviceEvent.class, "last_synced_at", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public final TypeConverter getTypeConverter(Class<?> forClass) {
        return ((DeviceEvent_Table) FlowManager.getModelAdapter(forClass)).dateConverter;
      }
    });

  public static final Property<Boolean> in_snapshot = new Property<>(DeviceEvent.class, "in_snapshot");

  /**
   * Lists the columns in the same order as the compiled insert statement and the creation query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, type, value, created_at, last_synced_at,
      in_snapshot};

  private final DateConverter dateConverter;

  public DeviceEvent_Table(com.raizlabs.android.dbflow.config.DatabaseHolder db, com.raizlabs.android.dbflow.config.DatabaseDefinition databaseHolder) {
    super(databaseHolder);
    // The cast assumes the holder has a DateConverter registered for Date; any other converter
    // type would throw ClassCastException here.
    dateConverter = (DateConverter) db.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<DeviceEvent> getModelClass() {
    return DeviceEvent.class;
  }

  @Override
  public final String getTableName() {
    return "`device_events`";
  }

  @Override
  public final DeviceEvent newInstance() {
    return new DeviceEvent();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded adds backticks to a bare name, so both "type" and "`type`" reach the "`type`"
    // case; any other name falls through to the exception.
    columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`type`": {
        return type;
      }
      case "`value`": {
        return value;
      }
      case "`created_at`": {
        return created_at;
      }
      case "`last_synced_at`": {
        return last_synced_at;
      }
      case "`in_snapshot`": {
        return in_snapshot;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(DeviceEvent model, Number id) {
    // Takes the key the database generated on insert; intValue keeps only the low 32 bits of a
    // larger number.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(DeviceEvent model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Leaves out id so SQLite assigns it on insert; null dates stay null, and the boolean is stored
   * as 1 or 0.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, DeviceEvent model) {
    values.put("`type`", model.getType());
    values.put("`value`", model.getValue());
    values.put("`created_at`", model.getCreatedAt() != null ? dateConverter.getDBValue(model.getCreatedAt()) : null);
    values.put("`last_synced_at`", model.getLastSyncedAt() != null ? dateConverter.getDBValue(model.getLastSyncedAt()) : null);
    values.put("`in_snapshot`", model.isInSnapshot() ? 1 : 0);
  }

  /**
   * Puts id first and then the same five columns as an insert, giving the full row.
   */
  @Override
  public final void bindToContentValues(ContentValues values, DeviceEvent model) {
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  /**
   * Placeholders start+1 to start+5 line up with the five ? marks of getInsertStatementQuery, so
   * with start 0 the type binds at 1 and in_snapshot at 5.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DeviceEvent model, int start) {
    statement.bindStringOrNull(start + 1, model.getType());
    statement.bindStringOrNull(start + 2, model.getValue());
    statement.bindNumberOrNull(start + 3, model.getCreatedAt() != null ? dateConverter.getDBValue(model.
        getCreatedAt()) : null);
    statement.bindNumberOrNull(start + 4, model.getLastSyncedAt() != null ? dateConverter.getDBValue(model.
        getLastSyncedAt()) : null);
    statement.bindNumberOrNull(start + 5, model.isInSnapshot() ? 1L : 0L);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, DeviceEvent model) {
    // Binds id at position 1, then passes start 1 so type lands at 2 and in_snapshot at 6,
    // matching the six ? marks of getCompiledStatementQuery.
    statement.bindNumberOrNull(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DeviceEvent model) {
    // Positions 1 to 6 fill the SET list, including id, and id is bound again at 7 for the WHERE
    // clause.
    statement.bindNumberOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getType());
    statement.bindStringOrNull(3, model.getValue());
    statement.bindNumberOrNull(4, model.getCreatedAt() != null ? dateConverter.getDBValue(model.getCreatedAt()) : null);
    statement.bindNumberOrNull(5, model.getLastSyncedAt() != null ? dateConverter.getDBValue(model.getLastSyncedAt()) : null);
    statement.bindNumberOrNull(6, model.isInSnapshot() ? 1L : 0L);
    statement.bindNumberOrNull(7, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DeviceEvent model) {
    // The single placeholder is the WHERE id of getDeleteStatementQuery.
    statement.bindNumberOrNull(1, model.getId());
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `device_events`(`type`,`value`,`created_at`,`last_synced_at`,`in_snapshot`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `device_events`(`id`,`type`,`value`,`created_at`,`last_synced_at`,`in_snapshot`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `device_events` SET `id`=?,`type`=?,`value`=?,`created_at`=?,`last_synced_at`=?,`in_snapshot`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `device_events` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `device_events`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` TEXT, `value` TEXT, `created_at` TEXT, `last_synced_at` TEXT, `in_snapshot` INTEGER)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DeviceEvent model) {
    // The OrDefault getters give a default value instead of failing when the column is absent or
    // null.
    model.setId(cursor.getIntOrDefault("id"));
    model.setType(cursor.getStringOrDefault("type"));
    model.setValue(cursor.getStringOrDefault("value"));
    // getColumnIndex returns -1 when the query did not select created_at; that case and a NULL
    // value both pass null to the converter instead of reading a long.
    int index_createdAt = cursor.getColumnIndex("created_at");
    if (index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
      model.setCreatedAt(dateConverter.getModelValue(cursor.getLong(index_createdAt)));
    } else {
      model.setCreatedAt(dateConverter.getModelValue((Long) null));
    }
    int index_lastSyncedAt = cursor.getColumnIndex("last_synced_at");
    if (index_lastSyncedAt != -1 && !cursor.isNull(index_lastSyncedAt)) {
      model.setLastSyncedAt(dateConverter.getModelValue(cursor.getLong(index_lastSyncedAt)));
    } else {
      model.setLastSyncedAt(dateConverter.getModelValue((Long) null));
    }
    // If in_snapshot is absent from the cursor or NULL, the model gets false, the same as a stored
    // 0.
    int index_inSnapshot = cursor.getColumnIndex("in_snapshot");
    if (index_inSnapshot != -1 && !cursor.isNull(index_inSnapshot)) {
      model.setInSnapshot(cursor.getBoolean(index_inSnapshot));
    } else {
      model.setInSnapshot(false);
    }
  }

  @Override
  public final boolean exists(DeviceEvent model, DatabaseWrapper wrapper) {
    // An id of 0 or below counts as never inserted and returns false without a query, because &&
    // skips the count query; for id 5, the count query checks for a row where id = 5.
    return model.getId() > 0 && SQLite.selectCountOf().from(DeviceEvent.class).where(new SQLOperator[]{getPrimaryConditionClause(model)}).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DeviceEvent model) {
    // Builds the WHERE id = model id condition used by exists.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.is(model.getId()));
    return clause;
  }
}
