/*
 * Owns the ORMLite-backed SQLite database garnenex_core.db as a single shared instance for the
 * process. It creates the tables on first open and moves old schemas forward one version at a
 * time. Schema and migration failures are reported through ErrorReporter2, and most of them end in
 * clean(), which deletes the whole database file. The getters hand out DAOs for the mapped tables
 * and return null when ORMLite cannot build one. Key-value data is served from file storage, and
 * device events go through a repository that also merges a second event store.
 */
package com.garnenex.base.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.base.data.dao.DeviceEventDao;
import com.garnenex.base.data.dao.FileKeyValueDao;
import com.garnenex.base.data.dao.PerformanceMetricDao;
import com.garnenex.base.data.dao.PerformanceMetricKeyDao;
import com.garnenex.base.data.device.FeatureToggles;
import com.garnenex.base.data.model.ClientFeature;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.data.model.DeviceEvent;
import com.garnenex.base.data.model.KeyValue;
import com.garnenex.base.data.model.PerformanceMetric;
import com.garnenex.base.data.model.PerformanceMetricKey;
import com.garnenex.base.helper.LogTag;
import com.garnenex.base.util.Cleanable;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.util.StringUtils;
import com.garnenex.connectivitytest.data.model.AppStatistic;
import com.garnenex.diagnostic.data.dao.BatteryLifeSnapshotDao;
import com.garnenex.diagnostic.data.dao.DailyBatteryLifeDao;
import com.garnenex.diagnostic.data.model.BatteryLifeSnapshot;
import com.garnenex.diagnostic.data.model.DailyBatteryLife;
import com.garnenex.registration.status.RegistrationPreferences;
import com.garnenex.tips.data.dao.DeviceTipDao;
import com.garnenex.tips.data.model.DeviceTip;

import java.sql.SQLException;
import java.util.Date;

/**
 * Single helper for garnenex_core.db. The version passed to super drives onUpgrade, so a
 * schema change needs a higher version and a matching case.
 */
public class CoreDatabaseHelper extends OrmLiteSqliteOpenHelper implements Cleanable {

	private static final LogTag LOG = new LogTag("CoreDataHelper");

	/**
	 * The helper keeps only the application context, set in getInstance, so this static reference
	 * does not keep an Activity alive.
	 */
	@SuppressLint("StaticFieldLeak")
	private static volatile CoreDatabaseHelper instance;
	private static final Object LOCK = new Object();

	private PerformanceMetricKeyDao mPerformanceMetricKeyDao;

	private Context context;

	private CoreDatabaseHelper(Context context) {
		super(context, "garnenex_core.db", null, 27);
		this.context = context;
	}

	public static CoreDatabaseHelper getInstance(Context context) {

		// Double-checked locking: the volatile read skips the lock once the instance is set. The
		// second check inside the lock stops two threads that both passed the first check from
		// building two helpers.
		if (instance == null) {
			synchronized (LOCK) {
				if (instance == null) {
					instance = new CoreDatabaseHelper(context.getApplicationContext());
				}
			}
		}

		return instance;
	}

	/**
	 * Runs only when the database file does not exist yet. Every table a fresh install needs must
	 * be listed here as well as reached through onUpgrade.
	 */
	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		try {
			TableUtils.createTable(connectionSource, ClientFeature.class);
			TableUtils.createTable(connectionSource, DeviceEvent.class);
			TableUtils.createTable(connectionSource, AppStatistic.class);
			TableUtils.createTable(connectionSource, PerformanceMetricKey.class);
			TableUtils.createTable(connectionSource, PerformanceMetric.class);
			TableUtils.createTable(connectionSource, BatteryLifeSnapshot.class);
			TableUtils.createTable(connectionSource, DailyBatteryLife.class);
			TableUtils.createTable(connectionSource, DeviceTip.class);
		} catch (SQLException e) {
			ErrorReporter2.getInstance().logError("Unable to create schema", e);
			// A half-built schema is thrown away by deleting the file rather than left in place.
			clean();
		}
	}


	@Override
	public void clean() {
		context.deleteDatabase("garnenex_core.db");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		// Each pass applies the step for version i + 1, so an upgrade from 20 to 27 runs cases 21
		// through 27 in order. Versions with no case, namely 3, 6, 12 and 15, change nothing.
		for (int i = oldVersion; i < newVersion; i++) {
			switch (i + 1) {
			case 2:
				// Drop the ManagedCards table if it exists
				db.execSQL("DROP TABLE IF EXISTS managed_cards");
				// continue moves on to the next pass of the for loop, not just out of the switch.
				continue;
			case 4:
				// Drop the ManagedCards table if it exists
				db.execSQL("DROP TABLE IF EXISTS managed_cards");
				continue;
			case 5:
				// Drop the ManagedCards table if it exists
				db.execSQL("DROP TABLE IF EXISTS managed_cards");
				continue;
			case 7:

				try {
					DeviceEventDao deviceEventDao = getDeviceEventDao();
					// The new column defaults to 0, so existing rows read as not in a snapshot.
					deviceEventDao.executeRaw("ALTER TABLE `device_events` ADD COLUMN in_snapshot BOOLEAN DEFAULT 0;");
				} catch (SQLException e) {
					ErrorReporter2.getInstance().logError("Upgrading device_events failed.", e);
					clean();
				}

				continue;
			case 8:
			case 9:
			case 10:
			case 11:
			case 13:

				try {
					TableUtils.createTable(connectionSource, AppStatistic.class);
				} catch (SQLException e) {
					ErrorReporter2.getInstance().logError("Adding AppStatistic table failed.", e);
					clean();
				}

				continue;
			case 14:
			case 16:

				try {
					TableUtils.createTable(connectionSource, PerformanceMetricKey.class);
					TableUtils.createTable(connectionSource, PerformanceMetric.class);
				} catch (SQLException e) {
					ErrorReporter2.getInstance().logError("Adding performance metric tables failed", e);
					clean();
				}

				continue;
			case 17:
				try {
					db.execSQL("DROP TABLE IF EXISTS charge_rates;");
					db.execSQL("DROP TABLE IF EXISTS daily_charge_rate;");
					TableUtils.createTable(connectionSource, BatteryLifeSnapshot.class);
					TableUtils.createTable(connectionSource, DailyBatteryLife.class);
				} catch (SQLException e) {
					ErrorReporter2.getInstance().logError("Re-creating battery life tables failed.", e);
					clean();
				}

				continue;
			case 18:

				try {
					TableUtils.createTable(connectionSource, DeviceTip.class);
				} catch (SQLException e) {
					ErrorReporter2.getInstance().logError("Adding tips table failed", e);
					clean();
				}
				continue;

			case 19:
			case 23:
			case 24:
				try {
					// With ignoreErrors set to true, the drop tolerates a missing table. The table
					// is then rebuilt empty, so any stored tips are lost.
					TableUtils.dropTable(connectionSource, DeviceTip.class, true);
					TableUtils.createTable(connectionSource, DeviceTip.class);
				} catch (SQLException e) {
					ErrorReporter2.getInstance().logError("Re-creating tips table failed", e);
					clean();
				}
				continue;
			case 20:
				try {
					String[] badEntries = {"data_usage_counters","data_usage_history","data_usage_history_last_is_mobile"};
					for (String badEntry : badEntries) {
						KeyValue keyValue = new KeyValue(badEntry, "");
						// Each key is looked up by id through a KeyValue that carries only that
						// key. This runs on the SQL key_value table before step 22 moves the
						// remaining rows to file storage.
						KeyValue storedKeyValue = getDao(KeyValue.class).queryForSameId(keyValue);
						getDao(KeyValue.class).delete(storedKeyValue);
					}
				} catch (SQLException e) {
					// Unlike the other steps, a failure here is only logged and the database is
					// kept.
					ErrorReporter2.getInstance().logError("error upgrading to v20! ", e);
				}
				continue;
			case 21:
				// Drop the ManagedCards table if it exists
				db.execSQL("DROP TABLE IF EXISTS managed_cards");
				continue;
			case 22:
				// We moved the key_value table to file storage
				FileKeyValueDao fileKeyValueDao = new FileKeyValueDao(context);
				Cursor cursor = db.query("key_value", null, null, null, null, null, null, null);
				// On an empty table, moveToFirst returns false and isAfterLast is true, so the
				// loop body never runs.
				cursor.moveToFirst();
				int keyIdx = cursor.getColumnIndex("key");
				int valueIdx = cursor.getColumnIndex("value");
				int lastUpdatedIdx = cursor.getColumnIndex("last_updated");
				// A missing column gives getColumnIndex a result of -1. The copy is then skipped,
				// but the rows are still deleted below.
				if (keyIdx < 0 || valueIdx < 0 || lastUpdatedIdx < 0) {
					LOG.LOGE("Index out of range migrating KeyValueDao to file - key: " + keyIdx
						+ ", value: " + valueIdx + ", updated: " + lastUpdatedIdx);
				} else {
					while (!cursor.isAfterLast()) {
						try {
							String key = cursor.getString(keyIdx);
							String value = cursor.getString(valueIdx);
							long lastUpdated = cursor.getLong(lastUpdatedIdx);

							// Rows with an empty value are not copied to file storage.
							if (StringUtils.notEmpty(value)) {
								fileKeyValueDao.putString(key, value);
								fileKeyValueDao.setDate(key, new Date(lastUpdated));
							}
						} catch(IllegalStateException e) {
							// A row that fails to read is logged and skipped, so the remaining
							// rows still migrate.
							LOG.LOGE("Exception migrating KeyValueDao to file: " + e.toString());
						}
						cursor.moveToNext();
					}
				}
				cursor.close();
				// The rows are deleted, but the key_value table itself stays.
				db.delete("key_value", null, null);
				continue;
			case 25:

				try {
					ClientFeatureDao clientFeatureDao = getClientFeatureDao();
					// If adding the column fails, the table is dropped and re-created, which loses
					// its rows. The database file is deleted only if that also fails.
					clientFeatureDao.executeRaw("ALTER TABLE client_features ADD COLUMN override_server BOOLEAN DEFAULT 0;");
				} catch (SQLException e) {
					try {
						TableUtils.dropTable(connectionSource, ClientFeature.class, true);
						TableUtils.createTable(connectionSource, ClientFeature.class);
					} catch (SQLException e1) {
						ErrorReporter2.getInstance().logError("Adding server override column to client features table failed", e1);
						clean();
					}
				}

				continue;
			case 26:
				RegistrationPreferences preferences = RegistrationPreferences.create(context);
				CoreMetadata metadata = CoreMetadata.getInstance(context);
				// Carries the registration state into RegistrationPreferences: a registered device
				// gets the password enabled.
				preferences.setPasswordEnabled(metadata.isRegistered());
				continue;
			case 27:
				// Drop the alerts table
				db.execSQL("DROP TABLE IF EXISTS alerts;");
				continue;
			}
		}
	}

	/**
	 * Exposes the same ClientFeatureDao through the FeatureToggles interface, so this result can
	 * also be null.
	 */
	public FeatureToggles getClientFeatureRepository() {
		return getClientFeatureDao();
	}

	/**
	 * Returns null if ORMLite cannot create the DAO. The other getDao-based getters below follow
	 * the same pattern.
	 */
	public ClientFeatureDao getClientFeatureDao() {
		ClientFeatureDao dao = null;
		try {
			dao = getDao(ClientFeature.class);
		} catch (SQLException e) {
			ErrorReporter2.getInstance().logError("Unable to instantiate ClientFeatureDao", e);
		}
		return dao;
	}

	/**
	 * Builds a new repository on every call, merging this database's events with the alerts store.
	 */
	public DeviceEventRepository getDeviceEventStore() {
		return DeviceEventRepositoryImpl.create(context);
	}

	public DeviceEventDao getDeviceEventDao() {
		DeviceEventDao dao = null;
		try {
			dao = getDao(DeviceEvent.class);
		} catch (SQLException e) {
			ErrorReporter2.getInstance().logError("Unable to instantiate DeviceEventDao", e);
		}
		return dao;
	}

	/**
	 * Returns a new file-backed DAO on each call, since key-value data moved out of SQL in upgrade
	 * step 22.
	 */
	public FileKeyValueDao getKeyValueDao() {
		return new FileKeyValueDao(context);
	}

	public BatteryLifeSnapshotDao getBatteryLifeSnapshotDao() {
		BatteryLifeSnapshotDao dao = null;
		try {
			dao = getDao(BatteryLifeSnapshot.class);
		} catch (SQLException e) {
			ErrorReporter2.getInstance().logError("Unable to instantiate BatteryLifeSnapshotDao", e);
		}
		return dao;
	}

	public DailyBatteryLifeDao getDailyBatteryLifeDao() {
		DailyBatteryLifeDao dao = null;
		try {
			dao = getDao(DailyBatteryLife.class);
		} catch (SQLException e) {
			ErrorReporter2.getInstance().logError("Unable to instantiate DailyChargeRateDao", e);
		}
		return dao;
	}

	public PerformanceMetricKeyDao getPerformanceMetricKeyDao() {
		// The DAO is cached after the first success and wired to the PerformanceMetricDao. On
		// failure the field is reset to null so the next call tries again.
		if (mPerformanceMetricKeyDao == null) {
			try {
				mPerformanceMetricKeyDao = getDao(PerformanceMetricKey.class);
				PerformanceMetricDao performanceMetricDao = getDao(PerformanceMetric.class);
				mPerformanceMetricKeyDao.setPerformanceMetricDao(performanceMetricDao);
			} catch (SQLException e) {
				ErrorReporter2.getInstance().logError("Unable to instantiate PerformanceMetricKeyDao", e);
				mPerformanceMetricKeyDao = null;
			}
		}

		return mPerformanceMetricKeyDao;
	}

	public DeviceTipDao getDeviceTipDao() {
		DeviceTipDao dao = null;
		try {
			dao = getDao(DeviceTip.class);
		} catch (SQLException e) {
			ErrorReporter2.getInstance().logError("Unable to instantiate DeviceTipDao", e);
		}
		return dao;
	}
}
