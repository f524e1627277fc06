/*
 * Maps one battery level measurement over a time span to a row of an ORMLite table, with its
 * level, level change, duration and the plug and charge states. Setting the start and stop times
 * recomputes duration once both are present, and the change-rate getters divide the stored
 * difference by that duration. The two static helpers turn an Intent carrying BatteryManager
 * extras into the PluggedState and ChargingState values that the row stores.
 */
package com.garnenex.diagnostic.data.model;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.garnenex.diagnostic.data.dao.BatteryLifeSnapshotDao;

@DatabaseTable(tableName = BatteryLifeSnapshot.TABLE_NAME, daoClass = BatteryLifeSnapshotDao.class)
public class BatteryLifeSnapshot {

  /**
   * Inclusive bounds that setLevel enforces; MILLIS_TO_MIN converts a per-millisecond rate to
   * per-minute.
   */
  public static final int MIN_BATTERY_LEVEL = 0;
  public static final int MAX_BATTERY_LEVEL = 100;
  public static final int BATTERY_UNPLUGGED = 0;
  public static final int MILLIS_TO_MIN = 60000;

  public static final String TABLE_NAME = "battery_life_snapshots";
  public static final String COLUMN_ID = "id";
  public static final String COLUMN_START_TIME = "startTime";
  public static final String COLUMN_END_TIME = "endTime";
  public static final String COLUMN_LEVEL = "level";
  public static final String COLUMN_DIFFERENCE = "difference";
  public static final String COLUMN_DURATION = "duration";
  public static final String COLUMN_PLUGGED_STATE = "plugged_state";
  public static final String COLUMN_CHARGE_STATE = "charge_state";

  /**
   * Both enum fields default to UNKNOWN, so their non-null columns are filled even when no state
   * was set.
   */
  public enum PluggedState {UNKNOWN, UNPLUGGED, AC, USB, WIRELESS}

  public enum ChargingState {UNKNOWN, CHARGING, DISCHARGING, NOT_CHARGING}

  @DatabaseField(columnName = COLUMN_ID, generatedId = true)
  private Integer id;

  @DatabaseField(columnName = COLUMN_START_TIME, canBeNull = false)
  private Long startTime;

  /**
   * Stored in the column named endTime; the Java name differs from the column name.
   */
  @DatabaseField(columnName = COLUMN_END_TIME, canBeNull = false)
  private Long stopTime;

  @DatabaseField(columnName = COLUMN_LEVEL, canBeNull = false)
  private Integer level;

  @DatabaseField(columnName = COLUMN_DIFFERENCE, canBeNull = false)
  private Integer difference = 0;

  /**
   * Starts at 0 and is replaced only when both start and stop times are set; there is no setter
   * for it.
   */
  @DatabaseField(columnName = COLUMN_DURATION, canBeNull = true)
  private Long duration = 0L;

  @DatabaseField(columnName = COLUMN_PLUGGED_STATE, canBeNull = false)
  private PluggedState pluggedState = PluggedState.UNKNOWN;

  @DatabaseField(columnName = COLUMN_CHARGE_STATE, canBeNull = false)
  private ChargingState chargingState = ChargingState.UNKNOWN;

  public BatteryLifeSnapshot() {}

  public Integer getId() {
    return id;
  }

  public Long getStartTime() {
    return startTime;
  }

  public void setStartTime(Long startTime) {
    this.startTime = startTime;
    calculateDurationIfPossible();
  }

  public Long getStopTime() {
    return stopTime;
  }

  public void setStopTime(Long stopTime) {
    this.stopTime = stopTime;
    calculateDurationIfPossible();
  }

  public Integer getLevel() {
    return level;
  }

  /**
   * Accepts only 0 to 100 inclusive; null, -1 or 101 throw IllegalArgumentException and leave the
   * old level in place.
   */
  public void setLevel(Integer level) {
    if (level == null || level < MIN_BATTERY_LEVEL || level > MAX_BATTERY_LEVEL) {
      throw new IllegalArgumentException("Invalid battery level " + level);
    }

    this.level = level;
  }

  public Integer getDifference() {
    return difference;
  }

  public void setDifference(Integer difference) {
    this.difference = difference;
  }

  public Long getDuration() {
    return duration;
  }

  /**
   * Keeps duration in step with the two times whichever setter runs last, so they can be set in
   * either order; start 1000 and stop 61000 give a duration of 60000 ms.
   */
  private void calculateDurationIfPossible() {
    if (startTime != null && stopTime != null) {
      duration = stopTime - startTime;
    }
  }

  /**
   * Returns 0 rather than dividing when either difference or duration is 0.
   */
  public Double getChangeRatePerMs() {
    return difference != 0 && duration != 0 ? (double) difference / duration : 0;
  }

  /**
   * Same ratio scaled by 60000; a difference of -5 over 600000 ms gives -5 / 600000 * 60000 = -0.5
   * per minute.
   */
  public Double getChangeRatePerMin() {
    return difference != 0 && duration != 0 ? ((double) difference / duration) * MILLIS_TO_MIN : 0;
  }

  public PluggedState getPluggedState() {
    return pluggedState;
  }

  public void setPluggedState(PluggedState pluggedState) {
    this.pluggedState = pluggedState;
  }

  public ChargingState getChargingState() {
    return chargingState;
  }

  public void setChargingState(ChargingState chargingState) {
    this.chargingState = chargingState;
  }

  /**
   * A missing plugged extra defaults to 0 and so reads as UNPLUGGED, while a null Intent or a
   * value matching none of the cases gives UNKNOWN.
   */
  public static PluggedState getPluggedStateFrom(Intent batteryIntent) {
    if (batteryIntent != null) {
      int pluggedInt = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);

      if (pluggedInt == BatteryManager.BATTERY_PLUGGED_USB) {
        return PluggedState.USB;
      } else if (pluggedInt == BatteryManager.BATTERY_PLUGGED_AC) {
        return PluggedState.AC;
      } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
              && pluggedInt == BatteryManager.BATTERY_PLUGGED_WIRELESS) { //Android API >= 17
        return PluggedState.WIRELESS;
      } else if (pluggedInt == 0) {
        return PluggedState.UNPLUGGED;
      }
    }

    return PluggedState.UNKNOWN;
  }

  /**
   * Only charging, discharging and not-charging are mapped; any other status, including full, and
   * a null Intent give UNKNOWN.
   */
  public static ChargingState getChargingStateFrom(Intent batteryIntent) {
    if (batteryIntent != null) {
      int state = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);

      switch (state) {
        case BatteryManager.BATTERY_STATUS_CHARGING:
          return ChargingState.CHARGING;
        case BatteryManager.BATTERY_STATUS_DISCHARGING:
          return ChargingState.DISCHARGING;
        case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
          return ChargingState.NOT_CHARGING;
      }
    }

    return ChargingState.UNKNOWN;
  }

  @Override
  public String toString() {
    return new StringBuffer()
            .append("plugged state: " + pluggedState)
            .append(", charging state: " + chargingState)
            .append(", level: " + level)
            .append(", difference: " + difference)
            .append(", duration: " + duration)
            .append(", startTime: " + startTime)
            .append(", stopTime: " + stopTime)
            .toString();
  }

}
