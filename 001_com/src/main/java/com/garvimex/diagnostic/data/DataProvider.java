/*
 * Supplies DBFlow migrations that create the Setting and SpeedTestResult tables by running each
 * model adapter's creation query. It also has factories for the speed test query object and the
 * setting DAO.
 */
package com.garvimex.diagnostic.data;

import com.garvimex.diagnostic.data.dao.SettingDao;
import com.garvimex.diagnostic.data.model.Setting;
import com.garvimex.tools.data.SpeedTestResult;
import com.garvimex.tools.data.SpeedTestResultQuery;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class DataProvider {

    public static final class SettingMigration extends BaseMigration {

        @Override
        public final void migrate(DatabaseWrapper database) {
            database.execSQL(FlowManager.getModelAdapter(Setting.class).getCreationQuery());
        }
    }

    public static final class SpeedTestMigration extends BaseMigration {

        @Override
        public final void migrate(DatabaseWrapper database) {
            database.execSQL(FlowManager.getModelAdapter(SpeedTestResult.class).getCreationQuery());
        }
    }

    /**
     * Returns a new instance on every call, as createSettingDao does; nothing is cached.
     */
    public static SpeedTestResultQuery newSpeedTestStore() {
        return new SpeedTestResultQuery();
    }

    public static SettingDao createSettingDao() {
        return new SettingDao();
    }
}
