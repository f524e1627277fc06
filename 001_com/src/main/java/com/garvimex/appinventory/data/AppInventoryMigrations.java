/*
 * Holds DBFlow migrations for the android_app table. They add an integer last_used column, stamp
 * every row's last_used with the current time, and drop and recreate the table from the model's
 * creation query. The classes share no state, and their order is set where they are registered
 * with the database.
 */
package com.garvimex.appinventory.data;

import com.garvimex.StringBuilders;
import com.garvimex.appinventory.data.dao.AndroidAppDao;
import com.garvimex.appinventory.data.model.AndroidApp;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.AndroidDatabase;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class AppInventoryMigrations {

    public static AppInventoryMigrations create() {
        return new AppInventoryMigrations();
    }

    /**
     * Returns a new DAO on every call; AndroidAppDao holds no fields, so instances are
     * interchangeable.
     */
    public final AndroidAppDao getAppDao() {
        return new AndroidAppDao();
    }

    public static final class AddLastUsedColumnMigration
            extends AlterTableMigration<AndroidApp> {
        public AddLastUsedColumnMigration() {
            super(AndroidApp.class);
        }

        @Override
        public final void onPreMigrate() {
            super.onPreMigrate();
            // Existing rows get NULL in the new column until an update such as
            // UpdateLastUsedMigration fills it.
            addColumn(SQLiteType.INTEGER, "last_used");
        }
    }

    public static final class UpdateLastUsedMigration extends BaseMigration {
        @Override
        public final void migrate(DatabaseWrapper databaseWrapper) {
            // With no WHERE clause, every existing row gets the same value, the current time in
            // milliseconds when the migration runs.
            String updateQuery = StringBuilders.newStringBuilder("Update 'android_app' set 'last_used' = ")
                    .append(System.currentTimeMillis())
                    .toString();
            ((AndroidDatabase) databaseWrapper).execSQL(updateQuery);
        }
    }

    public static final class RecreateAndroidAppTableMigration extends BaseMigration {

        @Override
        public final void migrate(final DatabaseWrapper databaseWrapper) {
            final AndroidDatabase db = (AndroidDatabase) databaseWrapper;
            // All stored rows are lost; the table is rebuilt empty from the current model's
            // schema, so later scans must refill it.
            db.execSQL("DROP TABLE android_app");
            final String query = FlowManager.getModelAdapter(AndroidApp.class).getCreationQuery();
            db.execSQL(query);
        }
    }

    public static final class UpdateLastUsedRetryMigration extends BaseMigration {
        @Override
        public final void migrate(final DatabaseWrapper databaseWrapper) {
            // Runs the same full-table timestamp update as UpdateLastUsedMigration.
            String updateQuery = StringBuilders.newStringBuilder("Update 'android_app' set 'last_used' = ")
                    .append(System.currentTimeMillis())
                    .toString();
            ((AndroidDatabase) databaseWrapper).execSQL(updateQuery);
        }
    }
}
