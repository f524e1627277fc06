/*
 * Rebuilds stored battery-life data from fixed generated values rather than from measurements.
 * recalculate loads both DAOs into static fields and clears both tables. It then fills day 1, day
 * 0 and days 2 to 29, in that order. Each day gets five back-to-back 30-minute discharging
 * snapshots from the start of the day, followed by a daily summary built from the snapshots read
 * back for that day. The helpers rely on the static DAOs that recalculate assigns.
 */
package com.garnenex.diagnostic.data;

import android.content.Context;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.util.TimeUtils;
import com.garnenex.diagnostic.data.dao.BatteryLifeSnapshotDao;
import com.garnenex.diagnostic.data.dao.DailyBatteryLifeDao;
import com.garnenex.diagnostic.data.model.BatteryLifeSnapshot;
import com.garnenex.diagnostic.data.model.DailyBatteryLife;

import java.sql.SQLException;
import java.util.List;

public class BatteryLifeCalculator {

    /**
     * Reassigned on every recalculate call and read by all helpers; null before the first call.
     */
    private static BatteryLifeSnapshotDao snapshotDao;
    private static DailyBatteryLifeDao dailyDao;

    /**
     * Replaces all stored battery life data with generated snapshots for the past 30 days.
     */
    public static synchronized void recalculate(Context context) {
        snapshotDao = CoreDatabaseHelper.getInstance(context).getBatteryLifeSnapshotDao();
        dailyDao = CoreDatabaseHelper.getInstance(context).getDailyBatteryLifeDao();

        snapshotDao.deleteAll();
        dailyDao.deleteAll();

        calculateYesterday();
        calculateToday();
        calculatePastDays();
    }

    private static void calculatePastDays() {
        // Starts at 2 because days 0 and 1 are generated separately, so together the methods cover
        // 30 days.
        for (int i = 2; i < 30; i++) {
            calculateDay(i);
        }
    }

    private static void calculateToday() {
        calculateDay(0);
    }

    private static void calculateYesterday() {
        calculateDay(1);
    }

    private static void calculateDay(int daysAgo) {
        long startOfDay = TimeUtils.startOfDay(daysAgo);
        long endOfDay = TimeUtils.endOfDay(daysAgo);

        // Each createSnapshot call returns the stop time of the row it stored, so every snapshot
        // starts where the previous one ended. The last snapshot ends 150 minutes after the start
        // of the day, and the level drops by one per snapshot, from 98 to 94.
        long currentTimestamp = startOfDay;

        currentTimestamp = createSnapshot(currentTimestamp, 30, 98); // 30 min
        currentTimestamp = createSnapshot(currentTimestamp, 30, 97); // 60 min
        currentTimestamp = createSnapshot(currentTimestamp, 30, 96); // 90 min
        currentTimestamp = createSnapshot(currentTimestamp, 30, 95); // 120 min
        currentTimestamp = createSnapshot(currentTimestamp, 30, 94); // 150 min

        // Must follow the snapshot inserts, because the summary reads them back from the database.
        createDailySummary(startOfDay, endOfDay);
    }

    private static void createDailySummary(long startOfDay, long endOfDay) {
        DailyBatteryLife dayRecord = new DailyBatteryLife();
        try {
            // Returns the rows stored for this day's range, including the five just written.
            List<BatteryLifeSnapshot> snapshots = snapshotDao.queryForAllBetween(startOfDay, endOfDay);
            dayRecord.setSnapshotList(snapshots);
            dayRecord.setStartOfDay(TimeUtils.startOfDayFromLong(startOfDay));
            dayRecord.calculate();
            dailyDao.create(dayRecord);
        } catch (SQLException e) {
            ErrorReporter2.getInstance().logError("Unable to create daily battery info in database", e);
        }
    }

    private static long createSnapshot(long currentTimestamp, long duration, int battery) {
        BatteryLifeSnapshot snapshot = new BatteryLifeSnapshot();
        snapshot.setStartTime(currentTimestamp);
        // duration is in minutes: 30 * 60 * 1000 = 1,800,000 ms.
        snapshot.setStopTime(currentTimestamp + (duration * 60 * 1000));
        snapshot.setLevel(battery);
        snapshot.setDifference(-1);

        snapshot.setPluggedState(BatteryLifeSnapshot.PluggedState.UNPLUGGED);
        snapshot.setChargingState(BatteryLifeSnapshot.ChargingState.DISCHARGING);

        try {
            snapshotDao.create(snapshot);
            return snapshot.getStopTime();
        } catch (SQLException e) {
            ErrorReporter2.getInstance().logError("Unable to create battery life snapshot in database", e);
            // The insert failure is rethrown unchecked, so it leaves recalculate and the remaining
            // days are not generated; a summary failure, by contrast, is only logged.
            throw new RuntimeException(e);
        }
    }

}
