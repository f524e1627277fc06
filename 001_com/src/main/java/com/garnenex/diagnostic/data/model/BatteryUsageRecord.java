/*
 * Collects per-consumer power usage entries for one time span, along with the battery level change
 * over it, and round-trips the whole record through JSON. Entries added one by one also grow a
 * running power total, which updatePowerPercent then uses to give each entry its share. The usage
 * list can be split into system entries keyed by drain type and app entries keyed by package name.
 */
package com.garnenex.diagnostic.data.model;

import com.garnenex.diagnostic.data.proxy.PowerUsageEntry;
import com.garnenex.diagnostic.data.proxy.PowerUsageEntry.DrainType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BatteryUsageRecord {

  private static final String JSON_START_TIMESTAMP = "start_timestamp";
  private static final String JSON_END_TIMESTAMP = "end_timestamp";
  private static final String JSON_LEVEL_DIFFERENCE = "level_difference";
  private static final String JSON_POWER = "power";
  private static final String JSON_USAGE_LIST = "usage_list";

  private long startTimestamp;
  private long endTimestamp;
  private int batteryLevelDifference;
  private List<PowerUsageEntry> usageList;
  /**
   * Counts only entries passed to add(). Entries in a list given to the constructor are not
   * summed, so power stays 0 for them. fromJson restores the stored total.
   */
  private double power;

  /**
   * Keeps a reference to the given list, so later add calls append to the caller's list.
   */
  public BatteryUsageRecord(long startTimestamp, long endTimestamp, int batteryLevelDifference, List<PowerUsageEntry> usageList) {
    this.startTimestamp = startTimestamp;
    this.endTimestamp = endTimestamp;
    this.batteryLevelDifference = batteryLevelDifference;
    this.usageList = usageList;
    power = 0;
  }

  /**
   * Starts with an empty list of the given initial capacity, ready for add calls.
   */
  public BatteryUsageRecord(long startTimestamp, long endTimestamp, int batteryLevelDifference, int capacity) {
    this(startTimestamp, endTimestamp, batteryLevelDifference, new ArrayList<PowerUsageEntry>(capacity));
  }

  /**
   * Plain difference of the two timestamps in their own unit; start 1000 and end 4000 give 3000.
   */
  public long getDuration() {
    return endTimestamp - startTimestamp;
  }

  /**
   * Sums before appending, so power matches the entries added this way; a null entry throws before
   * the list changes.
   */
  public void add(PowerUsageEntry powerUsageEntry) {
    power += powerUsageEntry.getPower();
    usageList.add(powerUsageEntry);
  }

  /**
   * Call after the last add; each percent is a fraction of the total, not times 100. Entries with
   * power 3 and 1 give a total of 4 and shares of 0.75 and 0.25; a total of 0 or less sets every
   * share to 0.0 and avoids dividing by zero.
   */
  public void updatePowerPercent() {
    if (power > 0) {
      for (PowerUsageEntry entry : usageList) {
        entry.setPercent(entry.getPower() / power);
      }
    } else {
      for (PowerUsageEntry entry : usageList) {
        entry.setPercent(0.0);
      }
    }
  }

  /**
   * One entry per drain type other than APP; if two entries share a type, the later one in the
   * list replaces the earlier.
   */
  public Map<DrainType, PowerUsageEntry> getSystemUsage() {
    Map<DrainType, PowerUsageEntry> systemUsage = new HashMap<>();

    for (PowerUsageEntry entry : usageList) {
      if (entry.getDrainType() != DrainType.APP) {
        systemUsage.put(entry.getDrainType(), entry);
      }
    }

    return systemUsage;
  }

  /**
   * App entries keyed by package name; a repeated package keeps only its last entry.
   */
  public Map<String, PowerUsageEntry> getAppUsage() {
    Map<String, PowerUsageEntry> appUsage = new HashMap<>(usageList.size());

    for (PowerUsageEntry entry : usageList) {
      if (entry.getDrainType() == DrainType.APP) {
        appUsage.put(entry.getPackageName(), entry);
      }
    }

    return appUsage;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    BatteryUsageRecord that = (BatteryUsageRecord) o;

    if (batteryLevelDifference != that.batteryLevelDifference) return false;
    if (endTimestamp != that.endTimestamp) return false;
    // Double.compare counts two NaN totals as equal and treats 0.0 and -0.0 as different.
    if (Double.compare(that.power, power) != 0) return false;
    if (startTimestamp != that.startTimestamp) return false;
    if (usageList != null ? !usageList.equals(that.usageList) : that.usageList != null)
      return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result;
    long temp;
    result = (int) (startTimestamp ^ (startTimestamp >>> 32));
    result = 31 * result + (int) (endTimestamp ^ (endTimestamp >>> 32));
    temp = Double.doubleToLongBits(power);
    result = 31 * result + (int) (temp ^ (temp >>> 32));
    result = 31 * result + batteryLevelDifference;
    result = 31 * result + (usageList != null ? usageList.hashCode() : 0);
    return result;
  }

  /**
   * power is written here, and fromJson reads it back.
   */
  public JSONObject toJson() throws JSONException {
    JSONArray jsonArray = new JSONArray();

    for (PowerUsageEntry entry : usageList) {
      jsonArray.put(entry.toJson());
    }

    return new JSONObject()
            .put(JSON_START_TIMESTAMP, startTimestamp)
            .put(JSON_END_TIMESTAMP, endTimestamp)
            .put(JSON_LEVEL_DIFFERENCE, batteryLevelDifference)
            .put(JSON_POWER, power)
            .put(JSON_USAGE_LIST, jsonArray);
  }

  public long getStartTimestamp() {
    return startTimestamp;
  }

  public int getBatteryLevelDifference() {
    return batteryLevelDifference;
  }

  public List<PowerUsageEntry> getUsageList() {
    return usageList;
  }

  /**
   * A record saved without the power key loads with a total of 0, while a missing timestamp, level
   * difference or usage list throws JSONException.
   */
  public static BatteryUsageRecord fromJson(JSONObject batteryUsageJson) throws JSONException {
    BatteryUsageRecord record = new BatteryUsageRecord(
            batteryUsageJson.getLong(JSON_START_TIMESTAMP),
            batteryUsageJson.getLong(JSON_END_TIMESTAMP),
            batteryUsageJson.getInt(JSON_LEVEL_DIFFERENCE),
            toUsageList(batteryUsageJson.getJSONArray(JSON_USAGE_LIST)));
    record.power = batteryUsageJson.optDouble(JSON_POWER, 0);
    return record;
  }

  /**
   * Keeps the array order and stops with JSONException at the first element that is not an object.
   */
  public static List<PowerUsageEntry> toUsageList(JSONArray jsonArray) throws JSONException {
    List<PowerUsageEntry> powerUsageEntries = new ArrayList<>(jsonArray.length());

    for (int i = 0; i < jsonArray.length(); i++) {
      powerUsageEntries.add(PowerUsageEntry.fromJson(jsonArray.getJSONObject(i)));
    }

    return powerUsageEntries;
  }
}
