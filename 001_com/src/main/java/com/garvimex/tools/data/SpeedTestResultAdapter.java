/*
 * Maps SpeedTestResult to the speed_test_results SQLite table for DBFlow. It supplies the table
 * schema and the SQL text for insert, update and delete, binds model fields to statement slots or
 * ContentValues, and reads them back from a cursor. The static Property objects describe each
 * column for query building. The created_at column passes through a DateTypeConverter held by each
 * adapter instance, which the TypeConvertedProperty reaches by asking FlowManager for the
 * registered adapter. The id column is auto-increment, so insert statements leave it out and
 * DBFlow writes the new id back through updateAutoIncrement.
 */
package com.garvimex.tools.data;

import android.content.ContentValues;
import android.database.Cursor;

import com.garvimex.base.data.DateTypeConverter;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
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

import java.util.Date;

public final class SpeedTestResultAdapter extends ModelAdapter<SpeedTestResult> {
    /**
     * Converts created_at between Date and its stored text; every bind and the cursor load go
     * through this instance.
     */
    public final DateTypeConverter dateConverter;

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<Integer> idProperty = new com.raizlabs.android.dbflow.sql.language.property.Property(SpeedTestResult.class, "id");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> networkNameProperty = new com.raizlabs.android.dbflow.sql.language.property.Property(SpeedTestResult.class, "network_name");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> networkTypeNameProperty = new com.raizlabs.android.dbflow.sql.language.property.Property(SpeedTestResult.class, "network_type_name");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<Boolean> isWiFiProperty = new com.raizlabs.android.dbflow.sql.language.property.Property(SpeedTestResult.class, "isWiFi");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<Integer> pingProperty = new com.raizlabs.android.dbflow.sql.language.property.Property(SpeedTestResult.class, "ping");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<Float> downloadProperty = new com.raizlabs.android.dbflow.sql.language.property.Property(SpeedTestResult.class, "download");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<Float> uploadProperty = new com.raizlabs.android.dbflow.sql.language.property.Property(SpeedTestResult.class, "upload");

    /**
     * The getter casts the adapter FlowManager returns for the model class to this type, so it
     * works only while a SpeedTestResultAdapter is registered for SpeedTestResult.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<java.lang.String, Date> createdAtProperty = new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<java.lang.String, Date>(SpeedTestResult.class, "created_at", new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public com.raizlabs.android.dbflow.converter.TypeConverter getTypeConverter(
                Class<?> modelClass) {
            return ((SpeedTestResultAdapter)FlowManager.getModelAdapter(modelClass)).dateConverter;
        }
    });

    /**
     * Columns appear in table order, the same order as the creation query and the compiled insert.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{idProperty, networkNameProperty, networkTypeNameProperty, isWiFiProperty, pingProperty, downloadProperty, uploadProperty, createdAtProperty};

    @Override
    public final Class<SpeedTestResult> getModelClass() {
        return SpeedTestResult.class;
    }

    @Override
    public final String getTableName() {
        // Backticks quote the table name the same way the SQL strings below do.
        return "`speed_test_results`";
    }

    public SpeedTestResultAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        dateConverter = new DateTypeConverter();
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final Property getProperty(String columnName) {
        // Quoting first lets callers pass names with or without backticks. For example,
        // network_name becomes `network_name` and matches the second case, while any unknown name
        // throws.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`": {
                return idProperty;
            }
            case "`network_name`": {
                return networkNameProperty;
            }
            case "`network_type_name`": {
                return networkTypeNameProperty;
            }
            case "`isWiFi`": {
                return isWiFiProperty;
            }
            case "`ping`": {
                return pingProperty;
            }
            case "`download`": {
                return downloadProperty;
            }
            case "`upload`": {
                return uploadProperty;
            }
            case "`created_at`": {
                return createdAtProperty;
            }
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void updateAutoIncrement(SpeedTestResult model, Number id) {
        // Receives the row id generated on insert and stores it on the model as an int.
        model.setId(id.intValue());
    }

    @Override
    public final Number getAutoIncrementingId(SpeedTestResult model) {
        return model.getId();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final String getCreationQuery() {
        // Booleans are stored as INTEGER 1 or 0, speeds as REAL, and created_at as TEXT produced
        // by the date converter.
        return "CREATE TABLE IF NOT EXISTS `speed_test_results`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `network_name` TEXT, `network_type_name` TEXT, `isWiFi` INTEGER, `ping` INTEGER, `download` REAL, `upload` REAL, `created_at` TEXT)";
    }

    @Override
    public final void bindToInsertStatement(
            DatabaseStatement statement,
            SpeedTestResult model,
            int start
    ) {
        // The cast gives access to bindStringOrNull and assumes the statement is a
        // BaseDatabaseStatement; any other implementation throws ClassCastException here.
        BaseDatabaseStatement baseStatement = (BaseDatabaseStatement) statement;
        // The seven non-id columns go into slots start+1 to start+7 in insert-query order. With
        // start 0 they fill getInsertStatementQuery; with start 1 they follow the id in
        // getCompiledStatementQuery.
        baseStatement.bindStringOrNull(1 + start,model.getNetworkName());
        baseStatement.bindStringOrNull(2 + start, model.getNetworkTypeName());
        statement.bindLong(3 + start, model.isWiFi() ? 1L : 0L);
        statement.bindLong(4 + start, model.getPingMs());
        statement.bindDouble(5 + start, model.getDownloadMbps());
        statement.bindDouble(6 + start, model.getUploadMbps());
        // A null date binds SQL NULL instead of being passed to the converter.
        baseStatement.bindStringOrNull(7 + start, model.getCreatedAt() != null ? dateConverter.getDBValue(model.getCreatedAt()) : null);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, SpeedTestResult model) {
        // The id takes slot 1 and the other columns take slots 2 to 8, matching the eight
        // placeholders of the compiled insert.
        statement.bindLong(1, model.getId());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(
            DatabaseStatement statement,
            SpeedTestResult model
    ) {
        // Slots 1 to 8 fill the SET list in column order and slot 9 fills the WHERE clause. Both
        // carry the model id, so the row keeps its key.
        statement.bindLong(1, model.getId());
        BaseDatabaseStatement baseStatement = (BaseDatabaseStatement) statement;
        baseStatement.bindStringOrNull(2,model.getNetworkName());
        baseStatement.bindStringOrNull(3, model.getNetworkTypeName());
        statement.bindLong(4, model.isWiFi() ? 1L : 0L);
        statement.bindLong(5, model.getPingMs());
        statement.bindDouble(6, model.getDownloadMbps());
        statement.bindDouble(7, model.getUploadMbps());
        baseStatement.bindStringOrNull(8, model.getCreatedAt() != null ? dateConverter.getDBValue(model.getCreatedAt()) : null);
        statement.bindLong(9, model.getId());
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `speed_test_results`(`id`,`network_name`,`network_type_name`,`isWiFi`,`ping`,`download`,`upload`,`created_at`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `speed_test_results`(`network_name`,`network_type_name`,`isWiFi`,`ping`,`download`,`upload`,`created_at`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `speed_test_results` SET `id`=?,`network_name`=?,`network_type_name`=?,`isWiFi`=?,`ping`=?,`download`=?,`upload`=?,`created_at`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `speed_test_results` WHERE `id`=?";
    }

    @Override
    public final void bindToInsertValues(ContentValues values, SpeedTestResult model) {
        // Keys keep their backticks to match the quoted column names. The id is left out so that
        // the database assigns it.
        values.put("`network_name`", model.getNetworkName());
        values.put("`network_type_name`", model.getNetworkTypeName());
        values.put("`isWiFi`", model.isWiFi() ? 1 : 0);
        values.put("`ping`", model.getPingMs());
        values.put("`download`", model.getDownloadMbps());
        values.put("`upload`", model.getUploadMbps());
        values.put("`created_at`", model.getCreatedAt() != null ? dateConverter.getDBValue(model.getCreatedAt()) : null);
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, SpeedTestResult model) {
        // The id is put first, then the remaining columns through bindToInsertValues.
        contentValues.put("`id`", model.getId());
        bindToInsertValues(contentValues, model);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, SpeedTestResult model) {
        // The single placeholder of the delete query is the id.
        statement.bindLong(1, model.getId());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, SpeedTestResult model) {
        // Missing or NULL columns fall back to defaults: the OrDefault getters supply their
        // defaults, and the explicit branches below use false, 0 or parseDate(null).
        model.setId(cursor.getIntOrDefault("id"));
        model.setNetworkName(cursor.getStringOrDefault("network_name"));
        model.setNetworkTypeName(cursor.getStringOrDefault("network_type_name"));
        int index_isWiFi = cursor.getColumnIndex("isWiFi");
        if (index_isWiFi != -1 && !cursor.isNull(index_isWiFi)) {
            model.setWiFi(cursor.getBooleanOrDefault(index_isWiFi));
        } else {
            model.setWiFi(false);
        }
        model.setPingMs(cursor.getIntOrDefault("ping"));
        // The speeds are read as floats from the wrapped Android cursor.
        Cursor cursor_download = cursor.getWrappedCursor();
        int index_download = cursor_download.getColumnIndex("download");
        if (index_download != -1 && !cursor_download.isNull(index_download)) {
            model.setDownloadMbps(cursor_download.getFloat(index_download));
        } else {
            model.setDownloadMbps(0);
        }
        Cursor cursor_upload = cursor.getWrappedCursor();
        int index_upload = cursor_upload.getColumnIndex("upload");
        if (index_upload != -1 && !cursor_upload.isNull(index_upload)) {
            model.setUploadMbps(cursor_upload.getFloat(index_upload));
        } else {
            model.setUploadMbps(0);
        }
        int index_createdAt = cursor.getColumnIndex("created_at");
        if (index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
            model.setCreatedAt(dateConverter.parseDate(cursor.getString(index_createdAt)));
        } else {
            // Whatever parseDate returns for null becomes createdAt, replacing the
            // construction-time default.
            model.setCreatedAt(dateConverter.parseDate(null));
        }
    }

    @Override
    public final boolean exists(SpeedTestResult model, DatabaseWrapper wrapper) {
        // An id of zero or less means the row was never inserted, so no query runs. Otherwise it
        // runs a count query filtered on id; for example, id 5 reports whether any row has id = 5.
        if (model.getId() > 0) {
            Select select = SQLite.selectCountOf();
            From<SpeedTestResult> from = new From<>(select, SpeedTestResult.class);
            OperatorGroup clause = new OperatorGroup();
            clause.and(idProperty.eq(model.getId()));
            SQLOperator[] operators = {clause};
            return new Where<>(from, operators).hasData(wrapper);
        }
        return false;
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(SpeedTestResult model) {
        // A row is identified by its id alone.
        OperatorGroup clause = new OperatorGroup();
        clause.and(idProperty.eq(model.getId()));
        return clause;
    }

    @Override
    public final SpeedTestResult newInstance() {
        // The new model's createdAt holds the current time until loadFromCursor overwrites it.
        return new SpeedTestResult();
    }
}
