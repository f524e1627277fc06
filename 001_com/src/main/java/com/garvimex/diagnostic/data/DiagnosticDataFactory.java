/*
 * Creates DAO instances and supplies two DBFlow migrations. Each migration creates one table,
 * SpeedTestResult or Setting, by running that model adapter's creation query against the Android
 * database.
 */
package com.garvimex.diagnostic.data;

import com.garvimex.diagnostic.data.dao.SettingDao;
import com.garvimex.diagnostic.data.model.Setting;
import com.garvimex.tools.data.SpeedTestResult;
import com.garvimex.tools.data.EmptyDataHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.AndroidDatabase;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class DiagnosticDataFactory {

    /**
     * Each call returns a new factory; instances share no state.
     */
    public static DiagnosticDataFactory create() {
        return new DiagnosticDataFactory();
    }

    /**
     * Each call returns a new EmptyDataHolder; no instance is shared.
     */
    public final EmptyDataHolder createSpeedTestDao() {
        EmptyDataHolder speedTestResultDao = new EmptyDataHolder();
        return speedTestResultDao;
    }

    /**
     * Each call returns a new SettingDao, and its synchronized methods lock per instance, so two
     * DAOs from separate calls do not serialize against each other.
     */
    public final SettingDao createSettingDao() {
        SettingDao settingDao = new SettingDao();
        return settingDao;
    }

    public static final class SpeedTestResultTableMigration extends BaseMigration {

        public SpeedTestResultTableMigration() {
        }

        @Override
        public final void migrate(DatabaseWrapper database) {
            ((AndroidDatabase) database).execSQL(FlowManager.getModelAdapter(SpeedTestResult.class).getCreationQuery());
        }
    }

    public static final class SettingTableMigration extends BaseMigration {
        public SettingTableMigration() {
        }

        @Override
        public final void migrate(DatabaseWrapper database) {
            ((AndroidDatabase) database).execSQL(FlowManager.getModelAdapter(Setting.class).getCreationQuery());
        }
    }

}
