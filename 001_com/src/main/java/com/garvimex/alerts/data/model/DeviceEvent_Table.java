package com.garvimex.alerts.data.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.b.f;
import com.raizlabs.android.dbflow.b.h;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.d.a.a.a_2;
import com.raizlabs.android.dbflow.d.a.a.b_2;
import com.raizlabs.android.dbflow.d.a.a.c_2;
import com.raizlabs.android.dbflow.d.a.o;
import com.raizlabs.android.dbflow.d.a.q;
import com.raizlabs.android.dbflow.d.a.r;
import com.raizlabs.android.dbflow.structure.b.g;
import com.raizlabs.android.dbflow.structure.b.i;
import com.raizlabs.android.dbflow.structure.b.j;
import com.raizlabs.android.dbflow.structure.d;

import java.util.Date;

/**
 * This is generated code. Please do not modify
 */
public final class DeviceEvent_Table extends d<DeviceEvent> {
  public static final b_2<Integer> id = new b_2<>(DeviceEvent.class, "id");

  public static final b_2<String> type = new b_2<>(DeviceEvent.class, "type");

  public static final b_2<String> value = new b_2<>(DeviceEvent.class, "value");

  /**
   * Date columns go through the table's dateConverter. The converter is fetched from the table
   * instance instead of being held in a static field.
   */
  public static final c_2<Long, Date> created_at = new c_2<>(DeviceEvent.class, "created_at", true,
    new c_2.a_2() {
      @Override
      public final h a(Class<?> forClass) {
        return ((DeviceEvent_Table) FlowManager.g(forClass)).dateConverter;
      }
    });

  public static final c_2<Long, Date> last_synced_at = new c_2<>(DeviceEvent.class, "last_synced_at", true,
    new c_2.a_2() {
      @Override
      public final h a(Class<?> forClass) {
        return ((DeviceEvent_Table) FlowManager.g(forClass)).dateConverter;
      }
    });

  public static final b_2<Boolean> in_snapshot = new b_2<>(DeviceEvent.class, "in_snapshot");

  /**
   * Kept in the same column order as the SQL statements below.
   */
  public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{id, type, value, created_at, last_synced_at,
      in_snapshot};

  private final f dateConverter;

  public DeviceEvent_Table(com.raizlabs.android.dbflow.config.d db, com.raizlabs.android.dbflow.config.c_2 databaseHolder) {
    super(databaseHolder);
    // Both date columns share this one converter, taken from the database's converter registered
    // for Date.
    dateConverter = (f) db.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<DeviceEvent> getModelClass() {
    return DeviceEvent.class;
  }

  @Override
  public final String getTableName() {
    // The name is quoted with backticks, as are all identifiers in the queries below.
    return "`device_events`";
  }

  @Override
  public final DeviceEvent newInstance() {
    return new DeviceEvent();
  }

  @Override
  public final b_2 getProperty(String columnName) {
    // The cases match backtick-quoted names, so the input is normalised first. An unknown column
    // throws IllegalArgumentException.
    columnName = com.raizlabs.android.dbflow.d.c_2.c(columnName);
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
    // intValue narrows the database row id. Ids outside the int range would wrap.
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
  public final a_2[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DeviceEvent model) {
    // The id is omitted so that AUTOINCREMENT assigns it. Null dates are stored as SQL NULL, and
    // in_snapshot as 1 or 0.
    values.put("`type`", model.getType());
    values.put("`value`", model.getValue());
    values.put("`created_at`", model.getCreatedAt() != null ? dateConverter.a(model.getCreatedAt()) : null);
    values.put("`last_synced_at`", model.getLastSyncedAt() != null ? dateConverter.a(model.getLastSyncedAt()) : null);
    values.put("`in_snapshot`", model.isInSnapshot() ? 1 : 0);
  }

  @Override
  public final void bindToContentValues(ContentValues values, DeviceEvent model) {
    // The full form adds the id ahead of the insert columns.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(g statement, DeviceEvent model, int start) {
    // Positions are offset by start. With start 0 they are 1..5 for the five insert placeholders.
    // With start 1, as in bindToStatement, they are 2..6.
    statement.b(start + 1, model.getType());
    statement.b(start + 2, model.getValue());
    statement.a(start + 3, model.getCreatedAt() != null ? dateConverter.a(model.
        getCreatedAt()) : null);
    statement.a(start + 4, model.getLastSyncedAt() != null ? dateConverter.a(model.
        getLastSyncedAt()) : null);
    statement.a(start + 5, model.isInSnapshot() ? 1L : 0L);
  }

  @Override
  public final void bindToStatement(g statement, DeviceEvent model) {
    // The id takes position 1, and the other columns follow at 2..6, matching the six placeholders
    // of the compiled query.
    statement.a(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(g statement, DeviceEvent model) {
    // Seven placeholders: positions 1..6 are the SET columns and 7 is the WHERE id. The id is
    // therefore bound twice.
    statement.a(1, model.getId());
    statement.b(2, model.getType());
    statement.b(3, model.getValue());
    statement.a(4, model.getCreatedAt() != null ? dateConverter.a(model.getCreatedAt()) : null);
    statement.a(5, model.getLastSyncedAt() != null ? dateConverter.a(model.getLastSyncedAt()) : null);
    statement.a(6, model.isInSnapshot() ? 1L : 0L);
    statement.a(7, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(g statement, DeviceEvent model) {
    statement.a(1, model.getId());
  }

  @Override
  public final String getInsertStatementQuery() {
    // The id is left out so the database generates it. It is written only by the compiled
    // statement.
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
  public final void loadFromCursor(j cursor, DeviceEvent model) {
    model.setId(cursor.b("id"));
    model.setType(cursor.a("type"));
    model.setValue(cursor.a("value"));
    // getColumnIndex returns -1 when the column is not in the cursor. A missing or NULL column
    // passes null to the converter.
    int index_createdAt = cursor.getColumnIndex("created_at");
    if (index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
      model.setCreatedAt(dateConverter.a(cursor.getLong(index_createdAt)));
    } else {
      model.setCreatedAt(dateConverter.a((Long) null));
    }
    int index_lastSyncedAt = cursor.getColumnIndex("last_synced_at");
    if (index_lastSyncedAt != -1 && !cursor.isNull(index_lastSyncedAt)) {
      model.setLastSyncedAt(dateConverter.a(cursor.getLong(index_lastSyncedAt)));
    } else {
      model.setLastSyncedAt(dateConverter.a((Long) null));
    }
    int index_inSnapshot = cursor.getColumnIndex("in_snapshot");
    // A missing or NULL in_snapshot reads as false.
    if (index_inSnapshot != -1 && !cursor.isNull(index_inSnapshot)) {
      model.setInSnapshot(cursor.e(index_inSnapshot));
    } else {
      model.setInSnapshot(false);
    }
  }

  @Override
  public final boolean exists(DeviceEvent model, i wrapper) {
    // Ids of 0 or below count as unsaved and are rejected without running a query.
    return model.getId() > 0 && r.b().a(DeviceEvent.class).a(new q[]{getPrimaryConditionClause(model)}).b(wrapper);
  }

  @Override
  public final o getPrimaryConditionClause(DeviceEvent model) {
    // The primary key is only the id column.
    o clause = o.i();
    clause.b(id.b(model.getId()));
    return clause;
  }
}
