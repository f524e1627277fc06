package com.garnenex.appinventory.data;

import com.garnenex.appinventory.data.dao.AndroidAppDao;
import com.garnenex.appinventory.data.dao.AppUpdateStatusDao;
import com.garnenex.appinventory.data.model.AndroidApp;
import com.garnenex.appinventory.data.model.AppUpdateStatus;
import com.garnenex.base.util.Cleanable;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.d.a.r;
import com.raizlabs.android.dbflow.structure.b.i;

/**
 * DB
 */
public class AppInventoryDatabase implements Cleanable {

    public AppInventoryDatabase() {
    }

    /**
     * Empties both inventory tables but keeps the tables themselves.
     */
    @Override
    public void clean() {
        r.c(AndroidApp.class).h();
        r.c(AppUpdateStatus.class).h();
    }

    public static class DropAppDetailMigration extends com.raizlabs.android.dbflow.d.b.b_2 {
        @Override
        public void migrate(i database) {
            // IF EXISTS keeps this from failing on databases that never had appDetail.
            database.a("DROP TABLE IF EXISTS appDetail");
        }
    }

    public static class RecreateTablesMigration extends com.raizlabs.android.dbflow.d.b.b_2 {
        @Override
        public void migrate(i database) {
            // Plain DROP TABLE fails when the table is missing. Every stored row is lost, and both
            // tables are rebuilt from the current model definitions. The drops must come before
            // the creates.
            database.a("DROP TABLE " + AndroidApp.TABLE_NAME);
            database.a("DROP TABLE app_update_status");
            database.a(FlowManager.h(AndroidApp.class).getCreationQuery());
            database.a(FlowManager.h(AppUpdateStatus.class).getCreationQuery());
        }
    }

    public AndroidAppDao getAndroidAppDao() {
        return new AndroidAppDao();
    };


    public AppUpdateStatusDao getAppUpdateStatusDao() {
        return new AppUpdateStatusDao();
    }
}
