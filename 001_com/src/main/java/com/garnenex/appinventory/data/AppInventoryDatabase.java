/*
 * Holds both DBFlow tables of the inventory: installed-app records and per-package update
 * statuses. clean wipes every row of both. The two nested migrations reshape the schema. Each
 * getter hands out a new DAO on every call, and the DAOs keep no state of their own.
 */
package com.garnenex.appinventory.data;

import com.garnenex.appinventory.data.dao.AndroidAppDao;
import com.garnenex.appinventory.data.dao.AppUpdateStatusDao;
import com.garnenex.appinventory.data.model.AndroidApp;
import com.garnenex.appinventory.data.model.AppUpdateStatus;
import com.garnenex.base.util.Cleanable;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * DB
 */
public class AppInventoryDatabase implements Cleanable {

    public AppInventoryDatabase() {
    }

    @Override
    public void clean() {
        // App records are deleted before update statuses, each in its own statement.
        SQLite.delete(AndroidApp.class).execute();
        SQLite.delete(AppUpdateStatus.class).execute();
    }

    public static class DropAppDetailMigration extends com.raizlabs.android.dbflow.sql.migration.BaseMigration {
        @Override
        public void migrate(DatabaseWrapper database) {
            // IF EXISTS lets this run on databases that never had an appDetail table.
            database.execSQL("DROP TABLE IF EXISTS appDetail");
        }
    }

    public static class RecreateTablesMigration extends com.raizlabs.android.dbflow.sql.migration.BaseMigration {
        @Override
        public void migrate(DatabaseWrapper database) {
            // Both tables are dropped without IF EXISTS, so each must already exist. Each is then
            // rebuilt from the creation query DBFlow derives from the current model, and all
            // stored rows are discarded.
            database.execSQL("DROP TABLE " + AndroidApp.TABLE_NAME);
            database.execSQL("DROP TABLE app_update_status");
            database.execSQL(FlowManager.getModelAdapter(AndroidApp.class).getCreationQuery());
            database.execSQL(FlowManager.getModelAdapter(AppUpdateStatus.class).getCreationQuery());
        }
    }

    public AndroidAppDao getAndroidAppDao() {
        return new AndroidAppDao();
    };


    public AppUpdateStatusDao getAppUpdateStatusDao() {
        return new AppUpdateStatusDao();
    }
}
