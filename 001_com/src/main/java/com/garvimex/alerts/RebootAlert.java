/*
 * Holds a reboot alert carrying one long, timeSinceBoot, read from the "time_since_boot" key of a
 * JSON payload. Title and description come from string resources. The value travels through a
 * Parcel after the base Alert fields, so the Parcel constructor and writeToParcel must keep the
 * same order.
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

public class RebootAlert extends Alert {
  public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
    @Override public RebootAlert createFromParcel(Parcel in) {
      return new RebootAlert(in);
    }

    @Override public RebootAlert[] newArray(int size) {
      return new RebootAlert[size];
    }
  };

  public long timeSinceBoot;

  public RebootAlert(Context context, AlertData data) throws AlertsApi.AlertException {
    super(context, data, context.getString(R.string.pg_alert_group_reboot_title), context.getString(R.string.pg_alert_group_reboot_description));
  }

  public RebootAlert(Parcel in) {
    super(in);
    // Must mirror writeToParcel: super reads first, then this single long.
    timeSinceBoot = in.readLong();
  }

  @Override public final String getDisplayName() {
    return null;
  }

  @Override public final void parseData(String data) throws AlertsApi.AlertException {
    try {
      // Null or empty data leaves timeSinceBoot at 0 rather than failing.
      if (StringUtils.notEmpty(data)) {
        JSONObject json = new JSONObject(data);
        timeSinceBoot = json.getLong("time_since_boot");
      }
    } catch (JSONException e) {
      BugTracker.report("Failed to parse RebootAlert data", e);
      throw new AlertsApi.AlertException("Failed to parse RebootAlert data", e);
    }
  }

  public long getTimeSinceReboot() {
    return timeSinceBoot;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeLong(timeSinceBoot);
  }
}
