/*
 * Maps ClientFeature objects to rows of the client_features table and back, with the columns name
 * (the primary key), md_enabled and user_enabled. Boolean fields are stored as INTEGER values
 * through the Boolean converter taken from the database holder in the constructor. Each INSERT,
 * UPDATE and DELETE query string is paired with a bind method whose placeholder positions must
 * match it. The two typed properties reach the converter by looking up the adapter FlowManager has
 * registered for the table, so they work only once that adapter exists.
 */
package com.garvimex.base.data.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Adapter used to save / load {@link ClientFeature} rows from the database.
 */
public final class ClientFeatureTable extends com.raizlabs.android.dbflow.structure.ModelAdapter {

  /**
   * Set once in the constructor and shared by the bind methods, loadFromCursor and both typed
   * properties.
   */
  private final com.raizlabs.android.dbflow.converter.BooleanConverter booleanConverter;

  /**
   * Property for the `name` column, which is the primary key.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> NAME = new com.raizlabs.android.dbflow.sql.language.property.Property<>(ClientFeature.class, "name");

  /**
   * Property for the `md_enabled` column.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<Integer, Boolean> MD_ENABLED = new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<>(ClientFeature.class, "md_enabled", true,
      new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public final TypeConverter getTypeConverter(Class<?> table) {
          // The cast throws ClassCastException if the adapter registered for the given table is
          // not a ClientFeatureTable.
          return ((ClientFeatureTable)FlowManager.getModelAdapter(table)).booleanConverter;
        }
      });

  /**
   * Property for the `user_enabled` column.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<Integer, Boolean> USER_ENABLED = new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<>(ClientFeature.class, "user_enabled", true,
      new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public final TypeConverter getTypeConverter(Class<?> table) {
          return ((ClientFeatureTable)FlowManager.getModelAdapter(table)).booleanConverter;
        }
      });

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement,
      Object object) {
    // The DELETE query has a single placeholder, the name in its WHERE clause.
    sqLiteStatement.bindStringOrNull(1, ((ClientFeature) object).name);
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
      Object object) {
    ClientFeature model = (ClientFeature) object;
    // Keys are backtick-quoted column names; a null Boolean is stored as SQL NULL instead of being
    // passed to the converter.
    values.put("`name`",
        model.name != null ? model.name : null);
    values.put("`md_enabled`",
        model.mdEnabled != null ? booleanConverter.getDBValue(model.mdEnabled) : null);
    values.put("`user_enabled`",
        model.userEnabled != null ? booleanConverter.getDBValue(model.userEnabled) : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement,
      Object object, int start) {
    ClientFeature model = (ClientFeature) object;
    // The start offset lets a caller bind these three values after its own leading placeholders;
    // with start 0 they fill positions 1 to 3 of the INSERT.
    sqLiteStatement.bindStringOrNull(start + 1,
        model.name != null ? model.name : null);
    sqLiteStatement.bindNumberOrNull(start + 2,
        model.mdEnabled != null ? booleanConverter.getDBValue(model.mdEnabled) : null);
    sqLiteStatement.bindNumberOrNull(start + 3,
        model.userEnabled != null ? booleanConverter.getDBValue(model.userEnabled) : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement,
      Object object) {
    ClientFeature model = (ClientFeature) object;
    sqLiteStatement.bindStringOrNull(1,
        model.name != null ? model.name : null);
    sqLiteStatement.bindNumberOrNull(2,
        model.mdEnabled != null ? booleanConverter.getDBValue(model.mdEnabled) : null);
    sqLiteStatement.bindNumberOrNull(3,
        model.userEnabled != null ? booleanConverter.getDBValue(model.userEnabled) : null);
    // The fourth placeholder is the WHERE name=? of the UPDATE, bound to the same name as the SET,
    // so the row's key stays the same.
    sqLiteStatement.bindStringOrNull(4,
        model.name);
  }

  @Override
  public final boolean exists(Object model,
      DatabaseWrapper wrapper) {
    // Runs a count query restricted by the primary-key clause, so the answer depends only on the
    // name.
    return SQLite.selectCountOf().from(ClientFeature.class)
        .where(new SQLOperator[]{getPrimaryConditionClause(model)}).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(
      Object model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only name forms the key; the Boolean columns play no part in finding the row.
    clause.and(NAME.eq(((ClientFeature) model).name));
    return clause;
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Placeholder order must match bindToUpdateStatement: three SET values, then the key.
    return "UPDATE `client_features` SET `name`=?,`md_enabled`=?,`user_enabled`=? WHERE `name`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `client_features` WHERE `name`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Column order must match bindToInsertStatement and bindToInsertValues.
    return "INSERT INTO `client_features`(`name`,`md_enabled`,`user_enabled`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes a repeated run on an existing table do nothing.
    return "CREATE TABLE IF NOT EXISTS `client_features`(`name` TEXT, `md_enabled` INTEGER, `user_enabled` INTEGER, PRIMARY KEY(`name`))";
  }

  @Override
  public final Class<ClientFeature> getModelClass() {
    return ClientFeature.class;
  }

  @Override
  public final String getTableName() {
    return "`client_features`";
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.language.property.Property getProperty(
      String columnName) {
    // Adds backticks when they are missing, so both name and `name` match; for example md_enabled
    // becomes `md_enabled` and returns MD_ENABLED.
    columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`name`":
        return NAME;
      case "`md_enabled`":
        return MD_ENABLED;
      case "`user_enabled`":
        return USER_ENABLED;

      default:
        // Any column outside these three ends here, including names from other tables.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  public ClientFeatureTable(com.raizlabs.android.dbflow.config.DatabaseHolder definition,
      com.raizlabs.android.dbflow.config.DatabaseDefinition holder) {
    // The parameter names do not match their types: holder is the DatabaseDefinition passed to the
    // superclass.
    super(holder);
    // definition is the DatabaseHolder; the converter registered for Boolean is cast to
    // BooleanConverter.
    booleanConverter = (com.raizlabs.android.dbflow.converter.BooleanConverter) definition
        .getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final Object newInstance() {
    return new ClientFeature();
  }

  /**
   * Creates an array of properties associated with this database table.
   */
  public final static com.raizlabs.android.dbflow.sql.language.property.IProperty[] ALL_COLUMN_PROPERTIES = {NAME,MD_ENABLED,USER_ENABLED};

  @Override
  public final com.raizlabs.android.dbflow.sql.language.property.IProperty[] getAllColumnProperties() {
    // Returns the shared static array in the same column order as the INSERT query.
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor,
      Object object) {
    ClientFeature model = (ClientFeature) object;
    // Looked up by column name, so the order of columns in the cursor does not matter.
    model.name = cursor.getStringOrDefault("name");
    int index_MdEnabled = cursor.getColumnIndex("md_enabled");
    // A missing column (index -1) or a NULL value skips getInt and passes null to the converter; a
    // stored 1 is passed as Integer 1 and converted back to a Boolean.
    if (index_MdEnabled != -1 && !cursor.isNull(index_MdEnabled)) {
      model.mdEnabled = booleanConverter.getModelValue(Integer.valueOf(cursor.getInt(index_MdEnabled)));
    } else {
      model.mdEnabled = booleanConverter.getModelValue((Integer) null);
    }
    int index_UserEnabled = cursor.getColumnIndex("user_enabled");
    // Same handling as md_enabled: an absent or NULL column gives the converter null.
    if (index_UserEnabled != -1 && !cursor.isNull(index_UserEnabled)) {
      model.userEnabled = booleanConverter.getModelValue(Integer.valueOf(cursor.getInt(index_UserEnabled)));
    } else {
      model.userEnabled = booleanConverter.getModelValue((Integer) null);
    }
  }
}
