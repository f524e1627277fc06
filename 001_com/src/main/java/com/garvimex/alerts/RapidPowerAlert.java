/*
 * Holds a rapid-power alert whose payload is two integers, count and span. A new alert gets its
 * title and description from string resources. parseData fills the two fields from a JSON string.
 * The Parcel constructor and writeToParcel carry them across a Parcel after the base Alert's own
 * fields.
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

public class RapidPowerAlert extends Alert {
  public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
    @Override public RapidPowerAlert createFromParcel(Parcel in) {
      return new RapidPowerAlert(in);
    }

    @Override public RapidPowerAlert[] newArray(int size) {
      return new RapidPowerAlert[size];
    }
  };

  /**
   * Both stay 0 until parseData sees a non-empty string or a Parcel supplies them.
   */
  public int count;
  public int span;

  public RapidPowerAlert(Context context, AlertData data) throws AlertsApi.AlertException {
    super(context, data, context.getString(R.string.pg_alert_group_rapid_power_title), context.getString(R.string.pg_alert_group_rapid_power_description));
  }

  public RapidPowerAlert(Parcel in) {
    super(in);
    // Reads must follow the order writeToParcel writes: base fields first, then count, then span.
    count = in.readInt();
    span = in.readInt();
  }

  @Override public final String getDisplayName() {
    return null;
  }

  @Override public final void parseData(String data) throws AlertsApi.AlertException {
    try {
      if (StringUtils.notEmpty(data)) {
        JSONObject json = new JSONObject(data);
        // For example, {"count":5,"span":60000} sets count to 5 and span to 60000. A missing key
        // or a non-numeric value raises JSONException, which is reported and rethrown as
        // AlertException.
        count = json.getInt("count");
        span = json.getInt("span");
      }
    } catch (JSONException e) {
      BugTracker.report("Failed to parse RapidPowerAlert data", e);
      throw new AlertsApi.AlertException("Failed to parse RapidPowerAlert data", e);
    }
  }

  public int getCount() {
    return count;
  }

  public int getTimeWindowSpan() {
    return span;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeInt(count);
    dest.writeInt(span);
  }
}
