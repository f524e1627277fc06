/*
 * Holds database helpers for the android_app table. runInTransaction wraps a block in one
 * transaction on the writable database registered under AppDatabaseHelper, and
 * createAndroidAppStore hands out a fresh DAO. The nested migrations change the table by adding
 * the last_used column, by dropping and recreating it from the AndroidApp model, or by stamping
 * last_used on every row.
 */
package com.garvimex.appinventory.data;

import com.garvimex.appinventory.data.dao.AndroidAppDao;
import com.garvimex.appinventory.data.model.AndroidApp;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class AppDatabaseHelper {

    public static void runInTransaction(Runnable runnable) {
        DatabaseWrapper database = FlowManager.getWritableDatabase(AppDatabaseHelper.class);
        database.beginTransaction();

        try {
            // If the runnable throws, setTransactionSuccessful is skipped, so endTransaction rolls
            // back all of its writes and the exception still propagates to the caller.
            runnable.run();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public static AndroidAppDao createAndroidAppStore() {
        return new AndroidAppDao();
    }

    /**
     * add the last_used column to the android_app table
     */
    public static final class AddLastUsedColumnMigration extends AlterTableMigration<AndroidApp> {

        public AddLastUsedColumnMigration() {
            super(AndroidApp.class);
        }

        @Override
        public final void onPreMigrate() {
            super.onPreMigrate();
            // Runs before the table migration and adds last_used as an INTEGER, the type the later
            // migrations fill with epoch milliseconds.
            addColumn(SQLiteType.INTEGER, "last_used");
        }
    }

    /**
     * drop and recreate the android_app table
     */
    public static final class RecreateAppTableMigration extends BaseMigration {
        @Override
        public final void migrate(DatabaseWrapper database) {
            // Dropping discards every stored row, classifications included, and the table is
            // rebuilt from the AndroidApp model's current creation query.
            database.execSQL("DROP TABLE android_app");
            database.execSQL(FlowManager.getModelAdapter(AndroidApp.class).getCreationQuery());
        }
    }

    /**
     * update last used column for all existing app inventory
     */
    public static final class LastUsedTimestampMigration extends BaseMigration {
        @Override
        public final void migrate(DatabaseWrapper database) {
            // Gives every existing row the same value, the migration time in milliseconds since
            // the epoch, so no row keeps an empty last_used.
            database.execSQL("Update 'android_app' set 'last_used' = " + System.currentTimeMillis());
        }
    };

    /**
     * update last used column for all existing app inventory
     */
    public static final class LastUsedMigration extends BaseMigration {
        @Override
        public final void migrate(DatabaseWrapper database) {
            database.execSQL("Update 'android_app' set 'last_used' = " + System.currentTimeMillis());
        }
    };

}
