/*
 * Maps ClientFeature objects to the client_features table, whose primary key is name, for DBFlow.
 * Each bind method writes name and the two flags into a prepared statement or ContentValues,
 * turning Boolean flags into integers through the BooleanConverter registered for Boolean and
 * binding null flags as SQL NULL; loadFromCursor does the reverse. The static properties fetch
 * that converter lazily from whatever adapter FlowManager has registered for the model class, so
 * that adapter must be registered before they convert values. exists and getPrimaryConditionClause
 * both match a row by name alone.
 */
package com.garvimex.base.data.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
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

public final class ClientFeatureAdapter extends ModelAdapter {
    /**
     * Taken from the database holder at construction; every flag conversion, including those of
     * the static properties, goes through it.
     */
    public final BooleanConverter booleanConverter;

    public static final Property<String> nameProperty = new Property<>(ClientFeature.class, "name");
    /**
     * The getter casts the registered adapter to ClientFeatureAdapter, so it throws
     * ClassCastException if another adapter type is registered for the model class.
     */
    public static final TypeConvertedProperty<Integer, Boolean> mdEnabledProperty = new TypeConvertedProperty<>(ClientFeature.class, "md_enabled", new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public final TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((ClientFeatureAdapter) FlowManager.getModelAdapter(modelClass)).booleanConverter;
        }
    });
    public static final TypeConvertedProperty<Integer, Boolean> userEnabledProperty = new TypeConvertedProperty<>(ClientFeature.class, "user_enabled", new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public final TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((ClientFeatureAdapter) FlowManager.getModelAdapter(modelClass)).booleanConverter;
        }
    });
    /**
     * Order matches the column order of the insert and update queries: name, md_enabled,
     * user_enabled.
     */
    public static final IProperty[] allProperties = {nameProperty, mdEnabledProperty, userEnabledProperty};

    public ClientFeatureAdapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // The cast assumes the holder's converter for Boolean is a BooleanConverter; otherwise
        // construction throws ClassCastException.
        this.booleanConverter = (BooleanConverter) holder.getTypeConverterForClass(Boolean.class);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, Object model) {
        // Only name is bound, as the single parameter of the delete query's WHERE clause.
        String name = ((ClientFeature) model).name;
        ((BaseDatabaseStatement) databaseStatement).bindStringOrNull(1, name);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, Object model, int i) {
        Integer mdEnabledValue;
        ClientFeature clientFeature = (ClientFeature) model;
        String name = clientFeature.name;
        int nameIndex = i + 1;
        BaseDatabaseStatement baseDatabaseStatement = (BaseDatabaseStatement) databaseStatement;
        baseDatabaseStatement.bindStringOrNull(nameIndex, name);
        Boolean mdEnabled = clientFeature.mdEnabled;
        // Starts null and is only set when userEnabled is non-null, so a null flag is bound as SQL
        // NULL.
        Integer userEnabledValue = null;
        if (mdEnabled != null) {
            // getClass() dereferences the converter, so a null converter fails with
            // NullPointerException before any conversion.
            this.booleanConverter.getClass();
            mdEnabledValue = booleanConverter.getDBValue(mdEnabled);
        } else {
            mdEnabledValue = null;
        }
        baseDatabaseStatement.bindNumberOrNull(i + 2, mdEnabledValue);
        Boolean userEnabled = clientFeature.userEnabled;
        if (userEnabled != null) {
            this.booleanConverter.getClass();
            userEnabledValue = booleanConverter.getDBValue(userEnabled);
        }
        baseDatabaseStatement.bindNumberOrNull(i + 3, userEnabledValue);
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, Object model) {
        Integer mdEnabledValue;
        ClientFeature clientFeature = (ClientFeature) model;
        contentValues.put("`name`", clientFeature.name);
        Boolean mdEnabled = clientFeature.mdEnabled;
        Integer userEnabledValue = null;
        if (mdEnabled != null) {
            this.booleanConverter.getClass();
            mdEnabledValue = booleanConverter.getDBValue(mdEnabled);
        } else {
            mdEnabledValue = null;
        }
        contentValues.put("`md_enabled`", mdEnabledValue);
        Boolean userEnabled = clientFeature.userEnabled;
        if (userEnabled != null) {
            this.booleanConverter.getClass();
            userEnabledValue = booleanConverter.getDBValue(userEnabled);
        }
        contentValues.put("`user_enabled`", userEnabledValue);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, Object model) {
        Integer mdEnabledValue;
        ClientFeature clientFeature = (ClientFeature) model;
        String name = clientFeature.name;
        BaseDatabaseStatement baseDatabaseStatement = (BaseDatabaseStatement) databaseStatement;
        baseDatabaseStatement.bindStringOrNull(1, name);
        Boolean mdEnabled = clientFeature.mdEnabled;
        Integer userEnabledValue = null;
        if (mdEnabled != null) {
            this.booleanConverter.getClass();
            mdEnabledValue = booleanConverter.getDBValue(mdEnabled);
        } else {
            mdEnabledValue = null;
        }
        baseDatabaseStatement.bindNumberOrNull(2, mdEnabledValue);
        Boolean userEnabled = clientFeature.userEnabled;
        if (userEnabled != null) {
            this.booleanConverter.getClass();
            userEnabledValue = booleanConverter.getDBValue(userEnabled);
        }
        baseDatabaseStatement.bindNumberOrNull(3, userEnabledValue);
        // The WHERE clause reuses the model's current name, so an update can only touch the row
        // that already has this name and writes the same name back.
        baseDatabaseStatement.bindStringOrNull(4, clientFeature.name);
    }

    @Override
    public final boolean exists(Object model, DatabaseWrapper databaseWrapper) {
        ClientFeature clientFeature = (ClientFeature) model;
        // Builds SELECT COUNT(*) FROM client_features WHERE name = ? and lets hasData decide
        // whether a matching row exists.
        Select select = SQLite.selectCountOf();
        From from = new From<>(select, ClientFeature.class);
        OperatorGroup operatorGroup = new OperatorGroup();
        operatorGroup.and(nameProperty.eq(clientFeature.name));
        SQLOperator[] operators = {operatorGroup};
        return new Where<>(from, operators).hasData(databaseWrapper);
    }

    /**
     * Returns the shared static array itself, so a caller that modifies it changes it for every
     * user of the adapter.
     */
    public final IProperty[] getAllColumnProperties() {
        return allProperties;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `client_features`(`name`,`md_enabled`,`user_enabled`) VALUES (?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // name is the only key column, so inserting a second feature with an existing name fails.
        return "CREATE TABLE IF NOT EXISTS `client_features`(`name` TEXT, `md_enabled` INTEGER, `user_enabled` INTEGER, PRIMARY KEY(`name`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `client_features` WHERE `name`=?";
    }

    @Override
    public final Class<ClientFeature> getModelClass() {
        return ClientFeature.class;
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Object model) {
        OperatorGroup operatorGroup = new OperatorGroup();
        operatorGroup.and(nameProperty.eq(((ClientFeature) model).name));
        return operatorGroup;
    }

    @Override
    public final Property getProperty(String name) {
        // quoteIfNeeded adds backticks when they are missing, so both name and `name` resolve to
        // the same property.
        String columnName = QueryBuilder.quoteIfNeeded(name);
        columnName.getClass();
        // Sentinel that matches none of the indices 0 to 2, so an unknown column falls through to
        // the exception.
        char c = 65535;
        // The hash switch only narrows the candidates; each case still confirms with equals before
        // choosing an index, so a colliding string cannot match the wrong column.
        switch (columnName.hashCode()) {
            case 469065351:
                if (columnName.equals("`md_enabled`")) {
                    c = 1;
                    break;
                }
                break;
            case -1441983787:
                if (columnName.equals("`name`")) {
                    c = 0;
                    break;
                }
                break;
            case 403755731:
                if (columnName.equals("`user_enabled`")) {
                    c = 2;
                    break;
                }
                break;
        }
        if (c == 0) {
            return nameProperty;
        }
        if (c == 1) {
            return mdEnabledProperty;
        }
        if (c == 2) {
            return userEnabledProperty;
        }
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }

    @Override
    public final String getTableName() {
        return "`client_features`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `client_features` SET `name`=?,`md_enabled`=?,`user_enabled`=? WHERE `name`=?";
    }

    @Override
    public final void loadFromCursor(FlowCursor flowCursor, Object model) {
        ClientFeature clientFeature = (ClientFeature) model;
        // Name is read by column name; each flag below checks both a missing column (index -1) and
        // a SQL NULL before reading.
        clientFeature.name = flowCursor.getStringOrDefault("name");
        int columnIndex = flowCursor.getColumnIndex("md_enabled");
        if (columnIndex == -1 || flowCursor.isNull(columnIndex)) {
            this.booleanConverter.getClass();
            clientFeature.mdEnabled = null;
        } else {
            BooleanConverter mdConverter = this.booleanConverter;
            int mdValue = flowCursor.getInt(columnIndex);
            mdConverter.getClass();
            // Only a stored 1 becomes true; any other integer, such as 0 or 2, becomes false.
            clientFeature.mdEnabled = mdValue == 1;
        }
        int userColumnIndex = flowCursor.getColumnIndex("user_enabled");
        if (userColumnIndex == -1 || flowCursor.isNull(userColumnIndex)) {
            this.booleanConverter.getClass();
            clientFeature.userEnabled = null;
            // Returns early so the branch below runs only when the column exists and holds a
            // value.
            return;
        }
        BooleanConverter userConverter = this.booleanConverter;
        int userValue = flowCursor.getInt(userColumnIndex);
        userConverter.getClass();
        clientFeature.userEnabled = userValue == 1;
    }

    @Override
    public final Object newInstance() {
        // Fresh instance with all fields null, filled in later by loadFromCursor.
        return new ClientFeature();
    }
}
