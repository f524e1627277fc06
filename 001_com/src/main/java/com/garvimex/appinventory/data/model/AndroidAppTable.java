/*
 * Maps AndroidApp objects to and from the `android_app` SQLite table for DBFlow. It supplies the
 * table's SQL text, binds model fields into prepared statements or ContentValues, reads rows back
 * from cursors and builds the id-based primary-key condition. Parameters are bound by position, so
 * each bind method must follow the column order of its matching query string. The id column
 * auto-increments, so an insert either includes it (compiled statement) or leaves it out (insert
 * statement) and has the new key written back through updateAutoIncrement.
 */
package com.garvimex.appinventory.data.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class AndroidAppTable extends ModelAdapter {

    /**
     * Typed column properties for building queries; their names match the columns in
     * getCreationQuery.
     */
    public static final Property<Integer> idProperty = new Property<Integer>(AndroidApp.class, "id");
    public static final Property<String> packageNameProperty = new Property<String>(AndroidApp.class, "package_name");
    public static final Property<String> displayNameProperty = new Property<String>(AndroidApp.class, "display_name");
    public static final Property<String> confidenceHashProperty = new Property<String>(AndroidApp.class, "confidence_hash");
    public static final Property<String> sha1Property = new Property<String>(AndroidApp.class, "sha1");
    public static final Property<Boolean> systemAppProperty = new Property<Boolean>(AndroidApp.class, "system_app");
    public static final Property<Long> lastUsedProperty = new Property<Long>(AndroidApp.class, "last_used");
    public static final Property<String> classificationProperty = new Property<String>(AndroidApp.class, "classification");
    /**
     * Listed in table column order; getAllColumnProperties returns this same array.
     */
    public static final IProperty[] allProperties = new IProperty[]{AndroidAppTable.idProperty, AndroidAppTable.packageNameProperty, AndroidAppTable.displayNameProperty, AndroidAppTable.confidenceHashProperty, AndroidAppTable.sha1Property, AndroidAppTable.systemAppProperty, AndroidAppTable.lastUsedProperty, AndroidAppTable.classificationProperty};

    public AndroidAppTable(DatabaseDefinition definition) {
        super(definition);
    }

    @Override
    public final void bindToContentValues(ContentValues values, Object model) {
        AndroidApp androidApp = (AndroidApp) model;
        // Unlike bindToInsertValues, this includes the id, so the ContentValues describe a full
        // row.
        values.put("`id`", Integer.valueOf(androidApp.id));
        AndroidAppTable.bindValues(values, androidApp);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, Object model) {
        // Binds the only parameter of getDeleteStatementQuery.
        statement.bindNumberOrNull(1, ((AndroidApp) model).id);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Object model, int start) {
        // The start offset shifts the seven non-id parameters; with start 0 they fill positions 1
        // to 7 of getInsertStatementQuery, which leaves out id.
        AndroidAppTable.bindStatementValues(statement, ((AndroidApp) model), start);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Object model) {
        AndroidAppTable.bindValues(values, ((AndroidApp) model));
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, Object model) {
        AndroidApp androidApp = (AndroidApp) model;
        statement.bindNumberOrNull(1, androidApp.id);
        // Binding id at 1 and passing start 1 fills positions 2 to 8, matching the eight columns
        // of getCompiledStatementQuery.
        AndroidAppTable.bindStatementValues(statement, androidApp, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Object model) {
        // Positions 1 to 8 fill the SET list of getUpdateStatementQuery and position 9 fills its
        // WHERE id; the same id goes into both, so the row keeps its key.
        AndroidApp androidApp = (AndroidApp) model;
        statement.bindNumberOrNull(1, androidApp.id);
        statement.bindStringOrNull(2, androidApp.packageName);
        statement.bindStringOrNull(3, androidApp.displayName);
        statement.bindStringOrNull(4, androidApp.confidenceHash);
        statement.bindStringOrNull(5, androidApp.sha1);
        // The boolean is stored as an integer: true binds 1 and false binds 0.
        long systemApp = 1;
        if(!androidApp.systemApp) {
            systemApp = 0;
        }

        statement.bindNumberOrNull(6, systemApp);
        statement.bindNumberOrNull(7, androidApp.lastUsed);
        statement.bindStringOrNull(8, androidApp.classification);
        statement.bindNumberOrNull(9, androidApp.id);
    }

    @Override
    public final boolean exists(Object model, DatabaseWrapper wrapper) {
        // An id of 0 or less counts as never saved, and the short-circuit skips the count query;
        // otherwise a row with this id must exist.
        return ((AndroidApp) model).id > 0L && SQLite.selectCountOf().from(AndroidApp.class).where(new SQLOperator[]{AndroidAppTable.buildPrimaryKeyCondition(((AndroidApp) model))}).hasData(wrapper);
    }

    @Override
    public final Class<AndroidApp> getModelClass() {
        return AndroidApp.class;
    }

    @Override
    public final Number getAutoIncrementingId(Object model) {
        // Boxes the int key as a Number for DBFlow's auto-increment handling.
        return Integer.valueOf(((AndroidApp) model).id);
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Includes id, which pairs this query with bindToStatement.
        return "INSERT INTO `android_app`(`id`,`package_name`,`display_name`,`confidence_hash`,`sha1`,`system_app`,`last_used`,`classification`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `android_app` SET `id`=?,`package_name`=?,`display_name`=?,`confidence_hash`=?,`sha1`=?,`system_app`=?,`last_used`=?,`classification`=? WHERE `id`=?";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes repeated calls leave an existing table untouched.
        return "CREATE TABLE IF NOT EXISTS `android_app`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `package_name` TEXT, `display_name` TEXT, `confidence_hash` TEXT, `sha1` TEXT, `system_app` INTEGER, `last_used` INTEGER, `classification` TEXT)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `android_app` WHERE `id`=?";
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded wraps a bare name in backticks, so both "id" and "`id`" match the
        // backticked cases.
        switch(com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`": {
                return AndroidAppTable.idProperty;
            }
            case "`package_name`": {
                return AndroidAppTable.packageNameProperty;
            }
            case "`display_name`": {
                return AndroidAppTable.displayNameProperty;
            }
            case "`confidence_hash`": {
                return AndroidAppTable.confidenceHashProperty;
            }
            case "`sha1`": {
                return AndroidAppTable.sha1Property;
            }
            case "`system_app`": {
                return AndroidAppTable.systemAppProperty;
            }
            case "`last_used`": {
                return AndroidAppTable.lastUsedProperty;
            }
            case "`classification`": {
                return AndroidAppTable.classificationProperty;
            }
        }

        // Reached for any name outside the eight columns of this table.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table\'s colu"
                + "mn");
    }

    /**
     * Binds positions start+1 through start+7 in column order from package_name to classification;
     * for example, start 1 gives positions 2 to 8.
     */
    private static void bindStatementValues(DatabaseStatement statement, AndroidApp app, int start) {
        statement.bindStringOrNull(start + 1, app.packageName);
        statement.bindStringOrNull(start + 2, app.displayName);
        statement.bindStringOrNull(start + 3, app.confidenceHash);
        statement.bindStringOrNull(start + 4, app.sha1);
        long systemApp = 1;
        if(!app.systemApp) {
            systemApp = 0;
        }

        statement.bindNumberOrNull(start + 5, systemApp);
        statement.bindNumberOrNull(start + 6, app.lastUsed);
        statement.bindStringOrNull(start + 7, app.classification);
    }

    /**
     * Keys carry backticks, matching the quoted column names used in the SQL strings.
     */
    private static void bindValues(ContentValues values, AndroidApp app) {
        values.put("`package_name`", app.packageName);
        values.put("`display_name`", app.displayName);
        values.put("`confidence_hash`", app.confidenceHash);
        values.put("`sha1`", app.sha1);
        int systemApp = 1;
        if(!app.systemApp) {
            systemApp = 0;
        }

        values.put("`system_app`", Integer.valueOf(systemApp));
        // lastUsed is boxed as a long, while system_app was reduced above to a 0 or 1 integer.
        values.put("`last_used`", Long.valueOf(app.lastUsed));
        values.put("`classification`", app.classification);
    }

    /**
     * Shared by exists and getPrimaryConditionClause, and yields the single condition id = app.id.
     */
    private static OperatorGroup buildPrimaryKeyCondition(AndroidApp app) {
        OperatorGroup condition = OperatorGroup.clause();
        condition.and(AndroidAppTable.idProperty.is(Integer.valueOf(app.id)));
        return condition;
    }

    @Override  // com.raizlabs.android.dbflow.structure.ModelAdapter
    public final IProperty[] getAllColumnProperties() {
        return AndroidAppTable.allProperties;
    }

    @Override  // com.raizlabs.android.dbflow.structure.ModelAdapter
    public final OperatorGroup getPrimaryConditionClause(Object model) {
        return AndroidAppTable.buildPrimaryKeyCondition(((AndroidApp) model));
    }

    @Override  // com.raizlabs.android.dbflow.structure.ModelAdapter
    public final String getInsertStatementQuery() {
        // Omits id so SQLite assigns the next AUTOINCREMENT value.
        return "INSERT INTO `android_app`(`package_name`,`display_name`,`confidence_hash`,`sha1`,`system_app`,`last_u"
                + "sed`,`classification`) VALUES (?,?,?,?,?,?,?)";
    }

    /**
     * Each read falls back to a default when its column is absent or null; system_app is read by
     * hand so that an absent or NULL value becomes false.
     */
    @Override  // com.raizlabs.android.dbflow.structure.ModelAdapter
    public final void loadFromCursor(FlowCursor cursor, Object model) {
        ((AndroidApp) model).id = cursor.getIntOrDefault("id");
        ((AndroidApp) model).packageName = cursor.getStringOrDefault("package_name");
        ((AndroidApp) model).displayName = cursor.getStringOrDefault("display_name");
        ((AndroidApp) model).confidenceHash = cursor.getStringOrDefault("confidence_hash");
        ((AndroidApp) model).sha1 = cursor.getStringOrDefault("sha1");
        // getColumnIndex returns -1 when the cursor lacks the column.
        int columnIndex = cursor.getColumnIndex("system_app");
        if(columnIndex == -1 || cursor.isNull(columnIndex)) {
            ((AndroidApp) model).systemApp = false;
        }
        else {
            ((AndroidApp) model).systemApp = cursor.getBoolean(columnIndex);
        }

        ((AndroidApp) model).lastUsed = cursor.getLongOrDefault("last_used");
        ((AndroidApp) model).classification = cursor.getStringOrDefault("classification");
    }

    @Override  // com.raizlabs.android.dbflow.structure.ModelAdapter
    public final Object newInstance() {
        return new AndroidApp();
    }

    @Override
    public final String getTableName() {
        // Quoted with backticks, like the table name in the SQL strings.
        return "`android_app`";
    }

    /**
     * Writes the key SQLite generated back into the model after an insert, narrowed to int by
     * intValue.
     */
    @Override  // com.raizlabs.android.dbflow.structure.ModelAdapter
    public final void updateAutoIncrement(Object model, Number id) {
        ((AndroidApp) model).id = id.intValue();
    }
}
