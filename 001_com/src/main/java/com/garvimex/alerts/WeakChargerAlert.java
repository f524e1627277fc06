/*
 * Holds a weak-charger alert built on BatteryAlert, adding a charge rate and a level difference.
 * parseData lets BatteryAlert parse the same payload first, then reads "charge_rate" and
 * "level_difference". The Parcel constructor and writeToParcel handle BatteryAlert's fields before
 * these two, a double and then an int.
 */
package com.garvimex.alerts;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.StringUtils;
import com.garvimex.alerts.data.model.AlertData;

import org.json.JSONException;
import org.json.JSONObject;

public class WeakChargerAlert extends BatteryAlert {
  public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
    @Override public WeakChargerAlert createFromParcel(Parcel in) {
      return new WeakChargerAlert(in);
    }

    @Override public WeakChargerAlert[] newArray(int size) {
      return new WeakChargerAlert[size];
    }
  };

  /**
   * For example, 0.000001 per millisecond equals 3.6 percent per hour (0.000001 × 3,600,000 ms).
   */
  public double chargeRate; // The unit is (battery level percent)/millisecond
  public int levelDifference;

  public WeakChargerAlert(Context context, AlertData data) throws AlertsApi.AlertException {
    super(context, data,
        context.getString(R.string.pg_alert_group_weak_charger_title),
        context.getString(R.string.pg_alert_group_weak_charger_description));
  }

  public WeakChargerAlert(Parcel in) {
    super(in);
    chargeRate = in.readDouble();
    levelDifference = in.readInt();
  }

  @Override public final String getDisplayName() {
    return null;
  }

  @Override public final void parseData(String data) throws AlertsApi.AlertException {
    try {
      // The base class sees the full string before the empty check here, so it handles null or
      // empty data by its own rules.
      super.parseData(data);

      if (StringUtils.notEmpty(data)) {
        JSONObject json = new JSONObject(data);
        chargeRate = json.getDouble("charge_rate");
        // A missing "level_difference" throws after chargeRate is already set. The exception is
        // reported and rethrown as AlertException.
        levelDifference = json.getInt("level_difference");
      }
    } catch (JSONException e) {
      BugTracker.report("Failed to parse WeakChargerAlert data", e);
      throw new AlertsApi.AlertException("Failed to parse WeakChargerAlert data", e);
    }
  }

  public double getChargeRatePercentPerMillisecond() {
    return chargeRate;
  }

  public int getLevelDifference() { return levelDifference; }

  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeDouble(chargeRate);
    dest.writeInt(levelDifference);
  }
}
