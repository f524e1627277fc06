/*
 * Handles a device update response by saving its statistics and keeping a two-month history of the
 * mean discharge rate in the key-value store. apply does nothing when the statistics are empty.
 * Otherwise it serializes them into the store and then calls storeBatteryHistory, which maintains
 * the current and previous history keys. The month comparator is recreated on every apply, before
 * storeBatteryHistory uses it.
 */
package com.garnenex.diagnostic.update;

import android.content.Context;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.FileKeyValueDao;
import com.garnenex.base.data.model.DeviceUpdateResponse;
import com.garnenex.base.update.request.DeviceUpdateResponseHandler;
import com.garnenex.base.util.CalendarMonthComparator;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.util.Maybe;
import com.garnenex.diagnostic.data.model.DeviceStatistics;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

public class BatteryHistoryUpdater extends DeviceUpdateResponseHandler {
    private CalendarMonthComparator monthComparator;

    @Override
    public void apply(Context context, DeviceUpdateResponse deviceUpdateResponse) {
        monthComparator = new CalendarMonthComparator();

        FileKeyValueDao keyValueDao = CoreDatabaseHelper.getInstance(context).getKeyValueDao();
        if (!deviceUpdateResponse.statistics.isEmpty()) {
            try {
                // A serialization failure is only logged, and the history update still runs.
                deviceUpdateResponse.statistics.writeToKvDao(keyValueDao);
            } catch (IOException e) {
                ErrorReporter2.getInstance().logError("Error serializing statistics", e);
            }
            storeBatteryHistory(keyValueDao, deviceUpdateResponse.statistics);
        }
    }

    private void storeBatteryHistory(FileKeyValueDao keyValueDao, DeviceStatistics statistics) {
        try {
            double meanRate = statistics.getMyMeanDischargeRate();
            String currentBatteryHistory = keyValueDao.readValue("battery_history_current");
            // The date stored with the current key. If it is missing, the epoch is used below.
            Maybe<Date> lastUpdated = keyValueDao.getDate("battery_history_current");

            if (currentBatteryHistory == null) {
                // No previous battery history, so initialize with current reading.
                keyValueDao.putString("battery_history_current", Double.toString(meanRate));
            } else {
                Calendar now = Calendar.getInstance();
                Calendar previous = Calendar.getInstance();
                if (lastUpdated.hasValue()) {
                    previous.setTime(lastUpdated.getValue());
                } else {
                    // With the epoch as fallback, any stored value counts as coming from a
                    // different month than now.
                    previous.setTime(new Date(0));
                }

                // Year and month are both compared, so the same month in another year also counts
                // as new. Within one calendar month nothing is written, so current keeps the first
                // reading of that month. Example: if the last update was in March and it is now
                // April, and the comparator reports the months as consecutive, March's value moves
                // to previous and April's rate becomes current.
                if (now.get(Calendar.YEAR) != previous.get(Calendar.YEAR) || now.get(Calendar.MONTH) != previous.get(Calendar.MONTH)) {
                    // A new month has started since the last update
                    if (monthComparator.isConsecutiveMonth(now, previous)) {
                        // The stored current value moves into the previous slot.
                        keyValueDao.putString("battery_history_previous", currentBatteryHistory);
                        keyValueDao.putString("battery_history_current", Double.toString(meanRate));
                    } else {
                        // Not a consecutive month, so the stored value is not kept as previous.
                        keyValueDao.remove("battery_history_previous");
                        keyValueDao.putString("battery_history_current", Double.toString(meanRate));
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including a failed read, is logged, and writes already made stay in
            // place.
            ErrorReporter2.getInstance().logError("Problem storing battery history during check in", e);
        }
    }
}
