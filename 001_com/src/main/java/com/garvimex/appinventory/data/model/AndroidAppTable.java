package com.garvimex.appinventory.data.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.c_2;
import com.raizlabs.android.dbflow.d.a.a.a_2;
import com.raizlabs.android.dbflow.d.a.a.b_2;
import com.raizlabs.android.dbflow.d.a.o;
import com.raizlabs.android.dbflow.d.a.q;
import com.raizlabs.android.dbflow.d.a.r;
import com.raizlabs.android.dbflow.structure.b.g;
import com.raizlabs.android.dbflow.structure.b.i;
import com.raizlabs.android.dbflow.structure.b.j;
import com.raizlabs.android.dbflow.structure.d;

/**
 * Column order is id, package_name, display_name, confidence_hash, sha1, system_app, last_used,
 * classification. Every query string and binding below depends on that order.
 */
public final class AndroidAppTable extends d {

    public static final b_2<Integer> idProperty = new b_2<Integer>(AndroidApp.class, "id");
    public static final b_2<String> packageNameProperty = new b_2<String>(AndroidApp.class, "package_name");
    public static final b_2<String> displayNameProperty = new b_2<String>(AndroidApp.class, "display_name");
    public static final b_2<String> confidenceHashProperty = new b_2<String>(AndroidApp.class, "confidence_hash");
    public static final b_2<String> sha1Property = new b_2<String>(AndroidApp.class, "sha1");
    public static final b_2<Boolean> systemAppProperty = new b_2<Boolean>(AndroidApp.class, "system_app");
    public static final b_2<Long> lastUsedProperty = new b_2<Long>(AndroidApp.class, "last_used");
    public static final b_2<String> classificationProperty = new b_2<String>(AndroidApp.class, "classification");
    public static final a_2[] allProperties = new a_2[]{AndroidAppTable.idProperty, AndroidAppTable.packageNameProperty, AndroidAppTable.displayNameProperty, AndroidAppTable.confidenceHashProperty, AndroidAppTable.sha1Property, AndroidAppTable.systemAppProperty, AndroidAppTable.lastUsedProperty, AndroidAppTable.classificationProperty};

    public AndroidAppTable(c_2 definition) {
        super(definition);
    }

    @Override
    public final void bindToContentValues(ContentValues values, Object model) {
        AndroidApp androidApp = (AndroidApp) model;
        // Only this path writes id into ContentValues; bindToInsertValues leaves it out so SQLite
        // assigns it.
        values.put("`id`", Integer.valueOf(androidApp.id));
        AndroidAppTable.bindValues(values, androidApp);
    }

    @Override
    public final void bindToDeleteStatement(g statement, Object model) {
        // Fills the single placeholder of getDeleteStatementQuery.
        statement.a(1, ((AndroidApp) model).id);
    }

    @Override
    public final void bindToInsertStatement(g statement, Object model, int start) {
        // With start 0, the values land at positions 1 to 7, matching the seven placeholders of
        // getInsertStatementQuery.
        AndroidAppTable.bindStatementValues(statement, ((AndroidApp) model), start);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Object model) {
        AndroidAppTable.bindValues(values, ((AndroidApp) model));
    }

    @Override
    public final void bindToStatement(g statement, Object model) {
        AndroidApp androidApp = (AndroidApp) model;
        statement.a(1, androidApp.id);
        // The id takes position 1 and start 1 shifts the rest to 2 to 8, matching the eight
        // placeholders of getCompiledStatementQuery.
        AndroidAppTable.bindStatementValues(statement, androidApp, 1);
    }

    @Override
    public final void bindToUpdateStatement(g statement, Object model) {
        AndroidApp androidApp = (AndroidApp) model;
        // The id is bound twice: position 1 for the SET clause and position 9 for the WHERE
        // clause.
        statement.a(1, androidApp.id);
        statement.b(2, androidApp.packageName);
        statement.b(3, androidApp.displayName);
        statement.b(4, androidApp.confidenceHash);
        statement.b(5, androidApp.sha1);
        // SQLite has no boolean type, so the flag is stored as INTEGER 1 or 0.
        long systemApp = 1;
        if(!androidApp.systemApp) {
            systemApp = 0;
        }

        statement.a(6, systemApp);
        statement.a(7, androidApp.lastUsed);
        statement.b(8, androidApp.classification);
        statement.a(9, androidApp.id);
    }

    @Override
    public final boolean exists(Object model, i wrapper) {
        // An id of 0 or below counts as never saved and skips the query; AUTOINCREMENT ids start
        // at 1.
        return ((AndroidApp) model).id > 0L && r.b().a(AndroidApp.class).a(new q[]{AndroidAppTable.buildPrimaryKeyCondition(((AndroidApp) model))}).b(wrapper);
    }

    @Override
    public final Class<AndroidApp> getModelClass() {
        return AndroidApp.class;
    }

    @Override
    public final Number getAutoIncrementingId(Object model) {
        return Integer.valueOf(((AndroidApp) model).id);
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        // Must name the AUTOINCREMENT column declared in getCreationQuery.
        return "id";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Unlike getInsertStatementQuery, this form supplies the id explicitly.
        return "INSERT INTO `android_app`(`id`,`package_name`,`display_name`,`confidence_hash`,`sha1`,`system_app`,`last_used`,`classification`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `android_app` SET `id`=?,`package_name`=?,`display_name`=?,`confidence_hash`=?,`sha1`=?,`system_app`=?,`last_used`=?,`classification`=? WHERE `id`=?";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `android_app`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `package_name` TEXT, `display_name` TEXT, `confidence_hash` TEXT, `sha1` TEXT, `system_app` INTEGER, `last_used` INTEGER, `classification` TEXT)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `android_app` WHERE `id`=?";
    }

    @Override
    public final b_2 getProperty(String columnName) {
        // Only the eight backtick-quoted column names match; any other name throws.
        switch(com.raizlabs.android.dbflow.d.c_2.c(columnName)) {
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

        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table\'s colu"
                + "mn");
    }

    /**
     * start is the position before the first bound value, so the columns occupy start+1 to
     * start+7.
     */
    private static void bindStatementValues(g statement, AndroidApp app, int start) {
        statement.b(start + 1, app.packageName);
        statement.b(start + 2, app.displayName);
        statement.b(start + 3, app.confidenceHash);
        statement.b(start + 4, app.sha1);
        long systemApp = 1;
        if(!app.systemApp) {
            systemApp = 0;
        }

        statement.a(start + 5, systemApp);
        statement.a(start + 6, app.lastUsed);
        statement.b(start + 7, app.classification);
    }

    /**
     * Leaves id out so an insert gets an AUTOINCREMENT value.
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
        values.put("`last_used`", Long.valueOf(app.lastUsed));
        values.put("`classification`", app.classification);
    }

    private static o buildPrimaryKeyCondition(AndroidApp app) {
        o condition = o.i();
        condition.b(AndroidAppTable.idProperty.b(Integer.valueOf(app.id)));
        return condition;
    }

    @Override  // com.raizlabs.android.dbflow.structure.d
    public final a_2[] getAllColumnProperties() {
        return AndroidAppTable.allProperties;
    }

    @Override  // com.raizlabs.android.dbflow.structure.d
    public final o getPrimaryConditionClause(Object model) {
        return AndroidAppTable.buildPrimaryKeyCondition(((AndroidApp) model));
    }

    @Override  // com.raizlabs.android.dbflow.structure.d
    public final String getInsertStatementQuery() {
        // id is omitted so SQLite assigns it; updateAutoIncrement then stores the new value back.
        return "INSERT INTO `android_app`(`package_name`,`display_name`,`confidence_hash`,`sha1`,`system_app`,`last_u"
                + "sed`,`classification`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override  // com.raizlabs.android.dbflow.structure.d
    public final void loadFromCursor(j cursor, Object model) {
        ((AndroidApp) model).id = cursor.b("id");
        ((AndroidApp) model).packageName = cursor.a("package_name");
        ((AndroidApp) model).displayName = cursor.a("display_name");
        ((AndroidApp) model).confidenceHash = cursor.a("confidence_hash");
        ((AndroidApp) model).sha1 = cursor.a("sha1");
        // A missing or NULL system_app column reads as false.
        int columnIndex = cursor.getColumnIndex("system_app");
        if(columnIndex == -1 || cursor.isNull(columnIndex)) {
            ((AndroidApp) model).systemApp = false;
        }
        else {
            ((AndroidApp) model).systemApp = cursor.e(columnIndex);
        }

        ((AndroidApp) model).lastUsed = cursor.d("last_used");
        ((AndroidApp) model).classification = cursor.a("classification");
    }

    @Override  // com.raizlabs.android.dbflow.structure.d
    public final Object newInstance() {
        return new AndroidApp();
    }

    @Override
    public final String getTableName() {
        return "`android_app`";
    }

    /**
     * intValue keeps only the low 32 bits, so an id above Integer.MAX_VALUE would wrap.
     */
    @Override  // com.raizlabs.android.dbflow.structure.d
    public final void updateAutoIncrement(Object model, Number id) {
        ((AndroidApp) model).id = id.intValue();
    }
}
