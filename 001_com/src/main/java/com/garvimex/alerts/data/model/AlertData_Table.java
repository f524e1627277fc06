/*
 * Maps AlertData to the `alerts` SQLite table for DBFlow. It supplies the creation, insert, update
 * and delete SQL, binds model fields to statement slots or ContentValues, and reads cursor rows
 * back into a model. Codes and states are stored as text through their own string forms, dates as
 * millisecond values from the Date converter, and expired as 1 or 0. The static Property objects
 * describe each column for query building; the type-converted ones find their converter by asking
 * FlowManager for this adapter. The slot numbering in each bind method must follow the column
 * order of the matching SQL string.
 */
package com.garvimex.alerts.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.AlertState;
import com.garvimex.base.data.converter.AlertCodeConverter;
import com.garvimex.base.data.converter.AlertStateConverter;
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

public final class AlertData_Table extends ModelAdapter<AlertData> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<>(AlertData.class, "id");

  /**
   * Resolved on each call: FlowManager returns the registered adapter for AlertData, and that
   * adapter's alertCodeConverter is handed back. A static property cannot reach an instance field
   * any other way.
   */
  public static final TypeConvertedProperty<String, AlertCode> code = new TypeConvertedProperty<>(AlertData.class, "code", new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public final TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((AlertData_Table)FlowManager.getModelAdapter(modelClass)).alertCodeConverter;
    }
  });

  public static final Property<Integer> priority = new Property<>(AlertData.class, "priority");

  public static final Property<String> data = new Property<>(AlertData.class, "data");

  public static final Property<String> message = new Property<>(AlertData.class, "message");

  public static final Property<String> action_url = new Property<>(AlertData.class, "action_url");

  public static final Property<String> title = new Property<>(AlertData.class, "title");

  public static final TypeConvertedProperty<String, AlertState> state = new TypeConvertedProperty<>(AlertData.class, "state", new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public final TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((AlertData_Table)FlowManager.getModelAdapter(modelClass)).stateConverter;
    }
  });

  public static final Property<String> instance_id = new Property<>(AlertData.class, "instance_id");

  public static final Property<Integer> notification_code = new Property<>(AlertData.class, "notification_code");

  /**
   * notified_at and created_at share the same Date converter instance.
   */
  public static final TypeConvertedProperty<Long, Date> notified_at = new TypeConvertedProperty<>(AlertData.class, "notified_at", new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public final TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((AlertData_Table)FlowManager.getModelAdapter(modelClass)).dateConverter;
    }
  });

  public static final TypeConvertedProperty<Long, Date> created_at = new TypeConvertedProperty<>(AlertData.class, "created_at", new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public final TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((AlertData_Table)FlowManager.getModelAdapter(modelClass)).dateConverter;
    }
  });

  public static final Property<Boolean> expired = new Property<>(AlertData.class, "expired");

  /**
   * Built directly, unlike the other two converters, which come from the database holder's
   * registry in the constructor.
   */
  public final AlertStateConverter stateConverter = new AlertStateConverter();

  public final DateConverter dateConverter;

  public final AlertCodeConverter alertCodeConverter;

  /**
   * The holder's converters for Date and AlertCode must be exactly DateConverter and
   * AlertCodeConverter, or these casts throw ClassCastException.
   */
  public AlertData_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    TypeConverter typeConverterForClass = holder.getTypeConverterForClass(Date.class);
    dateConverter = (DateConverter) typeConverterForClass;

    TypeConverter typeConverterForClass1 = holder.getTypeConverterForClass(AlertCode.class);
    alertCodeConverter = (AlertCodeConverter) typeConverterForClass1;
  }

  @Override
  public final Class<AlertData> getModelClass() {
    return AlertData.class;
  }

  @Override
  public final String getTableName() {
    return "`alerts`";
  }

  @Override
  public final AlertData newInstance() {
    return new AlertData();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so "id" and "`id`" both reach the same case.
    String nameAlias = QueryBuilder.quoteIfNeeded(name);
    switch (nameAlias) {
      case "`id`":
      return id;
    case "`code`":
      return code;
    case "`priority`":
      return priority;
    case "`data`":
      return data;
    case "`message`":
      return message;
    case "`action_url`":
      return action_url;
    case "`title`":
      return title;
    case "`state`":
      return state;
    case "`instance_id`":
      return instance_id;
    case "`notification_code`":
      return notification_code;
    case "`notified_at`":
      return notified_at;
    case "`created_at`":
      return created_at;
    case "`expired`":
      return expired;
    default:
      // Any name outside these 13 columns ends up here, including a column of another table.
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  /**
   * Called after an insert with the row id SQLite generated; longValue narrows any Number type to
   * the long field.
   */
  @Override
  public final void updateAutoIncrement(AlertData model, Number id) {
    model.setId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(AlertData model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  /**
   * id is AUTOINCREMENT, so the insert query omits it and the database assigns it.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `alerts`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `code` TEXT, `priority` INTEGER, `data` TEXT, `message` TEXT, `action_url` TEXT, `title` TEXT, `state` TEXT, `instance_id` TEXT, `notification_code` INTEGER, `notified_at` TEXT, `created_at` TEXT, `expired` INTEGER)";
  }

  /**
   * start is the offset before the first slot. With start 0 (the 12-placeholder insert query),
   * code goes to slot 1 and expired to slot 12. With start 1, as bindToStatement uses, they shift
   * to slots 2 and 13, after id in slot 1.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, AlertData model, int start) {
    String codeRefs = null;
    if (model.code != null) {
      // Calling getClass() on the converter only throws NullPointerException if the converter is
      // null. The code is written with toString, and loadFromCursor parses that string back with
      // AlertCode.forName.
      alertCodeConverter.getClass();
      codeRefs = model.code.toString();
    }
    ((BaseDatabaseStatement)statement).bindStringOrNull(start + 1, codeRefs);
    ((BaseDatabaseStatement)statement).bindNumberOrNull(start + 2, model.priority);
    ((BaseDatabaseStatement)statement).bindStringOrNull(start + 3, model.data);
    ((BaseDatabaseStatement)statement).bindStringOrNull(start + 4, model.message);
    ((BaseDatabaseStatement)statement).bindStringOrNull(start + 5, model.actionUrl);
    ((BaseDatabaseStatement)statement).bindStringOrNull(start + 6, model.title);
    String refs = null;
    if (model.state != null) {
      stateConverter.getClass();
      // State is written with toDbName and read back with fromDbName, so those two must stay
      // inverse.
      refs = model.state.toDbName();
    }
    ((BaseDatabaseStatement)statement).bindStringOrNull(start + 7, refs);
    ((BaseDatabaseStatement)statement).bindStringOrNull(start + 8, model.instanceId);
    ((BaseDatabaseStatement)statement).bindNumberOrNull(start + 9, model.notificationCode);
    Long refs1 = null;
    if (model.lastNotified != null) {
      dateConverter.getClass();
      // The Date converter turns the Date into a millisecond value; a null date leaves the slot
      // NULL instead.
      refs1 = dateConverter.getDBValue(model.lastNotified);
    }
    ((BaseDatabaseStatement)statement).bindNumberOrNull(start + 10, refs1);
    Long refs2 = null;
    if (model.createdAt != null) {
      dateConverter.getClass();
      refs2 = dateConverter.getDBValue(model.createdAt);
    }
    ((BaseDatabaseStatement)statement).bindNumberOrNull(start + 11, refs2);
    // SQLite has no boolean type, so expired is written as 1 or 0 and read back with
    // cursor.getBoolean.
    statement.bindLong(start + 12, model.expired ? 1L : 0L);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, AlertData model) {
    // Unlike bindToInsertValues, this includes id, so the values can target an existing row.
    contentValues.put("`id`", model.getId());
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, AlertData model) {
    String codeRefs = null;
    if (model.code != null) {
      alertCodeConverter.getClass();
      codeRefs = model.code.toString();
    }
    contentValues.put("`code`", codeRefs);
    contentValues.put("`priority`", model.priority);
    contentValues.put("`data`", model.data);
    contentValues.put("`message`", model.message);
    contentValues.put("`action_url`", model.actionUrl);
    contentValues.put("`title`", model.title);
    String refs = null;
    if (model.state != null) {
      stateConverter.getClass();
      refs = model.state.toDbName();
    }
    contentValues.put("`state`", refs);
    contentValues.put("`instance_id`", model.instanceId);
    contentValues.put("`notification_code`", model.notificationCode);
    Long refs1 = null;
    if (model.lastNotified != null) {
      dateConverter.getClass();
      refs1 = dateConverter.getDBValue(model.lastNotified);
    }
    contentValues.put("`notified_at`", refs1);
    Long refs2 = null;
    if (model.createdAt != null) {
      dateConverter.getClass();
      refs2 = dateConverter.getDBValue(model.createdAt);
    }
    contentValues.put("`created_at`", refs2);
    contentValues.put("`expired`", model.expired ? 1 : 0);
  }

  /**
   * Fills the 13 placeholders of getCompiledStatementQuery: id goes first, then the 12 other
   * columns from slot 2 onward.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, AlertData model) {
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * Only id is bound, matching the single placeholder of the delete query.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, AlertData model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `alerts`(`code`,`priority`,`data`,`message`,`action_url`,`title`,`state`,`instance_id`,`notification_code`,`notified_at`,`created_at`,`expired`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `alerts`(`id`,`code`,`priority`,`data`,`message`,`action_url`,`title`,`state`,`instance_id`,`notification_code`,`notified_at`,`created_at`,`expired`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // id appears twice, once as a SET target and once in WHERE, which is why bindToUpdateStatement
    // binds it to both slot 1 and slot 14.
    return "UPDATE `alerts` SET `id`=?,`code`=?,`priority`=?,`data`=?,`message`=?,`action_url`=?,`title`=?,`state`=?,`instance_id`=?,`notification_code`=?,`notified_at`=?,`created_at`=?,`expired`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `alerts` WHERE `id`=?";
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, AlertData model) {
    // Slots 2 to 13 repeat the insert binding as if start were 1. Any column added to the SQL must
    // be added here at the same position.
    statement.bindLong(1, model.getId());
    String codeRefs = null;
    if (model.code != null) {
      alertCodeConverter.getClass();
      codeRefs = model.code.toString();
    }
    ((BaseDatabaseStatement)statement).bindStringOrNull(2, codeRefs);
    ((BaseDatabaseStatement)statement).bindNumberOrNull(3, model.priority);
    ((BaseDatabaseStatement)statement).bindStringOrNull(4, model.data);
    ((BaseDatabaseStatement)statement).bindStringOrNull(5, model.message);
    ((BaseDatabaseStatement)statement).bindStringOrNull(6, model.actionUrl);
    ((BaseDatabaseStatement)statement).bindStringOrNull(7, model.title);
    String refs = null;
    if (model.state != null) {
      stateConverter.getClass();
      refs = model.state.toDbName();
    }
    ((BaseDatabaseStatement)statement).bindStringOrNull(8, refs);
    ((BaseDatabaseStatement)statement).bindStringOrNull(9, model.instanceId);
    ((BaseDatabaseStatement)statement).bindNumberOrNull(10, model.notificationCode);
    Long refs1 = null;
    if (model.lastNotified != null) {
      dateConverter.getClass();
      refs1 = dateConverter.getDBValue(model.lastNotified);
    }
    ((BaseDatabaseStatement)statement).bindNumberOrNull(11, refs1);
    Long refs2 = null;
    if (model.createdAt != null) {
      dateConverter.getClass();
      refs2 = dateConverter.getDBValue(model.createdAt);
    }
    ((BaseDatabaseStatement)statement).bindNumberOrNull(12, refs2);
    statement.bindLong(13, model.expired ? 1L : 0L);
    statement.bindLong(14, model.getId());
  }

  @Override
  public final boolean exists(AlertData model, DatabaseWrapper wrapper) {
    // An id of 0 or below is taken to mean not yet inserted, so no query runs and false is
    // returned. Otherwise a SELECT COUNT on the primary-key clause reports whether the row exists.
    if (model.getId() > 0) {
      Select select = SQLite.selectCountOf();
      From from = new From<>(select, AlertData.class);
      SQLOperator[] operators = {getPrimaryConditionClause(model)};
      return new Where<>(from, operators).hasData(wrapper);
    }
    return false;
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(AlertData model) {
    // The key clause is a single id equality, which exists above relies on.
    OperatorGroup clause = new OperatorGroup();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, AlertData model) {
    Cursor baseWrapperCursor = cursor.getWrappedCursor();
    // Every column is looked up by name, so a projection that lacks a column (index -1) is handled
    // like a NULL value rather than failing.
    int columnIndex = baseWrapperCursor.getColumnIndex("id");
    // A missing or NULL id loads as 0, which exists then treats as an unsaved row.
    model.setId(columnIndex != -1 && !baseWrapperCursor.isNull(columnIndex) ? baseWrapperCursor.getLong(columnIndex): 0);
    int valueIndex = cursor.getColumnIndex("code");
    if (valueIndex != -1 && !cursor.isNull(valueIndex)) {
      AlertCodeConverter converter = this.alertCodeConverter;
      String fieldValue = cursor.getString(valueIndex);
      converter.getClass();
      model.code = AlertCode.forName(fieldValue);
    } else {
      AlertCodeConverter converter = this.alertCodeConverter;
      converter.getClass();
      // Even a NULL code is passed to AlertCode.forName, so the loaded code is whatever forName
      // returns for null.
      model.code = AlertCode.forName(null);
    }
    columnIndex = baseWrapperCursor.getColumnIndex("priority");
    // The boxed Integer lets a NULL priority load as null instead of 0.
    model.priority = columnIndex != -1 && !baseWrapperCursor.isNull(columnIndex) ? baseWrapperCursor.getInt(columnIndex): null;
    // Strings come back as the cursor's default when the column is absent or NULL.
    model.data = cursor.getStringOrDefault("data");
    model.message = cursor.getStringOrDefault("message");
    model.actionUrl = cursor.getStringOrDefault("action_url");
    model.title = cursor.getStringOrDefault("title");
    valueIndex = cursor.getColumnIndex("state");
    if (valueIndex != -1 && !cursor.isNull(valueIndex)) {
      AlertStateConverter converter = this.stateConverter;
      String fieldValue = cursor.getString(valueIndex);
      converter.getClass();
      model.state = AlertState.fromDbName(fieldValue);
    } else {
      AlertStateConverter converter = this.stateConverter;
      converter.getClass();
      // State works the same way: fromDbName(null) decides the value, and the field's UNKNOWN
      // default is not kept on its own.
      model.state = AlertState.fromDbName(null);
    }
    model.instanceId = cursor.getStringOrDefault("instance_id");
    columnIndex = baseWrapperCursor.getColumnIndex("notification_code");
    // A NULL notification_code loads as null, replacing the field's default of 0.
    model.notificationCode = columnIndex != -1 && !baseWrapperCursor.isNull(columnIndex) ? baseWrapperCursor.getInt(columnIndex): null;
    columnIndex = cursor.getColumnIndex("notified_at");
    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
      DateConverter converter = this.dateConverter;
      long fieldValue = cursor.getLong(columnIndex);
      converter.getClass();
      // The stored milliseconds become a Date directly; a NULL column sets null.
      model.lastNotified = new Date(fieldValue);
    } else {
      DateConverter converter = this.dateConverter;
      converter.getClass();
      model.lastNotified = null;
    }
    columnIndex = cursor.getColumnIndex("created_at");
    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
      DateConverter converter = this.dateConverter;
      long fieldValue = cursor.getLong(columnIndex);
      converter.getClass();
      model.createdAt = new Date(fieldValue);
    } else {
      DateConverter converter = this.dateConverter;
      converter.getClass();
      // This overwrites the construction-time default, so a row with no created_at loads with
      // createdAt set to null.
      model.createdAt = null;
    }
    columnIndex = cursor.getColumnIndex("expired");
    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
      model.expired = cursor.getBoolean(columnIndex);
    } else {
      // A missing or NULL expired column reads as false.
      model.expired = false;
    }
  }

  /**
   * The order follows the table's columns. The same array is returned to every caller, so callers
   * must not modify it.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, code, priority, data, message, action_url, title, state, instance_id, notification_code, notified_at, created_at, expired};

  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

}
