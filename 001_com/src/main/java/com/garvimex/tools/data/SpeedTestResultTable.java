/*
 * Maps SpeedTestResult objects to and from the speed_test_results SQLite table for DBFlow. It
 * holds column properties for building queries, the SQL text for create, insert, update and
 * delete, and binders that copy model fields into statements or ContentValues in the same column
 * order as that SQL. Reading goes the other way through loadFromCursor. The id column is
 * auto-incremented: inserts leave it out, and updateAutoIncrement writes the generated id back
 * onto the model.
 */
package com.garvimex.tools.data;

import android.content.ContentValues;

import com.garvimex.base.data.DateConverter;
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

public final class SpeedTestResultTable extends ModelAdapter {

    /**
     * Primary key / column: `id`
     */
    public static final Property<Integer> idProperty = new Property<>(SpeedTestResult.class, SpeedTestResult.COLUMN_ID);

    /**
     * Column: `network_name`
     */
    public static final Property<String> networkNameProperty = new Property<>(SpeedTestResult.class, SpeedTestResult.COLUMN_NETWORK_NAME);

    /**
     * Column: `network_type_name`
     */
    public static final Property<String> networkTypeNameProperty = new Property<>(SpeedTestResult.class, SpeedTestResult.COLUMN_NETWORK_TYPE_NAME);

    /**
     * Column: `isWiFi`
     */
    public static final Property<Boolean> wiFiProperty = new Property<>(SpeedTestResult.class, SpeedTestResult.COLUMN_IS_WIFI);

    /**
     * Column: `ping`
     */
    public static final Property<Integer> pingProperty = new Property<>(SpeedTestResult.class, SpeedTestResult.COLUMN_PING);

    /**
     * Column: `download`
     */
    public static final Property<Float> downloadProperty = new Property<>(SpeedTestResult.class, SpeedTestResult.COLUMN_DOWNLOAD);

    /**
     * Column: `upload`
     */
    public static final Property<Float> uploadProperty = new Property<>(SpeedTestResult.class, SpeedTestResult.COLUMN_UPLOAD);

    /**
     * Column: `created_at`
     */
    public static final TypeConvertedProperty<String, Date> createdAtProperty = new TypeConvertedProperty<>(SpeedTestResult.class, SpeedTestResult.COLUMN_CREATED_AT, true,
            new TypeConvertedProperty.TypeConverterGetter() {
                // Finds the converter for created_at by asking FlowManager for the table's
                // registered adapter and reading its converter field, so the property depends on
                // this adapter being registered for the class.
                @Override
                public final TypeConverter getTypeConverter(Class<?> table) {
                    return ((SpeedTestResultTable) FlowManager.getModelAdapter(table)).converter;
                }
            });

    /**
     * The order matches the column list of getCompiledStatementQuery, with id first and created_at
     * last.
     */
    public static final IProperty[] allColumns = {idProperty, networkNameProperty, networkTypeNameProperty, wiFiProperty, pingProperty, downloadProperty, uploadProperty, createdAtProperty};

    /**
     * This instance is what createdAtProperty hands to queries; the binders below call the static
     * DateConverter methods directly instead.
     */
    private final DateConverter converter = new DateConverter();

    public SpeedTestResultTable(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<SpeedTestResult> getModelClass() {
        return SpeedTestResult.class;
    }

    @Override
    public final String getTableName() {
        return "`speed_test_results`";
    }

    @Override
    public final Property getProperty(String columnName) {
        // The name is backtick-quoted before matching, so both "ping" and "`ping`" return
        // pingProperty; any name not in this table throws.
        switch (com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`":
                return idProperty;

            case "`network_name`":
                return networkNameProperty;

            case "`network_type_name`":
                return networkTypeNameProperty;

            case "`isWiFi`":
                return wiFiProperty;

            case "`ping`":
                return pingProperty;

            case "`download`":
                return downloadProperty;

            case "`upload`":
                return uploadProperty;

            case "`created_at`":
                return createdAtProperty;

            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        // Unlike the table name, this column name has no backticks.
        return "id";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return allColumns;
    }

    @Override
    public final void bindToContentValues(ContentValues values, Object object) {
        SpeedTestResult model = (SpeedTestResult) object;

        values.put("`network_name`", model.getNetworkName());

        values.put("`network_type_name`", model.getNetworkTypeName());

        // The boolean is stored as an INTEGER, 1 or 0, matching the isWiFi column type;
        // loadFromCursor reads it back through getBoolean.
        values.put("`isWiFi`", model.isWiFi() ? 1 : 0);

        values.put("`ping`", model.getPingMs());

        values.put("`download`", model.getDownloadMbps());

        values.put("`upload`", model.getUploadMbps());

        // A null date stays NULL in the column; any other date is stored as the TEXT that
        // DateConverter.formatForDb produces.
        values.put("`created_at`", model.getCreatedAt() != null ? DateConverter.formatForDb(model.getCreatedAt()) : null);

        values.put("`id`", model.getId());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Object object, int start) {
        SpeedTestResult model = (SpeedTestResult) object;

        statement.bindStringOrNull(start + 1, model.getNetworkName());

        statement.bindStringOrNull(start + 2, model.getNetworkTypeName());

        statement.bindNumberOrNull(start + 3, model.isWiFi() ? 1L : 0L);

        statement.bindNumberOrNull(start + 4, model.getPingMs());

        statement.bindNumberOrNull(start + 5, model.getDownloadMbps());

        statement.bindNumberOrNull(start + 6, model.getUploadMbps());

        statement.bindStringOrNull(start + 7, model.getCreatedAt() != null ? DateConverter.formatForDb(model.getCreatedAt()) : null);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Object object) {
        SpeedTestResult model = (SpeedTestResult) object;

        values.put("`network_name`", model.getNetworkName());

        values.put("`network_type_name`", model.getNetworkTypeName());

        values.put("`isWiFi`", model.isWiFi() ? 1 : 0);

        values.put("`ping`", model.getPingMs());

        values.put("`download`", model.getDownloadMbps());

        values.put("`upload`", model.getUploadMbps());

        values.put("`created_at`", model.getCreatedAt() != null ? DateConverter.formatForDb(model.getCreatedAt()) : null);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, Object object) {
        SpeedTestResult model = (SpeedTestResult) object;
        // The id takes placeholder 1 of the compiled insert, so the remaining fields must be
        // shifted by one, which is why start is 1.
        statement.bindNumberOrNull(1, model.getId());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Object object) {
        SpeedTestResult model = (SpeedTestResult) object;
        statement.bindNumberOrNull(1, model.getId());

        statement.bindStringOrNull(2, model.getNetworkName());

        statement.bindStringOrNull(3, model.getNetworkTypeName());

        statement.bindNumberOrNull(4, model.isWiFi() ? 1L : 0L);

        statement.bindNumberOrNull(5, model.getPingMs());

        statement.bindNumberOrNull(6, model.getDownloadMbps());

        statement.bindNumberOrNull(7, model.getUploadMbps());

        statement.bindStringOrNull(8, model.getCreatedAt() != null ? DateConverter.formatForDb(model.getCreatedAt()) : null);

        statement.bindNumberOrNull(9, model.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, Object object) {
        statement.bindNumberOrNull(1, ((SpeedTestResult) object).getId());
    }

    @Override
    public final boolean exists(Object object, DatabaseWrapper wrapper) {
        SpeedTestResult model = (SpeedTestResult) object;
        // An id of zero or less means the model has not been saved, so false is returned without
        // running the count query. Otherwise it checks for a row with the same id.
        return model.getId() > 0
                && SQLite.selectCountOf().from(SpeedTestResult.class).where(new SQLOperator[]{getPrimaryConditionClause(model)}).hasData(wrapper);
    }

    @Override
    public final String getInsertStatementQuery() {
        // No id column, so the row gets the next AUTOINCREMENT value.
        return "INSERT INTO `speed_test_results`(`network_name`,`network_type_name`,`isWiFi`,`ping`,`download`,`upload`,`created_at`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Includes the id, for binding a model whose key is already set; its placeholders are
        // filled by bindToStatement.
        return "INSERT INTO `speed_test_results`(`id`,`network_name`,`network_type_name`,`isWiFi`,`ping`,`download`,`upload`,`created_at`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `speed_test_results` SET `id`=?,`network_name`=?,`network_type_name`=?,`isWiFi`=?,`ping`=?,`download`=?,`upload`=?,`created_at`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // Only the primary key is bound here, by bindToDeleteStatement.
        return "DELETE FROM `speed_test_results` WHERE `id`=?";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes creation a no-op when the table is already present. AUTOINCREMENT on
        // id is what lets inserts omit the key.
        return "CREATE TABLE IF NOT EXISTS `speed_test_results`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `network_name` TEXT, `network_type_name` TEXT, `isWiFi` INTEGER, `ping` INTEGER, `download` REAL, `upload` REAL, `created_at` TEXT)";
    }

    @Override
    public final SpeedTestResult newInstance() {
        return new SpeedTestResult();
    }

    @Override
    public final Number getAutoIncrementingId(Object model) {
        // Returns the id as an Integer; an unsaved model reports its current value, which exists()
        // treats as unsaved when it is zero or less.
        return ((SpeedTestResult) model).getId();
    }

    @Override
    public final void updateAutoIncrement(Object model, Number id) {
        ((SpeedTestResult) model).setId(id.intValue());
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Object model) {
        // The primary key is the only condition, so exists() and any caller that uses this clause
        // match rows on id alone.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(idProperty.eq(((SpeedTestResult) model).getId()));
        return clause;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Object object) {
        SpeedTestResult model = (SpeedTestResult) object;
        // The ...OrDefault getters cover a column that is missing from the cursor or NULL. This
        // lets partial projections load without throwing.
        model.setId(cursor.getIntOrDefault(SpeedTestResult.COLUMN_ID));

        model.setNetworkName(cursor.getStringOrDefault(SpeedTestResult.COLUMN_NETWORK_NAME));

        model.setNetworkTypeName(cursor.getStringOrDefault(SpeedTestResult.COLUMN_NETWORK_TYPE_NAME));

        int indexiswifi = cursor.getColumnIndex(SpeedTestResult.COLUMN_IS_WIFI);
        // getColumnIndex returns -1 when the query did not select this column. Both that case and
        // a NULL value set WiFi to false, so a reused model never keeps a stale flag.
        if(indexiswifi != -1 && !cursor.isNull(indexiswifi)) {
            model.setWiFi(cursor.getBoolean(indexiswifi));
        } else {
            model.setWiFi(false);
        }

        model.setPingMs(cursor.getIntOrDefault(SpeedTestResult.COLUMN_PING));

        model.setDownloadMbps(cursor.getFloatOrDefault(SpeedTestResult.COLUMN_DOWNLOAD));

        model.setUploadMbps(cursor.getFloatOrDefault(SpeedTestResult.COLUMN_UPLOAD));

        int indexcreatedat = cursor.getColumnIndex(SpeedTestResult.COLUMN_CREATED_AT);
        // Same missing-or-NULL check as isWiFi, so only real text is parsed as a date.
        if(indexcreatedat != -1 && !cursor.isNull(indexcreatedat)) {
            model.setCreatedAt(DateConverter.parseFromDb(cursor.getString(indexcreatedat)));
        } else {
            // The null is still passed through the parser rather than leaving the field untouched,
            // so a reused model's previous date is overwritten.
            model.setCreatedAt(DateConverter.parseFromDb((String) null));
        }
    }
}
