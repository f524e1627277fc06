/*
 * Records battery readings from ACTION_BATTERY_CHANGED intents as snapshots in five parallel lists
 * (level, timestamp, temperature, health, voltage). From them it derives the rate of level change,
 * the level difference, the average temperature and the dominant health. update feeds each intent
 * through addSample, which appends a snapshot, prunes old ones, tracks whether the device is
 * plugged in and when the current charge or discharge run began, then writes the whole history to
 * a key-value store as JSON. load replaces the in-memory state with that stored JSON through
 * restoreRecord. update and load hold a static lock shared by every instance; the query methods
 * read the lists without it.
 */
package com.garvimex.alerts.alert;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.StringUtils;
import com.garvimex.alerts.data.model.BatteryInfo;
import com.garvimex.alerts.data.model.ChargingType;
import com.garvimex.alerts.data.provider.BatteryDataProvider;
import com.garvimex.base.data.dao.KeyValueDao;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps a history of battery snapshots to calculate charge rate and other battery information
 */
public class BatteryHistory {
    /**
     * Ten minutes. It is the default window for the no-argument rate and level-difference queries,
     * and the minimum age used when pruning in addSample.
     */
    public static final long BATTERY_RUNTIME_WINDOW_MILLISECONDS = 10 * 60 * 1000;

    /**
     * Key used by the one-argument constructor; instances with different keys persist separate
     * histories in the same store.
     */
    public static final String DEFAULT_STORAGE_KEY = "battery_history";
    public String storageKey;
    public Context context;
    public KeyValueDao store;
    public BatteryDataProvider dataProvider;
    /**
     * Static, so update and load on any two instances, even ones with different storage keys,
     * exclude each other.
     */
    public static Object lock = new Object();

    public static final int HIGH_LEVEL = 80;

    public static final int MAX_LEVEL = 100;

    /**
     * Sentinel returned for an unreadable intent, and by the current-value getters when no
     * snapshot exists.
     */
    public static final int INVALID_LEVEL = -1;

    // One entry of timestamp, level, temperature, health and voltage is one snapshot
    public LinkedList<Integer> levels = new LinkedList<>();
    /**
     * Snapshots are appended at the tail, so index 0 is the oldest. Pruning, the getFirst/getLast
     * reads and the window scans rely on all five lists having the same length and order.
     */
    public LinkedList<Long> timestamps = new LinkedList<>();
    public LinkedList<Integer> temperatures = new LinkedList<>();
    public LinkedList<Integer> healths = new LinkedList<>();
    public LinkedList<Integer> voltages= new LinkedList<>();

    // When tracking of this history window started, for charge rate calculation
    public long startTimestamp = 0;

    // Whether the device is unplugged right now
    public boolean discharging = false;

    // Current charger
    public ChargingType charger = ChargingType.UNKNOWN;

    public BatteryHistory(Context context) {
        this(context, DEFAULT_STORAGE_KEY);
    }

    /**
     * The lists start empty; call load to bring back a persisted history.
     */
    public BatteryHistory(Context context, String storageKey) {
        this.context = context;
        this.store = new KeyValueDao(context);
        this.storageKey = storageKey;
        this.dataProvider = new BatteryDataProvider(context);
    }

    /**
     * Adds a snapshot of the battery level, temperature, health and voltage and drops snapshots that are older
     * than the time window
     */
    public final BatteryHistory addSample(Intent intent, long timeWindow, long currentTimestamp) {
        // The pruning age is the requested window or ten minutes, whichever is larger, plus two
        // minutes. A 5-minute window gives 10 + 2 = 12 minutes (720000 ms), and a 30-minute window
        // gives 32 minutes.
        long dropWindow = Math.max(timeWindow, BATTERY_RUNTIME_WINDOW_MILLISECONDS) + TimeUnit.MINUTES.toMillis(2);

        int absoluteLevel = getBatteryLevel(intent);
        // An unreadable level drops the whole intent: no snapshot, no charger update and no store.
        if(absoluteLevel == INVALID_LEVEL) {
            return this;
        }

        levels.add(absoluteLevel);
        timestamps.add(currentTimestamp);
        // Missing temperature or voltage extras are recorded as 0 and missing health as
        // BATTERY_HEALTH_UNKNOWN, so every list still gets an entry.
        temperatures.add(intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0));
        healths.add(intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN));
        voltages.add(intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0));

        // One iterator per list, advanced together, so each remove() deletes the same index from
        // all five lists.
        Iterator<Integer> levelsIter = levels.iterator();
        Iterator<Long> timestampsIter = timestamps.iterator();
        Iterator<Integer> temperaturesIter = temperatures.iterator();
        Iterator<Integer> healthsIter = healths.iterator();
        Iterator<Integer> voltagesIter = voltages.iterator();

        // Remove old values, keeping at least two snapshots
        while(levelsIter.hasNext() && timestampsIter.hasNext() && temperaturesIter.hasNext()
                && healthsIter.hasNext() && voltagesIter.hasNext() && levels.size() > 2) {
            // The size check is re-evaluated on every pass, so pruning stops once two snapshots
            // remain, even if both are old.
            long timestamp = timestampsIter.next();
            levelsIter.next();
            temperaturesIter.next();
            healthsIter.next();
            voltagesIter.next();

            // Only entries older than both the cutoff and now are removed, and the scan stops at
            // the first kept entry because later entries are newer. With now at 1000000 and a
            // 720000 drop window the cutoff is 280000: a snapshot at 200000 is removed, while one
            // at 300000 is kept and ends the loop.
            if(currentTimestamp > timestamp && currentTimestamp - dropWindow > timestamp) {
                levelsIter.remove();
                timestampsIter.remove();
                temperaturesIter.remove();
                healthsIter.remove();
                voltagesIter.remove();
            } else {
                break;
            }
        }

        //updating the best known ChargingType
        charger = dataProvider.getBatteryChargingType(intent);
        // A null charging type counts as UNKNOWN, and every type except UNPLUGGED counts as
        // charging.
        charger = charger == null ? ChargingType.UNKNOWN : charger;
        boolean newIsDischarging = charger.equals(ChargingType.UNPLUGGED);
        // Starting a new run (for initializing charge rate calculation)
        if (discharging != newIsDischarging) {
            // Only a change between plugged and unplugged starts a new run; switching from one
            // charger type to another keeps the current startTimestamp.
            discharging = newIsDischarging;
            // Mark where the new run started
            startTimestamp = currentTimestamp;
        }

        // The list is non-empty here because a snapshot was just added. Pulling the run start
        // forward to the oldest retained snapshot keeps it from predating data that pruning
        // removed.
        startTimestamp = Math.max(timestamps.getFirst(), startTimestamp);

        // Every accepted sample rewrites the full persisted record.
        store();
        return this;
    }

    /**
     * Estimate current rate (percent per millisecond). Ignores historical data older than specifiedTimeWindow
     * ms and data before the start of the current run
     *
     * @param specifiedTimeWindow time window in milliseconds to include in calculation
     * @return level change in percent per millisecond, or NaN if there is not enough data
     */
    public double getRatePercentPerMillisecond(final long specifiedTimeWindow) {
        Iterator<Integer> levelsIter = levels.iterator();
        Iterator<Long> timestampsIter = timestamps.iterator();

        // No snapshots gives NaN. The window below is measured back from the newest snapshot, not
        // from the current time.
        if (timestamps.isEmpty()) {
            return Double.NaN;
        }

        final long endTimeStamp = timestamps.getLast();
        final long startTime = endTimeStamp - specifiedTimeWindow;

        // The whole window must lie inside the current run. With the run starting at 100000, the
        // newest snapshot at 500000 and a 600000 window, startTime is -100000, which is earlier
        // than the run, so the result is NaN.
        if (startTime < startTimestamp) {
            return Double.NaN;
        }

        long timeStamp;
        final double currentLevel = getCurrentAbsoluteLevel();
        double level;
        double previousLevel = Double.NaN;
        // The interpolation anchor is the last snapshot before the window that is at or after the
        // run start; previousLevel stays NaN until such a snapshot is found.
        long previousTimeStamp = startTimestamp;

        while (levelsIter.hasNext() && timestampsIter.hasNext()) {
            timeStamp = timestampsIter.next();
            level = levelsIter.next();
            // The first snapshot at or after startTime decides the result, and the method returns
            // on it.
            if(timeStamp >= startTime) {
                if(!Double.isNaN(previousLevel)) {
                    // Interpolate the level at the start of the window
                    level = previousLevel + (level-previousLevel)/(timeStamp-previousTimeStamp)*(startTime-previousTimeStamp);
                    timeStamp = startTime;
                }
                // This is the change from that level to the newest level over the elapsed time, so
                // a rising level gives a positive rate. The span is zero, and the double division
                // gives infinity or NaN, in two cases: the first in-window snapshot is the newest
                // one and no anchor exists, or the window is 0.
                double result = (currentLevel - level)/(endTimeStamp - timeStamp);
                String debugBreadcrumb = "method: getRatePercentPerMillisecond, "
                        + " currentLevel: " + currentLevel + ", level: " + level + ", endTimeStamp: " + endTimeStamp + ", timeStamp: " + timeStamp +", result: " + result;
                // Records the inputs and result in the bug tracker's breadcrumbs for later
                // diagnosis.
                BugTracker.addBreadcrumb(BatteryHistory.class.getSimpleName(), debugBreadcrumb);
                return result;
            }
            // Snapshots from before the run start are never used as anchors.
            if(timeStamp >= startTimestamp) {
                previousLevel = level;
                previousTimeStamp = timeStamp;
            }
        }

        // Reached only when no snapshot is at or after startTime, as with a negative window.
        return Double.NaN;

    }

    /**
     * Estimate current rate (percent per millisecond) over the default runtime window, limited to a minimum rate
     * in the current direction
     *
     * @return rate percent per millisecond, or NaN if there is not enough data
     */
    public double getRatePercentPerMillisecond() {
        double result = getRatePercentPerMillisecond(BATTERY_RUNTIME_WINDOW_MILLISECONDS);

        // NaN is returned as is, so only infinity reaches the checks below, where it becomes NaN.
        if(Double.isNaN(result))
            return result;

        if (isDischarging()){
            if (Double.isNaN(result) || Double.isInfinite(result)) {
                result = Double.NaN;
            } else { // It is discharging, at least 100% in 72 hours.
                // Discharge rates are negative, so min keeps the rate at or below the floor. A
                // flat or rising level while unplugged, such as a result of 0, is replaced by the
                // floor.
                result = Math.min(result, -3.8580246913580245e-07);
            }
        } else { // isCharging
            if (Double.isNaN(result) || Double.isInfinite(result)) {
                result = Double.NaN;
            } else { // It is charging, at least 100% in 24 hours.
                // The mirror case: a flat or falling level while plugged in is raised to the
                // charging floor.
                result = Math.max(result, 1.1574074074074074e-06);
            }
        }

        return result;
    }

    /**
     * The int result widens to double, so the no-data sentinel Integer.MIN_VALUE comes back as
     * -2147483648.0.
     */
    public double getLevelDifference() {
        return getLevelDifference(BATTERY_RUNTIME_WINDOW_MILLISECONDS);
    }

    /**
     * Returns the newest level minus the level of the first snapshot at or after the window start,
     * without interpolation, and with the same empty and run-start checks as the rate query.
     * Levels 40 at 0, 42 at 300000 and 45 at 600000 with a 400000 window give startTime 200000, so
     * the result is 45 - 42 = 3.
     */
    public int getLevelDifference(long timeWindow) {
        Iterator<Integer> levelsIter = levels.iterator();
        Iterator<Long> timestampsIter = timestamps.iterator();

        if (timestamps.isEmpty()) {
            // Integer.MIN_VALUE marks no data, here and in the other no-result returns.
            return Integer.MIN_VALUE;
        }

        final long endTimeStamp = timestamps.getLast();
        int currentLevel = getCurrentAbsoluteLevel();

        final long startTime = endTimeStamp - timeWindow;
        if (startTime < startTimestamp) {
            return Integer.MIN_VALUE;
        }

        while (levelsIter.hasNext() && timestampsIter.hasNext()) {
            long timeStamp = timestampsIter.next();
            int level = levelsIter.next();
            if(timeStamp >= startTime) {
                int result = currentLevel - level;
                String debugBreadcrumb = "method: getLevelDifference, " +
                        "currentLevel: " + currentLevel + ", level: " + level + ", endTimeStamp: " + endTimeStamp + ", timeStamp: " + timeStamp +", result: " + result;
                BugTracker.addBreadcrumb(BatteryHistory.class.getSimpleName(), debugBreadcrumb);
                return result;
            }
        }

        return Integer.MIN_VALUE;
    }

    /**
     * A plain mean of the stored temperature values of snapshots at or after the newest timestamp
     * minus the window. Unlike the rate queries it ignores the run start, so it can span plugged
     * and unplugged periods. The result is NaN when the history is empty or no snapshot falls in
     * the window.
     */
    public double getAverageTemperature(long specifiedTimeWindow) {
        Iterator<Integer> temperaturesIter = temperatures.iterator();
        Iterator<Long> timestampsIter = timestamps.iterator();
        if (timestamps.isEmpty()) {
            return Double.NaN;
        }

        final long startTime = timestamps.getLast() - specifiedTimeWindow;

        double accumulatedTemperature = 0;
        double n = 0;
        while (temperaturesIter.hasNext() && timestampsIter.hasNext()) {
            long timeStamp = timestampsIter.next();
            double temp = temperaturesIter.next();
            if(timeStamp >= startTime) {
                accumulatedTemperature += temp;
                n++;
            }
        }

        return n > 0 ? accumulatedTemperature / n : Double.NaN;
    }

    /**
     * Returns the health value that lasted longest in the window, mapped by the data provider; a
     * window of 0 or less uses the newest raw health. Otherwise the walk goes from newest to
     * oldest, crediting each snapshot with the time until the next newer one, and includes the
     * first snapshot before the window with its full gap. Example: health 2 at 0, 3 at 300000 and
     * 2 at 600000 with a 400000 window. Health 2 gets 0, 3 gets 300000, then 2 gets 300000 more;
     * ties go to the later-visited, older snapshot, so 2 wins.
     */
    @NonNull
    public BatteryInfo.Health getBatteryHealth(long specifiedTimeWindow) {

        // Integer.MAX_VALUE means no health was found and leads to NOT_ENOUGH_DATA.
        int mostCommonHealthLevel = Integer.MAX_VALUE;

        if(!timestamps.isEmpty()) {

            if(specifiedTimeWindow <= 0) {
                mostCommonHealthLevel = healths.getLast();
            } else {

                final long endTime = timestamps.getLast();
                final long startTime = endTime - specifiedTimeWindow;

                // If the oldest snapshot is newer than the window start, the history is too short
                // and the result is NOT_ENOUGH_DATA.
                if(timestamps.getFirst() <= startTime) {

                    ListIterator<Integer> healthsIter = healths.listIterator(healths.size());
                    ListIterator<Long> timestampsIter = timestamps.listIterator(timestamps.size());

                    long mostDuration = Long.MIN_VALUE;
                    long timeStampBefore = endTime;
                    Map<Integer, Long> healthDurationsMap = new HashMap<>();

                    while (timestampsIter.hasPrevious()) {
                        long timeStamp = timestampsIter.previous();
                        int health = healthsIter.previous();
                        Long duration = healthDurationsMap.get(health);
                        duration = null == duration ? timeStampBefore - timeStamp : timeStampBefore - timeStamp + duration;
                        healthDurationsMap.put(health, duration);

                        if (duration >= mostDuration) {
                            mostDuration = duration;
                            mostCommonHealthLevel = health;
                        }

                        if(timeStamp < startTime) {
                            break;
                        } else {
                            timeStampBefore = timeStamp;
                        }
                    }
                }
            }
        }


        if(mostCommonHealthLevel != Integer.MAX_VALUE) {
            return this.dataProvider.getBatteryHealth(mostCommonHealthLevel);
        } else {
            return BatteryInfo.Health.NOT_ENOUGH_DATA;
        }
    }

    /**
     * Estimate current charge rate (percent per millisecond). Ignores historical data older than specifiedTimeWindow
     * ms and data before the start of the current run
     *
     * @param specifiedTimeWindow time window in milliseconds to include in calculation
     * @return charge rate percent per millisecond, or NaN while discharging
     */
    public double getChargeRatePercentPerMillisecond(long specifiedTimeWindow) {
        // Uses the plugged-in state from the last accepted sample. While charging, the rate is
        // returned unclamped, unlike the no-argument rate query.
        if (isDischarging()) {
            return Double.NaN;
        }

        return getRatePercentPerMillisecond(specifiedTimeWindow);
    }

    @NonNull
    public ChargingType getCharger() {
        return charger != null ? charger : ChargingType.UNKNOWN;
    }

    public int getCurrentAbsoluteLevel() {
        // These current-value getters return the newest snapshot, or INVALID_LEVEL when the
        // history is empty.
        return (levels.isEmpty()) ? INVALID_LEVEL : levels.getLast();
    }

    public BatteryInfo getCurrentBatteryInfo(){
        // Reads live data from the provider, not from the recorded history.
        return this.dataProvider.getCurrentBatteryInfo();
    }

    public int getCurrentBatteryVoltage() {
        return voltages.isEmpty() ? INVALID_LEVEL : voltages.getLast();
    }

    public float getCurrentRelativeLevel() {
        // Gives the level as a fraction: 85 gives 0.85, and an empty history gives -1/100 = -0.01.
        return getCurrentAbsoluteLevel() / (float) MAX_LEVEL;
    }

    public int getCurrentTemperature() {
        return temperatures.isEmpty() ? INVALID_LEVEL : temperatures.getLast();
    }

    /**
     * Returns the live list, not a copy; callers that change it must keep all five lists the same
     * length and order.
     */
    public LinkedList<Integer> getHealthList() {
        return healths;
    }

    public LinkedList<Integer> getLevelList() {
        return levels;
    }

    /**
     * Returns a copy of the level list
     */
    @SuppressWarnings("unchecked")
    public LinkedList<Integer> getLevelListCopy() {
        // clone gives a separate list holding the same Integer objects, so changing it leaves the
        // history untouched.
        return (LinkedList<Integer>) levels.clone();
    }

    public LinkedList<Integer> getTempList() {
        return temperatures;
    }

    public LinkedList<Long> getTimestamps() {
        return timestamps;
    }

    public LinkedList<Integer> getVoltageList() {
        return voltages;
    }

    public boolean isCharging() {
        // True for any charger other than UNPLUGGED, including UNKNOWN.
        return !isDischarging();
    }

    public boolean isDischarging() {
        return discharging;
    }

    public BatteryHistory load() {
        // Loads under the shared lock so it cannot interleave with an update writing the same
        // lists.
        synchronized (lock) {
            return restoreRecord();
        }
    }

    public void log(double chargeRate) {
        // Pulls live battery info for current and status alongside the recorded history, and
        // writes the whole history into one breadcrumb.
        BatteryInfo currentBatteryInfo = dataProvider.getCurrentBatteryInfo();
        String debugBreadcrumb =
                "isDischarging: " + isDischarging() +
                        ", startTimestamp: " + startTimestamp +
                        ", chargingType: " + charger.toString() +
                        ", calculatedChargeRate: " + chargeRate +
                        ", totalSnapshots: " + levels.size() +
                        ", levelList: " + levels.toString() +
                        ", timestamps: " + timestamps.toString() +
                        ", voltageList: " + voltages.toString() +
                        ", getBatteryCurrent: " + currentBatteryInfo.getCurrent() +
                        ", getBatteryStatus: " + currentBatteryInfo.getStatus();

        BugTracker.addBreadcrumb(BatteryHistory.class.getSimpleName(), debugBreadcrumb);
    }

    @SuppressWarnings("ThrowableResultOfMethodCallIgnored")
    public final BatteryHistory restoreRecord() {
        // Clearing first means a missing record leaves an empty history. clear does not reset
        // discharging, charger or startTimestamp, so in that case they keep their current values.
        clear();
        String jsonString = store.readValue(storageKey);
        if (!StringUtils.isEmpty(jsonString)) {
            try {
                JSONObject json = new JSONObject(jsonString);
                // The keys match those written by store. A missing key or wrongly typed value
                // throws JSONException, which is reported and empties the lists; fields already
                // read by then keep their new values.
                discharging = json.getBoolean("ds");

                String chargingTypeString = json.getString("ch");
                // An empty or unrecognised charger string leaves UNKNOWN. An
                // IllegalArgumentException from forValue is reported rather than failing the whole
                // restore.
                charger = ChargingType.UNKNOWN;
                try{
                    if(StringUtils.notEmpty(chargingTypeString))
                        charger = ChargingType.forValue(chargingTypeString);
                } catch(IllegalArgumentException exp) {
                    BugTracker.report("Invalid charging type: " + chargingTypeString, exp);
                }

                startTimestamp = json.getLong("run");

                JSONArray jsonLevels = json.getJSONArray("l");
                JSONArray jsonTimestamps = json.getJSONArray("ts");
                JSONArray jsonTempuratures = json.getJSONArray("t");
                JSONArray jsonHealths = json.getJSONArray("h");
                JSONArray jsonVoltages = json.getJSONArray("v");

                // Uses the shortest array so the restored lists stay aligned; extra entries in
                // longer arrays are ignored.
                int length = Math.min(jsonLevels.length(), Math.min(jsonTimestamps.length(), Math.min(jsonTempuratures.length(), Math.min(jsonVoltages.length(), jsonHealths.length()))));
                for (int i = 0; i < length; i++) {
                    levels.add(jsonLevels.getInt(i));
                    timestamps.add(jsonTimestamps.getLong(i));
                    temperatures.add(jsonTempuratures.getInt(i));
                    healths.add(jsonHealths.getInt(i));
                    voltages.add(jsonVoltages.getInt(i));
                }
            } catch (JSONException e) {
                BugTracker.report("Failed to parse BatteryHistory record json:" + jsonString, e);
                this.clear();
            }
        }
        return this;
    }

    /**
     * Get the battery level
     *
     * @param intent intent of ACTION_BATTERY_CHANGED
     * @return the battery level from 0 to 100, or -1 if unknown
     */
    public static int getBatteryLevel(Intent intent) {
        int level;

        // A missing scale defaults to 0 and a missing level to -1, and both are rejected below, as
        // is a level above the scale.
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
        level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        if (scale != 0 && level != -1 && level <= scale) {
            // Converts to percent with rounding: level 150 on scale 200 gives 75, and level 1 on
            // scale 3 gives 33.
            return (int) Math.round((double) (level * 100) / (double) scale);
        }
        return INVALID_LEVEL;
    }

    /**
     * Appends one snapshot without pruning, run tracking or storing. The parameter order puts
     * voltage before health.
     */
    public void add(long timestamp, int level, int temperature, int voltage, int health) {
        timestamps.add(timestamp);
        levels.add(level);
        temperatures.add(temperature);
        healths.add(health);
        voltages.add(voltage);
    }

    // Removes all snapshots
    public void clear() {
        // Only the snapshot lists are emptied; discharging, charger and startTimestamp are kept.
        timestamps.clear();
        levels.clear();
        temperatures.clear();
        healths.clear();
        voltages.clear();
    }

    public void notifyUpdate() {
        // Sent through LocalBroadcastManager, so only receivers registered in this app process for
        // this action get it.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("battery_history_update"));
    }

    @SuppressWarnings("ConstantConditions")
    public BatteryHistory store() {
        try {
            // restoreRecord passes the charger's name() to ChargingType.forValue, so that method
            // must accept this form for the charger to survive a store and restore.
            JSONObject json = new JSONObject()
                    .put("ds", discharging)
                    .put("ch", charger.name())
                    .put("run", startTimestamp)
                    .put("l", new JSONArray(levels))
                    .put("ts", new JSONArray(timestamps))
                    .put("t", new JSONArray(temperatures))
                    .put("h", new JSONArray(healths))
                    .put("v", new JSONArray(voltages));
            // Replaces the previous record under the key in full.
            store.put(storageKey, json.toString());
        } catch (JSONException e) {
            BugTracker.report("Failed to save battery history!", e);
        }
        return this;
    }

    /**
     * Update the power cycle list with the new battery level
     *
     * @param intent intent of ACTION_BATTERY_CHANGED
     */
    public BatteryHistory update(Intent intent, long timeWindow, long currentTimestamp) {
        // The shared static lock covers the whole addSample call, including its store.
        synchronized (lock) {
            return addSample(intent, timeWindow, currentTimestamp);
        }
    }

}
