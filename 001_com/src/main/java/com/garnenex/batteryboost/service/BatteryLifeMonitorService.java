/*
 * Takes one battery sample for each incoming intent and records it as a BatteryLifeSnapshot
 * covering the time since the previous sample. The previous sample's level, time and plugged and
 * charging states live in a multi-process preferences file. Each run loads that baseline and
 * discards it if it predates the last boot. It then reads the current battery and, when the level
 * is known, saves the current reading as the new baseline before writing the snapshot.
 * IntentService handles intents one at a time on its worker thread, so the per-sample fields are
 * never shared between runs in flight.
 */
package com.garnenex.batteryboost.service;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.batteryboost.status.BatteryStatusUtil;
import com.garnenex.common.helper.PreferenceHelper;
import com.garnenex.diagnostic.data.dao.BatteryLifeSnapshotDao;
import com.garnenex.diagnostic.data.model.BatteryLifeSnapshot;
import com.garnenex.diagnostic.data.model.BatteryLifeSnapshot.ChargingState;
import com.garnenex.diagnostic.data.model.BatteryLifeSnapshot.PluggedState;

import java.sql.SQLException;
import java.util.Locale;

public class BatteryLifeMonitorService extends IntentService {

    private Context context;
    private BatteryLifeSnapshotDao snapshotDao;
    private PreferenceHelper prefs;
    /**
     * Current reading, filled by readCurrentBattery. stopTime ends this interval and is stored as
     * the next baseline's start.
     */
    private Integer batteryLevel;
    private PluggedState pluggedState;
    private ChargingState chargingState;
    private Long stopTime;

    /**
     * Previous sample as loaded from preferences. It is set to null or UNKNOWN when the baseline
     * is stale.
     */
    private Integer storedLevel;
    private Long startTime;
    private PluggedState storedPluggedState;
    private ChargingState storedChargingState;

    public BatteryLifeMonitorService() {
        super("BatteryLifeMonitorService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        CoreDatabaseHelper helper = CoreDatabaseHelper.getInstance(context);
        snapshotDao = helper.getBatteryLifeSnapshotDao();
        // MODE_MULTI_PROCESS makes the file reload values that another process wrote.
        prefs = new PreferenceHelper(context, "com.garnenex.BATTERY_LIFE_INFO", Context
                .MODE_MULTI_PROCESS);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        sampleBattery();
    }

    /**
     * The order matters. stopTime must be set before resetIfStale reads it, and loadStoredState
     * must run first so there is a startTime to compare. storeState overwrites only the
     * preferences, not the stored fields, so saveSnapshot still sees the previous sample. A level
     * of -1 means the battery was unreadable; in that case nothing is written and the old baseline
     * survives.
     */
    private void sampleBattery() {
        stopTime = System.currentTimeMillis();
        loadStoredState();
        resetIfStale();
        readCurrentBattery();
        if (batteryLevel != null && batteryLevel != -1) {
            storeState();
            saveSnapshot();
        }
    }

    private void readCurrentBattery() {
        Intent batteryStatus = BatteryStatusUtil.getBatteryStatusIntent(context);
        // The time is taken again right after the sticky battery intent is fetched, so the
        // timestamp matches the reading.
        stopTime = System.currentTimeMillis();
        batteryLevel = BatteryStatusUtil.getBatteryPercent(batteryStatus);
        pluggedState = BatteryLifeSnapshot.getPluggedStateFrom(batteryStatus);
        chargingState = BatteryLifeSnapshot.getChargingStateFrom(batteryStatus);
    }

    private void saveSnapshot() {
        try {
            BatteryLifeSnapshot snapshot = new BatteryLifeSnapshot();
            snapshot.setLevel(batteryLevel);
            snapshot.setStopTime(stopTime);
            // UNKNOWN means there is no usable baseline (first run, cleared or stale). The
            // snapshot then spans zero time and carries no difference.
            if (storedPluggedState == PluggedState.UNKNOWN) {
                snapshot.setStartTime(stopTime);
            } else {
                // For example, stored 80 and now 72 gives -8. storedLevel and startTime are nulled
                // only by resetLastState, which also sets UNKNOWN, so this branch does not meet
                // those nulls. The previous sample's states describe the interval being closed.
                snapshot.setDifference(batteryLevel - storedLevel);
                snapshot.setPluggedState(storedPluggedState);
                snapshot.setChargingState(storedChargingState);
                snapshot.setStartTime(startTime);
            }
            if (snapshotDao != null) {
                snapshotDao.create(snapshot);
            }
        } catch (SQLException e) {
            ErrorReporter2.getInstance().logError("Failed to save battery life snapshot", e);
        } catch (IllegalArgumentException e) {
            ErrorReporter2.getInstance().logError("Battery life snapshot had illegal argument", e);
        }
    }

    /**
     * Missing keys read as -1. If either key is missing the whole file is wiped, but the fields
     * already read keep their values for this run.
     */
    private void loadStoredState() {
        storedLevel = prefs.getInt("level", -1);
        startTime = prefs.getLong("startTime", -1);
        storedPluggedState = loadStoredPluggedState();
        storedChargingState = loadStoredChargingState();
        if (storedLevel == -1 || startTime == -1) {
            clearStoredPreferences();
        }
    }

    private PluggedState loadStoredPluggedState() {
        // Upper-casing with Locale.US keeps the name matching the enum constant on any device
        // locale. A name that matches no constant makes valueOf throw IllegalArgumentException.
        String pluggedStateName = prefs.getString("plugged_state", PluggedState.UNKNOWN.name());
        return PluggedState.valueOf(pluggedStateName.toUpperCase(Locale.US));
    }

    private ChargingState loadStoredChargingState() {
        String chargingStateName = prefs.getString("charge_state", ChargingState.UNKNOWN.name());
        return ChargingState.valueOf(chargingStateName.toUpperCase(Locale.US));
    }

    @SuppressLint("CommitPrefEdits")
    private void storeState() {
        prefs.setInt("level", batteryLevel);
        // This sample's stop time is stored as the start of the next interval.
        prefs.setLong("startTime", stopTime);
        prefs.setString("plugged_state", pluggedState.name());
        prefs.setString("charge_state", chargingState.name());
    }

    // Discards the stored state when it was recorded before the last boot.
    private void resetIfStale() {
        long systemUptime = SystemClock.elapsedRealtime();
        // elapsedRealtime counts milliseconds since boot, so staleTime is the wall-clock time of
        // boot. For example, now 1,000,000,000 and uptime 400,000 gives boot at 999,600,000, and a
        // baseline started at 999,500,000 is dropped. A missing startTime of -1 is also dropped.
        long staleTime = stopTime - systemUptime;
        if (startTime <= staleTime) {
            clearStoredPreferences();
            resetLastState();
        }
    }

    private void clearStoredPreferences() {
        prefs.clearAllPreferences();
    }

    /**
     * Resets the in-memory baseline so that saveSnapshot takes the UNKNOWN branch.
     */
    private void resetLastState() {
        storedLevel = null;
        startTime = null;
        storedPluggedState = PluggedState.UNKNOWN;
        storedChargingState = ChargingState.UNKNOWN;
    }
}
